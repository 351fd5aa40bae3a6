/*
 * Plays three rounds to their end menu and taps a different label each time, using 700 saved money
 * throughout. A life emptied by getDamage ends the first and last rounds, and running out of air
 * ends the second. The test then checks that try again restarts the same screen, setting opens the
 * shop, and save and exit shuts the application down.
 */
package com.daltarel.kanal.screen;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.daltarel.kanal.Harness;
import com.daltarel.kanal.obj.AirGage;
import com.daltarel.kanal.obj.Cop;
import com.daltarel.kanal.obj.LifeGage;
import com.daltarel.kanal.obj.Player;
import com.daltarel.kanal.util.DataSetting;

public class EndMenuTest extends Harness {

	private MainScreen s;

	/** Renders until the round ends, then the 51 frames after which the menu takes taps. */
	private void untilMenu(int frames) {
		for (int i = 0; i < frames && !state(s).equals("End"); i++) {
			// Cops are reset every frame, so only the cause the test forced can end the round.
			for (Cop c : this.<Cop[]>get(s, "cop")) c.resetCop();
			render(1);
		}
		assertEquals("End", state(s));
		// The menu begins drawing on the 51st frame after the state turns End, and not before.
		render(50);
		assertFalse(get(s, "drawEndUI"));
		render(1);
		assertTrue(get(s, "drawEndUI"));
		// Zeroing the saved money here means the 700 read after each tap must have been written by
		// that menu action.
		DataSetting.setMoney(0);
	}

	private void tapMenu(String text) {
		Table table = (Table) this.<Stage>get(s, "endStage").getActors().first();
		for (Actor a : table.getChildren()) {
			if (a instanceof Label && ((Label) a).getText().toString().equals(text)) {
				// Presses the centre of each label whose text matches, converted from the label's
				// own coordinates to stage coordinates.
				Vector2 c = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
				press(c.x, c.y, 0);
			}
		}
	}

	@Test
	public void endMenuTriesAgainOpensTheShopAndSavesAndExits() throws InterruptedException {
		DataSetting.setMoney(700);
		start();
		s = newRound();
		this.<LifeGage>get(s, "lGage").getDamage(10);
		untilMenu(200);
		tapMenu("try again");
		assertEquals(700, DataSetting.getMoney());
		assertEquals("Ready", state(s));
		assertFalse(get(s, "drawEndUI"));
		// After a retry, the end menu's processor has been taken off and only one remains.
		assertEquals(1, this.<InputMultiplexer>get(s, "iMultiplexer").size());

		render(61);
		// Height 100 puts the player under water, so the air runs out; 2100 frames leave room for
		// that.
		this.<Player>get(s, "player").y = 100;
		untilMenu(2100);
		assertTrue(this.<AirGage>get(s, "aGage").airZero);
		tapMenu("setting");
		assertEquals(700, DataSetting.getMoney());
		assertTrue(kanal.getScreen() instanceof SettingScreen);

		s = newRound();
		this.<LifeGage>get(s, "lGage").getDamage(10);
		untilMenu(200);
		tapMenu("save and exit");
		assertEquals(700, DataSetting.getMoney());
		// Exiting completes on the headless application's thread, so the test polls for up to
		// about a second.
		for (int i = 0; i < 100 && !exited; i++) Thread.sleep(10);
		assertTrue(exited);
	}
}
