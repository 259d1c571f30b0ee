/*
 * Render context for the monkey game that prepares levels for drawing. initLevel first sets up the
 * level's environment, then builds the class renderers, and finally attaches a renderer to every
 * entity instance by its library class name. A separate cut-scene texture is loaded lazily and
 * released on demand or on dispose.
 */
package com.renrevex.games.monkey.renderer;

import com.badlogic.gdx.graphics.Texture;
import com.renrevex.engine.game.ClassRenderer;
import com.renrevex.engine.meta.Game;
import com.renrevex.engine.meta.Level;
import com.renrevex.engine.meta.LevelEntity;
import com.renrevex.engine.meta.LibraryClass;
import com.renrevex.games.monkey.Assets;
import com.renrevex.games.monkey.Block;
import com.renrevex.games.monkey.Environment;
import com.renrevex.games.monkey.FinishLine;
import com.renrevex.games.monkey.Monkey;
import com.renrevex.games.monkey.Spider;
import com.renrevex.games.monkey.game.GameContext;
import com.eldarix.Entity;
import com.eldarix.renderer.Render2DContext;
import com.eldarix.renderer.SpriteRenderer;
import com.eldarix.utils.AssetLoader;

public class GameRenderContext extends Render2DContext {

	public Texture cutScenesTexture;
	
	/**
	 * Left empty, so loading a game sets up nothing here. Level preparation happens in initLevel.
	 */
	@Override
	public void load(final Game game) {
	}
	
	/**
	 * Loads the texture only once. Repeated calls reuse it until disposeCutScenes clears the
	 * field.
	 */
	public void loadCutScenes() {
		if (cutScenesTexture == null){
			cutScenesTexture = AssetLoader.loadTexture("@image/cutscenes");
		}
	}
	
	public void disposeCutScenes() {
		if (cutScenesTexture != null){
			cutScenesTexture.dispose();
			cutScenesTexture = null;
		}
	}

	@Override
	public void initLevel(final Level level) {
		for(final LevelEntity le : level.getEntities()){
			Object entity = le.getInstance();
			if(entity instanceof Environment) {
				GameContext.initEnvironment((Environment) entity);
				// Only the first Environment found is used to set up the shared game context.
				break;
			}
		}
		// Renderers are built before entities look them up below, so that getClassRenderer has
		// something to return.
		initRenderers();
		
		for(final LevelEntity le : level.getEntities()){
			Object entity = le.getInstance();
			// Instances that are not Entity subclasses get no renderer. The game renderer later
			// skips any entity whose renderer is null.
			if(entity instanceof Entity){
				((Entity)entity).renderer = getClassRenderer(le.getLibraryClass().getName());
			}
		}
	}

	@Override
	protected ClassRenderer initClassRenderer(LibraryClass c) {
		ClassRenderer renderer;
		
		if(Monkey.class.getName().equals(c.getClassName())){
			renderer = new MonkeyRenderer(Assets.entitiesTexture, c);
		}
		else if(FinishLine.class.getName().equals(c.getClassName())){
			renderer = new FinishLineRenderer(Assets.entitiesTexture, c);
		}
		else if(Spider.class.getName().equals(c.getClassName())){
			renderer = new SpiderRenderer(Assets.entitiesTexture, c);
		}
		else if(Block.class.getName().equals(c.getClassName())){
			renderer = new BlockRenderer(Assets.entitiesTexture, c);
		}
		else{
			renderer = new SpriteRenderer(Assets.entitiesTexture, c);
		}
		
		return renderer;
	}
	
	@Override
	public void dispose() {
		if (cutScenesTexture != null){
			cutScenesTexture.dispose();
			cutScenesTexture = null;
		}
	}
}
