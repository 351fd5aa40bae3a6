package com.daltarel.kanal.obj;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.daltarel.kanal.Asset;

public class TreasureBox {

	//ALPHA VALUE(TRANSPARENCY)
	private float alphaVal = 1.0f;
	public boolean isAlive;
	//TO INDICATE IF IT'S BEING GOT
	public boolean isGet;
	private int count;
	//RECTANGLE OF TREASURE BOX
	private Rectangle tRect = new Rectangle();
	//USE SPRITE AS IT ALLOWS TRANSPARENCY MODIFICATION
	private Sprite sprite = new Sprite(Asset.takara1);
	
	public void initTreasureBox(float x, float y) {
		//SET THE POSITION
		sprite.setPosition(x,y);
		// A new drop starts fully visible, even in a slot whose last box faded out on pickup.
		alphaVal = 1.0f;
		sprite.setAlpha(alphaVal);
		isAlive = true;
		isGet = false;
	}
	
	public void getTreasure() {
		isGet = true;
	}
	
	public void resetTreasureBox() {
		sprite.setPosition(-200,200);
		isAlive = false;
	}
	
	public void updateTreasureBox(float delta) {
		if(isAlive) {
			// count grows only while alive and is zeroed on each reset path; an untouched box
			// vanishes after 500 updates.
			count++;
			if(!isGet) {
				//IF NOT AT THE TIME
				if(count>500) {
					count = 0;
					resetTreasureBox();
				}
			}
			//IF BEING GOT, CHANGE THE ALPHA VALUE EVERYFRAME, UNTIL IT REACHES THE VALUE WHICH MEANS IT IS COMPLETELY INVISIBLE
			if(isGet) {
				// At 0.02 per update, a fade from 1.0 takes about 50 updates.
				alphaVal -= 0.02f;
				if(alphaVal<0.02f) {
					isGet = false;
					count = 0;
					resetTreasureBox();
				}
			}
		}
		setRect();
	}
	
	private void setRect() {
		tRect.set(sprite.getX(), sprite.getY(), 16, 16);
	}
	
	public Rectangle getTRect() {
		return tRect;
	}
	
	public void renderTreasureBox(Batch batch, float parentAlpha) {
		// Draws on the shared Asset batch and ignores the batch and parentAlpha arguments.
		if(isAlive) sprite.draw(Asset.batch, alphaVal);
	}
}
