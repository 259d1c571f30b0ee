/*
 * Plays level_1 through GameContext, with the game screen as the shown screen. Tests move the
 * monkey by setting its body's transform and step GameLogic at a fixed 1/60 s. Touch and key input
 * go straight to the processor that the screen hands to the mocked input. Other tests build a
 * stats object, particle renderers, a level with an undefined class, and a GameManager with the
 * debug renderer, to check scoring, tint restoring, entity creation and debug drawing.
 */
package com.renrevex.games.monkey.logic;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.eldarix.particle.Particle;
import com.eldarix.particle.ParticleManager;
import com.eldarix.utils.AssetLoader;
import com.eldarix.utils.Profiler;
import com.renrevex.engine.game.GameManager;
import com.renrevex.engine.meta.Level;
import com.renrevex.engine.meta.LevelClass;
import com.renrevex.engine.meta.LevelEntity;
import com.renrevex.games.monkey.*;
import com.renrevex.games.monkey.game.*;
import com.renrevex.games.monkey.game.level.LevelMap;
import com.renrevex.games.monkey.game.level.LevelState;
import com.renrevex.games.monkey.renderer.DebugRenderer2D;
import com.renrevex.games.monkey.renderer.GameRenderContext;
import com.renrevex.games.monkey.renderer.ParticleRenderer;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

/** level_1 played through GameContext, GameScreen and GameManager, the monkey moved by hand. */
public class GameLogicTest {
	/**
	 * Set when the game screen installs its input processor; tests call it directly to press keys
	 * and touch.
	 */
	static InputProcessor input;
	GameLogic logic;

	@Before
	public void setUp() {
		Headless.game();
		Gdx.input = new MockInput() {
			@Override
			public void setInputProcessor(InputProcessor processor) {
				input = processor;
			}
		};
		// GameContext.level is set before startLevel so that completing or restarting refers to
		// level_1.
		GameSettings.lifes = 0;
		GameContext.level = LevelMap.getLevel("level_1");
		GameContext.startLevel(GameContext.level);
		GameContext.app.setScreen(GameContext.gameScreen);
		logic = GameContext.logic;
	}

	<T> T first(Class<T> type) {
		for (GameEntity e : logic.entities) {
			if (type.isInstance(e)) {
				return type.cast(e);
			}
		}
		throw new AssertionError(type);
	}

	/**
	 * Moves the monkey's body onto a point and zeroes its velocity, so the next steps begin from
	 * rest there.
	 */
	void put(Vector2 at) {
		logic.monkey.body.setTransform(at, 0);
		logic.monkey.body.setLinearVelocity(0, 0);
	}

	/**
	 * Fixed steps of 1/60 s; five are enough for the physics contacts these tests wait for.
	 */
	void step(int frames) {
		for (int i = 0; i < frames; i++) {
			logic.update(1 / 60f);
		}
	}

	@Test
	public void coinAddsItsPointsToTheHudOnce() {
		Coin coin = first(Coin.class);
		put(coin.pos);
		step(5);
		assertEquals(coin.points, logic.stats.points);
		assertEquals(Integer.toString(coin.points), logic.stats.displayPoints);
		// The collected coin leaves both lists, so it can score only once.
		assertFalse(logic.entities.contains(coin));
		assertFalse(logic.updaters.contains(coin));
	}

	@Test
	public void featherSpeedsTheMonkey() {
		put(first(Feather.class).pos);
		step(5);
		assertEquals(1.5f, logic.monkey.speed, 0);
	}

	@Test
	public void beeAndBirdKnockTheMonkeyOffItsThread() {
		// For each flyer the monkey is first attached to a spider, then put on the flyer; the
		// contact detaches it.
		for (BodyEntity flyer : new BodyEntity[] {first(Bee.class), first(Bird.class)}) {
			Spider spider = first(Spider.class);
			put(flyer.body.getPosition());
			logic.monkey.attach(spider);
			step(5);
			assertFalse(spider.attached());
			assertNull(logic.monkey.spider);
		}
	}

