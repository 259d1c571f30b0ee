/*
 * Pickup effect particles get a random value from 0 to 360 as their last setup argument, then grow
 * and fade until destroyed.
 */
package com.renrevex.games.monkey.logic;

import com.eldarix.particle.Particle;
import com.eldarix.particle.ParticleController;
import com.eldarix.particle.ParticleManager;

import java.util.Random;

public class CollectableParticleController implements ParticleController {
  static Random random = new Random();

  public void initParticle(Particle particle) {
    particle.setup(0, 0, 1, 1, 0.5f, 0.5f, 0.1f, 1, 0.5f, 0.5f, random.nextFloat() * 360);
  }

  public void updateParticle(ParticleManager manager, Particle particle, float delta) {
    particle.scale.scl(1 + 2.5f * delta);
    // Alpha falls by 1.25 per second, so from 1 it lasts about 0.8 seconds, more than twice as
    // long as the click effect.
    particle.color.a -= 1.25f * delta;
    if (particle.color.a <= 0) {
      particle.color.a = 0;
      manager.destroy(particle);
    }
  }
}
