package com.renrevex.games.monkey;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrevex.engine.meta.Properties;
import com.renrevex.games.monkey.audio.Sounds;
import com.renrevex.games.monkey.logic.BodyEntity;
import com.renrevex.games.monkey.logic.Collectable;
import com.renrevex.games.monkey.logic.GameLogic;

/**
 * Coins to collect... Each coin is worth a configurable number of points.
 * 
 * @see Collectable
 */
public class Coin extends BodyEntity implements Collectable {
	/**
	 * How much a coin is worth in points.
	 * 
	 * <p>
	 * Defaults to 1.
	 */
	public int points;

	private float frameTime;

	@Override
	public void onCreate(Properties properties) {
		super.onCreate(properties);

		// How much is this coin worth in points?
		points = properties.getInt("points", 1);
	}

	@Override
	public void init(GameLogic logic) {
		// Add this coin's points to the pool of "possible" points to collect
		logic.stats.maxPoints += points;

		CircleShape shape = new CircleShape();
		shape.setRadius(width * 0.6f);

		// Just a quick kinematic body
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.KinematicBody;
		bd.position.set(startPosition.x, startPosition.y);

		this.body = logic.world.createBody(bd);
		body.setUserData(this);

		// Setup collision info
		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		// A sensor reports contacts for collection but never pushes the monkey.
		fd.isSensor = true;

		// Create the fixture
		body.createFixture(fd);

		// The fixture keeps its own copy of the shape, so the native shape can be freed once the
		// fixture exists.
		shape.dispose();
	}

	@Override
	public void update(float dt) {
		// Update animation frames
		frameTime += dt;
		// Cycles through 6 frames (0..5), one every 0.1 s. Time past 0.1 s is dropped, not carried
		// over.
		if (frameTime > 0.1f) {
			frameTime = 0;
			frame = (frame + 1) % 6;
		}

		super.update(dt);
	}

	@Override
	public void onCollect(GameLogic logic) {
		// Plus points
		logic.stats.points += points;

		logic.monkey.collect();

		// Body is no longer needed
		logic.world.destroyBody(body);
		// The body is already destroyed, so the entity must leave the list too. Otherwise later
		// updates would still use the freed body.
		logic.entities.remove(this);

		logic.collectParticles.create(startPosition.x, startPosition.y);
		Sounds.collected();
	}
}
