/*
 * Platform hooks the game can call to toggle ads or perform a Twitter action.
 */
package com.daltarel.kanal;

public interface AdsHandler {
	public void showAds(boolean show);
	public void callTwitter();
}
