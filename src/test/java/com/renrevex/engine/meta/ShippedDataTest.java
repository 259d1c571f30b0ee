package com.renrevex.engine.meta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.audio.Wav;
import com.badlogic.gdx.files.FileHandle;
import com.eldarix.utils.AssetLoader;
import com.renrevex.games.monkey.Headless;

public class ShippedDataTest {
	@Test
	public void everyAssetOfGameBinLoads() throws Exception {
		Headless.start();
		Game game = AssetLoader.init("game.bin");

		for (Asset asset : game.getAssets().getAll()) {
			String id = asset.getId();
			FileHandle file = Gdx.files.internal("data/" + asset.getSrc());
			assertTrue(id, file.exists());
			switch (asset.getType()) {
			case Asset.TYPE_IMAGE:
				AssetLoader.loadTexture(id).dispose();
				break;
			case Asset.TYPE_FONT:
				AssetLoader.loadFont(id).dispose();
				break;
			case Asset.TYPE_AUDIO:
				// headless audio reads no file: the desktop's reader checks the format
				new Wav.WavInputStream(file).close();
				AssetLoader.loadSound(id).dispose();
				break;
			case Asset.TYPE_LEVEL:
				Level level = AssetLoader.loadLevel(id);
				assertEquals(id, "Environment", level.getClassMap().get(level.getEntities().get(0).getLevelClassId()).getName());
				for (LevelClass c : level.getLevelClasses()) {
					assertNotNull(id + " " + c.getName(), game.getLibrary().getLibraryClass(c.getName()));
				}
				break;
			default:
				throw new AssertionError(id + " has type " + asset.getType());
			}
		}
	}
}
