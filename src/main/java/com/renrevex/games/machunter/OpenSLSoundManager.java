/*
 * Gives the game a SoundManager backed by one OpenSLSoundPool created in the constructor. newSound
 * hands loading to that pool, and dispose releases it.
 */
package com.renrevex.games.machunter;

import android.content.Context;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.renrevex.games.monkey.audio.SoundManager;
import com.kytomaki.openslsoundpool.OpenSLSoundPool;

public class OpenSLSoundManager implements SoundManager, Disposable
{
	private final OpenSLSoundPool soundPool;
	
	public OpenSLSoundManager(Context context) 
	{	
    	soundPool = new OpenSLSoundPool(context, 16, 1, 1, 1);
	}
	
	/**
	 * Returns the same pool instance that every sound from newSound uses, for callers that need
	 * direct access to it.
	 */
	public OpenSLSoundPool getSoundPool() 
	{
		return soundPool;
	}
	
	@Override
	public Sound newSound(FileHandle fileHandle)
	{
		return soundPool.newSound(fileHandle);
	}

	@Override
	public void dispose ()
	{
		soundPool.dispose();
	}
}
