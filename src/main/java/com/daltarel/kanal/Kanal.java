package com.daltarel.kanal;

import com.badlogic.gdx.Game;
import com.daltarel.kanal.screen.LoadingScreen;

/**
 * The game object; the platform layer hands in its AdsHandler, which every screen reaches
 * through adsHandler.
 */
public class Kanal extends Game {

	public AdsHandler adsHandler;

	/**
	 * The launcher passes a DesktopAdsHandler; the tests pass one that records each call.
	 */
	public Kanal(AdsHandler adsHandler) {
		this.adsHandler = adsHandler;
	}

	@Override
	public void create() {
		// LoadingScreen is the first to touch Asset, which needs the GL context made by now.
		setScreen(new LoadingScreen(this));
	}
}
