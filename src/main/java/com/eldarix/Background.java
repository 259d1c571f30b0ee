/*
 * Adds a draw layer and horizontal facing to an entity; backgrounds sort by layer, lowest first.
 */
package com.eldarix;

import com.renrevex.engine.meta.Properties;

public class Background extends Entity implements Comparable<Background> {

	public int layer;
	public int direction;

	public void onCreate(Properties properties) {
		super.onCreate(properties);

		this.layer = properties.getInt("layer", 0);
		direction = properties.getInt("direction", +1);
		// A direction of -1 mirrors the image horizontally.
		scale.x = direction;
	}

	public int compareTo(Background other) {
		return layer == other.layer ? 0 : layer > other.layer ? +1 : -1;
	}

}
