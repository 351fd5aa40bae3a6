package com.daltarel.kanal;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.daltarel.kanal.screen.CoverScreen;
import com.daltarel.kanal.screen.MainScreen;

/**
 * Runs the real game headless: libGDX's headless backend, a GL20 that answers zeros, a 560 x 320
 * window at 60 frames per second, and taps given in world units.
 */
public abstract class Harness {

	protected static Kanal kanal;
	protected static final List<String> ads = new ArrayList<>();
	/**
	 * Written by the headless application's dispose on that application's own thread and polled by
	 * the test thread, so it must be volatile.
	 */
	protected static volatile boolean exited;
	protected static final TapInput input = new TapInput();

	/**
	 * Coordinates are in window pixels with y pointing down. justTouched reports true only while
	 * tap is set.
	 */
	protected static class TapInput extends MockInput {
		boolean tap;
		int x, y;
		InputProcessor processor;

		@Override public boolean justTouched() { return tap; }
		@Override public int getX() { return x; }
		@Override public int getY() { return y; }
		@Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
		@Override public InputProcessor getInputProcessor() { return processor; }
	}

	@BeforeClass
	public static void openApplication() throws Exception {
		// Only one HeadlessApplication may exist per JVM, so later test classes reuse the one the
		// first class built.
		if (Gdx.app != null) return;
		// This must come before the application is built, so that saved preferences go to a fresh
		// temporary home and not the real one.
		System.setProperty("user.home", Files.createTempDirectory("kanal").toString());
		new HeadlessApplication(new ApplicationAdapter() {
			@Override public void dispose() { exited = true; }
		});
		// Every GL call is answered with a zero-like value. The exception is a compile or link
		// status query, which gets 1 written into its buffer so shaders load as if they succeeded.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class},
			(proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				if (args != null && args.length == 3 && args[2] instanceof IntBuffer
					&& ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
					((IntBuffer) args[2]).put(0, 1);
				}
				// glCreate calls return 1 because a handle of 0 means "no object" in GL.
				if (type == int.class) return method.getName().startsWith("glCreate") ? 1 : 0;
				if (type == boolean.class) return false;
				if (type == float.class) return 0f;
				if (type == String.class) return "";
				return null;
			});
		// A fixed size and a fixed delta of 1/60 make time-based updates match the 60 frames per
		// second the desktop launcher uses.
		Gdx.graphics = new MockGraphics() {
			@Override public int getWidth() { return 560; }
			@Override public int getHeight() { return 320; }
			@Override public float getDeltaTime() { return 1 / 60f; }
		};
		Gdx.input = input;
	}

	/** Starts the game as the launcher does and renders until the cover screen opens. */
	protected static void start() throws InterruptedException {
		// A fixed seed makes every random draw in a round repeat from run to run.
		MathUtils.random.setSeed(7);
		ads.clear();
		kanal = new Kanal(new AdsHandler() {
			@Override public void showAds(boolean show) { ads.add(show ? "shown" : "hidden"); }
			@Override public void callTwitter() { ads.add("twitter"); }
		});
		kanal.create();
		// The resize makes the viewport map the 560 x 320 window one-to-one onto the world, so
		// pixel taps equal world coordinates.
		kanal.resize(560, 320);
		// The loop stops after 500 frames, about 2.5 s of sleeping, so a load that never finishes
		// ends it instead of hanging. Callers then check which screen is open.
		for (int i = 0; i < 500 && !(kanal.getScreen() instanceof CoverScreen); i++) {
			kanal.render();
			Thread.sleep(5);
		}
	}

	/** Opens the game screen and renders its 61 Ready frames, so the round is running. */
	protected static MainScreen newRound() {
		// The test for rounds shows the state is still Ready after 60 frames and becomes Running
		// on the 61st.
		kanal.setScreen(new MainScreen(kanal));
		render(61);
		return (MainScreen) kanal.getScreen();
	}

	protected static String state(MainScreen screen) {
		return get(screen, "gState").toString();
	}

	protected static void render(int frames) {
		for (int i = 0; i < frames; i++) kanal.render();
	}

	/** One tap at world coordinates, seen by the screens that poll the input. */
	protected static void tap(int x, int y) {
		input.x = x;
		// World y points up and window y points down, so world y 79 becomes window y 241.
		input.y = 320 - y;
		input.tap = true;
		// The flag is set for exactly one render, so a polling screen sees a single tap and not a
		// held touch.
		kanal.render();
		input.tap = false;
	}

	/** Presses a button of a stage at world coordinates; release follows after the given frames. */
	protected static void press(float x, float y, int frames) {
		// The int casts truncate the stage coordinates. With frames 0, the touch goes down and up
		// with no render in between.
		input.processor.touchDown((int) x, (int) (320 - y), 0, 0);
		render(frames);
		input.processor.touchUp((int) x, (int) (320 - y), 0, 0);
	}

	/**
	 * The cast is unchecked, so a wrong type only fails as a ClassCastException where the caller
	 * uses the value.
	 */
	@SuppressWarnings("unchecked")
	protected static <T> T get(Object o, String name) {
		try {
			return (T) field(o, name).get(o);
		} catch (ReflectiveOperationException e) {
			// Turns a missing field or denied access into a test failure.
			throw new AssertionError(e);
		}
	}

	protected static void set(Object o, String name, Object value) {
		try {
			field(o, name).set(o, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Walks up from the object's own class, so private fields declared in a superclass such as
	 * Base are found too. A subclass field with the same name wins.
	 */
	private static Field field(Object o, String name) throws NoSuchFieldException {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}
}
