/*
 * Air meter shown as a HUD actor: updateAirGage drains the bar while the caller reports being in
 * the pond and refills it otherwise. Once the bar bottoms out, airZero stays raised until
 * resetGage.
 */
package com.daltarel.kanal.obj;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.daltarel.kanal.Asset;

public class AirGage extends Actor {

	/**
	 * Bar width in pixels, kept between 1 and 33; it changes by 1 pixel per second of delta, so a
	 * full bar empties in about 32 seconds.
	 */
	private float barLength = 33;
	private NinePatch bar;
	public boolean airZero;
	
	public AirGage(float x, float y) {
		
		this.setPosition(x, y);
		
		bar = new NinePatch(Asset.bluegage, 1, 1, 2, 2);
		
	}
	
	public void resetGage() {
		barLength = 33;
		airZero = false;
	}
	
	public void updateAirGage(float delta, boolean inPond) {
		
		if(inPond){

			barLength -= delta;
			
			if(barLength <= 1){
				barLength = 1;
				// This latch is not cleared when refilling; only resetGage lowers it.
				airZero = true;
			}
		
		}else{
			
			barLength += delta;
			
			if(barLength >= 33){
				barLength = 33;
			}
		}
		
		
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) {
		
		batch.draw(Asset.airText, getX()+40, getY());
		batch.draw(Asset.rame2, getX(), getY());
		
		bar.draw(Asset.batch, getX()+3, getY()+4 , barLength, 4);
		batch.draw(Asset.techframe, getX(), getY());
	}


}