	@Test
	public void monkeyStandsAndJumpsOnlyOnAStillBlock() {
		// 30 frames let the monkey settle on its starting block.
		step(30);
		assertTrue(logic.monkey.stand);
		put(new Vector2(0, 8));
		step(1);
		assertFalse(logic.monkey.stand);
		logic.monkey.jump();
		// In the air jump adds no lift, so one frame of gravity keeps the velocity pointing down.
		assertTrue(logic.monkey.body.getLinearVelocity().y < 0);
	}

	@Test
	public void movingBlockKnocksWithoutStanding() {
		Block block = null;
		for (GameEntity e : logic.entities) {
			// Only a block that is not fixed can move; the last such one found is used.
			if (e instanceof Block && !((Block) e).fixed) {
				block = (Block) e;
			}
		}
		block.body.setLinearVelocity(0, 5);
		// The monkey sits 0.9 above a block moving up at 5, so the block pushes it up without the
		// monkey counting as standing.
		put(new Vector2(block.pos.x, block.pos.y + 0.9f));
		step(3);
		assertTrue(logic.monkey.body.getLinearVelocity().y > 0);
		assertFalse(logic.monkey.stand);
	}

	@Test
	public void waterCostsALifeThenRestartsTheLevel() {
		// (10, -12.5) lies in the water: one of three lives goes, the monkey returns to its start
		// and water particles appear.
		put(new Vector2(10, -12.5f));
		step(1);
		assertEquals(2, logic.stats.lifes);
		assertEquals("2", logic.stats.displayLifes);
		assertEquals(logic.monkey.startPosition, logic.monkey.body.getPosition());
		assertFalse(logic.waterParticles.particles.isEmpty());

		Monkey monkey = logic.monkey;
		// Losing the last life restarts the level with a new Monkey and lives back to 3.
		logic.stats.lifes = 1;
		put(new Vector2(10, -12.5f));
		step(1);
		assertNotSame(monkey, logic.monkey);
		assertEquals(3, logic.stats.lifes);
	}

	@Test
	public void finishCompletesTheLevelOnceAndUnlocksTheNext() {
		LevelState next = LevelMap.getLevel("level_2");
		// Locking level_2 first shows that reaching the finish is what unlocks it.
		next.setState(LevelState.LOCKED);
		FinishLine finish = first(FinishLine.class);
		put(finish.pos);
		step(5);
		Object score = GameContext.app.getScreen();
		assertTrue(score instanceof ScoreScreen);
		assertEquals(LevelState.UNLOCKED, next.state);

		// Leaving the finish and touching it again does not complete the level a second time.
		put(new Vector2(finish.pos.x - 5, finish.pos.y));
		step(5);
		put(finish.pos);
		step(5);
		assertSame(score, GameContext.app.getScreen());
	}

	@Test
	public void escapePausesIntoOptionsAndATouchGoesOn() {
		input.keyDown(Keys.ESCAPE);
		// ESCAPE pauses, state 2, and opens options.
		assertEquals(2, logic.state);
		assertTrue(GameContext.app.getScreen() instanceof OptionsScreen);
		Vector2 before = logic.monkey.body.getPosition().cpy();
		put(new Vector2(before.x, before.y + 2));
		step(10);
		// While paused, steps do not move the body, so it stays exactly where it was put.
		assertEquals(before.y + 2, logic.monkey.body.getPosition().y, 0);

		((OptionsScreen) GameContext.app.getScreen()).back();
		// After options goes back, a touch resumes play (state 1) and gravity pulls the monkey
		// down.
		input.touchDown(0, 0, 0, 0);
		step(10);
		assertEquals(1, logic.state);
		assertTrue(logic.monkey.body.getPosition().y < before.y + 2);
	}

	@Test
	public void restartLoadsAfresh() {
		int coins = 0;
		for (GameEntity e : logic.entities) {
			// maxPoints after restart must equal the points of every coin in the fresh level.
			coins += e instanceof Coin ? ((Coin) e).points : 0;
		}
		put(first(Coin.class).pos);
		step(5);
		put(new Vector2(10, -12.5f));
		step(1);

		// Restarting must drop the points and the life already lost.
		GameContext.restartLevel();
		logic = GameContext.logic;
		assertEquals(0, logic.stats.points);
		assertEquals(coins, logic.stats.maxPoints);
		assertEquals(3, logic.stats.lifes);
		assertEquals(1, logic.state);
		assertEquals(logic.monkey.startPosition, logic.monkey.body.getPosition());
	}

