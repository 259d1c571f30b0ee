package com.renrevex.games.monkey;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.renrevex.games.monkey.logic.BodyEntity;
import com.renrevex.games.monkey.logic.GameLogic;

/**
 * A fixed point the monkey can hang from; a touch on it attaches the monkey.
 */
public class Spider extends BodyEntity {
	/**
	 * The thread holding the monkey, null when none; its anchor A is on the monkey.
	 */
	public Joint monkeyJoint;

	@Override
	public void init(GameLogic logic) {
		monkeyJoint = null;

		BodyDef bd = new BodyDef();
		bd.position.set(startPosition);

		body = logic.world.createBody(bd);
		body.setUserData(this);
	}

	public boolean attached() {
		return monkeyJoint != null;
	}
}
