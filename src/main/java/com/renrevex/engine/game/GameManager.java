/*
 * Ties game data to pluggable logic and rendering. init prepares logic, the render context and the
 * renderer in that order. loadLevel matches each level class to the library and creates an
 * instance for each entity before logic and the render context see the level. update advances
 * logic and then draws one frame. An entity factory set before loadLevel replaces reflective
 * construction.
 */
package com.renrevex.engine.game;

import com.renrevex.engine.meta.EntityListener;
import com.renrevex.engine.meta.Game;
import com.renrevex.engine.meta.Level;
import com.renrevex.engine.meta.LevelClass;
import com.renrevex.engine.meta.LevelEntity;
import com.renrevex.engine.meta.LibraryClass;
import com.renrevex.engine.meta.Properties;

public class GameManager {
	private final RenderContext renderContext;
	private final Game game;
	private final Logic logic;
	private final Renderer renderer;
	private EntityFactory entityFactory;
	
	public GameManager(final Game game, final Logic logic, final Renderer renderer, final RenderContext renderContext) {
		this.renderContext = renderContext;
		this.game = game;
		this.logic = logic;
		this.renderer = renderer;
	}
	
	/**
	 * The renderer is initialized last, so it receives logic and a context that have already
	 * loaded the game.
	 */
	public void init() {
		logic.init();
		renderContext.init(game);
		renderer.init(logic, renderContext);
	}
	
	public void dispose() {
		logic.dispose();
		renderContext.dispose();
		renderer.dispose();
	}
	
	/**
	 * Entities already have instances, and have had onCreate called, before logic.load sees the
	 * level.
	 */
	public void loadLevel(Level level) {
		setupLevel(level);
		logic.load(level);
		renderContext.initLevel(level);
	}
	
	public void startLevel() {		
		logic.startLevel();
	}
	
	public void update(float dt) {
		logic.update(dt);
		renderer.render();
	}
	
	private void setupLevel(Level level) {
		for (LevelClass levelClass : level.getLevelClasses()) {
			String className = levelClass.getName();
			LibraryClass libraryClass = game.getLibrary().getLibraryClass(className);
			// A missing library class is only logged. The null is still stored, so the entities of
			// that class are skipped below.
			if (libraryClass == null) {
				System.err.println(className + " is not defined as a library class");
			}
			levelClass.setLibraryClass(libraryClass);
		}
		
		for (LevelEntity entity : level.getEntities()) {
			int levelClassId = entity.getLevelClassId();
			// If an entity refers to a class id that is not in the map, this returns null and the
			// next call throws NullPointerException outside the try.
			LevelClass levelClass = level.getClassMap().get(levelClassId);
			LibraryClass libraryClass = levelClass.getLibraryClass();
			
			if (libraryClass != null) {
				String className = libraryClass.getClassName();
				try {
					Properties properties = entity.initialize(libraryClass);
					
					Object instance;
					
					if (entityFactory != null) {
						instance = entityFactory.createEntity(entity);
					} else {
						// Without a factory, the library class name must be a loadable Java class
						// with an accessible no-argument constructor.
						Class<?> clazz = Class.forName(className);
						instance = clazz.newInstance();
					}					
					entity.setInstance(instance);
					
					// onCreate receives merged properties, with library defaults overridden by the
					// entity's own values.
					if (instance instanceof EntityListener) {
						EntityListener listener = (EntityListener)instance;
						listener.onCreate(properties);
					}					
				} catch (Exception e) {
					// Any failure here is wrapped with the level class name, including reflection
					// errors and exceptions from the factory or onCreate.
					throw new RuntimeGameException("Unable to load entity '" + levelClass.getName() + "' class: " + className, e);
				}
			}
		}
	}

	public RenderContext getRenderContext() {
		return renderContext;
	}

	public Renderer getRenderer() {
		return renderer;
	}

	public Logic getLogic() {
		return logic;
	}

	public void setEntityFactory(EntityFactory entityFactory) {
		this.entityFactory = entityFactory;
	}
}