	@Test
	public void touchesPauseJumpAttachAndLetGo() {
		Graphics graphics = Gdx.graphics;
		// The screen reads its size from Gdx.graphics, so a mocked 800x480 is set and restored in
		// finally.
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(800);
		when(Gdx.graphics.getHeight()).thenReturn(480);
		try {
			GameContext.gameScreen.resize(800, 480);
			step(30);
			GameContext.gameScreen.render(1 / 60f);
			// A touch near the right edge jumps the monkey and spawns jump particles.
			input.touchDown(740, 400, 0, 0);
			assertTrue(logic.monkey.body.getLinearVelocity().y > 5);
			assertFalse(logic.jumpParticles.particles.isEmpty());

			Spider spider = first(Spider.class), next = null;
			for (GameEntity e : logic.entities) {
				// Picks the first Spider other than the one already chosen.
				next = next == null && e instanceof Spider && e != spider ? (Spider) e : next;
			}
			// Clicking a spider attaches the monkey and spawns click particles; clicking another
			// spider moves the thread to it.
			click(spider);
			assertSame(spider, logic.monkey.spider);
			assertTrue(spider.attached());
			assertFalse(logic.clickParticles.particles.isEmpty());
			click(next);
			assertFalse(spider.attached());
			assertTrue(next.attached());

			// A touch away from spiders and the jump area lets go of the thread.
			input.touchDown(100, 240, 0, 0);
			assertFalse(next.attached());

			// A click in the frame that ended the last click's particles reuses one of them once.
			List<Particle> clicks = logic.clickParticles.particles;
			Particle last = clicks.get(clicks.size() - 1);
			// Steps until the newest click particle has fully faded.
			while (last.color.a > 0) {
				step(1);
			}
			input.touchDown(100, 240, 0, 0);
			// Turning the list into a set removes repeats, so equal sizes mean no particle appears
			// twice.
			assertEquals(new HashSet<Particle>(clicks).size(), clicks.size());

			// A touch in the top-right corner pauses into options.
			input.touchDown(770, 30, 0, 0);
			assertEquals(2, logic.state);
			assertTrue(GameContext.app.getScreen() instanceof OptionsScreen);
		} finally {
			Gdx.graphics = graphics;
		}
	}

	@Test
	public void profilerLogsTheVisibleCountOfTheLastFrame() {
		Profiler.init(Profiler.LEVEL_TESTING);
		Graphics graphics = Gdx.graphics;
		ApplicationLogger logger = Gdx.app.getApplicationLogger();
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(800);
		when(Gdx.graphics.getHeight()).thenReturn(480);
		// A fixed 0.5 s delta for each frame that the profiler measures.
		when(Gdx.graphics.getDeltaTime()).thenReturn(0.5f);
		Gdx.app.setApplicationLogger(mock(ApplicationLogger.class));
		try {
			GameContext.gameScreen.resize(800, 480);
			GameContext.app.render();
			GameContext.app.render();
			// After two frames, the log line must report a visible count of at least 1, not 0.
			verify(Gdx.app.getApplicationLogger()).log(eq(Profiler.TAG), matches(".*Visible [1-9].*"));
		} finally {
			Gdx.app.setApplicationLogger(logger);
			Gdx.graphics = graphics;
		}
	}

	@Test
	public void particlesLeaveTheBatchTintAsTheyFoundIt() {
		SpriteBatch batch = new SpriteBatch();
		ParticleManager particles = new ParticleManager(new ClickParticleController());
		// A red, half-transparent particle; both renderers must set the batch back to white after
		// drawing it.
		particles.create().color.set(1, 0, 0, 0.5f);
		batch.begin();
		new ParticleRenderer(batch, Assets.particleClickTextureRegion, particles).draw(batch);
		assertEquals(Color.WHITE, batch.getColor());
		new com.eldarix.renderer.ParticleRenderer(batch, Assets.particleClickTextureRegion, particles).draw(batch);
		assertEquals(Color.WHITE, batch.getColor());
		batch.end();
	}

