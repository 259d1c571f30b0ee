package com.renrevex.games.monkey.logic;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * A GameEntity moved by a Box2D body; update puts pos and angle where the body is.
 */
public abstract class BodyEntity extends GameEntity implements Updater {
  public Body body;

  @Override public void update(float dt) {
    pos.set(body.getPosition());
    angle = body.getAngle();
  }
}
