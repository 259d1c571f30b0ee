/*
 * Draws the monkey: first one small rotated sprite per tail physics body, then the body sprite on
 * top. Nothing is drawn when the renderer has no frames.
 */
package com.renrevex.games.monkey.renderer;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.renrevex.engine.game.RenderContext;
import com.renrevex.engine.meta.LibraryClass;
import com.renrevex.games.monkey.Monkey;
import com.eldarix.renderer.SpriteRenderer;

public class MonkeyRenderer extends SpriteRenderer {
	
	public MonkeyRenderer(Texture texture, LibraryClass c) {
		super(texture, c);
	}

	@Override
	public void render(RenderContext context, Object object) {
		if(frames == null || frames.length <= 0){
			return;
		}
		
		final Monkey e = (Monkey)object;
		GameRenderContext spriteContext = (GameRenderContext) context;
		
		TextureRegion frame;
		
		// Frame 5 is the tail piece, so the frames array needs at least six entries.
		frame = frames[5];
		for(int i = 0; i < e.tail.length; i++){
			Body b = e.tail[i];
			// Each segment is 0.4 units square, centred on its body's world centre. It is scaled
			// to 0.9 and rotated by the body angle converted to degrees.
			spriteContext.batch.draw(frame, b.getWorldCenter().x - 0.2f, b.getWorldCenter().y - 0.2f, 0.2f, 0.2f, 0.4f, 0.4f, 0.9f, 0.9f, MathUtils.radDeg * (b.getAngle()));			
		}
		
		final float angle = MathUtils.radDeg * (e.angle);
		final float hw = e.width * .5f;
		final float hh = e.height * .5f;
		
		frame = frames[e.frame];
		// While standing, frame 3 replaces the animation frame chosen by the entity.
		if(e.stand){
			frame = frames[3];
		}
		
		spriteContext.batch.draw(frame, e.pos.x - hw, e.pos.y - hh, hw, hh, e.width, e.height, e.scale.x, e.scale.y, angle);
	}
}
