/*
 * Hosts gameplay: it builds a renderer and a game logic, joins them with the game data in a
 * GameManager, and forwards each libGDX screen callback to that manager. Input goes to an
 * InputLogic bound to the same logic and renderer. The constructor reads GameContext.game, so the
 * game data must be loaded first, as GameContext.init does.
 */
package com.renrevex.games.monkey.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.renrevex.engine.game.GameManager;
import com.renrevex.engine.meta.Level;
import com.renrevex.games.monkey.audio.Sounds;
import com.renrevex.games.monkey.logic.GameLogic;
import com.renrevex.games.monkey.logic.InputLogic;
import com.renrevex.games.monkey.renderer.GameRenderContext;
import com.renrevex.games.monkey.renderer.GameRenderer;

public class GameScreen implements Screen {
	public GameRenderer renderer;
	public Level level;
	private final GameManager gameManager;
	private final InputLogic inputLogic;
		
	public GameScreen(){
		renderer = new GameRenderer();
		
		final GameLogic logic = new GameLogic();
		// Published globally so other code, such as GameContext.levelComplete, reads stats from
		// this same instance.
		GameContext.logic = logic;
		gameManager = new GameManager(GameContext.game, logic, renderer, new GameRenderContext());
		gameManager.init();
		
		inputLogic = new InputLogic(logic, renderer);
	}
	
	public void startLevel(Level level){
		// Kept so restartLevel can reload the same level later.
		this.level = level;
		gameManager.loadLevel(level);
		gameManager.startLevel();
	}
	
	public void restartLevel(){
		gameManager.loadLevel(level);
		// Unlike startLevel, this reloads the logic state from the level explicitly before
		// starting, then turns music back on if enabled.
		gameManager.getLogic().load(level);
		gameManager.startLevel();
		
		Sounds.music(GameSettings.musicEnabled);
	}
	
	@Override
	public void show() {
		Gdx.input.setInputProcessor(inputLogic);
		// Back key presses reach the game's input processor instead of the platform.
		Gdx.input.setCatchBackKey(true);
		
		if(GameContext.eventListener != null){
			// Passes 2 on show and 0 on hide to the platform listener when one is set.
			GameContext.eventListener.showAds(2);
		}
	}

	@Override
	public void hide() {
		if(GameContext.eventListener != null){
			GameContext.eventListener.showAds(0);
		}
	}

	@Override
	public void render(float delta) {
		gameManager.update(delta);
	}
	
	@Override
	public void resize(int width, int height) {
		gameManager.getRenderer().resize(width, height);
	}
	
	@Override
	public void pause() {
		gameManager.getLogic().pause();
	}

	@Override
	public void resume() {
		gameManager.getLogic().resume();
	}
	
	@Override
	public void dispose() {
		System.out.println("GAMESCREEN DISPOSED!!!");
		gameManager.dispose();
	}
}
