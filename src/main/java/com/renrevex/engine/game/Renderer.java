/*
 * Draws frames from logic state; resize receives the new viewport size.
 */
package com.renrevex.engine.game;

public interface Renderer {	
	void init(Logic logic, RenderContext renderContext);	
	void render();
	void resize(int width, int height);	
	void dispose();	
}
