/*
 * An entity placed in a level, holding a class id and its own property overrides. After setup it
 * also holds a runtime instance and the resolved library class. Only the class id and the
 * overrides are persisted: the class id first, then a count and each property. getProperty can
 * fall back to library defaults only after initialize has run.
 */
package com.renrevex.engine.meta;

import com.renrevex.engine.Savable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LevelEntity implements Savable {
	private Map<String, Property> properties = new HashMap<String, Property>();
	private int levelClassId;
	/**
	 * save does not write these two fields; they are set only during runtime level setup.
	 */
	private transient Object instance;	
	private transient LibraryClass libraryClass;

	@Override
	public void load(DataInputStream in) throws IOException {
		this.levelClassId = in.readInt();
		
		properties = new HashMap<String, Property>();
		
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			Property property = new Property();
			property.load(in);
			properties.put(property.getName(), property);
		}
	}

	@Override
	public void save(DataOutputStream out) throws IOException {
		// The count is taken first but written after the class id, which matches the order load
		// reads them in.
		int count = properties.size();
		out.writeInt(levelClassId);		
		out.writeInt(count);

		for (Property property : properties.values()) {
			property.save(out);
		}		
	}

	public Map<String, Property> getProperties() {
		return properties;
	}	

	public void addProperty(Property property) {
		properties.put(property.getName(), property);
	}	
	
	public Property getProperty(String name) {
		Property property = properties.get(name);
		if (property == null) {
			// Falls back to the library default. Before initialize sets libraryClass, a name with
			// no override throws NullPointerException.
			property = libraryClass.getProperty(name);
		}
		
		return property;
	}

	public String getPropertyValue(String name) {
		Property property = getProperty(name);
		// Returns null when neither the entity nor its library class defines the name.
		return property == null ? null : property.getValue();		
	}

	public int getLevelClassId() {
		return levelClassId;
	}

	public void setLevelClassId(int levelClassId) {
		this.levelClassId = levelClassId;
	}

	public Object getInstance() {
		return instance;
	}

	/**
	 * Also stores the library class, which getProperty needs for its fallback.
	 */
	public Properties initialize(LibraryClass libraryClass) {
		this.libraryClass = libraryClass;
		Map<String, String> props = new HashMap<String, String>();
		
		// Library defaults go in first, so entity values written second win. For example, a
		// default speed of 1 with an override of 3 gives 3.
		for (Property property : libraryClass.getProperties().values()) {
			props.put(property.getName(), property.getValue());
		}	
		
		for (Property property : properties.values()) {
			props.put(property.getName(), property.getValue());
		}	
		
		return new Properties(props);
	}

	public void setInstance(Object instance) {
		this.instance = instance;
	}

	public LibraryClass getLibraryClass() {
		return libraryClass;
	}
}
