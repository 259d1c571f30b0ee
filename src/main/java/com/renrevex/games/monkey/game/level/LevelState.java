/*
 * Per-level progress backed by a Preferences store named after the level id: the constructor loads
 * score, stars and state, and setState and complete write them back. complete keeps the best star
 * count, saves lives, then runs achievement checks and the level's action hook.
 */
package com.renrevex.games.monkey.game.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.renrevex.games.monkey.audio.Sounds;
import com.renrevex.games.monkey.game.CutSceneScreen;
import com.renrevex.games.monkey.game.GameSettings;
import com.renrevex.games.monkey.game.action.LevelAction;

public class LevelState {
  public static final int UNLOCKED = 0;
  public static final int LOCKED = 1;
  public static final int HIDDEN = 2;

  private final Preferences preferences;

  public String id;
  public String assetId;
  public String label;
  public String hudLabel;
  public float x;
  public float y;
  public int score;
  public int stars;
  public int lastPlayStars;

  public CutSceneScreen cutScene;

  public int state;
  public boolean bonus;
  public int bonusStarsRequired;

  private final LevelAction action;

  public LevelState(String id, String label, float x, float y, LevelAction action) {
    this.id = id;
    this.assetId = "@level/" + id;
    this.label = label;
    this.hudLabel = "LEVEL " + label;
    this.x = x;
    this.y = y;
    this.action = action;

    // Levels with the same id would share one store.
    preferences = Gdx.app.getPreferences("machunter." + id);
    score = preferences.getInteger("score");
    stars = preferences.getInteger("stars");
    // A level with nothing saved starts LOCKED, with score and stars read as 0.
    state = preferences.getInteger("state", LOCKED);
  }

  public void setState(int state) {
    this.state = state;
    preferences.putInteger("state", this.state);
    preferences.flush();
  }

  public void complete(int score, int stars, int lifes) {
    lastPlayStars = stars;

    // The score is replaced only together with a higher star count, so a replay with equal stars
    // keeps the old score even if the new one is higher.
    if (this.stars < stars) {
      this.score = score;
      this.stars = stars;
    }

    preferences.putInteger("score", this.score);
    preferences.putInteger("stars", this.stars);
    preferences.flush();

    GameSettings.lifes = lifes;
    GameSettings.save();

    Sounds.levelComplete();
    // Runs after this.stars is updated, so the bonus check counts this play.
    LevelMap.calculateAchievements();
    action.onLevelComplete();
  }

  public LevelAction getAction() { return action; }
}
