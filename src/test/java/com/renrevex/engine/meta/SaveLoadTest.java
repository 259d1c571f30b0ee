/*
 * Writes Game and Level objects through their Savable save method into a byte array. Reads the
 * bytes back into fresh instances and compares the fields. A shared helper pairs each save with a
 * load and checks that the load reads exactly as many bytes as the save wrote. This keeps the two
 * formats in step.
 */
package com.renrevex.engine.meta;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

import com.renrevex.engine.Savable;

public class SaveLoadTest {
	/**
	 * Returns the loaded argument so callers can assert on it directly; saved and loaded are
	 * different objects, so nothing passes by sharing state.
	 */
	private static <T extends Savable> T roundTrip(Savable saved, T loaded) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		saved.save(new DataOutputStream(bytes));
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		loaded.load(in);
		// Reading -1 means the stream is at its end; a load that reads fewer fields than save
		// wrote leaves bytes and fails here.
		assertEquals("bytes left over", -1, in.read());
		return loaded;
	}

	@Test
	public void gameKeepsAssetsAndLibraryClasses() throws IOException {
		Game game = new Game();
		Asset font = new Asset();
		font.setId("@font/default");
		font.setSrc("font/default.fnt");
		font.setSrc2("font/default.png");
		font.setType(Asset.TYPE_FONT);
		game.getAssets().add(font);
		LibraryClass coin = new LibraryClass("Coin", "com.renrevex.games.monkey.Coin");
		coin.getProperties().put("points", new Property("points", "2"));
		game.getLibrary().add(coin);

		Game loaded = roundTrip(game, new Game());

		Asset asset = loaded.getAssets().findById("@font/default");
		assertEquals("font/default.fnt", asset.getSrc());
		assertEquals("font/default.png", asset.getSrc2());
		assertEquals(Asset.TYPE_FONT, asset.getType());
		LibraryClass c = loaded.getLibrary().getLibraryClass("Coin");
		assertEquals("com.renrevex.games.monkey.Coin", c.getClassName());
		assertEquals("2", c.getProperty("points").getValue());
	}

	@Test
	public void levelKeepsClassesAndEntitiesInOrder() throws IOException {
		Level level = new Level();
		level.addLevelClass(new LevelClass(1, "Environment"));
		level.addLevelClass(new LevelClass(2, "Coin"));
		// Class ids 1, 2, 2 make one Environment entity followed by two Coin entities, so a
		// reordering on load changes which id sits at which index.
		for (int id : new int[] {1, 2, 2}) {
			LevelEntity e = new LevelEntity();
			e.setLevelClassId(id);
			// Each entity's x is the list size before it is added, so x holds "0", "1", "2" and
			// records the order they were added in.
			e.addProperty(new Property("x", "" + level.getEntities().size()));
			level.addEntity(e);
		}

		Level loaded = roundTrip(level, new Level());

		assertEquals("Coin", loaded.getClassMap().get(2).getName());
		assertEquals(3, loaded.getEntities().size());
		for (int i = 0; i < 3; i++) {
			LevelEntity e = loaded.getEntities().get(i);
			// Index 0 was saved with class id 1 and indexes 1 and 2 with id 2.
			assertEquals(i == 0 ? 1 : 2, e.getLevelClassId());
			assertEquals("" + i, e.getProperties().get("x").getValue());
		}
	}
}
