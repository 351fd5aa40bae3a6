/*
 * Plays rounds on the game screen with a clean save. Each test places cops, enemy bullets or
 * treasure boxes where it needs them, then checks shooting, damage, pausing, walls, speed, water
 * and pickups. Buttons are pressed through the stage's processor at fixed world coordinates, and
 * random outcomes are chosen by searching for a seed.
 */
package com.daltarel.kanal.screen;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;
import com.daltarel.kanal.Harness;
import com.daltarel.kanal.obj.Cop;
import com.daltarel.kanal.obj.EffectParticle;
import com.daltarel.kanal.obj.Etama;
import com.daltarel.kanal.obj.LifeGage;
import com.daltarel.kanal.obj.Player;
import com.daltarel.kanal.obj.TreasureBox;
import com.daltarel.kanal.util.DataSetting;

public class RoundTest extends Harness {

	private MainScreen s;
	private Player player;

	@Before
	public void open() throws InterruptedException {
		// Clearing the save first keeps money and equipment from one test out of the next.
		DataSetting.clearData();
		start();
	}

	/** A new round on the game screen, running, with every cop and enemy bullet gone. */
	private void round(boolean boot, boolean vest) {
		// The equipment is saved before the screen is built.
		DataSetting.setBootEquipped(boot);
		DataSetting.setVestEquipped(vest);
		s = newRound();
		player = get(s, "player");
		calm();
	}

	private void calm() {
		// Resetting every cop and enemy bullet leaves nothing on screen to hit the player or block
		// a shot.
		for (Cop c : this.<Cop[]>get(s, "cop")) c.resetCop();
		for (Etama e : this.<Etama[]>get(s, "etama")) e.resetEtama();
	}

	private int life() {
		return get(get(s, "lGage"), "lifeNum");
	}

	/** A cop standing where the player's next bullet starts. */
	private Cop copAhead() {
		Cop cop = this.<Cop[]>get(s, "cop")[1];
		cop.initCop();
		cop.x = player.x + 12;
		cop.y = player.y;
		cop.speed = 0;
		cop.cState = Cop.CState.Walk;
		return cop;
	}

	private void shoot() {
		// Presses the shoot button at (464, 29) for one frame. The 25 frames after it let the
		// bullet finish before the scene is calmed again.
		press(464, 29, 1);
		render(25);
		calm();
	}

	/** Picks up a treasure box whose random draw gives the outcome. */
	private void pickup(int slot, int outcome) {
		// Finds the smallest seed whose first nextInt(7) equals the outcome, and seeds the game's
		// random with it. This relies on the pickup's first draw being that call.
		long seed = 0;
		while (new RandomXS128(seed).nextInt(7) != outcome) seed++;
		MathUtils.random.setSeed(seed);
		this.<TreasureBox[]>get(s, "tBox")[slot].initTreasureBox(player.x, player.y);
		render(1);
	}

	@Test
	public void roundRunsShootsHurtsAndPauses() {
		// Starts from the cover button at (280, 79), then skips the intro at (278, 27).
		tap(280, 79);
		tap(278, 27);
		s = (MainScreen) kanal.getScreen();
		render(60);
		assertEquals("Ready", state(s));
		render(1);
		assertEquals("Running", state(s));
		player = get(s, "player");
		calm();
		Cop cop = copAhead();
		press(464, 29, 2);
		assertFalse(cop.isAlive);
		// A shot cop is worth 100 money.
		assertEquals(100, (int) get(s, "money"));

		this.<Etama[]>get(s, "etama")[0].initEtama(player.x + 6, player.y + 5, 0);
		render(1);
		// An enemy bullet placed on the player costs 2 lives, 10 to 8. With the vest, the same hit
		// costs 1, 10 to 9.
		assertEquals(8, life());
		round(false, true);
		this.<Etama[]>get(s, "etama")[0].initEtama(player.x + 6, player.y + 5, 0);
		render(1);
		assertEquals(9, life());

		// The button at (542, 306) toggles the pause. While paused, a raised player stays at 200
		// instead of falling.
		press(542, 306, 0);
		assertEquals("Pause", state(s));
		player.y = 200;
		render(10);
		assertEquals(200, player.y, 0);
		press(542, 306, 0);
		assertEquals("Running", state(s));
		render(2);
		assertTrue(player.y < 200);
	}

	@Test
	public void hitBurstTakesTheFourthHitSlot() {
		round(false, false);
		EffectParticle[] particles = get(s, "eParticle");
		// Slots 5 to 7 are taken first, so the burst from killing the cop must land in slot 8.
		for (int i = 5; i < 8; i++) particles[i].initParticle(0, 0);
		copAhead();
		press(464, 29, 2);
		assertTrue(particles[8].isAlive);
	}

	@Test
	public void topWallTurnsSolidAboveAndDownDropsThrough() {
		round(false, false);
		// Pressing (519, 29) and waiting 40 frames lands the player at 224 on the top wall. Then
		// (154, 29) drops the player through to the ground at 160.
		press(519, 29, 1);
		render(40);
		assertEquals(224, player.y, 0);
		assertTrue(get(s, "onWall"));
		press(154, 29, 0);
		render(40);
		assertEquals(160, player.y, 0);
		assertTrue(player.isGrounded);
	}

	@Test
	public void bootsMakeThePlayerFaster() {
		round(false, false);
		float x = player.x;
		press(99, 29, 1);
		// One frame of walking moves 2.0 without boots and 2.4 with them, one fifth more.
		assertEquals(x + 2.0f, player.x, 0.001f);
		round(true, false);
		x = player.x;
		press(99, 29, 1);
		assertEquals(x + 2.4f, player.x, 0.001f);
	}

	@Test
	public void waterBelow137DrainsTheAir() {
		round(false, false);
		// Height 100 is below 137, so the player is in water. After 60 frames the air bar has
		// dropped from 33 to about 32, and the player has sunk to 64.
		player.y = 100;
		render(60);
		assertTrue(player.inWater);
		assertEquals(32, (float) get(get(s, "aGage"), "barLength"), 0.05f);
		assertEquals(64, player.y, 0);
	}

	@Test
	public void lifePickupsAddTwoFourSixUpToTen() {
		round(false, false);
		LifeGage gage = get(s, "lGage");
		// Leaves 2 lives. Outcomes 0, 3 and 4 add 2, 4 and 6: 2 becomes 4, 4 becomes 8, and 8 plus
		// 6 stops at 10.
		gage.getDamage(8);
		pickup(0, 0);
		assertEquals(4, life());
		pickup(1, 3);
		assertEquals(8, life());
		pickup(2, 4);
		assertEquals(10, life());
	}

	@Test
	public void eachSilverPickupGivesTenShots() {
		round(false, false);
		// Outcome 5 turns on silver bullets, and ten shots use them up. Outcome 6 sets the count
		// to 10, and one shot leaves 9.
		pickup(0, 5);
		assertTrue(get(s, "isSilver"));
		for (int i = 0; i < 10; i++) shoot();
		assertFalse(get(s, "isSilver"));
		pickup(1, 6);
		assertEquals(10, (int) get(s, "silverBulletNum"));
		shoot();
		assertTrue(get(s, "isSilver"));
		assertEquals(9, (int) get(s, "silverBulletNum"));
	}
}
