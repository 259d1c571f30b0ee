/*
 * Holds a level's class table, keyed by numeric id, and its entity list. The stream holds a class
 * count and the classes, then an entity count and the entities. Entities refer to classes by id,
 * and GameManager resolves that id through getClassMap.
 */
package com.renrevex.engine.meta;

import com.renrevex.engine.Savable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Level implements Savable {
	/**
	 * Adding a class whose id already exists replaces the old class.
	 */
	private Map<Integer, LevelClass> levelClasses = new HashMap<Integer, LevelClass>();
	/**
	 * Save writes entities in insertion order, while classes are written in HashMap order.
	 */
	private List<LevelEntity> entities = new LinkedList<LevelEntity>();
	
	public void addLevelClass(LevelClass levelClass) {
		levelClasses.put(levelClass.getId(), levelClass);
	}
	
	public void addEntity(LevelEntity entity) {
		entities.add(entity);
	}

	@Override
	public void load(DataInputStream in) throws IOException {
		// Both collections are replaced, so loading discards any earlier contents.
		levelClasses = new HashMap<Integer, LevelClass>();
		entities = new LinkedList<LevelEntity>();
		
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			LevelClass levelClass = new LevelClass();
			levelClass.load(in);
			addLevelClass(levelClass);
		}
		
		int entityCount = in.readInt();
		for (int i = 0; i < entityCount; i++) {
			LevelEntity levelEntity = new LevelEntity();
			levelEntity.load(in);
			addEntity(levelEntity);
		}
	}

	@Override
	public void save(DataOutputStream out) throws IOException {
		out.writeInt(levelClasses.size());

		for (LevelClass levelClass : levelClasses.values()) {
			levelClass.save(out);
		}
		
		out.writeInt(entities.size());

		for (LevelEntity levelEntity : entities) {
			levelEntity.save(out);
		}		
	}

	public List<LevelEntity> getEntities() {
		return entities;
	}	
	
	public Collection<LevelClass> getLevelClasses() {
		return levelClasses.values();
	}
	
	/**
	 * Returns the live map, so changes made through it change the level itself.
	 */
	public Map<Integer, LevelClass> getClassMap() {
		return levelClasses;
	}
}
