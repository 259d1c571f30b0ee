package com.renrevex.games.monkey;

import com.badlogic.gdx.backends.jogl.JoglApplication;
import com.renrevex.games.monkey.game.MonkeyApplication;
import com.eldarix.utils.Profiler;

/**
 * The application entry point for desktops.
 */
public class DesktopMonkeyApp {
	public static void main(String[] args) {
		Profiler.init(2);

		// The last argument asks this backend for GL20.
		new JoglApplication(new MonkeyApplication(), "Macaco!", 800, 480, true);
	}
}
