/*
 * Launches the game on desktop: sets the profiler to its development level, then opens an 800 by
 * 480 window titled "Macaco!" through the LWJGL3 backend and hands control to MonkeyApplication.
 */
package com.renrevex.games.monkey;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.renrevex.games.monkey.game.MonkeyApplication;
import com.eldarix.utils.Profiler;

/**
 * The application entry point for desktops.
 */
public class DesktopMonkeyApp {
	public static void main(String[] args) {
		Profiler.init(Profiler.LEVEL_DEVELOPMENT);

		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Macaco!");
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(new MonkeyApplication(), config);
	}
}
