/*
 * Stand-in for the phone platform layer that showed the ad banner and made the Twitter call.
 * Neither is rebuilt: each call is only logged, so the screens' ad settings and the cover's
 * Twitter button can be seen to reach it.
 */
package com.daltarel.kanal.desktop;

import com.badlogic.gdx.Gdx;
import com.daltarel.kanal.AdsHandler;

public class DesktopAdsHandler implements AdsHandler {

	@Override
	public void showAds(boolean show) {
		Gdx.app.log("AdsHandler", show ? "ads shown" : "ads hidden");
	}

	@Override
	public void callTwitter() {
		Gdx.app.log("AdsHandler", "Twitter call");
	}
}
