package com.renrevex.games.monkey.audio;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.renrevex.games.monkey.Bird;
import com.renrevex.games.monkey.Block;
import com.renrevex.games.monkey.game.GameSettings;
import com.eldarix.utils.AssetLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Music and sound effects. Effects play only while sound is enabled and the user is present; the
 * music stops while the user is away and comes back with him when music is enabled.
 */
public class Sounds {
	/**
	 * Switched by the platform (screen off, user present); update applies the change.
	 */
	public static boolean userPresent = true;
	private static boolean wasPresent = true;

	private static Sound collected, speedUp, levelComplete;
	/**
	 * Effects named by entity properties, loaded on first use.
	 */
	private static final Map<String, Sound> effects = new HashMap<String, Sound>();

	private static Music music;
	private static String musicId;

	public static void init() {
		collected = AssetLoader.loadSound("@sound/collect");
		speedUp = AssetLoader.loadSound("@sound/speed-up");
		levelComplete = AssetLoader.loadSound("@sound/level-complete");
	}

	public static void dispose() {
		for (Sound sound : effects.values()) {
			sound.dispose();
		}
		effects.clear();
		collected.dispose();
		speedUp.dispose();
		levelComplete.dispose();
		if (music != null) {
			music.dispose();
		}
		music = null;
		musicId = null;
	}

	public static void update(float dt) {
		if (userPresent != wasPresent) {
			wasPresent = userPresent;
			music(userPresent && GameSettings.musicEnabled);
		}
	}

	public static void music(boolean on) {
		if (music == null) {
			return;
		}
		if (on && userPresent) {
			music.setLooping(true);
			music.play();
		} else {
			music.stop();
		}
	}

	/**
	 * Swaps the music only when the id changes, so the same track keeps playing.
	 */
	public static void loadMusic(String id) {
		if (!id.equals(musicId)) {
			if (music != null) {
				music.dispose();
			}
			music = AssetLoader.loadMusic(id);
			musicId = id;
		}
	}

	public static void collected() {
		play(collected, 1);
	}

	public static void speedUp() {
		play(speedUp, 1);
	}

	public static void levelComplete() {
		play(levelComplete, 1);
	}

	public static void hitFlyer(Bird bird) {
		play(effect(bird.hitSound), 1);
	}

	public static void block(Block block, float volume) {
		play(effect(block.sound), volume);
	}

	private static Sound effect(String id) {
		if (id == null) {
			return null;
		}
		Sound sound = effects.get(id);
		if (sound == null) {
			sound = AssetLoader.loadSound(id);
			effects.put(id, sound);
		}
		return sound;
	}

	private static void play(Sound sound, float volume) {
		if (sound != null && GameSettings.soundEnabled && userPresent) {
			sound.play(volume);
		}
	}
}
