package com.renrevex.games.monkey.logic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.eldarix.Background;
import com.eldarix.particle.ParticleManager;
import com.renrevex.engine.game.Logic;
import com.renrevex.engine.meta.Level;
import com.renrevex.engine.meta.LevelEntity;
import com.renrevex.games.monkey.Assets;
import com.renrevex.games.monkey.Bee;
import com.renrevex.games.monkey.Bird;
import com.renrevex.games.monkey.Block;
import com.renrevex.games.monkey.FinishLine;
import com.renrevex.games.monkey.Monkey;
import com.renrevex.games.monkey.game.GameContext;
import com.renrevex.games.monkey.game.GameSettings;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One level in play: the Box2D world, the entities, the rules of points, lifes and the finish,
 * and the camera that follows the monkey.
 */
public class GameLogic implements Logic {
  public static final int STATE_PLAYING = 1;
  public static final int STATE_PAUSED = 2;

  /** The monkey is lost below this height, in the water. */
  static final float WATER_LINE = -12f;

  public World world;
  public final ArrayList<GameEntity> entities = new ArrayList<GameEntity>();
  public final ArrayList<Updater> updaters = new ArrayList<Updater>();
  public final ArrayList<Background> backgrounds = new ArrayList<Background>();
  /** Run after each world step, when bodies may be destroyed. */
  public final ArrayList<Runnable> runQueue = new ArrayList<Runnable>();
  public Monkey monkey;
  public Stats stats = new Stats();

  public ParticleManager collectParticles, clickParticles, jumpParticles, waterParticles;

  public final Vector2 cameraPosition = new Vector2();
  public float cameraZoom = 7;

  public int state;
  public float timeScale = 1;
  public final Color horizonTint = new Color(Color.WHITE);
  public final Color backgroundTint = new Color(Color.WHITE);
  public float waterTime;

  public boolean tutorial;
  public float tutorialTiltAngle;
  private float tutorialTime;

  /** Shown by the score screen; cleared when a level starts. */
  public String message;

  private boolean complete;

  @Override public void init() {
    collectParticles = new ParticleManager(new CollectableParticleController());
    jumpParticles = new ParticleManager(new CollectableParticleController());
    waterParticles = new ParticleManager(new CollectableParticleController());
    clickParticles = new ParticleManager(new ClickParticleController());
  }

  @Override public void load(Level level) {
    if (world != null) {
      world.dispose();
    }
    world = new World(new Vector2(0, -10), true);
    world.setContactListener(contactListener);

    entities.clear();
    updaters.clear();
    backgrounds.clear();
    runQueue.clear();
    collectParticles.clear();
    jumpParticles.clear();
    waterParticles.clear();
    clickParticles.clear();

    stats = new Stats();
    stats.lifes = GameSettings.lifes == 0 ? 3 : GameSettings.lifes;
    message = null;
    complete = false;

    for (LevelEntity le : level.getEntities()) {
      Object instance = le.getInstance();
      if (instance instanceof Background) {
        backgrounds.add((Background) instance);
      }
      if (instance instanceof GameEntity) {
        GameEntity entity = (GameEntity) instance;
        entity.init(this);
        // The renderer draws the monkey last, on its own.
        if (entity instanceof Monkey) {
          monkey = (Monkey) entity;
        } else {
          entities.add(entity);
        }
      }
      if (instance instanceof Updater) {
        updaters.add((Updater) instance);
      }
    }
    Collections.sort(backgrounds);

    cameraPosition.set(monkey.startPosition);
    stats.display();
  }

  @Override public void startLevel() {
    resume();
    tutorial = GameContext.level != null && "level_1".equals(GameContext.level.id);
    tutorialTime = 0;
    if (tutorial) {
      Assets.loadTutorial();
    }
  }

