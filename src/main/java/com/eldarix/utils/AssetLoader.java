/*
 * Loads game data through libGDX internal files, resolving each asset id against the Game
 * description that init reads. init must run first: the other loaders read the static game and
 * join dataFolder, a slash and the asset's source path, so src a/b.png becomes data/a/b.png.
 * Binary files are read through a DataInputStream; parse failures surface as
 * IllegalStateException, while failures to close the stream are only logged.
 */
package com.eldarix.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renrevex.engine.meta.Asset;
import com.renrevex.engine.meta.Game;
import com.renrevex.engine.meta.Level;
import com.renrevex.engine.meta.MeshData;
import com.renrevex.games.monkey.audio.GdxSoundManager;
import com.renrevex.games.monkey.audio.SoundManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class AssetLoader {

	public static String dataFolder = "data";

	public static Game game;

	/**
	 * Shared sound manager that loadSound hands sound files to.
	 */
	public static SoundManager soundManager = new GdxSoundManager();

	/**
	 * Replaces any previously loaded game, so later lookups use the newest description.
	 */
	public static Game init(String relativePath) {
		FileHandle file = Gdx.files.internal(dataFolder + "/" + relativePath);

		DataInputStream stream = new DataInputStream(file.read());

		game = new Game();
		try {
			game.load(stream);
		} catch (Exception e) {
			// Any load error, checked or not, is rethrown unchecked with the cause kept.
			throw new IllegalStateException(e);
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
				// Close errors are logged, not thrown, so they never hide the result or the load
				// error.
				Gdx.app.log("Renrevex", "Unable to close stream", e);
			}
		}

		return game;
	}

	public static Level loadLevel(String levelId) {
		// The level id must name an asset; its src is the level file under dataFolder.
		Asset levelAsset = game.getAssets().findById(levelId);

		FileHandle file = Gdx.files.internal(dataFolder + "/" + levelAsset.getSrc());

		DataInputStream stream = new DataInputStream(file.read());

		Level level = new Level();
		try {
			level.load(stream);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
				Gdx.app.log("Renrevex", "Unable to close stream", e);
			}
		}

		return level;
	}

	public static Texture loadTexture(String textureId) {
		Asset textureAsset = game.getAssets().findById(textureId);
		if (textureAsset == null)
			throw new IllegalStateException("Asset not found: " + textureId);

		FileHandle fileHandle = Gdx.files.internal(dataFolder + "/" + textureAsset.getSrc());

		Texture texture = new Texture(fileHandle);
		// Linear filtering for both minification and magnification smooths scaled sprites.
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		return texture;
	}

	public static Mesh loadMesh(String meshId) {
		// Read the Mesh data file...
		Asset asset = game.getAssets().findById(meshId);

		FileHandle fileHandle = Gdx.files.internal(dataFolder + "/" + asset.getSrc());

		MeshData meshData = new MeshData();

		DataInputStream stream = new DataInputStream(fileHandle.read());

		// Each face is a triangle with its own vertices and there are no indices: 10 faces give a
		// static mesh of 30 vertices.
		Mesh mesh;
		try {
			meshData.load(stream);

			// The vertex data must be interleaved in this order: position, then the optional
			// normal, then the optional UV; with both, each vertex is 3+3+2 = 8 floats.
			ArrayList<VertexAttribute> attributes = new ArrayList<VertexAttribute>();

			// Position is always present
			attributes.add(new VertexAttribute(Usage.Position, 3, "a_Position"));

			if (meshData.hasNormals()) {
				attributes.add(new VertexAttribute(Usage.Normal, 3, "a_Normal"));
			}

			if (meshData.hasUVs()) {
				attributes.add(new VertexAttribute(Usage.TextureCoordinates, 2, "a_TexCoord"));
			}

			// Create Mesh.
			mesh = new Mesh(true, meshData.getNumFaces() * 3, 0,
					attributes.toArray(new VertexAttribute[attributes.size()]));

			// Set Vertices.
			mesh.setVertices(meshData.getData());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
				Gdx.app.log("Renrevex", "Unable to close stream", e);
			}
		}

		return mesh;
	}

	public static BitmapFont loadFont(String fontId) {
		Asset fontAsset = game.getAssets().findById(fontId);
		if (fontAsset == null)
			throw new IllegalStateException("Asset not found: " + fontId);

		FileHandle fontFileHandle = Gdx.files.internal(dataFolder + "/" + fontAsset.getSrc());

		// A font asset uses src for the glyph description file and src2 for its page image.
		FileHandle imageFileHandle = Gdx.files.internal(dataFolder + "/" + fontAsset.getSrc2());

		Texture texture = new Texture(imageFileHandle);
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// The region covers the whole texture, and the font is built unflipped, for a y-up camera.
		TextureRegion textureRegion = new TextureRegion(texture);

		// Create Font.
		return new BitmapFont(fontFileHandle, textureRegion, false);
	}

	public static Music loadMusic(String musicId) {
		Asset musicAsset = game.getAssets().findById(musicId);
		if (musicAsset == null)
			throw new IllegalStateException("Asset not found: " + musicId);

		FileHandle file = Gdx.files.internal(dataFolder + "/" + musicAsset.getSrc());

		// Music is opened through libGDX audio for streaming rather than loaded whole.
		return Gdx.audio.newMusic(file);
	}

	public static Sound loadSound(String soundId) {
		Asset soundAsset = game.getAssets().findById(soundId);
		if (soundAsset == null)
			throw new IllegalStateException("Asset not found: " + soundId);

		FileHandle file = Gdx.files.internal(dataFolder + "/" + soundAsset.getSrc());

		// Sound creation goes through the shared sound manager instead of libGDX directly.
		return soundManager.newSound(file);
	}

}
