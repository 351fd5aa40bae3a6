/*
 * HUD actor that shows which ammunition is in use, with a count for silver bullets. Whether a
 * rifle is equipped is fixed at construction, and in that case updates are ignored and only the
 * rifle icon is drawn.
 */
package com.daltarel.kanal.obj;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.daltarel.kanal.Asset;

public class BulletLabel extends Actor {

	private boolean rifleEquipped;
	private boolean isSilver;
	private int count;

	
	public BulletLabel(float x, float y, boolean rifleEquipped){
		
		this.rifleEquipped = rifleEquipped;
		this.setPosition(x, y);
	}
	
	public void updateBulletLabel(boolean issilver, int val)
	{
		// With a rifle equipped, the stored kind and count stay frozen at their last values.
		if(!rifleEquipped) {
		
			isSilver = issilver;
			count = val;
		}
	}
	
	public void resetBulletLabel(){
		
		isSilver = false;
		count = 0;
	}
	
	
	@Override
	public void draw (Batch batch, float parentAlpha) {
		
		if(!rifleEquipped) {
		
			if(!isSilver) {
				
				batch.draw(Asset.butBN, getX(), getY());
			
			} else {
				
				batch.draw(Asset.butBS, getX(), getY());
				// The count is drawn only for silver bullets, 32 pixels right of the icon.
				Asset.fontS.draw(batch,"X " + count, getX()+32, getY()+20);
				
			}
			
		} else {
			
			batch.draw(Asset.butBR, getX(), getY());
		}
	}
}
