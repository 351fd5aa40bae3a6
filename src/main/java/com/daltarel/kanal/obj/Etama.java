/*
 * Enemy bullet that moves speed pixels per update along x. It disappears once it is more than 200
 * pixels from where it was fired.
 */
package com.daltarel.kanal.obj;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.daltarel.kanal.Asset;

public class Etama {
	
	public float x;
	public float y;
	public float speed;
	
	public boolean isAlive;
	
	private float defaultX;
	
	private Rectangle eRect = new Rectangle();
	
	
	public void initEtama(float x, float y, float speed) {
		
		this.x = x;
		this.y = y;
		this.speed = speed;

		defaultX = x;
		isAlive = true;
		
	}
	
	public void resetEtama() {
		
		x = -200;
		y = 200;
		speed = 0;
		defaultX = 0;
		isAlive = false;
	}
	
	public void updateEtama() {
			
		if(isAlive){
			
			x += speed;
			
			// The distance is measured from the firing point, so the range holds in both
			// directions.
			if(Math.abs(defaultX - x) > 200){
				resetEtama();
			}
		}
		// Runs even when dead, so a spent bullet's 4 by 4 box sits at the parked spot.
		setRect();
	}
	
	public void renderEtama(Batch batch) {
		
		if(isAlive){

			batch.draw(Asset.bulletE, x, y);
		}
	}
	
	private void setRect() {
		
		eRect.set(x, y, 4, 4);
		
	}
	
	public Rectangle getERect(){
		
		return eRect;
	}

}
