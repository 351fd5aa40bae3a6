package com.daltarel.kanal.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.daltarel.kanal.Kanal;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Kanal");
		// 560 x 320 matches the world size of Base's FitViewport, so the window opens without
		// letterboxing.
		config.setWindowedMode(560, 320);
		// The game counts frames, so it runs at the 60 frames per second it was timed for.
		config.setForegroundFPS(60);
		new Lwjgl3Application(new Kanal(new DesktopAdsHandler()), config);
	}
}
