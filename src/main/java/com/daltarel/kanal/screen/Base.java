/*
 * Gives every screen the same 560 x 320 world. The constructor sets an orthographic camera with y
 * pointing up, and resize refits the viewport to the window. render clears the frame to black and
 * aims the shared sprite batch at that camera, so anything drawn after it is in world units.
 */
package com.daltarel.kanal.screen;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.daltarel.kanal.Asset;
import com.daltarel.kanal.Kanal;

/**
 * Superclass of every screen: a 560 x 320 world seen through camera and viewport.
 */
public class Base extends ScreenAdapter {

	protected Kanal kanal;
	protected OrthographicCamera camera = new OrthographicCamera();
	/**
	 * FitViewport keeps the 560:320 ratio on any window and letterboxes the spare space, so world
	 * coordinates never stretch.
	 */
	protected Viewport viewport = new FitViewport(560, 320, camera);

	public Base(Kanal kanal) {
		this.kanal = kanal;
		camera.setToOrtho(false, 560, 320);
	}

	@Override
	public void render(float delta) {
		ScreenUtils.clear(0, 0, 0, 1);
		Asset.batch.setProjectionMatrix(camera.combined);
	}

	@Override
	public void resize(int width, int height) {
		viewport.update(width, height);
	}
}
