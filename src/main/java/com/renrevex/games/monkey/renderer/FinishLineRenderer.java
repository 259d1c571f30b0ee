/*
 * Draws a finish line entity as a column of thin strips cut from its current frame, all scaled and
 * rotated by the entity's angle. Nothing is drawn when the renderer has no frames.
 */
package com.renrevex.games.monkey.renderer;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.renrevex.engine.game.RenderContext;
import com.renrevex.engine.meta.LibraryClass;
import com.renrevex.games.monkey.FinishLine;
import com.eldarix.renderer.Render2DContext;
import com.eldarix.renderer.SpriteRenderer;

public class FinishLineRenderer extends SpriteRenderer {
	public FinishLineRenderer(Texture texture, LibraryClass c) {
		super(texture, c);
	}

	@Override
	public void render(RenderContext context, Object object) {
		final FinishLine e = (FinishLine)object;
		Render2DContext spriteContext = (Render2DContext) context;
		
		if(frames != null && frames.length > 0){
			// The entity keeps its angle in radians, while the batch expects degrees.
			final float angle = MathUtils.radDeg * (e.angle);
			final float hw = e.width * .5f;
			final float hh = e.height * .5f;
			// The frame index comes straight from the entity, so it must lie within the frames
			// array.
			final TextureRegion frame = frames[e.frame];
			
			// Draw the line in horizontal strips of height 4
			for(int y = 0; y < e.height; y += 4){
				// Each strip is the full entity width and 4 units tall, starting at the entity's
				// bottom-left corner plus y. With a height of 10 the strips start at 0, 4 and 8,
				// so the last one reaches 12.
				spriteContext.batch.draw(frame, e.pos.x - hw, e.pos.y - hh + y, hw, hh, e.width, 4, e.scale.x, e.scale.y, angle);
			}
		}
	}
}
