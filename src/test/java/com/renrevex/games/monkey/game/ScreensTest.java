/*
 * Drives the game's screens headlessly by rendering frames and sending touches and keys to the
 * Stage that each screen installs as input processor. The mocked input records that processor and
 * answers justTouched from a static flag. Tests check which screen GameContext.app shows after
 * each step, and what settings, levels and preferences change. Tap coordinates are in the 800x480
 * stage; the helper flips y because the headless screen height is 0.
 */
package com.renrevex.games.monkey.game;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.input.RemoteInput;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.renrevex.games.monkey.Assets;
import com.renrevex.games.monkey.Headless;
import com.renrevex.games.monkey.game.action.Action;
import com.renrevex.games.monkey.game.action.ChangeBonusLevelAction;
import com.renrevex.games.monkey.game.level.LevelMap;
import com.renrevex.games.monkey.game.level.LevelState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ScreensTest {
	/**
	 * What the mocked input reports from justTouched, for screens that poll it during render.
	 */
	static boolean touched;
	/**
	 * The last processor a screen set; stage() casts it, so these tests assume each screen
	 * installs a Stage.
	 */
	static InputProcessor processor;
	Input input;

	@Before
	public void setUp() {
		Headless.game();
		input = Gdx.input;
		Gdx.input = new MockInput() {
			@Override
			public boolean justTouched() {
				return touched;
			}

			@Override
			public void setInputProcessor(InputProcessor p) {
				processor = p;
			}
		};
		touched = false;
	}

	@After
	public void tearDown() {
		Gdx.input = input;
	}

	static Screen screen() {
		return GameContext.app.getScreen();
	}

	static Stage stage() {
		return (Stage) processor;
	}

	static Actor actor(int i) {
		return stage().getActors().get(i);
	}

	/** Renders a frame, then presses and releases at (x, y) of the 800x480 stage (headless height 0: screen y is -y). */
	static void tap(int x, int y) {
		screen().render(0.01f);
		// Without this update the viewport keeps the headless size and touch coordinates would not
		// map onto the 800x480 stage.
		stage().getViewport().update(800, 480, true);
		stage().touchDown(x, -y, 0, 0);
		stage().touchUp(x, -y, 0, 0);
	}

	static void show(Screen s) {
		GameContext.app.setScreen(s);
	}

	@Test
	public void splashFadesInThenOpensMainMenu() {
		show(new SplashScreen());
		screen().render(0.25f);
		// 0.25 s in, the first actor is half opaque; two more 0.5 s frames end the splash and
		// MainScreen replaces it.
		assertEquals(0.5f, actor(0).getColor().a, 0.01f);
		screen().render(0.5f);
		screen().render(0.5f);
		assertTrue(screen() instanceof MainScreen);
	}

	@Test
	public void togglesAreSavedAndIconsFollowThem() {
		MainScreen main = new MainScreen();
		show(main);
		// MainScreen's stage draws with the screen's own batch.
		assertSame(stage().getBatch(), main.batch);
		boolean music = GameSettings.musicEnabled;
		// (42, 42) is the music toggle; the new value is stored in the preferences and button 1
		// shows it.
		tap(42, 42);
		assertEquals(!music, Gdx.app.getPreferences("machunter.pref").getBoolean("music"));
		assertEquals(!music, ((Button) actor(1)).isChecked());

		GameContext.app.setScreen(new OptionsScreen(main));
		boolean sound = GameSettings.soundEnabled;
		int sensibility = GameSettings.sensibility;
		int orientation = GameSettings.orientation;
		// The three taps switch sound, step sensibility and flip orientation.
		tap(516, 342);
		tap(432, 262);
		tap(432, 182);
		stage().keyDown(Keys.ESCAPE);
		assertSame(main, screen());
		assertEquals(!sound, ((Button) actor(2)).isChecked());
		// Reading the preferences again shows the three changes were saved, not only held in
		// memory.
		GameSettings.load();
		assertEquals(!sound, GameSettings.soundEnabled);
		// Sensibility steps through 0 to 3 and wraps, so 3 becomes 0.
		assertEquals((sensibility + 1) % 4, GameSettings.sensibility);
		assertEquals(orientation == 0 ? 1 : 0, GameSettings.orientation);
		show(new OptionsScreen(main));
		assertEquals(GameSettings.orientation == 1, ((Button) actor(6)).isChecked());
	}

	@Test
	public void infoOpensCreditsAndOkReturns() {
		MainScreen main = new MainScreen();
		show(main);
		tap(402, 42);
		assertTrue(screen() instanceof CreditsScreen);
		// The credits screen draws with the shared font at scale 0.65, and returning puts the
		// scale back to 1.
		assertEquals(0.65f, Assets.font.getData().scaleX, 0.001f);
		tap(400, 47);
		assertSame(main, screen());
		assertEquals(1f, Assets.font.getData().scaleX, 0.001f);
	}

	@Test
	public void chooserScrollsAndOpensOnlyUnlockedLevelsThroughLoading() {
		LevelMap.getLevel("level_2").setState(LevelState.LOCKED);
		LevelState bonus = LevelMap.getLevel("level_b1");
		bonus.setState(LevelState.LOCKED);
		show(new MainScreen());
		tap(672, 60);
		Screen chooser = screen();
		assertTrue(chooser instanceof LevelChooserScreen);
		// Both taps hit locked levels, so the chooser stays.
		tap(370, 180);
		tap(550, 120);
		assertSame(chooser, screen());
		bonus.setState(LevelState.UNLOCKED);
		// Once unlocked, the same tap sets GameContext.level and goes through the loading screen.
		tap(550, 120);
		assertTrue(screen() instanceof LoadingScreen);
		assertSame(bonus, GameContext.level);
		bonus.setState(LevelState.LOCKED);

		show(chooser);
		tap(230, 240);
		// One 0.2 s frame is enough for loading to hand over to the game screen.
		screen().render(0.2f);
		assertSame(GameContext.gameScreen, screen());

		show(chooser);
		stage().getViewport().update(800, 480, true);
		// Dragging left by 400 px moves the scroll pane's content, so scrollX grows above 0.
		stage().touchDown(700, -200, 0, 0);
		stage().touchDragged(500, -200, 0);
		stage().touchDragged(300, -200, 0);
		stage().touchUp(300, -200, 0, 0);
		assertTrue(((ScrollPane) actor(0)).getScrollX() > 0);
	}

	@Test
	public void optionsAndScoreReplayAndGoToMainMenu() {
		GameContext.loadLevel(LevelMap.getLevel("level_1"));
		screen().render(0.2f);
		GameContext.options();
		// In options, (200, 72) returns to the game and (600, 72) goes to the main menu; on the
		// score screen (528, 202) replays and (528, 112) goes to the menu.
		tap(200, 72);
		assertSame(GameContext.gameScreen, screen());
		GameContext.options();
		tap(600, 72);
		assertTrue(screen() instanceof MainScreen);
		show(new ScoreScreen());
		tap(528, 202);
		assertSame(GameContext.gameScreen, screen());
		show(new ScoreScreen());
		tap(528, 112);
		assertTrue(screen() instanceof MainScreen);
	}

	@Test
	public void scoreCountsUpAndLightsStars() {
		GameContext.level = LevelMap.getLevel("level_1");
		// 45 of 90 points; after the first 0.5 s the label counts up, showing 15 after another
		// 0.75 s and 45 by the end.
		GameContext.logic.stats.points = 45;
		GameContext.logic.stats.maxPoints = 90;
		show(new ScoreScreen());
		screen().render(0.5f);
		for (int i = 0; i < 15; i++) {
			screen().render(0.05f);
		}
		assertEquals("15/90", ((Label) actor(2)).getText().toString());
		for (int i = 0; i < 60; i++) {
			screen().render(0.05f);
		}
		assertEquals("45/90", ((Label) actor(2)).getText().toString());
		// 45 × 3 / 90 = 1.5 makes one whole star, so star 1 is lit and star 2 is not.
		assertSame(Assets.iconStarOn, ((TextureRegionDrawable) ((Image) actor(3)).getDrawable()).getRegion());
		assertSame(Assets.iconStarOff, ((TextureRegionDrawable) ((Image) actor(4)).getDrawable()).getRegion());
	}

	@Test
	public void bonusLevelContinueGoesBackToMenu() {
		GameContext.level = LevelMap.getLevel("level_b1");
		show(new ScoreScreen());
		// From a bonus level, continue at (564, 360) leads to the main menu.
		tap(564, 360);
		assertTrue(screen() instanceof MainScreen);
	}

	@Test
	public void scoreWithNoStoredLevelGoesOnToTheChooser() {
		// With no stored level, continue opens the chooser.
		GameContext.level = null;
		show(new ScoreScreen());
		tap(564, 360);
		assertTrue(screen() instanceof LevelChooserScreen);
	}

	@Test
	public void lastLevelShowsLoadingThenEndScreenThenMenu() {
		GameContext.level = LevelMap.getLevel("level_10");
		show(new ScoreScreen());
		// After the last level, continue loads the end screen, which gives way to the menu after
		// 20 s of frames.
		tap(564, 360);
		assertTrue(screen() instanceof LoadingScreen);
		screen().render(0.2f);
		assertTrue(screen() instanceof EndScreen);
		screen().render(10f);
		screen().render(10f);
		assertTrue(screen() instanceof MainScreen);
	}

	@Test
	public void cutSceneStepsOnTapsThenPerformsItsAction() {
		final int[] performed = {0};
		show(new CutSceneScreen("@image/cutscene-end", new Action() {
			public void perform() {
				performed[0]++;
			}
		}));
		Image image = (Image) actor(0);
		// After 3 s and one 0.3 s step the image has moved left by a quarter of its width.
		screen().render(3f);
		screen().render(0.3f);
		assertEquals(-image.getWidth() / 4, image.getX(), 0.01f);
		// Taps step the scene on; four steps bring the image's right edge to the stage's right
		// edge at 800.
		touched = true;
		for (int i = 0; i < 4; i++) {
			screen().render(0.3f);
		}
		assertEquals(800 - image.getWidth(), image.getX(), 0.01f);
		assertEquals(0, performed[0]);
		// Four more frames finish the scene and run its action exactly once.
		screen().render(0.3f);
		screen().render(0.3f);
		screen().render(0.3f);
		screen().render(0.3f);
		assertEquals(1, performed[0]);
	}

	@Test
	public void backKeyDoesWhatEachScreenSays() {
		show(new LevelChooserScreen());
		stage().keyDown(Keys.ESCAPE);
		assertTrue(screen() instanceof MainScreen);
		show(new LoadingScreen(null));
		// The loading screen ignores back, unlike the chooser, which returns to the menu on
		// ESCAPE.
		stage().keyDown(Keys.BACK);
		assertTrue(screen() instanceof LoadingScreen);
	}

	@Test
	public void remoteAppReadsTheRemoteInput() {
		MonkeyApplication app = GameContext.app;
		try {
			// A MonkeyApplication built with true installs RemoteInput as Gdx.input when created.
			new MonkeyApplication(true).create();
			assertTrue(Gdx.input instanceof RemoteInput);
		} finally {
			// GameContext.app is put back so later tests keep the shared application.
			GameContext.app = app;
		}
	}

	@Test
	public void changeBonusLevelLoadsALevelOfTheMapThroughLoading() {
		show(new MainScreen());
		// The action picks a level from the map and opens it through the loading screen.
		new ChangeBonusLevelAction().perform();
		assertTrue(screen() instanceof LoadingScreen);
		assertTrue(LevelMap.getLevels().contains(GameContext.level));
		screen().render(0.2f);
		assertSame(GameContext.gameScreen, screen());
	}
}
