/*
 * Drawable state of a pooled particle: position, size, tint, scale and rotation, plus an elapsed
 * time that setup resets.
 */
package com.eldarix.particle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

public class Particle {

	public Vector2 pos;
	public float width;
	public float height;
	public Color color;
	public Vector2 scale;
	public float angle;

	public float time;

	public Particle() {
		super();

		pos = new Vector2();
		color = new Color(1, 1, 1, 1);
		scale = new Vector2();
		angle = 0;

		time = 0;
	}

	public void setup(float x, float y, float width, float height, float red, float green, float blue, float alpha,
			float scaleX, float scaleY, float angle) {
		pos.set(x, y);
		this.width = width;
		this.height = height;
		scale.set(scaleX, scaleY);
		color.set(red, green, blue, alpha);
		this.angle = angle;

		// Clearing time lets a particle taken back from the pool start its life over.
		time = 0;
	}

}
