/*
 * Registry of library classes keyed by name, persisted as a count followed by each class.
 * GameManager looks up level classes here, and RenderContext builds one renderer for each entry.
 */
package com.renrevex.engine.meta;

import com.renrevex.engine.Savable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Library implements Savable {
	private Map<String, LibraryClass> libraryClasses = new HashMap<String, LibraryClass>();

	@Override
	public void load(DataInputStream in) throws IOException {
		// Loading replaces the whole map, so classes added earlier are dropped.
		libraryClasses = new HashMap<String, LibraryClass>();		
		
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			LibraryClass libraryClass = new LibraryClass();
			libraryClass.load(in);
			
			// If two classes share a name, the one read last is kept.
			add(libraryClass);
		}		
	}

	@Override
	public void save(DataOutputStream out) throws IOException {
		int count = libraryClasses.size();
		out.writeInt(count);		
		for (LibraryClass libraryClass : libraryClasses.values()) {
			libraryClass.save(out);
		}		
	}

	public void add(LibraryClass libraryClass) {
		libraryClasses.put(libraryClass.getName(), libraryClass);
	}	
	
	/**
	 * Returns null for an unknown name; GameManager logs that case and skips the entities of that
	 * class.
	 */
	public LibraryClass getLibraryClass(String name) {
		return libraryClasses.get(name);
	}
	
	public Collection<LibraryClass> getAll() {
		return libraryClasses.values();
	}
}
