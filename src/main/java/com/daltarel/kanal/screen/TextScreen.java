/*
 * Story screen that types out a fixed text letter by letter, wrapped to 460 units, while music
 * plays. Tapping the skip arrow stops the music and goes to the shop if saved money is above zero,
 * otherwise to MainScreen.
 */
package com.daltarel.kanal.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Vector3;
import com.daltarel.kanal.Asset;
import com.daltarel.kanal.Kanal;
import com.daltarel.kanal.util.DataSetting;
import com.daltarel.kanal.util.SoundSetting;

public class TextScreen extends Base {

	private String textString = "In 2020, suddenly, all cops became zombie and began shooting. Most of the people were killed but few survivors hide in the kanal and start a counterattack against zombie cops.\nA desperate battle began...";
	private int count, shownLength = 1, length;
	private GlyphLayout layout = new GlyphLayout();
	private Vector3 position = new Vector3();
	private boolean isSoundOn, hasMoney;
	
	public TextScreen(Kanal kanal) {
		super(kanal);
		// This is decided once here, so the destination does not change while the text runs.
		if(DataSetting.getMoney()>0) hasMoney = true;
		//JUDGE SOUND SETTING
		isSoundOn = SoundSetting.isSoundON();
		length = textString.length();
		soundplay(Asset.inter_music);
	    kanal.adsHandler.showAds(true);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		//STRING DISPLAY LOOP
		count++;
		// One character is revealed every 6 frames; shownLength starts at 1 so the first letter
		// shows from the first step.
		if(count>5) {
			// Once every character is shown, the layout is left as is while count keeps resetting;
			// a text of n characters is fully shown after about 6 × (n − 1) frames.
			if(shownLength<length) {
				shownLength++;
				layout.setText(Asset.fontS, textString.substring(0, shownLength), 0, shownLength, Color.WHITE, 460, 10, true, null);
			}
			count = 0;
		}
		Asset.batch.begin();
		//STRING TO BE DRAWN
		Asset.fontS.draw(Asset.batch, layout, 50,254);
		//IMAGE ON THE BOTTOM RIGHT SIDE
		Asset.batch.draw(Asset.skipArrow, 267, 16);
		Asset.batch.end();
		
	//SKIP BUTTON
		if(Gdx.input.justTouched()) { 
			position.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			viewport.unproject(position);
			// The box matches the arrow drawn at (267, 16).
			if(position.x>267 && position.x< 290 && position.y<38 && position.y>16) {
				soundplay(Asset.tap02SE);
				// soundstop checks the same sound setting that decided whether the music started,
				// so with sound off no stop is sent.
				soundstop(Asset.inter_music);
				if(hasMoney) kanal.setScreen(new SettingScreen(kanal));
				else  kanal.setScreen(new MainScreen(kanal));
				dispose();
			}
		}
	}
	//SOUND
	private void soundplay(Sound sound) {
		if(isSoundOn) sound.play();
	}
	
	private void soundstop(Sound sound) {
		if(isSoundOn) sound.stop();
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
