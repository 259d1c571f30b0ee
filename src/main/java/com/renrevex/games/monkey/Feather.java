/*
 * A pickup built as a kinematic sensor circle at its start position. When collected, it calls the
 * monkey's feather action, spawns collect particles and plays the speed-up sound. It then shrinks
 * out of sight for 30 seconds. The collect handler leaves the body in the world, so the time
 * countdown is what blocks a second pickup until it reappears.
 */
package com.renrevex.games.monkey;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrevex.engine.meta.Properties;
import com.renrevex.games.monkey.audio.Sounds;
import com.renrevex.games.monkey.logic.BodyEntity;
import com.renrevex.games.monkey.logic.Collectable;
import com.renrevex.games.monkey.logic.GameLogic;
import com.renrevex.games.monkey.logic.Updater;

public class Feather extends BodyEntity implements Collectable, Updater {
	float time;

	@Override
	public void onCreate(Properties properties) {
		super.onCreate(properties);
	}

	@Override
	public void init(GameLogic logic) {
		CircleShape shape = new CircleShape();
		shape.setRadius(width / 2.0f);

		// Just a quick kinematic body
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.KinematicBody;
		bd.position.set(startPosition);

		this.body = logic.world.createBody(bd);
		body.setUserData(this);

		// Setup collision info
		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		fd.isSensor = true;

		// Create the fixture
		body.createFixture(fd);

		shape.dispose();
	}

	@Override
	public void update(float dt) {
		super.update(dt);
		if (time > 0) {
			time -= dt;

			// The countdown crossing zero restores full size. With dt of 0.016 this takes about
			// 1875 frames.
			if (time <= 0)
				scale.set(1, 1);
		}
	}

	@Override
	public void onCollect(GameLogic logic) {
		if (time <= 0) {
			time = 30;

			// Scaling to 0.01 hides the sprite while its sensor fixture stays in place.
			scale.set(0.01f, 0.01f);
			logic.monkey.feather();

			logic.collectParticles.create(startPosition.x, startPosition.y);
			Sounds.speedUp();
		}
	}
}
