/*
 * Pools particles: create reuses one from the free list or allocates a new one, adds it to the
 * live list and lets the controller initialise it. destroy only queues a particle on the free
 * list, and update drops queued ones from the live list before the controller advances each
 * remaining particle.
 */
package com.eldarix.particle;

import java.util.ArrayList;

public class ParticleManager {

	public ArrayList<Particle> particles;

	private final ArrayList<Particle> availableParticles;

	private boolean dirty;

	private final ParticleController particleController;

	public ParticleManager(ParticleController particleController) {
		super();

		this.availableParticles = new ArrayList<Particle>();
		this.particles = new ArrayList<Particle>();

		this.dirty = true;

		this.particleController = particleController;
	}

	public Particle create(float x, float y, float width, float height, float red, float green, float blue, float alpha,
			float scaleX, float scaleY, float angle) {
		Particle p = create();
		p.setup(x, y, width, height, red, green, blue, alpha, scaleX, scaleY, angle);
		return p;
	}

	public Particle create(float x, float y) {
		Particle p = create();
		p.pos.set(x, y);
		return p;
	}

	public Particle create() {
		Particle particle;
		// Free particles are taken from the front, so the earliest destroyed is reused first.
		if (availableParticles.size() > 0) {
			particle = availableParticles.get(0);
			availableParticles.remove(0);
			// One destroyed since the last update is still in particles, so it is taken out first.
			particles.remove(particle);
		} else
			particle = new Particle();

		particles.add(particle);

		// Runs inside every create overload before the caller's values are applied, so setup or
		// pos.set afterwards overwrites these fields.
		particleController.initParticle(particle);

		return particle;
	}

	public void destroy(Particle p) {
		availableParticles.add(p);
		dirty = true;
	}

	public void update(float delta) {
		if (dirty) {
			int size = availableParticles.size();
			for (int i = 0; i < size; i++) {
				Particle p = availableParticles.get(i);
				particles.remove(p);
			}
		}

		// size is read once, so particles the controller creates during this loop are not updated
		// until the next call.
		int size = particles.size();
		for (int i = 0; i < size; i++) {
			Particle p = particles.get(i);
			particleController.updateParticle(this, p, delta);
		}
	}

	public void clear() {
		particles.clear();
		availableParticles.clear();
	}

}
