package com.renrevex.games.monkey;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;
import com.renrevex.games.monkey.game.GameSettings;
import com.renrevex.games.monkey.logic.BodyEntity;
import com.renrevex.games.monkey.logic.GameLogic;

/**
 * The player: a round body with a dangling tail, steered by the tilt, hanging from one spider's
 * thread at a time.
 * 
 * <p>
 * Frames: 0 in the air, 1 on a thread, 2 falling, 3 standing, 4 after a coin, 5 a tail piece.
 */
public class Monkey extends BodyEntity {
	/** Sideways acceleration per unit of tilt (m/s^2 of the accelerometer). */
	static final float FORCE = 0.5f;
	static final float MAX_SPEED = 9f;
	static final float JUMP_SPEED = 7f;
	/** The arrow keys count as this much tilt. */
	static final float KEY_TILT = 5f;

	public Body[] tail;
	/** Set by Block.hit on each step the monkey rests on a still block. */
	public boolean stand;
	public float jumpButtonEffectTime;
	/** Speed factor: more than 1 while a feather works. */
	public float speed = 1;
	public Spider spider;

	private GameLogic logic;
	private float featherTime;
	private float collectTime;

	@Override
	public void init(GameLogic logic) {
		this.logic = logic;
		spider = null;
		stand = false;
		featherTime = 0;
		collectTime = 0;
		speed = 1;

		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.DynamicBody;
		bd.position.set(startPosition);
		bd.fixedRotation = true;

		body = logic.world.createBody(bd);
		body.setUserData(this);
		// Block.hit only runs while the contact is solved, which a sleeping body is not.
		body.setSleepingAllowed(false);

		CircleShape shape = new CircleShape();
		shape.setRadius(width * 0.4f);

		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		fd.density = 1;
		fd.friction = 0.05f;
		body.createFixture(fd);

		// The tail: light pieces hinged one to the next, touching nothing
		shape.setRadius(0.1f);
		fd.density = 0.1f;
		fd.filter.maskBits = 0;
		bd.fixedRotation = false;
		bd.angularDamping = 1;
		RevoluteJointDef jd = new RevoluteJointDef();
		tail = new Body[4];
		Body previous = body;
		for (int i = 0; i < tail.length; i++) {
			bd.position.set(tailX(i), tailY());
			tail[i] = logic.world.createBody(bd);
			tail[i].createFixture(fd);
			jd.initialize(previous, tail[i], bd.position.add(0.125f, 0));
			logic.world.createJoint(jd);
			previous = tail[i];
		}

		shape.dispose();
	}

	private float tailX(int i) {
		return startPosition.x - width * 0.3f - i * 0.25f;
	}

	private float tailY() {
		return startPosition.y - height * 0.3f;
	}

	@Override
	public void update(float dt) {
		super.update(dt);

		if (featherTime > 0) {
			featherTime -= dt;
		}
		speed = featherTime > 0 ? 1.5f : 1;

		// The accelerometer axis across the screen depends on how the device holds its sensor.
		float tilt = GameSettings.orientation == 0 ? Gdx.input.getAccelerometerY() : -Gdx.input.getAccelerometerX();
		if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) {
			tilt = -KEY_TILT;
		}
		if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) {
			tilt = KEY_TILT;
		}
		// Sensibility 0..3 scales the tilt by 0.5..2
		float sensibility = (GameSettings.sensibility + 1) * 0.5f;
		body.applyForceToCenter(body.getMass() * tilt * sensibility * FORCE * speed, 0, true);

		float max = MAX_SPEED * speed;
		if (body.getLinearVelocity().len2() > max * max) {
			body.setLinearVelocity(body.getLinearVelocity().limit(max));
		}

		if (collectTime > 0) {
			collectTime -= dt;
			frame = 4;
		} else if (spider != null) {
			frame = 1;
		} else if (body.getLinearVelocity().y < -6) {
			frame = 2;
		} else {
			frame = 0;
		}

		jumpButtonEffectTime = stand ? jumpButtonEffectTime + dt : 0;
	}

	public void collect() {
		collectTime = 0.5f;
	}

	public void feather() {
		featherTime = 30;
	}

	public void jump() {
		if (stand) {
			stand = false;
			body.setLinearVelocity(body.getLinearVelocity().x, JUMP_SPEED * speed);
			for (int i = 0; i < 3; i++) {
				logic.jumpParticles.create(pos.x + MathUtils.random(-0.5f, 0.5f), pos.y - height * 0.4f);
			}
		}
	}

	/**
	 * Hangs the monkey from the spider by a thread as long as the distance between them; a
	 * thread it held before is let go.
	 */
	public void attach(Spider s) {
		detach(null);

		RopeJointDef jd = new RopeJointDef();
		jd.bodyA = body;
		jd.bodyB = s.body;
		jd.localAnchorA.set(0, height * 0.35f);
		jd.maxLength = s.body.getPosition().dst(body.getWorldPoint(jd.localAnchorA));
		s.monkeyJoint = logic.world.createJoint(jd);
		spider = s;
	}

	/**
	 * Lets go of the thread to the given spider; null lets go of any thread.
	 */
	public void detach(Spider s) {
		if (spider != null && (s == null || s == spider)) {
			logic.world.destroyJoint(spider.monkeyJoint);
			spider.monkeyJoint = null;
			spider = null;
		}
	}

	/**
	 * Puts the monkey back at its start, still and off any thread.
	 */
	public void respawn() {
		detach(null);
		body.setTransform(startPosition, 0);
		body.setLinearVelocity(0, 0);
		for (int i = 0; i < tail.length; i++) {
			tail[i].setTransform(tailX(i), tailY(), 0);
			tail[i].setLinearVelocity(0, 0);
			tail[i].setAngularVelocity(0);
		}
	}
}
