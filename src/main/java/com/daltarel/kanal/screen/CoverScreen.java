/*
 * Title screen that draws the backdrop, the title, a pulsing tap prompt, and sound and share
 * buttons each frame, then turns that frame's touch into world coordinates and tests it against
 * fixed button boxes. The start box opens the story screen, the sound box flips and saves the
 * sound setting, and the share box calls the ads handler.
 */
package com.daltarel.kanal.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.daltarel.kanal.Asset;
import com.daltarel.kanal.Kanal;
import com.daltarel.kanal.util.SoundSetting;

public class CoverScreen extends Base {

	private float alpha = 1.0f;
	private int count;
	//JUDGE SOUND SETTING
	private boolean isSoundOn = SoundSetting.isSoundON();
	//TOUCH POSITION
	private Vector3 position = new Vector3();
	private NinePatchDrawable nDrawable = 
			new NinePatchDrawable(new NinePatch(Asset.coverBack,1,1,1,1));
	private Sprite tapSprite = new Sprite(Asset.tapGo);
	
	public CoverScreen(Kanal kanal) {
		super(kanal);
		tapSprite.setPosition(211,70);
		tapSprite.setAlpha(alpha);
		kanal.adsHandler.showAds(true);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		//TIMER FOR TAP/GO ANIMATION
		count++;
		// The fade is counted in frames, not time: from frame 31, alpha drops 0.01 a frame and
		// reaches about 0.03 at frame 127, where it snaps back to 1 and the cycle restarts.
		if(count>30) {
			alpha -= 0.01f;
			//WHEN ANIMATION IS FINISHED, RESET
			if(count>126) {
				alpha = 1.0f;
				count = 0;
			}
		}
		//START DRAWING TEXTURE
		Asset.batch.begin();
		//DRAWING
		nDrawable.draw(Asset.batch, 0, 0, 560, 320);
		//TITLE
		Asset.batch.draw(Asset.coverTitle, 112, 150);
		//TAP/GO
		tapSprite.draw(Asset.batch, alpha);
		//TOGGLE-SYSTEM-SOUND
		if(isSoundOn) {
				Asset.batch.draw(Asset.soundOn, 10, 10);
		}else Asset.batch.draw(Asset.soundOff, 10, 10);
		//TWITTER-BUTTON
		Asset.batch.draw(Asset.twitterIcon, 62, 10);
		//END DRAWING
		Asset.batch.end();
		//START, SOUND AND TWITTER BUTTON
		if(Gdx.input.justTouched()) {
			position.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			viewport.unproject(position);
			if(checkPosition(200,360,68,90)) {
				kanal.setScreen(new TextScreen(kanal));
				dispose();
				soundplay(Asset.tap02SE);
			}
			if(checkPosition(10,42,10,42)) {
				// The tap sound plays after the flip, so it is heard when turning sound on but not
				// when turning it off.
				if(isSoundOn) {
					isSoundOn = false;
					SoundSetting.setSoundON(false);
				}else {
					isSoundOn = true;
					SoundSetting.setSoundON(true);
				}
				soundplay(Asset.tap01SE);
			}
			if(checkPosition(62,94,10,42)) {
				kanal.adsHandler.callTwitter();
				soundplay(Asset.tap01SE);
			}
		}
	}
	//PLAY SOUND IF SOUND IS ON
	private void soundplay(Sound sound) {
		if(isSoundOn) sound.play();
	}

	//JUDGE POSITION
	private boolean checkPosition(float minX, float maxX, float minY, float maxY) {
		// The comparisons are strict, so a touch exactly on a box edge does not count.
		return position.x > minX && position.x < maxX && position.y > minY && position.y < maxY;
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public void dispose() {
		super.dispose();
	}


}
