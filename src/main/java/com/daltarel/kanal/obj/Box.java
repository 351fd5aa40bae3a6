package com.daltarel.kanal.obj;

/**
 * A hit box that MainScreen lands the player on and blocks it with.
 */
public class Box {

	public float left, right, top, bottom;

	/**
	 * Takes the edges in left, right, top, bottom order, not x, y, width, height.
	 */
	public Box(float left, float right, float top, float bottom) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}
}
