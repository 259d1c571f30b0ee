/*
 * Base class for render state. init stores the game and then calls the subclass's load. load can
 * call initRenderers, which builds one class renderer for each library class, keyed by class name.
 */
package com.renrevex.engine.game;

import com.renrevex.engine.meta.Game;
import com.renrevex.engine.meta.Level;
import com.renrevex.engine.meta.LibraryClass;

import java.util.HashMap;
import java.util.Map;

public abstract class RenderContext {	
	private Map<String, ClassRenderer> classRenderers;
	private Game game;
	
	public RenderContext() {
	}
	
	public void init(Game game) {
		this.game = game;
		load(game);
	}	
	
	/**
	 * Reads the game stored by init, so it only works after init. It replaces the whole map, which
	 * discards renderers registered earlier.
	 */
	protected final void initRenderers() {
		classRenderers = new HashMap<String, ClassRenderer>();
		for (LibraryClass lc : game.getLibrary().getAll()) {
			classRenderers.put(lc.getName(), initClassRenderer(lc));
		}
	}
	
	/**
	 * Throws NullPointerException until initRenderers has created the map, and the same holds for
	 * getClassRenderer.
	 */
	public void registerClass(LibraryClass libraryClass, ClassRenderer renderer) {
		classRenderers.put(libraryClass.getName(), renderer);
	}
	
	public ClassRenderer getClassRenderer(String className) {
		return classRenderers.get(className);
	}
	
	public abstract void initLevel(Level level);
	public abstract void load(Game game);
	public abstract void dispose();
	protected abstract ClassRenderer initClassRenderer(LibraryClass libraryClass);
}
