/*
 * Root of saved game data: the asset table, followed by the class library, in that stream order.
 */
package com.renrevex.engine.meta;

import com.renrevex.engine.Savable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Game implements Savable {
	private Assets assets = new Assets();
	private Library library = new Library();
	
	@Override
	public void load(DataInputStream in) throws IOException {
		// Load builds fresh objects, so earlier Assets or Library references held elsewhere are
		// not changed. If library loading fails, the new assets stay in place.
		assets = new Assets();
		assets.load(in);
		library = new Library();
		library.load(in);
	}
	@Override
	public void save(DataOutputStream out) throws IOException {
		assets.save(out);
		library.save(out);
	}
	public void setAssets(Assets assets) {
		this.assets = assets;
	}
	public Assets getAssets() {
		return assets;
	}
	public Library getLibrary() {
		return library;
	}
	public void setLibrary(Library library) {
		this.library = library;
	}
}
