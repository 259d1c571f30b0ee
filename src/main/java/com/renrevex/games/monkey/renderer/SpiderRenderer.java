/*
 * Draws a spider with its standard sprite. While attached, it first draws a thin web strip between
 * the joint's anchor and the spider, so the spider appears on top of it.
 */
package com.renrevex.games.monkey.renderer;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.renrevex.engine.game.RenderContext;
import com.renrevex.engine.meta.LibraryClass;
import com.renrevex.games.monkey.Spider;
import com.eldarix.renderer.Render2DContext;
import com.eldarix.renderer.SpriteRenderer;

public class SpiderRenderer extends SpriteRenderer {
	/**
	 * Shared static scratch vectors avoid allocating new vectors on each call.
	 */
	private static Vector2 v1 = new Vector2();
	private static Vector2 v2 = new Vector2();

	public SpiderRenderer(Texture texture, LibraryClass c) {
		super(texture, c);
	}

	@Override
	public void render(RenderContext context, Object object) {
		final Spider e = (Spider)object;
		Render2DContext spriteContext = (Render2DContext) context;
		
		if(e.attached()){
			final Vector2 anchor = e.monkeyJoint.getAnchorA();
			final float dist = e.pos.dst(anchor);
			
			v1.x = anchor.x - e.pos.x;
			v1.y = anchor.y - e.pos.y;
			// v1 becomes the unit direction from the spider towards the anchor.
			v1.nor();
			
			// Moving dist along that direction from the spider lands on the anchor, so the strip
			// starts there.
			v2.x = v1.x * dist + e.pos.x;
			v2.y = v1.y * dist + e.pos.y;
			
			TextureRegion web = frames[1]; 
			// Vector2.angle gives degrees. Adding 90 turns the strip's local up axis to point from
			// the anchor back towards the spider, so a strip of height dist spans the gap.
			spriteContext.batch.draw(web, v2.x, v2.y, /* originX */0f, /* originY */0f, /* width */0.03f, /* height */dist, /* scaleX */1, /* scaleY */1, v1.angle() + 90);
		}

		super.render(context, object);
	}

}
