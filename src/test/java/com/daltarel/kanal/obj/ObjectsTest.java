/*
 * Tests single game objects outside any screen. Each test calls an object's update method a set
 * number of times at 1/60 s per frame and checks fields read by reflection: life and air gauges,
 * bullet range, player gravity, cop states and treasure-box lifetime.
 */
package com.daltarel.kanal.obj;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.daltarel.kanal.Harness;

public class ObjectsTest extends Harness {

	@BeforeClass
	public static void load() throws InterruptedException {
		// Runs once for the class, so every object is built after the game has loaded.
		start();
	}

	@Test
	public void lifeGageClampsAndSnapsTheBar() {
		LifeGage gage = new LifeGage(0, 0);
		gage.getDamage(3);
		assertEquals(7, (int) get(gage, "lifeNum"));
		for (int i = 0; i < 60; i++) gage.updateLifeGage(1 / 60f);
		// The expected lengths are ten per life plus one: 7 lives give 71, 9 give 91, and 0 gives
		// 1 after the 120 frames.
		assertEquals(71, gage.getBarLength(), 0);
		gage.getCharge(2);
		for (int i = 0; i < 60; i++) gage.updateLifeGage(1 / 60f);
		assertEquals(91, gage.getBarLength(), 0);
		gage.getCharge(5);
		// A charge of 5 from 9 lives expects 10, so lives stop at ten. A damage of 20 expects 0,
		// not a negative count.
		assertEquals(10, (int) get(gage, "lifeNum"));
		gage.getDamage(20);
		assertEquals(0, (int) get(gage, "lifeNum"));
		for (int i = 0; i < 120; i++) gage.updateLifeGage(1 / 60f);
		assertEquals(1, gage.getBarLength(), 0);
	}

	@Test
	public void airGageDrainsRefillsAndRunsOut() {
		AirGage gage = new AirGage(0, 0);
		gage.updateAirGage(5, true);
		// The expected values are 28 after draining 5, then 33 after a refill of 10, not 38, so
		// the bar stops at 33. The drain of 40 then stops at 1 and sets airZero.
		assertEquals(28, (float) get(gage, "barLength"), 0);
		gage.updateAirGage(10, false);
		assertEquals(33, (float) get(gage, "barLength"), 0);
		assertFalse(gage.airZero);
		gage.updateAirGage(40, true);
		assertEquals(1, (float) get(gage, "barLength"), 0);
		assertTrue(gage.airZero);
		gage.resetGage();
		assertFalse(gage.airZero);
	}

	private static int range(boolean silver, boolean rifle) {
		Tama tama = new Tama();
		// The third argument is the step of 10 that range uses to turn update counts into
		// distance.
		tama.initTama(0, 0, 10, silver, true, rifle);
		int steps = 0;
		while (tama.isAlive) {
			tama.updateTama();
			steps++;
		}
		// The update on which the bullet dies is not counted. For example, 11 updates give a range
		// of 100.
		return (steps - 1) * 10;
	}

	@Test
	public void bulletRangeDependsOnSilverAndRifle() {
		assertEquals(100, range(false, false));
		assertEquals(200, range(true, false));
		assertEquals(300, range(true, true));
	}

	@Test
	public void playerFallsUnderGravityUpToTheSpeedCap() {
		Player player = new Player();
		player.initPlayer(0, 200);
		player.upSpeed = 4.8f;
		player.updatePlayer(1 / 60f);
		// One update adds upSpeed to y and then lowers upSpeed by 0.48: 4.8 becomes 4.32. After 30
		// more updates the value would be 4.32 - 14.4 = -10.08, so the expected -3.2 is the fall
		// cap.
		assertEquals(204.8f, player.y, 0.001f);
		assertEquals(4.32f, player.upSpeed, 0.001f);
		for (int i = 0; i < 30; i++) player.updatePlayer(1 / 60f);
		assertEquals(-3.2f, player.upSpeed, 0);
	}

	@Test
	public void copGoesThroughItsStatesAndRespawns() {
		Cop cop = new Cop();
		cop.initCop();
		List<Cop.CState> states = new ArrayList<>();
		states.add(cop.cState);
		// Records each state change until the cop fires its shot.
		while (!cop.isShoot) {
			cop.updateCop(1 / 60f);
			if (cop.cState != states.get(states.size() - 1)) states.add(cop.cState);
		}
		assertEquals("[Awake, Walk, Stand, Shot, Walk]", states.toString());
		for (int i = 0; i < 60; i++) cop.updateCop(1 / 60f);
		cop.resetCop();
		// After resetCop the cop stays gone for 100 updates and comes back, awake, on the 101st.
		for (int i = 0; i < 100; i++) cop.updateCop(1 / 60f);
		assertFalse(cop.isAlive);
		cop.updateCop(1 / 60f);
		assertTrue(cop.isAlive);
		assertEquals(Cop.CState.Awake, cop.cState);
	}

	@Test
	public void treasureBoxVanishesFadesAndReturnsVisible() {
		TreasureBox box = new TreasureBox();
		box.initTreasureBox(0, 0);
		// A box left alone lasts 500 updates and disappears on the 501st.
		for (int i = 0; i < 500; i++) box.updateTreasureBox(1 / 60f);
		assertTrue(box.isAlive);
		box.updateTreasureBox(1 / 60f);
		assertFalse(box.isAlive);
		box.initTreasureBox(0, 0);
		box.getTreasure();
		box.updateTreasureBox(1 / 60f);
		// After getTreasure, each update lowers alpha by 0.02, so the box fades out in 50 updates.
		// The loop allows 60.
		assertEquals(0.98f, (float) get(box, "alphaVal"), 0.001f);
		for (int i = 0; i < 60 && box.isAlive; i++) box.updateTreasureBox(1 / 60f);
		assertFalse(box.isAlive);
		box.initTreasureBox(0, 0);
		assertEquals(1, (float) get(box, "alphaVal"), 0);
	}
}
