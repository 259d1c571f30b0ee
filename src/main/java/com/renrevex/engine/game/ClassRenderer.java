/*
 * Callback that draws one object using the shared render context.
 */
package com.renrevex.engine.game;

public interface ClassRenderer {
	void render(RenderContext renderContext, Object instance);
}
