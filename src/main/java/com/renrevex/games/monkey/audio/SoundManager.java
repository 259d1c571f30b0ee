package com.renrevex.games.monkey.audio;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

/**
 * Makes the sound effects AssetLoader loads; a platform may hand in its own.
 */
public interface SoundManager {
	Sound newSound(FileHandle fileHandle);
}
