/*
 * Click effect particles grow and fade on each update and are destroyed once fully transparent.
 */
package com.renrevex.games.monkey.logic;

import com.eldarix.particle.Particle;
import com.eldarix.particle.ParticleController;
import com.eldarix.particle.ParticleManager;

import java.util.Random;

public class ClickParticleController implements ParticleController {
  static Random random = new Random();

  @Override public void initParticle(Particle particle) {
    particle.setup(0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 0);
  }

  @Override public void updateParticle(ParticleManager manager, Particle particle, float delta) {
    particle.scale.scl(1 + 3 * delta);
    // Alpha falls by 3 per second, so from 1 it reaches 0 after about a third of a second.
    particle.color.a -= 3 * delta;
    // Clamping before destroy keeps alpha from going negative.
    if (particle.color.a <= 0) {
      particle.color.a = 0;
      manager.destroy(particle);
    }
  }
}
