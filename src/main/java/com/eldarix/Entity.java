/*
 * Holds the placement and drawing state shared by level entities; onCreate fills it from level
 * properties, and renderers read pos, size, scale, angle and frame.
 */
package com.eldarix;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.renrevex.engine.game.ClassRenderer;
import com.renrevex.engine.meta.EntityListener;
import com.renrevex.engine.meta.Properties;

public abstract class Entity implements EntityListener {

	public Vector2 startPosition;
	public Vector2 scale;
	public float angle;
	public int frame;
	public boolean visible;

	public float width;
	public float height;
	public float radius;

	public Vector2 pos = new Vector2();

	public ClassRenderer renderer;

	public Entity() {
		super();

		this.startPosition = new Vector2();

		// Unit scale, so nothing is flipped or stretched by default.
		this.scale = new Vector2(1, 1);
		this.frame = 0;
		this.visible = true;
	}

	public void onCreate(Properties properties) {
		this.startPosition.x = properties.getFloat("x");
		this.startPosition.y = properties.getFloat("y");

		// pos is set by value, so moving pos later leaves startPosition unchanged.
		this.pos.set(this.startPosition);

		// Degrees to radians
		this.angle = properties.getFloat("angle", 0);
		this.angle *= MathUtils.degRad;

		this.width = properties.getFloat("width");
		this.height = properties.getFloat("height");

		// Without a radius property the larger side is used: width 4 and height 6 give radius 6.
		float defaultRadius = width;
		if (height > width)
			defaultRadius = height;

		this.radius = properties.getFloat("radius", defaultRadius);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

}
