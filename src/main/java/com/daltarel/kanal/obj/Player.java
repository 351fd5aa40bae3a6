package com.daltarel.kanal.obj;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.daltarel.kanal.Asset;

public class Player {

	//GRAVITY
	private static final float GRAVITY = 0.48f;
	//PLAYER POSITION
	public float x, y;
	//PLAYER UP SPEED
	public float upSpeed;
	//PLAYER MOVE SPEED
	public float speed;
	//ANIM TIME
	private float stateTime;
	public float left, right, bottom, top;
	//INDICATE FACING
	public boolean isFaceRight;
	public boolean isGrounded;
	public boolean inWater;
	//TIMER OF ATTACK
	public float attackTime;
	//PLAYER STATE
	public State state = State.Stand;
	//PLAYER RECTANGLE
	private Rectangle pRect = new Rectangle();

	public void initPlayer(float x, float y) {
		this.x = x;
		this.y = y;
		isFaceRight = true;
		isGrounded = true;
		stateTime = 0;
		attackTime = 0;
	}

	/**
	 * Gravity is applied before the bounds are set, so a jump of upSpeed 4.8 rises 4.8, then 4.32,
	 * and so on; fall speed is capped at 3.2 per frame.
	 */
	public void updatePlayer(float delta) {
		//RESET SPEED X EVERYFRAME
		speed = 0;
		//ADD UPSPEED TO Y
		y += upSpeed;
		//UPDATE UPSPEED
		upSpeed -= GRAVITY;
		//SET LIMIT FALL SPEED
		if (upSpeed < -3.2f) upSpeed = -3.2f;

		//PLAYER RECT
		left = x+2 ; right = x+14; top = y+22; bottom = y;
		// The collision box is 6 wide and 21 tall starting at x+6, narrower than the left/right
		// bounds of x+2 to x+14.
		setRectangle();
		switch (state) {
			case Stand:
			case Run:
				stateTime += delta;
				break;
			// Jump shows a single still frame, so its timer is held at zero and Stand or Run
			// restart from their first frame.
			case Jump:
				stateTime = 0;
				break;
			// Only attackTime advances while shooting; shotAnimationFinished reads it, so it must
			// be zeroed before the next shot.
			case Shot:
				attackTime += delta;
				break;
			case Dead:
				break;
		}
		// Clamping runs after the rectangle is set, so the box can lag the clamped x by one frame.
		if( x < 0) x = 0;
		if( x > 1420) x = 1420;
		if( y > 137) inWater = false;
	}

	//RENDER PLAYER
	public void renderPlayer(Batch batch, float delta) {
		switch (state) {
			case Stand:
				// Facing left draws from x+18 with width -18, mirroring the 18 by 22 frame in
				// place.
				if(isFaceRight) batch.draw(Asset.standAnimation.getKeyFrame(stateTime), x, y);
				else batch.draw(Asset.standAnimation.getKeyFrame(stateTime),x+18,y,-18,22);
				break;
			case Jump:
				if(isFaceRight) batch.draw(Asset.jump, x,y);
				else batch.draw(Asset.jump,x+18,y,-18,22);
				break;
			case Run:
				if(isFaceRight) batch.draw(Asset.runAnimation.getKeyFrame(stateTime), x,y);
				else batch.draw(Asset.runAnimation.getKeyFrame(stateTime), x+18,y,-18,22);
				break;
			case Shot:
				if(isFaceRight) batch.draw(Asset.shotAnimation.getKeyFrame(attackTime), x,y);
				else batch.draw(Asset.shotAnimation.getKeyFrame(attackTime), x+18,y,-18,22);
				break;
			case Dead:
				if(isFaceRight) batch.draw(Asset.freeze, x,y);
				else batch.draw(Asset.freeze, x+18,y,-18,22);
				break;
		}
	}
	//TO TELL IF IT IS THE LAST FRAME OF SHOT ANIMATION
	public boolean shotAnimationFinished() {
		return Asset.shotAnimation.isAnimationFinished(attackTime);
	}

	//SET FOR COLLIDE DETECT
	private void setRectangle() {
		pRect.set(x+6, y, 6, 21);
	}
	//TAKE THE PlAYERS RECT AS RESULT
	public Rectangle getRect() {
		return pRect;
	}

	public enum State {
		Stand, Jump, Run, Shot, Dead
	}
}
