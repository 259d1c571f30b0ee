/*
 * Keeps player settings in static fields and persists them to a libGDX Preferences store. load
 * must run before save, because load opens the store that save writes to. Missing keys fall back
 * to the defaults given in load.
 */
package com.renrevex.games.monkey.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameSettings{
	public static int defaultSensorOrientation = 0;
	
	public static int lifes;
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	public static int sensibility = 2;
	public static int orientation = 0;
	
	private static Preferences preferences;
	
	public static void save(){
		preferences.putBoolean("sound", soundEnabled);
		preferences.putBoolean("music", musicEnabled);
		preferences.putInteger("sensibility", sensibility);
		preferences.putInteger("orientation", orientation);
		preferences.putInteger("lifes", lifes);
		// Writes the values out; without flush the puts are not persisted.
		preferences.flush();
	}
	
	public static void load(){
		preferences = Gdx.app.getPreferences("machunter.pref");
		soundEnabled = preferences.getBoolean("sound", true);
		musicEnabled = preferences.getBoolean("music", true);
		// Falls back to 1 when nothing is stored.
		sensibility = preferences.getInteger("sensibility", 1);
		orientation = preferences.getInteger("orientation", defaultSensorOrientation);
		lifes = preferences.getInteger("lifes", 0);
	}
}
