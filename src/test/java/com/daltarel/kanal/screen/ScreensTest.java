/*
 * Walks the screens from loading through the cover, the intro and the shop by tapping at world
 * coordinates, starting each test from a cleared save with sound off. It checks which screen
 * opens, what reaches the ad handler, and what the shop buys and saves. The last test reads the
 * saved preferences file directly.
 */
package com.daltarel.kanal.screen;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.daltarel.kanal.Harness;
import com.daltarel.kanal.util.DataSetting;
import com.daltarel.kanal.util.SoundSetting;

public class ScreensTest extends Harness {

	@Before
	public void clear() {
		DataSetting.clearData();
		SoundSetting.setSoundON(false);
	}

	/** From the start through the cover and the intro, with the money saved. */
	private static void skipIntro(int money) throws InterruptedException {
		DataSetting.setMoney(money);
		start();
		// The first tap opens the intro from the cover, and the second skips it.
		tap(280, 79);
		tap(278, 27);
	}

	@Test
	public void startShowsLoadingThenCover() throws InterruptedException {
		start();
		assertTrue(kanal.getScreen() instanceof CoverScreen);
		// Loading hides the ad banner, then the cover shows it.
		assertEquals(Arrays.asList("hidden", "shown"), ads);
	}

	@Test
	public void coverButtons() throws InterruptedException {
		start();
		// These two taps miss every button, so the screen, the sound and the ad log stay as they
		// were.
		tap(300, 300);
		tap(50, 26);
		assertTrue(kanal.getScreen() instanceof CoverScreen);
		assertFalse(SoundSetting.isSoundON());
		assertEquals(Arrays.asList("hidden", "shown"), ads);
		tap(26, 26);
		assertTrue(SoundSetting.isSoundON());
		tap(26, 26);
		assertFalse(SoundSetting.isSoundON());
		tap(78, 26);
		// The button at (78, 26) makes the third call in the log: the Twitter call.
		assertEquals("twitter", ads.get(2));
		tap(280, 79);
		assertTrue(kanal.getScreen() instanceof TextScreen);
	}

	@Test
	public void introSkipGoesToGameOrShop() throws InterruptedException {
		// With no saved money the skip goes straight to the game; any money sends it to the shop.
		skipIntro(0);
		assertTrue(kanal.getScreen() instanceof MainScreen);
		skipIntro(10);
		assertTrue(kanal.getScreen() instanceof SettingScreen);
	}

	@Test
	public void shopBuysAndStarts() throws InterruptedException {
		// Buying the boot, vest and rifle spends 1,800,000 of 1,900,000. The screen holds the
		// remaining 100,000, and the saved money changes only when the start button at (460, 200)
		// is pressed.
		skipIntro(1900000);
		tap(500, 133);
		tap(500, 82);
		tap(500, 39);
		assertEquals(100000, (int) get(kanal.getScreen(), "money"));
		assertEquals(1900000, DataSetting.getMoney());
		tap(460, 200);
		assertTrue(kanal.getScreen() instanceof MainScreen);
		assertEquals(100000, DataSetting.getMoney());
		assertTrue(DataSetting.getBootEquipped() && DataSetting.getVestEquipped() && DataSetting.getRifleEquipped());
	}

	@Test
	public void shopRefusesTooLittleMoneyAndGoesBackWithoutSaving() throws InterruptedException {
		skipIntro(400000);
		// With 400,000 the vest is refused but the boot is bought, leaving 100,000, so the boot
		// costs 300,000.
		tap(500, 82);
		assertFalse(get(kanal.getScreen(), "vestEquipped"));
		tap(500, 133);
		assertEquals(100000, (int) get(kanal.getScreen(), "money"));
		// Going back to the cover discards the purchase: the saved money and the boot stay
		// unchanged.
		tap(20, 300);
		assertTrue(kanal.getScreen() instanceof CoverScreen);
		assertEquals(400000, DataSetting.getMoney());
		assertFalse(DataSetting.getBootEquipped());
	}

	@Test
	public void savedDataSurvivesAFreshReadAndClears() {
		DataSetting.setMoney(1234);
		DataSetting.setBootEquipped(true);
		DataSetting.setVestEquipped(true);
		DataSetting.setRifleEquipped(true);
		// A fresh reader of the same file sees the values only if DataSetting flushed them to
		// disk.
		Preferences fresh = new HeadlessPreferences("kanal_game_datas", ".prefs/");
		assertEquals(1234, fresh.getInteger("money"));
		assertTrue(fresh.getBoolean("boot") && fresh.getBoolean("vest") && fresh.getBoolean("rifle"));
		DataSetting.clearData();
		fresh = new HeadlessPreferences("kanal_game_datas", ".prefs/");
		// clearData empties the stored file, not just the values held in memory.
		assertTrue(fresh.get().isEmpty());
		assertEquals(0, DataSetting.getMoney());
		assertFalse(DataSetting.getBootEquipped() || DataSetting.getVestEquipped() || DataSetting.getRifleEquipped());
	}
}
