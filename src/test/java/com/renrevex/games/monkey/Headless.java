package com.renrevex.games.monkey;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.renrevex.games.monkey.game.GameContext;
import com.renrevex.games.monkey.game.MonkeyApplication;

import java.io.File;
import java.nio.IntBuffer;

/**
 * Starts libGDX headless once per JVM, with a mocked GL so batches, stages and textures work.
 */
public final class Headless {
	private static boolean started;

	public static synchronized void start() {
		if (started) {
			return;
		}
		started = true;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		// Tests keep their own preferences, fresh each run, apart from the desktop game's.
		config.preferencesDirectory = ".prefs-monkey-tests/";
		File[] old = new File(System.getProperty("user.home"), config.preferencesDirectory).listFiles();
		for (int i = 0; old != null && i < old.length; i++) {
			old[i].delete();
		}
		new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), org.mockito.ArgumentMatchers.any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, (int) i.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0))
				.when(gl).glGetProgramiv(anyInt(), anyInt(), org.mockito.ArgumentMatchers.any());
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		Box2D.init();
	}

	/**
	 * The game as MonkeyApplication builds it: data, settings, assets, sounds, level map and game screen.
	 */
	public static synchronized void game() {
		start();
		if (GameContext.game == null) {
			GameContext.app = new MonkeyApplication();
			GameContext.init();
		}
	}
}
