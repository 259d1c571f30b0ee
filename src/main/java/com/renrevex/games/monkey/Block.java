/*
 * A box physics body, static or dynamic depending on the fixed property. It removes itself once it
 * falls below y = -10. On monkey contact it either plays a sound scaled by distance, if it is
 * moving, or lets the monkey stand on it, if it is nearly still. init must run before update or
 * hit, because it stores the logic and creates the body.
 */
package com.renrevex.games.monkey;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.renrevex.engine.meta.Properties;
import com.renrevex.games.monkey.audio.Sounds;
import com.renrevex.games.monkey.logic.BodyEntity;
import com.renrevex.games.monkey.logic.GameLogic;
import com.renrevex.games.monkey.logic.Updater;

public class Block extends BodyEntity implements Updater
{
	private GameLogic logic;
	
	public boolean fixed;
	public String sound;
	
	private float density;	
	private float soundAccumulator;
	
	@Override
	public void onCreate (Properties properties)
	{
		super.onCreate (properties);
		
		fixed = properties.getBoolean("fixed", false);
		// Density defaults to 0.3 for the box fixture.
		density = properties.getFloat("density", 0.3f);
		
		sound = properties.getString("sound");
    }	
	
	@Override
	public void init (final GameLogic logic)
	{
		this.logic = logic;

		BodyDef bd = new BodyDef();
		if (fixed)
		{
			bd.type = BodyDef.BodyType.StaticBody; 
		}
		else
		{
			bd.type = BodyDef.BodyType.DynamicBody;
		}
		bd.position.set(startPosition.x, startPosition.y);
		
		// setAsBox takes half extents, so a width of 2 becomes w = 1.
		float w = width / 2;
		float h = height / 2;
                
		PolygonShape shape = new PolygonShape(); 
		shape.setAsBox(w, h);
		
		body = logic.world.createBody(bd);
		body.createFixture(shape, density);
		body.setFixedRotation(false);
		body.setUserData(this);

		body.setSleepingAllowed(true);
	}
	
	@Override
	public void update (float dt)
	{
		// body is set to null once the block has fallen out, so later updates do nothing.
		if (body != null && visible)
		{
			super.update(dt);
			
			if (body.getPosition().y < -10)
			{	
				logic.world.destroyBody(body);
				
				// Removal from the entity and updater lists is queued on runQueue rather than done
				// here, so those lists are not changed from inside this update call.
				logic.runQueue.add(new Runnable()
				{
					@Override
					public void run() 
					{
					    logic.entities.remove(Block.this);
						logic.updaters.remove(Block.this);
					}
				});
				
				body = null;
				renderer = null;
			}
			// The sound cooldown only counts down while the block is visible and still has a body.
			if (soundAccumulator > 0)
			{
				soundAccumulator -= dt;
			}
		}
	}
	
	public void hit (Body hitter)
	{
		// Only monkey contact counts, and only when a sound is configured and the 0.2 s cooldown
		// has run out.
		if (sound != null && soundAccumulator <= 0 && hitter.getUserData() instanceof Monkey)
		{
			// get stuck to hover on top
	    	if (body.getLinearVelocity().len2() > 0.2f)
	    	{
				soundAccumulator = 0.2f;
				
		    	float dist = body.getWorldCenter().dst(logic.monkey.body.getWorldCenter());
		    	float volume = 1;

		    	if (dist > 0)
		    	{
		    		// Volume falls off as 1 / dist: at 4 units, volume is 0.25 and Sounds.block
		    		// receives 0.125.
		    		volume = 1f / dist;
		    	}
		    	
		    	Sounds.block(this, 0.5f * volume);
	    	}
	    	else
	    	{
	    		// A block with squared speed of at most 0.2 lets the monkey stand. This branch
	    		// sits inside the outer checks, so a block without a sound never sets stand.
	    		logic.monkey.stand = true;
	    	}
		}
	}
}
