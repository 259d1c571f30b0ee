/*
 * Adapts one OpenSL pool entry, identified by res, to the libGDX Sound interface so game code can
 * play it. Only the play methods reach the pool: each passes the stored id and a volume and
 * returns the pool's result.
 */
package com.renrevex.games.machunter;

import com.badlogic.gdx.audio.Sound;
import com.kytomaki.openslsoundpool.OpenSLSoundPool;

public class OpenSLSound implements Sound
{		 
	private final OpenSLSoundPool soundPool;
	private final int res;
	
	public OpenSLSound(OpenSLSoundPool soundPool, int res) 
	{
		this.soundPool = soundPool;
		this.res = res;
	}
	
	@Override
	public void dispose() 
	{}
	
	@Override
	public void stop() 
	{}
	
	@Override
	public long play() 
	{
		// With no argument, the sound plays at full volume 1.
		return soundPool.play(res, 1);
	}
	
	@Override
	public long play(float volume) 
	{
		return soundPool.play(res, volume);
	}
	
	@Override
	public long play(float volume, float pitch, float pan) 
	{
		// Pitch and pan are not passed on; only the volume reaches the pool.
		return soundPool.play(res, volume);
	}
	
	@Override
	public long loop() 
	{
		// The loop methods start nothing and return 0 as the id.
		return 0;
	}
	
	@Override
	public long loop(float volume) 
	{
		return 0;
	}
	
	@Override
	public long loop(float volume, float pitch, float pan) 
	{
		return 0;
	}
	
	@Override
	public void pause() 
	{}
	
	@Override
	public void resume() 
	{}
	
	@Override
	public void stop(long soundId) 
	{}
	
	@Override
	public void pause(long soundId) 
	{}
	
	@Override
	public void resume(long soundId) 
	{}
	
	@Override
	public void setLooping(long soundId, boolean looping) 
	{}
	
	@Override
	public void setPitch(long soundId, float pitch) 
	{}
	
	@Override
	public void setVolume(long soundId, float volume) 
	{}
	
	@Override
	public void setPan(long soundId, float pan, float volume) 
	{}
}
