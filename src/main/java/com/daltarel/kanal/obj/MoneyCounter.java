package com.daltarel.kanal.obj;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.daltarel.kanal.Asset;

/**
 * HUD actor that draws the last amount passed to updateMoneyCounter, followed by " z", in the
 * small font.
 */
public class MoneyCounter extends Actor {
	
	private int money;
	
	public MoneyCounter(float x, float y) {
		
		this.setPosition(x, y);
		
	}
	
	
	public void updateMoneyCounter(int amount) {
		
		money = amount;
	}
	
	
	@Override
	public void draw (Batch batch, float parentAlpha) {
		
		Asset.fontS.draw(batch,"" + money+" z" , getX(), getY());
	}
	
}
