/*
 * A bee physics body hung from a static anchor body without fixtures by a soft distance joint. It
 * gets one random push the first time it becomes visible and flaps between frames 0 and 1. When
 * hit, it shows frame 2 for a while and makes the monkey detach.
 */
package com.renrevex.games.monkey;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.renrevex.engine.meta.Properties;
import com.renrevex.games.monkey.game.GameContext;
import com.renrevex.games.monkey.logic.BodyEntity;
import com.renrevex.games.monkey.logic.GameLogic;
import com.renrevex.games.monkey.logic.Updater;

import java.util.Random;

public class Bee extends BodyEntity implements Updater
{
	private static Random random = new Random();	
	/**
	 * One scratch vector and one generator are shared by every bee; v2 is filled and used within a
	 * single setVisible call.
	 */
	private static Vector2 v2 = new Vector2();
	
	float frameRate = 0.1f;
	float nextFrame = 0;
	
	public String hitSound;
	
	boolean impulsed; 
	@Override
	public void onCreate(Properties properties)
	{
		super.onCreate(properties);
		hitSound = properties.getString("hitSound");
    }	
	
	@Override
	public void init (GameLogic logic)
	{
		CircleShape shape = new CircleShape();
		shape.setRadius(width / 2);
		
		BodyDef fixedDef = new BodyDef();
		fixedDef.position.set(startPosition);
		Body fixedBody = logic.world.createBody(fixedDef);
		
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.DynamicBody;
		bd.position.set(startPosition);
		bd.angularDamping = 30f;
		
		body = logic.world.createBody(bd);
		body.setUserData(this);
		body.createFixture(shape, 10); // density 10
		
		DistanceJointDef jd = new DistanceJointDef();
		jd.dampingRatio = 15;
		jd.frequencyHz = .25f;
	
		// Both anchor points are the start position, so the joint pulls the bee back toward where
		// it began; 0.25 Hz with a damping ratio of 15 makes that pull slow and heavily damped.
		jd.initialize(fixedBody, body, startPosition, startPosition);
		logic.world.createJoint(jd);
		
		shape.dispose();
	}
	
	@Override public void update (float dt)
	{
		super.update(dt);
		// Frames alternate 0 and 1 each time the counter passes 0.1 s.
		if (nextFrame > frameRate)
		{
			frame = (frame + 1) % 2;
			nextFrame = 0;
		}
		nextFrame += dt;
    }
	
	@Override public void setVisible (boolean visible)
	{
		// If not impulsed already: first time visible = impulse
		if (!impulsed && visible)
		{
			impulsed = true;			
			// Each axis gets a random impulse in [0, 250), so neither component is ever negative.
			v2.x = random.nextFloat() * 250f;
			v2.y = random.nextFloat() * 250f;
			body.applyLinearImpulse(v2, body.getWorldCenter(), true); 
		}
		super.setVisible (visible);
	}
	
	public void hit ()
	{
		frame = 2;
		// The negative start holds the hit frame longer: from -0.25 the counter must pass 0.1,
		// about 0.35 s of updates, before frame becomes (2 + 1) % 2 = 1.
		nextFrame = -0.25F;
		
		GameContext.logic.monkey.detach(null);
	}
}
