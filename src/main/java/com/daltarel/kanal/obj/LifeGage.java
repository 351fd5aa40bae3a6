/*
 * Life bar actor. getDamage and getCharge change lifeNum at once, between 0 and 10, while
 * updateLifeGage slides the drawn bar toward lifeNum*10+1 pixels at 70 pixels per second.
 */
package com.daltarel.kanal.obj;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.daltarel.kanal.Asset;

public class LifeGage extends Actor {

	private float barLength = 101;
	private int lifeNum = 10;
	/**
	 * The life value the bar last settled on; a difference from lifeNum tells which way the bar is
	 * moving.
	 */
	private int currentNum;
	
	private NinePatch bar;
	
	public LifeGage(float x, float y) {
		
		this.setPosition(x, y);
		
		bar = new NinePatch(Asset.redgage, 1, 1, 2, 2);
		currentNum = 10;
	}
	
	
	public void initLifeGage() {
		
		lifeNum = 10;
		currentNum = 10;
		barLength = 101;
		
	}
	
	
	public void getDamage(int damage) {
		
		// Damage equal to or above the remaining life sets it to 0.
		if(lifeNum > damage) {
			
			lifeNum -= damage;
			
		}else{
			lifeNum = 0;
		}

	}
	
	public void getCharge(int charge) {
		
		if(lifeNum + charge <= 10) {
			lifeNum += charge;
			
		}else{
			
			lifeNum = 10;
		}
		
	}
	
	public float getBarLength() {
		
		return barLength;
		
	}
	
	
	public void updateLifeGage(float delta) {

		if(lifeNum - currentNum > 0) {
			
			barLength += delta * 70;
			
			if(barLength >= lifeNum*10) {
				
				barLength = lifeNum*10+1;
				currentNum = lifeNum;				
			}
			
		}
		
		if(lifeNum - currentNum < 0) {
			
			// Example: after getDamage(3) from 10, the bar shrinks from 101 until it reaches 70 or
			// less, about 0.43 s, then snaps to 71 and currentNum becomes 7.
			barLength -= delta * 70;
			
			if(barLength <= lifeNum*10) {
				
				barLength = lifeNum*10+1;
				currentNum = lifeNum;				
			}
			
		}
	
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) {
		
		batch.draw(Asset.hpText, getX()+108, getY()-5);
		batch.draw(Asset.rame, getX(), getY());
		bar.draw(Asset.batch, getX()+3, getY()+4 , barLength, 8);
		batch.draw(Asset.lifeframe, getX(), getY());
	}
	
	

}
