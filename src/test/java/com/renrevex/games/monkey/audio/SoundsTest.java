/*
 * Exercises the static Sounds facade against sounds and music made by Mockito, one per file name.
 * That lets each test verify plays, stops and disposes by the asset's file name. Setup saves the
 * shared sound manager and Gdx.audio, swaps in factories that remember what they made, turns
 * sound, music and user presence on, then calls Sounds.init. Teardown disposes Sounds and puts the
 * saved objects back for the other tests.
 */
package com.renrevex.games.monkey.audio;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.eldarix.utils.AssetLoader;
import com.renrevex.games.monkey.Bird;
import com.renrevex.games.monkey.Block;
import com.renrevex.games.monkey.Headless;
import com.renrevex.games.monkey.game.GameContext;
import com.renrevex.games.monkey.game.GameSettings;
import com.renrevex.games.monkey.game.level.LevelMap;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SoundsTest {
	private final Map<String, Sound> sounds = new HashMap<String, Sound>();
	private final Map<String, Music> musics = new HashMap<String, Music>();
	private SoundManager oldManager;
	private Audio oldAudio;

	@Before
	public void setUp() {
		Headless.game();
		oldManager = AssetLoader.soundManager;
		oldAudio = Gdx.audio;
		// Every call for the same file name returns the same Sound, so the map lookup below finds
		// the one Sounds played.
		AssetLoader.soundManager = file -> sounds.computeIfAbsent(file.name(), n -> mock(Sound.class));
		Gdx.audio = mock(Audio.class);
		// Music is created through Gdx.audio.newMusic and cached the same way, by file name.
		when(Gdx.audio.newMusic(any(FileHandle.class)))
				.thenAnswer(i -> musics.computeIfAbsent(((FileHandle) i.getArgument(0)).name(), n -> mock(Music.class)));
		GameSettings.soundEnabled = true;
		GameSettings.musicEnabled = true;
		Sounds.userPresent = true;
		Sounds.update(0);
		Sounds.init();
	}

	@After
	public void tearDown() {
		Sounds.dispose();
		AssetLoader.soundManager = oldManager;
		Gdx.audio = oldAudio;
	}

	@Test
	public void soundOffSilencesEffects() {
		// The first effect plays; after sound is switched off, neither the second collect nor
		// levelComplete reaches play.
		Sounds.collected();
		GameSettings.soundEnabled = false;
		Sounds.collected();
		Sounds.levelComplete();
		verify(sounds.get("collect.wav"), times(1)).play(anyFloat());
		verify(sounds.get("level-complete.wav"), never()).play(anyFloat());
	}

	@Test
	public void userAwaySilencesAndMusicComesBack() {
		Sounds.loadMusic("@sound/music-menu");
		Sounds.music(true);
		Music music = musics.get("music-menu.wav");
		Sounds.userPresent = false;
		// When the user is away, update stops the playing music and effects are silenced too.
		Sounds.update(0.1f);
		verify(music).stop();
		Sounds.speedUp();
		verify(sounds.get("speed-up.wav"), never()).play(anyFloat());
		Sounds.userPresent = true;
		Sounds.update(0.1f);
		// Two plays: one from music(true) and one when update sees the user back.
		verify(music, times(2)).play();
	}

	@Test
	public void sameMusicKeepsPlaying() {
		Sounds.loadMusic("@sound/music-menu");
		Sounds.music(true);
		// Loading the id that is already loaded keeps the current Music; a different id disposes
		// it.
		Sounds.loadMusic("@sound/music-menu");
		Music music = musics.get("music-menu.wav");
		verify(music, never()).dispose();
		Sounds.loadMusic("@sound/music-end");
		verify(music).dispose();
	}

	@Test
	public void levelEntitiesPlayTheirSounds() {
		LevelMap.init(LevelMap.TYPE_DEV);
		// Starting level_1 fills GameContext.logic.entities, where the test finds a Bird and a
		// Block.
		GameContext.startLevel(LevelMap.getLevel("level_1"));
		Bird bird = null;
		Block block = null;
		for (Object e : GameContext.logic.entities) {
			if (e instanceof Bird) bird = (Bird) e;
			if (e instanceof Block) block = (Block) e;
		}
		bird.hit();
		Sounds.block(block, 0.25f);
		// The bird's hit plays at full volume, while block passes on the volume it is given.
		verify(sounds.get("bird.wav")).play(1f);
		verify(sounds.get("block.wav")).play(0.25f);
	}
}
