/*
 * A render context that owns a sprite batch, created with it, for 2D renderers to draw through.
 */
package com.eldarix.renderer;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.renrevex.engine.game.RenderContext;

public abstract class Render2DContext extends RenderContext {

	public SpriteBatch batch;

	public Render2DContext() {
		super();

		this.batch = new SpriteBatch();
	}

}
