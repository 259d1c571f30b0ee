package com.renrevex.games.monkey;

import com.renrevex.engine.meta.EntityListener;
import com.renrevex.engine.meta.Properties;

/**
 * Information about the environment of the level.
 */
public class Environment implements EntityListener {
	/**
	 * Background image of the level
	 */
	public String background;
	/**
	 * Where the level's entity definitions are found.
	 */
	public String entities;
	/**
	 * Background music of the level
	 */
	public String music;

	// Color components in the 0..1 range
	public float r;
	public float g;
	public float b;

	@Override
	public void onCreate(Properties properties) {
		background = properties.getString("background");
		entities = properties.getString("entities");
		music = properties.getString("music");

		// Components are read as 0..255 and missing ones default to 255, so an unset colour is
		// white. For example, r=128 gives about 0.502. Values are not clamped.
		r = properties.getInt("r", 255) / 255f;
		g = properties.getInt("g", 255) / 255f;
		b = properties.getInt("b", 255) / 255f;
	}
}
