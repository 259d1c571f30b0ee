/*
 * Draws every live particle of one manager with a single texture region, tinting the batch per
 * particle.
 */
package com.eldarix.renderer;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.eldarix.particle.Particle;
import com.eldarix.particle.ParticleManager;

public class ParticleRenderer {

	private final ParticleManager particleManager;
	private final TextureRegion textureRegion;

	public ParticleRenderer(SpriteBatch batch, TextureRegion textureRegion, ParticleManager particleManager) {
		super();

		this.textureRegion = textureRegion;

		this.particleManager = particleManager;
	}

	public void draw(SpriteBatch batch) {
		// The batch colour is saved so per-particle tints do not carry into later draws; it is
		// restored after the loop.
		float tempColor = batch.getPackedColor();

		for (Particle particle : particleManager.particles) {
			float halfWidth = particle.width * 0.5f;
			float halfHeight = particle.height * 0.5f;

			batch.setColor(particle.color);
			// The origin is the particle's centre, so pos is the centre and rotation and scale
			// happen around it; angle is passed on unchanged.
			batch.draw(textureRegion, particle.pos.x - halfWidth, particle.pos.y - halfHeight, halfWidth, halfHeight,
					particle.width, particle.height, particle.scale.x, particle.scale.y, particle.angle);
		}

		batch.setPackedColor(tempColor);
	}

}
