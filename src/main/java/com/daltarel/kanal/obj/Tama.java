/*
 * Moves a bullet along x by its speed on each update and retires it once it has gone past its
 * range from where it was fired: 300 units with the rifle, otherwise 200 for silver shots and 100
 * for plain ones. A retired bullet is parked off screen and stops drawing, so the same object can
 * be fired again through initTama.
 */
package com.daltarel.kanal.obj;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.daltarel.kanal.Asset;

public class Tama {

	//BULLET TYPE
	public boolean isSilver;
	public boolean rifleEquipped;
	//IF BULLET IS FACING RIGHT
	public boolean isFaceRight;
	//POSITION
	public float x, y;
	//SPEED
	public float speed;
	//DEFAULT POSITION
	private float defaultX;
	//IF BULLET'S ON SCREEN
	public boolean isAlive;
	//BULLET'S RECTANGLE
	private Rectangle tRect = new Rectangle();

	public void initTama(float x, float y, float speed, boolean isSilver, boolean isFaceRight, boolean rifleEquipped) {
		this.x = x;
		this.y = y;
		this.speed = speed;
		this.isSilver = isSilver;
		this.rifleEquipped = rifleEquipped;
		this.isFaceRight = isFaceRight;
		defaultX = x;
		isAlive = true;
	}

	public void resetTama() {
		x = -200;
		y = 200;
		speed = 0;
		defaultX = 0;
		isAlive = false;
	}

	/**
	 * Range is measured with Math.abs, so it works for either sign of speed; e.g. a plain shot at
	 * speed 4 is 104 units out on its 26th update and is reset.
	 */
	public void updateTama() {
		if (isAlive) {
			x += speed;

			if (!rifleEquipped) {
				//REACHED MAX DISTANCE
				if (isSilver) {
					if (Math.abs(defaultX - x) > 200) resetTama();
				} else {
					if (Math.abs(defaultX - x) > 100) resetTama();
				}
			} else {
				if (Math.abs(defaultX - x) > 300) resetTama();
			}
		}
		// This runs even for dead bullets, so the hit box also follows the parked position.
		setRect();
	}

	private void setRect() {
		if (isFaceRight) tRect.set(x + 4, y, 6, 2);
		else tRect.set(x - 16, y, 6, 2);
	}

	public Rectangle getTRect() {
		return tRect;
	}

	public void renderTama(Batch batch) {
		if (isAlive) {
			if (!rifleEquipped) {
				if (isSilver) {
					if (isFaceRight) {
						batch.draw(Asset.bulletS, x, y);
					} else {
						batch.draw(Asset.bulletS, x - 10, y, -10, 2);
					}
				} else {
					if (isFaceRight) {
						batch.draw(Asset.bullet, x, y);
					} else {
						batch.draw(Asset.bullet, x - 10, y, -10, 2);
					}
				}
			} else {
				if (isFaceRight) {
					batch.draw(Asset.bulletR, x, y);
				} else {
					batch.draw(Asset.bulletR, x - 10, y, -10, 2);
				}
			}
		}
	}
}
