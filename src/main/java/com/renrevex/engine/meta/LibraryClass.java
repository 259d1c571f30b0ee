/*
 * Describes a library class by its name, its Java class name and a map of named default
 * properties, and round-trips them through a binary stream: two modified-UTF strings, an int
 * count, then each Property in turn.
 */
package com.renrevex.engine.meta;

import com.renrevex.engine.Savable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A class of the library: its name, the Java class to instantiate and its default properties.
 */
public class LibraryClass implements Savable {
	private String name;
	private String className;
	private Map<String, Property> properties = new HashMap<String, Property>();

	public LibraryClass() {
	}

	public LibraryClass(String name, String className) {
		this.name = name;
		this.className = className;
	}

	@Override
	public void load(DataInputStream in) throws IOException {
		this.name = in.readUTF();
		this.className = in.readUTF();

		// A fresh map replaces whatever was there before, so loading twice never merges two
		// property sets.
		properties = new HashMap<String, Property>();

		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			Property property = new Property();
			property.load(in);
			// Properties are keyed by their own name, so if the stream repeats a name, the last
			// one read wins.
			properties.put(property.getName(), property);
		}
	}

	@Override
	public void save(DataOutputStream out) throws IOException {
		out.writeUTF(name);
		out.writeUTF(className);
		out.writeInt(properties.size());

		// HashMap order, so two saves of the same properties can write them in different orders;
		// load does not depend on that order.
		for (Property property : properties.values()) {
			property.save(out);
		}
	}

	public String getName() {
		return name;
	}

	public String getClassName() {
		return className;
	}

	public Map<String, Property> getProperties() {
		return properties;
	}

	public Property getProperty(String name) {
		return properties.get(name);
	}
}
