/*
 * A bird physics body hung from a static anchor body without fixtures by a soft distance joint.
 * The first time it becomes visible it gets a random push. update flips it between frames 0 and 1.
 * When hit, it shows frame 2, plays the flyer hit sound through Sounds and makes the monkey
 * detach. Its setup differs from a bee only in mass handling and a smaller impulse range.
 */
package com.renrevex.games.monkey;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.renrevex.engine.meta.Properties;
import com.renrevex.games.monkey.audio.Sounds;
import com.renrevex.games.monkey.game.GameContext;
import com.renrevex.games.monkey.logic.BodyEntity;
import com.renrevex.games.monkey.logic.GameLogic;
import com.renrevex.games.monkey.logic.Updater;

import java.util.Random;

public class Bird extends BodyEntity implements Updater
{
	private static Random random = new Random();
	/**
	 * The generator and scratch vector are shared by all birds; v2 is filled and consumed within
	 * one setVisible call.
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
		
		MassData massData = new MassData();
		// Mass is set explicitly on the body, and the fixture below is created from a FixtureDef
		// with only its shape set.
		massData.mass = 15f;
		
		body = logic.world.createBody(bd);
		body.setMassData(massData);
		body.setUserData(this);
		
		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		
		body.createFixture(fd);
		
		DistanceJointDef jd = new DistanceJointDef();
		jd.dampingRatio = 15;
		jd.frequencyHz = .25f;
	
		// Both anchor points are the start position, so the bird is pulled back toward where it
		// began; 0.25 Hz with a damping ratio of 15 makes that pull slow and heavily damped.
		jd.initialize(fixedBody, body, startPosition, startPosition);
		logic.world.createJoint(jd);
		
		shape.dispose();
	}
	
	@Override public void update (float dt)
	{
		super.update(dt);
		if (nextFrame > frameRate)
		{
			// Once the counter exceeds 0.1 s, the frame toggles between 0 and 1 and the counter
			// restarts.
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
			// Each impulse component is drawn from [0, 150), so the push never has a negative
			// component.
			v2.x = random.nextFloat() * 150F;
			v2.y = random.nextFloat() * 150F;
			body.applyLinearImpulse(v2, body.getWorldCenter(), true); 
		}
		super.setVisible (visible);
	}
	
	public void hit ()
	{
		// Frame 2 = hit
		frame = 2;
		// Starting at -0.25, the counter needs a little over 0.35 s of updates to pass 0.1, so
		// frame 2 shows that long before update moves to (2 + 1) % 2 = 1.
		nextFrame = -0.25F;
		
		Sounds.hitFlyer(this);
		GameContext.logic.monkey.detach(null);
	}
}
