/*
 * Loads game.bin and asks AssetLoader to open every asset it lists, by type, under a headless
 * libGDX. Any asset type the switch does not handle fails the test. A second test writes a small
 * mesh file next to the classpath data, registers it as an asset and checks the vertex layout that
 * loadMesh builds from it.
 */
package com.renrevex.engine.meta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.audio.Wav;
import com.badlogic.gdx.files.FileHandle;
import com.eldarix.utils.AssetLoader;
import com.renrevex.games.monkey.Headless;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ShippedDataTest {
	@Test
	public void everyAssetOfGameBinLoads() throws Exception {
		Headless.start();
		// init returns the Game that later loadX(id) calls look assets up in, so it must run
		// before any of them.
		Game game = AssetLoader.init("game.bin");

		for (Asset asset : game.getAssets().getAll()) {
			String id = asset.getId();
			// Asset sources are paths relative to the data/ folder of the internal files.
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
				// The first entity of every shipped level must be of the class named Environment.
				assertEquals(id, "Environment", level.getClassMap().get(level.getEntities().get(0).getLevelClassId()).getName());
				for (LevelClass c : level.getLevelClasses()) {
					// Every class a level uses must resolve by name in the game's library, or
					// entities of that class have nothing to be built from.
					assertNotNull(id + " " + c.getName(), game.getLibrary().getLibraryClass(c.getName()));
				}
				break;
			default:
				throw new AssertionError(id + " has type " + asset.getType());
			}
		}
	}

	@Test
	public void meshFindsItsAttributesByUsage() throws Exception {
		Headless.start();
		Game game = AssetLoader.init("game.bin");
		// one face: positions, normals and UVs, written where the classpath serves data/
		File file = new File(new File(ShippedDataTest.class.getResource("/").toURI()), "data/mesh-test.bin");
		file.getParentFile().mkdirs();
		DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
		// Two boolean flags, both true, then the face count 1.
		out.writeBoolean(true);
		out.writeBoolean(true);
		out.writeInt(1);
		// Three vertices of 8 floats each: position 3, normal 3, UV 2. Only the first float of
		// each vertex is non-zero, so the x values are 0, 8 and 16.
		for (int i = 0; i < 3 * 8; i++) {
			out.writeFloat(i % 8 == 0 ? i : 0);
		}
		out.close();
		// The asset has only an id and a source; loadMesh is given the id directly.
		Asset asset = new Asset();
		asset.setId("@mesh/test");
		asset.setSrc("mesh-test.bin");
		game.getAssets().add(asset);

		Mesh mesh = AssetLoader.loadMesh("@mesh/test");

		assertEquals(3, mesh.getNumVertices());
		// Normals follow three position floats: 3 × 4 bytes = 12; UVs follow six floats: 6 × 4 =
		// 24.
		assertEquals(12, mesh.getVertexAttribute(Usage.Normal).offset);
		assertEquals(24, mesh.getVertexAttribute(Usage.TextureCoordinates).offset);
		// x runs from 0 to 16 and the other coordinates are all 0, so the box is 16 wide.
		assertEquals(16, mesh.calculateBoundingBox().getWidth(), 0);
	}
}
