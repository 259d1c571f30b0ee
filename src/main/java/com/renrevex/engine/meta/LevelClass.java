/*
 * Holds the numeric id a level's entities use and the library class name it stands for. Both are
 * saved as an int then a modified-UTF string. The resolved LibraryClass is attached later with
 * setLibraryClass.
 */
package com.renrevex.engine.meta;

import com.renrevex.engine.Savable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A level's reference to a library class by name, under the id its entities use.
 */
public class LevelClass implements Savable {
	private int id;
	private String name;
	private transient LibraryClass libraryClass;

	public LevelClass() {
	}

	public LevelClass(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * Reads in the same order save writes and leaves the library class link as it was, so after
	 * loading it is null until a caller sets it.
	 */
	@Override
	public void load(DataInputStream in) throws IOException {
		this.id = in.readInt();
		this.name = in.readUTF();
	}

	@Override
	public void save(DataOutputStream out) throws IOException {
		out.writeInt(id);
		out.writeUTF(name);
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public LibraryClass getLibraryClass() {
		return libraryClass;
	}

	public void setLibraryClass(LibraryClass libraryClass) {
		this.libraryClass = libraryClass;
	}
}
