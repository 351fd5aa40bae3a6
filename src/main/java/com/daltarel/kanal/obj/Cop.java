/*
 * Enemy driven by a per-update state machine. initCop places it on one of five strips and starts
 * Awake, which hands over to Walk, then Stand after delayTime updates, then Shot after standTime
 * updates, and back to Walk once the shot animation ends, raising isShoot. While dead, it counts
 * updates and respawns by itself. The state timers select frames from the shared animations in
 * renderCop, and the hitbox is refreshed at the end of each update.
 */
package com.daltarel.kanal.obj;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.daltarel.kanal.Asset;
import com.daltarel.kanal.util.SoundSetting;

public class Cop {
	
	/**
	 * Returned by getCRect; the same object is reused and rewritten by setRect after each update.
	 */
	private Rectangle cRect = new Rectangle();
	
	public enum CState {Stand, Walk, Shot, Awake}
	public CState cState;
	
	public boolean isAlive;
	public boolean isLeft;
	/**
	 * Raised when a shot animation completes; this class never clears it.
	 */
	public boolean isShoot;
	public boolean isSoundOn;
	
	public float x;
	public float y;
	
	public float speed;
	
	/**
	 * Seconds spent in Stand or Walk, used to pick their frames; reset on each switch between
	 * them.
	 */
	private float stateTime;
	
	private float attackTime;
	private float awakeTime;
	/**
	 * Counts updates, not seconds. It times Walk, Stand and the respawn delay, so these spans
	 * scale with frame rate.
	 */
	private int count;
	
	private int standTime;
	private int delayTime;
	private int awakePosition;
	


	/**
	 * awakePosition is 0 to 8 inclusive. Values 0 to 4 all map to the long strip at y 224, so five
	 * in nine spawns land there, and each shorter strip at y 160 gets one in nine.
	 */
	public void initCop(){
	
		stateTime = 0;
		awakeTime = 0;
		attackTime = 0;
		
		awakePosition = MathUtils.random(8);
		
		if(awakePosition <= 4){
			setInitParam(224, 10, 1400);
			
		}else if(awakePosition == 5){
			setInitParam(160, 48, 352);
			
		}else if(awakePosition == 6){
			setInitParam(160, 432, 704);
			
		}else if(awakePosition == 7){
			setInitParam(160, 784, 1024);
			
		}else if(awakePosition == 8){
			setInitParam(160, 1104, 1360);
		}
		
		// Because the checks use >, Walk lasts delayTime+1 updates and Stand lasts standTime+1
		// updates.
		delayTime = MathUtils.random(120, 360);
		standTime = MathUtils.random(120, 180);
		
		isSoundOn = SoundSetting.isSoundON();
			
		isAlive = true;
		cState = CState.Awake;
	}
	
	/**
	 * Half the spawns move right at 0.38 to 0.84 pixels per update; the other half move left at
	 * the negated speed, and isLeft tracks the sign.
	 */
	private void setInitParam(float copY, float minX, float maxX){

		y = copY;
		x = MathUtils.random(minX, maxX);

		int r = MathUtils.random(1);

		if(r == 0) {
			
			speed = MathUtils.random(0.38f, 0.84f);
			isLeft = false;
			
		}else{
			
			speed = -MathUtils.random(0.38f, 0.84f);	
			isLeft = true;
		}

	}
	

	public void updateCop(float delta) {
		
		if(isAlive){
			
			switch(cState){
			
			case Stand:
				
				stateTime += delta;
				count++;
				if(count > standTime) {
					count = 0;
					stateTime = 0;
					cState = CState.Shot;
				}
				break;

			case Walk:
				
				x += speed;
				stateTime += delta;

				if(awakePosition <= 4){
					walkLimit(0, 1440);
					
				}else if(awakePosition == 5){
					walkLimit(48, 352);
					
				}else if(awakePosition == 6){
					walkLimit(432, 704);
					
				}else if(awakePosition == 7){
					walkLimit(784, 1024);
					
				}else if(awakePosition == 8){
					walkLimit(1104, 1360);
				}
				
				count++;
				if(count > delayTime) {
					count = 0;
					stateTime = 0;
					cState = CState.Stand;
				}
				break;
				
			case Shot:
				
				attackTime += delta;
				
				if (attackAnimationFinished()) {
					
					isShoot = true;
					attackTime = 0;
					cState = CState.Walk;

				}
				break;
				
			case Awake:
				
				awakeTime += delta;
				
				if (awakeAnimationFinished()) {
					
					awakeTime = 0;
					cState = CState.Walk;

				}
				break;
			}
			
		}else{
			
			// The cop respawns 101 updates after death. initCop runs before the sound check, so
			// the appear sound follows the current sound setting.
			count++;
			if(count > 100) {
			
				count = 0;
				initCop();
				if(isSoundOn){
					Asset.appearSE.play();
				}
			}
			
		}
		
		setRect();
	}
	

	
	public void resetCop(){
		
		x = -200;
		y = 600;
		isAlive = false;
		speed = 0;
		// The respawn timer starts from zero, not from where the walk or stand count stopped.
		count = 0;
		
	}

	
	/**
	 * Turns the cop around once x has left the strip. A step is at most 0.84, so x passes the edge
	 * by less than one step before heading back. The long strip's walk range (0 to 1440) is wider
	 * than its spawn range (10 to 1400).
	 */
	private void walkLimit(float minX, float maxX) {
		
		if( x < minX || x > maxX){
			speed *= -1;
			
			if(isLeft){
				isLeft = false;
			}else{
				isLeft = true;
			}
		}
	}
	
	private boolean awakeAnimationFinished() {
	
		return Asset.awakeAnimation.isAnimationFinished(awakeTime);
	}
	
	private boolean attackAnimationFinished() {
	
		return Asset.shotEAnimation.isAnimationFinished(attackTime);
	}
	
	

	public void renderCop(Batch batch) {
		

		if(isAlive){
			
			switch(cState) {
		
			case Stand:
				if(isLeft){
					batch.draw(Asset.standEAnimation.getKeyFrame(stateTime), x, y);
				
				}else{
					// Drawing from x+18 with a width of -18 mirrors the 18-pixel frame, so it
					// faces right while covering the same span.
					batch.draw(Asset.standEAnimation.getKeyFrame(stateTime), 18+x, y, -18, 24);
				}
				break;
				
			case Walk:
				// runEAnimation is shared by every cop, so each sets its own pace before drawing.
				// Faster cops animate faster: speed 0.84 gives 0.12 s per frame, while 0.38 gives 0.58 s.
				Asset.runEAnimation.setFrameDuration(0.96f - Math.abs(speed));
				if(isLeft){
					batch.draw(Asset.runEAnimation.getKeyFrame(stateTime), x, y);
				
				}else{
					batch.draw(Asset.runEAnimation.getKeyFrame(stateTime), 18+x, y, -18, 24);
				}
				break;
				
			case Shot:

				if(isLeft){
					batch.draw(Asset.shotEAnimation.getKeyFrame(attackTime), x, y);
				
				}else{
					batch.draw(Asset.shotEAnimation.getKeyFrame(attackTime), 18+x, y, -18, 24);
				}
				break;
				
			case Awake:

				// Awake frames are never mirrored.
				batch.draw(Asset.awakeAnimation.getKeyFrame(awakeTime), x, y);

				break;
			}
		}
	}
	
	
	private void setRect() {
		
		// A 6 by 22 box starting 6 pixels in, narrower than the 18-pixel sprite.
		cRect.set(x+6, y, 6, 22);
		
	}
	
	public Rectangle getCRect(){
		
		return cRect;
	}
	

}
