/*
 * A kinematic sensor circle with the configured radius and angle that idles at 0.75 scale while
 * cycling through its animation frames. When an entity flagged as a trigger is collected, it
 * pulses its scale for one second. The collect handler only arms the showing timer, and update
 * turns that timer into the pulse on each tick.
 */
package com.renrevex.games.monkey;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrevex.engine.meta.Properties;
import com.renrevex.games.monkey.logic.BodyEntity;
import com.renrevex.games.monkey.logic.Collectable;
import com.renrevex.games.monkey.logic.GameLogic;
import com.renrevex.games.monkey.logic.Updater;

public class Helper extends BodyEntity implements Collectable, Updater {
	float frameRate = 0.6f;
	float frameTime;
	private int frames;
	private float showing;
	private boolean trigger;

	@Override
	public void onCreate(Properties properties) {
		super.onCreate(properties);

		trigger = properties.getBoolean("trigger");

		frames = properties.getInt("frames", 1);

		scale.x = properties.getFloat("scaleX", 1.0f);
	}

	@Override
	public void init(GameLogic logic) {
		CircleShape shape = new CircleShape();
		shape.setRadius(radius);

		// Just a quick kinematic body
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.KinematicBody;
		bd.position.set(startPosition);
		bd.angle = angle;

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
	public void onCollect(GameLogic logic) {
		// A new pulse starts only when none is running, so repeated contact during the second is
		// ignored; entities without the trigger flag never pulse.
		if (trigger && showing <= 0) {
			showing = 1;
		}
	}

	@Override
	public void update(float dt) {
		super.update(dt);

		if (showing > 0) {
			showing -= dt;
			// showing falls from 1 to 0, so the sine argument runs from 0 to 4π. That is two full
			// cycles, swinging the scale between 0.5 and 1.0.
			float s = 0.75f + MathUtils.sin(MathUtils.PI * 4 * (1 - showing)) * 0.25f;
			scale.set(s, s);
		} else {
			scale.set(0.75f, 0.75f);
		}

		// The frame advances once frameTime passes 0.6 seconds and wraps at frames. With the
		// default of one frame, it stays at 0.
		if (frameTime > frameRate) {
			frame++;
			if (frame >= frames)
				frame = 0;

			frameTime = 0;
		}

		frameTime += dt;
	}
}
