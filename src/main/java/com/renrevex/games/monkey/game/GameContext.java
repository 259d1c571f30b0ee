/*
 * Holds the game's global state in static fields, together with the calls that move between
 * screens. init loads the game data, settings, assets, sounds and level map, and builds the one
 * GameScreen. It must run before initEnvironment, startLevel or restartLevel, which use that
 * screen. Level selection goes through loadLevel, which shows a loading screen whose action starts
 * the chosen level. levelComplete records the result and shows the scores.
 */
package com.renrevex.games.monkey.game;

import com.renrevex.engine.meta.Game;
import com.renrevex.engine.meta.Level;
import com.renrevex.games.monkey.Assets;
import com.renrevex.games.monkey.Environment;
import com.renrevex.games.monkey.audio.Sounds;
import com.renrevex.games.monkey.game.action.StartGameAction;
import com.renrevex.games.monkey.game.level.LevelMap;
import com.renrevex.games.monkey.game.level.LevelState;
import com.renrevex.games.monkey.logic.GameLogic;
import com.eldarix.utils.AssetLoader;
import com.eldarix.utils.Profiler;

public class GameContext {
	
	public static final String TAG="Monkey";
	
	public static MonkeyApplication app;
	
	///Stan gry
	public static MonkeyApplication.EventListener eventListener;
	public static Game game;
	public static GameLogic logic;
	public static GameScreen gameScreen;
	public static LevelState level;
	public static Environment environment;
	
	public static boolean firstTimeOnMainMenu;
	
	/**
	 * Switches background and entity assets, then music, then the renderer's particles, which
	 * needs gameScreen from init. Music stops when the environment names none, and otherwise plays
	 * only if enabled.
	 */
	public static void initEnvironment(Environment environment){
		GameContext.environment = environment;

		Assets.loadBackground(environment.background);			
		Assets.loadEntities(environment.entities);
		
		if(environment.music == null){
			Sounds.music(false);
		}
		else{
			///play music
			Sounds.loadMusic(environment.music);
			Sounds.music(GameSettings.musicEnabled);
		}
		
		gameScreen.renderer.initParticles();
	}
	
	///Przeadowanie ekranu na main menu
	public static void mainMenu(){
		app.setScreen(new MainScreen());
	}

	///rozpocznij level i nadpisz poprzedni
	public static void startLevel(LevelState level){
		// Loads the level asset named by assetId and hands it to the shared game screen; it does
		// not change which screen is shown.
		Level lvl = AssetLoader.loadLevel(level.assetId);
		gameScreen.startLevel(lvl);
	}
	
	public static void restartLevel(){
		if(gameScreen != null){
			gameScreen.restartLevel();
			app.setScreen(gameScreen);
		}
	}
	
	///otwórz ekran opcji
	public static void options(){
		// The current screen is passed so the options screen can return to it.
		app.setScreen(new OptionsScreen(app.getScreen()));
	}
	
	public static void loadLevel(LevelState l){
		GameContext.level = l;
		
		// The start action is given this level object, and GameContext.level is reassigned, not
		// modified, afterwards, so the level that gets started stays the same.
		app.setScreen(new LoadingScreen(new StartGameAction(GameContext.level)));
	}
	
	///wczytaj docelowy level i pokaż ekran ładowania
	public static void loadBonusLevel(LevelState bonusLevel, LevelState level){
		///Zapamiętaj bonus level w miejscu ostatniego wybranego levela
		LevelState old = GameContext.level;
		// With bonusLevel B and level L, L is loaded and started, but GameContext.level ends as B.
		// With bonusLevel null it ends as the level selected before the call.
		loadLevel(level);
		
		if(bonusLevel != null){ //jeśli bonusLevel = null, zachowaj poprzedni level
			old = bonusLevel;
		}
		
		GameContext.level = old;
	}
	
	
	///inicjalizacja kontektstu. Wywoływać przy starcie (wywoływana wielokrotnie nie przeszkadza)
	public static void init(){
		// Only the first call does any work; later calls see game set and return, until dispose
		// clears it.
		if(GameContext.game == null){
			GameContext.game = AssetLoader.init("game.bin");			
			GameSettings.load();
			Assets.init();
			Sounds.init();
			LevelMap.init(Profiler.is(Profiler.LEVEL_DEVELOPMENT) ? LevelMap.TYPE_DEV : LevelMap.TYPE_FULL);
			
			///inicjalizuj gamescreen, raz a dobrze
			gameScreen = new GameScreen();
			
			firstTimeOnMainMenu = true;
		}
	}
	
	///usuwa wszystkie dane konteksu
	public static void dispose(){
		if(GameContext.game != null){
			GameContext.game = null;
			Assets.dispose();
			Sounds.dispose();
		}
	}

	public static void levelComplete() {
		// Reads points, stars and lives from the running logic, so it must be called while that
		// level's stats are still current.
		GameContext.level.complete(GameContext.logic.stats.points, GameContext.logic.stats.stars(), GameContext.logic.stats.lifes);
		app.setScreen(new ScoreScreen());
	}

}
