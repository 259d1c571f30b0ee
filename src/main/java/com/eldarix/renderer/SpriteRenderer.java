/*
 * Builds a class's animation frames from its frame_ properties and draws an entity's current frame
 * centred on its position. Each frame value is four comma-separated integers x,y,w,h giving a
 * pixel rectangle within the texture.
 */
package com.eldarix.renderer;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.renrevex.engine.game.ClassRenderer;
import com.renrevex.engine.game.RenderContext;
import com.renrevex.engine.meta.LibraryClass;
import com.renrevex.engine.meta.Property;
import com.eldarix.Entity;

import java.util.Map;
import java.util.TreeMap;

public class SpriteRenderer implements ClassRenderer {

	public TextureRegion[] frames;

	public SpriteRenderer(Texture texture, LibraryClass libraryClass) {
		super();

		// Sorted by property name so frames keep their order
		Map<String, TextureRegion> frames = new TreeMap<String, TextureRegion>();

		Map<String, Property> properties = libraryClass.getProperties();
		for (Property property : properties.values()) {
			final String name = property.getName();
			if (name.startsWith("frame_")) {
				// A value with fewer than four parts or a non-integer part throws here.
				final String[] s = property.getValue().split(",");

				int x = Integer.parseInt(s[0]);
				int y = Integer.parseInt(s[1]);
				int w = Integer.parseInt(s[2]);
				int h = Integer.parseInt(s[3]);

				TextureRegion textureRegion = new TextureRegion(texture);
				textureRegion.setRegion(x, y, w, h);
				frames.put(name, textureRegion);
			}
		}

		// Names compare as strings, so frame_10 sorts before frame_2; an entity's frame index is
		// the position in this sorted order.
		this.frames = frames.values().toArray(new TextureRegion[0]);
	}

	public void render(RenderContext context, Object object) {
		Render2DContext context2d = (Render2DContext) context;

		Entity entity = (Entity) object;
		if (frames == null || frames.length <= 0)
			return;

		// Radians to degrees
		float angle = MathUtils.radDeg * entity.angle;
		float halfWidth = entity.width * 0.5f;
		float halfHeight = entity.height * 0.5f;

		// entity.frame must be below frames.length; width and height set the drawn size, scaled
		// about the centre.
		context2d.batch.draw(frames[entity.frame], entity.pos.x - halfWidth, entity.pos.y - halfHeight, halfWidth,
				halfHeight, entity.width, entity.height, entity.scale.x, entity.scale.y, angle);
	}

}
