/*
 * Game-rules lifecycle: init once, load and start each level, update every frame, and pause or
 * resume between updates.
 */
package com.renrevex.engine.game;

import com.renrevex.engine.meta.Level;

public interface Logic {
	void init();
	void load(Level level);
	void startLevel();
	void update(float dt);
	void pause();
	void resume();
	void dispose();
}