  @Override public void update(float dt) {
    // A long frame (a level just loaded) would let bodies jump through each other.
    dt = Math.min(dt, 1 / 30f) * timeScale;

    // Block.hit sets it again on each step the monkey rests on a block.
    monkey.stand = false;
    world.step(dt, 8, 3);

    for (int i = 0; i < runQueue.size(); i++) {
      runQueue.get(i).run();
    }
    runQueue.clear();

    for (int i = 0; i < updaters.size(); i++) {
      updaters.get(i).update(dt);
    }

    collectParticles.update(dt);
    jumpParticles.update(dt);
    waterParticles.update(dt);
    clickParticles.update(dt);

    // The camera closes on the monkey and zooms out with its speed; it never goes below the water.
    cameraPosition.lerp(monkey.pos, Math.min(1, dt * 3));
    float zoom = 6 + Math.min(monkey.body.getLinearVelocity().len(), 10) * 0.2f;
    cameraZoom += (zoom - cameraZoom) * Math.min(1, dt);
    if (cameraPosition.y < cameraZoom - 13) {
      cameraPosition.y = cameraZoom - 13;
    }

    // Water tiles are 6 units wide, so wrapping at 6 scrolls them seamlessly.
    waterTime = (waterTime + dt * 0.5f) % 6f;

    if (tutorial) {
      tutorialTime += dt;
      tutorialTiltAngle = MathUtils.sin(tutorialTime * 3) * 30;
      tutorial = tutorialTime < 6;
    }

    if (monkey.pos.y < WATER_LINE) {
      stats.lifes--;
      if (stats.lifes <= 0) {
        // Out of lifes: the level starts over with a full set.
        GameSettings.lifes = 0;
        GameContext.restartLevel();
        return;
      }
      for (int i = 0; i < 6; i++) {
        waterParticles.create(monkey.pos.x - 1.5f + i * 0.6f, -10.5f);
      }
      monkey.respawn();
    }

    stats.display();
  }

  @Override public void pause() {
    state = STATE_PAUSED;
    timeScale = 0;
  }

  @Override public void resume() {
    state = STATE_PLAYING;
    timeScale = 1;
  }

  @Override public void dispose() {
    if (world != null) {
      world.dispose();
      world = null;
    }
  }

  /**
   * The world is locked during a step, so what the monkey touches is acted on through runQueue;
   * Block.hit only sets flags and plays sounds, so it runs on each step of the contact.
   */
  private final ContactListener contactListener = new ContactListener() {
    @Override public void beginContact(Contact contact) {
      touch(contact.getFixtureA().getBody().getUserData(), contact.getFixtureB().getBody().getUserData());
      touch(contact.getFixtureB().getBody().getUserData(), contact.getFixtureA().getBody().getUserData());
    }

    @Override public void preSolve(Contact contact, Manifold oldManifold) {
      Body a = contact.getFixtureA().getBody();
      Body b = contact.getFixtureB().getBody();
      if (a.getUserData() instanceof Block) {
        ((Block) a.getUserData()).hit(b);
      }
      if (b.getUserData() instanceof Block) {
        ((Block) b.getUserData()).hit(a);
      }
    }

    @Override public void endContact(Contact contact) {
    }

    @Override public void postSolve(Contact contact, ContactImpulse impulse) {
    }
  };

  private void touch(Object a, final Object b) {
    if (a != monkey) {
      return;
    }
    if (b instanceof Collectable) {
      runQueue.add(new Runnable() {
        @Override
        public void run() {
          ((Collectable) b).onCollect(GameLogic.this);
          // A coin leaves the entities with its body destroyed, so it is no longer updated either.
          if (!entities.contains(b)) {
            updaters.remove(b);
          }
        }
      });
    } else if (b instanceof Bee) {
      runQueue.add(new Runnable() {
        @Override
        public void run() {
          ((Bee) b).hit();
        }
      });
    } else if (b instanceof Bird) {
      runQueue.add(new Runnable() {
        @Override
        public void run() {
          ((Bird) b).hit();
        }
      });
    } else if (b instanceof FinishLine && !complete) {
      complete = true;
      runQueue.add(new Runnable() {
        @Override
        public void run() {
          GameContext.levelComplete();
        }
      });
    }
  }

  public static class Stats {
    public int points;
    public int maxPoints;
    public int lifes;
    public String displayPoints;
    public String displayLifes;
    private int shownPoints = -1, shownLifes = -1;

    /**
     * Whole thirds of maxPoints, counted as the score screen counts them.
     */
    public int stars() {
      return (int) (points / (float) maxPoints * 3f);
    }

    void display() {
      if (shownPoints != points) {
        shownPoints = points;
        displayPoints = Integer.toString(points);
      }
      if (shownLifes != lifes) {
        shownLifes = lifes;
        displayLifes = Integer.toString(lifes);
      }
    }
  }
}
