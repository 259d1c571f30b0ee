/*
 * A named string value, saved and loaded as two modified-UTF strings, name first. LibraryClass
 * reads these from its stream and keys its property map by the name.
 */
package com.renrevex.engine.meta;

import com.renrevex.engine.Savable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Property implements Savable {
	private String name;
	private String value;

	public Property() {
	}

	public Property(String name, String value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public void load(DataInputStream in) throws IOException {
		this.name = in.readUTF();
		this.value = in.readUTF();
	}

	@Override
	public void save(DataOutputStream out) throws IOException {
		out.writeUTF(name);
		out.writeUTF(value);
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
