/*
 * Builds a static box body of the entity's size at its start position and angle, with its user
 * data pointing back to this entity. That lets the contact listener recognise the finish line when
 * the monkey touches it.
 */
package com.renrevex.games.monkey;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.renrevex.games.monkey.logic.BodyEntity;
import com.renrevex.games.monkey.logic.GameLogic;

/**
 * The sensor line that ends the level when the monkey reaches it.
 */
public class FinishLine extends BodyEntity {
	@Override
	public void init(GameLogic logic) {
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(width / 2, height / 2);

		BodyDef bd = new BodyDef();
		bd.position.set(startPosition);
		bd.angle = angle;

		body = logic.world.createBody(bd);
		body.setUserData(this);

		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		// A sensor reports contacts but exerts no force, so the monkey passes through it.
		fd.isSensor = true;
		body.createFixture(fd);

		shape.dispose();
	}
}
