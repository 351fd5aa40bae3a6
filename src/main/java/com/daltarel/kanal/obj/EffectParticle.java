/*
 * Wraps one of the shared particle effects, chosen by number, and runs it from initParticle until
 * the effect reports completion. After that it parks the effect off screen and stops updating and
 * drawing it.
 */
package com.daltarel.kanal.obj;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.daltarel.kanal.Asset;

public class EffectParticle {
	
	public boolean isAlive;
	
	private ParticleEffect pEffect;

	
	/**
	 * Only 0, 1 and 2 assign an effect. Wrappers built with the same number share one effect
	 * object and its position.
	 */
	public EffectParticle(int num) {

		if(num == 0){
			
			pEffect = Asset.copParticleEffect;
			
		}else if(num == 1){
			
			pEffect = Asset.hitParticleEffect;
			
		}else if(num == 2){
			
			pEffect = Asset.splashParticleEffect;
			
		}
	}
	
	public void initParticle(float x, float y) {
		
		pEffect.setPosition(x, y);
		pEffect.start();
			
		isAlive = true;
	}
	
	public void resetEffect(){
		
		pEffect.setPosition(-200, 200);
		isAlive = false;
	}
	
	public void updateParticle(float delta) {
		
		if(isAlive){
			
			pEffect.update(delta);
			
			if (pEffect.isComplete()) {
			
				resetEffect();
			}
		}
	}
	
	public void renderParticle(Batch batcher) {
		
		if(isAlive) {
		
			pEffect.draw(batcher);
		}
		
	}

}
