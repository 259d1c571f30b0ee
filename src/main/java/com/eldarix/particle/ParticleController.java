/*
 * Callbacks a particle manager uses to initialise and advance each particle.
 */
package com.eldarix.particle;

public interface ParticleController {

	void initParticle(Particle particle);

	void updateParticle(ParticleManager particleManager, Particle particle, float delta);

}