	void click(GameEntity e) {
		// World position to screen pixels; touch y counts from the top, so it is 480 minus the
		// projected y.
		Vector3 v = GameContext.gameScreen.renderer.camera.project(new Vector3(e.pos, 0));
		input.touchDown((int) v.x, 480 - (int) v.y, 0, 0);
	}

	@Test
	public void starsAreWholeThirdsOfThePoints() {
		GameLogic.Stats stats = new GameLogic.Stats();
		stats.maxPoints = 9;
		// stars() counts whole thirds of maxPoints, e.g. 5 of 9 gives 1 and 6 gives 2.
		int[] stars = {0, 0, 0, 1, 1, 1, 2, 2, 2, 3};
		for (int points = 0; points <= 9; points++) {
			stats.points = points;
			assertEquals(stars[points], stats.stars());
		}
	}

	@Test
	public void levelEntitiesAreMadeAsTheirLibraryClassesWithMergedProperties() {
		Level level = AssetLoader.loadLevel("@level/level_1");
		// Id 99, "Ghost", has no library class, so building the level reports it on stderr and
		// leaves its instance null.
		level.addLevelClass(new LevelClass(99, "Ghost"));
		LevelEntity ghost = new LevelEntity();
		ghost.setLevelClassId(99);
		level.addEntity(ghost);
		PrintStream err = System.err;
		ByteArrayOutputStream report = new ByteArrayOutputStream();
		// stderr is captured to read the report and restored in finally, even if startLevel
		// throws.
		System.setErr(new PrintStream(report, true));
		try {
			GameContext.gameScreen.startLevel(level);
		} finally {
			System.setErr(err);
		}
		logic = GameContext.logic;

		assertTrue(report.toString().contains("Ghost is not defined as a library class"));
		assertNull(ghost.getInstance());
		for (LevelEntity e : level.getEntities()) {
			if (e != ghost) {
				// Every other entity is an instance of the class name that its library class
				// gives.
				assertEquals(e.getLibraryClass().getClassName(), e.getInstance().getClass().getName());
			}
		}
		FinishLine finish = first(FinishLine.class);
		// The finish line's size comes from the merged properties: height 24, width 0.5.
		assertEquals(24, finish.height, 0);
		assertEquals(0.5f, finish.width, 0);
	}

	@Test
	public void debugRendererDrawsTheBodiesThroughTheWorldCamera() throws Exception {
		DebugRenderer2D renderer = new DebugRenderer2D();
		// A GameManager built directly with the debug renderer, apart from GameContext's own.
		GameManager manager = new GameManager(GameContext.game, new GameLogic(), renderer, new GameRenderContext());
		manager.init();
		manager.loadLevel(AssetLoader.loadLevel("@level/level_3"));
		manager.startLevel();
		renderer.resize(800, 480);
		renderer.initParticles();
		logic = (GameLogic) manager.getLogic();
		// Moving the camera onto the finish line keeps bodies in view.
		logic.cameraPosition.set(first(FinishLine.class).pos);
		// Clears the GL calls recorded so far, so only this update's draw calls count.
		clearInvocations(Gdx.gl20);

		manager.update(1 / 60f);

		verify(Gdx.gl20, atLeastOnce()).glDrawArrays(eq(GL20.GL_LINES), anyInt(), anyInt());
		// Both renderer fields are private, so reflection reads the ShapeRenderer inside the Box2D
		// debug renderer.
		Field debug = DebugRenderer2D.class.getDeclaredField("phRenderer");
		debug.setAccessible(true);
		Field shapes = Box2DDebugRenderer.class.getDeclaredField("renderer");
		shapes.setAccessible(true);
		ShapeRenderer lines = (ShapeRenderer) shapes.get(debug.get(renderer));
		// Its projection must equal the world camera's combined matrix, so bodies are drawn in
		// world units.
		assertArrayEquals(renderer.camera.combined.val, lines.getProjectionMatrix().val, 0);
		manager.dispose();
	}
}
