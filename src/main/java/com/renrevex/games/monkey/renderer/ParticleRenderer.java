/*
 * Draws every particle held by a particle manager using one texture region. Each particle is
 * tinted with its own colour, and the batch's previous colour is restored afterwards.
 */
package com.renrevex.games.monkey.renderer;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.eldarix.particle.Particle;
import com.eldarix.particle.ParticleManager;

public class ParticleRenderer {
	private final TextureRegion textureRegion;
	private final ParticleManager particleManager;
	
	public ParticleRenderer(SpriteBatch batch, TextureRegion textureRegion, ParticleManager particleManager){
		this.textureRegion = textureRegion;
		this.particleManager = particleManager;
	}

	public void draw(SpriteBatch batch) {
		// The packed colour is saved before drawing because each particle overwrites the batch
		// colour. Without the restore, later sprites would take the last particle's tint.
		final float oldColor = batch.getPackedColor();
		final int len = particleManager.particles.size();
		
		for(int i = 0; i < len; i++){
			final Particle p = particleManager.particles.get(i);
			final float hw = p.width * .5f;
			final float hh = p.height * .5f;
			
			batch.setColor(p.color);
			// Particles are centred on their position, and both scaling and rotation happen about
			// that centre.
			batch.draw(textureRegion, p.pos.x - hw, p.pos.y - hh, hw, hh, p.width, p.height, p.scale.x, p.scale.y, p.angle);
		}
		
		batch.setPackedColor(oldColor);
	}
}
