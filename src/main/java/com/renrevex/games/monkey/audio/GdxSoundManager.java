/*
 * Implements SoundManager by loading each sound straight through libGDX's Gdx.audio.
 */
package com.renrevex.games.monkey.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

/**
 * Makes sounds with libGDX's own audio.
 */
public class GdxSoundManager implements SoundManager {
	@Override
	public Sound newSound(FileHandle fileHandle) {
		return Gdx.audio.newSound(fileHandle);
	}
}
