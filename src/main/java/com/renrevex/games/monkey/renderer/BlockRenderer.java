/*
 * Draws blocks with the standard sprite drawing, but tints blocks whose fixed flag is set a mid
 * grey by switching the batch's packed colour around the draw.
 */
package com.renrevex.games.monkey.renderer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.renrevex.engine.game.RenderContext;
import com.renrevex.engine.meta.LibraryClass;
import com.renrevex.games.monkey.Block;
import com.eldarix.renderer.Render2DContext;
import com.eldarix.renderer.SpriteRenderer;

public class BlockRenderer extends SpriteRenderer {
	/**
	 * Packed grey of 0.6 per channel with full alpha. It is static, so every block renderer shares
	 * it.
	 */
	private static float color = new Color(.6f, .6f, .6f, 1).toFloatBits();
	private static float white = Color.WHITE.toFloatBits();
	
	public BlockRenderer(final Texture texture, final LibraryClass c) {
		super(texture, c);
	}

	@Override
	public void render(RenderContext context, final Object object) {
		final Block e = (Block)object;
		Render2DContext spriteContext = (Render2DContext) context;

		if(e.fixed){
			spriteContext.batch.setPackedColor(color);
			super.render(context, object);			
			// Resetting to white keeps the grey from tinting the next sprite drawn with the same
			// batch.
			spriteContext.batch.setPackedColor(white);
		}
		else{
			super.render(context, object);			
		}
	}
	
}
