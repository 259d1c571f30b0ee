/*
 * Static registry of levels, filled by init in one of two layouts and kept both by id and in
 * insertion order. Both layouts register the same twelve levels: ten where each UnlockAction names
 * the next and the last plays the ending, plus two bonus levels gated by a star count. Completing
 * a level calls calculateAchievements, which unlocks bonus levels once enough regular levels have
 * three stars. init must run before any lookup, because both collections start null.
 */
package com.renrevex.games.monkey.game.level;

import com.renrevex.games.monkey.game.GameContext;
import com.renrevex.games.monkey.game.action.BackToMenuAction;
import com.renrevex.games.monkey.game.action.LevelAction;
import com.renrevex.games.monkey.game.action.PlayEndingAction;
import com.renrevex.games.monkey.game.action.UnlockAction;

import java.util.ArrayList;
import java.util.HashMap;

public class LevelMap {
  public static final int TYPE_DEV = 0;
  public static final int TYPE_FULL = 1;

  /**
   * The map and the list hold the same LevelState objects; the map serves id lookups, the list
   * keeps registration order.
   */
  static HashMap<String, LevelState> levels;
  static ArrayList<LevelState> levelArray;

  public static void init(int levelType) {
    levels = new HashMap<String, LevelState>();
    levelArray = new ArrayList<LevelState>();

    // Any other type leaves both collections empty.
    if (levelType == TYPE_DEV) {
      initDev();
    } else if (levelType == TYPE_FULL) {
      initFull();
    }
  }

  private static void initDev() {
    // The dev layout unlocks all ten regular levels and saves that to preferences, while the bonus
    // levels are saved as locked on every init.
    LevelState level = put("level_1", "1", 230, 240, new UnlockAction("level_2"));
    level.setState(LevelState.UNLOCKED);

    put("level_2", "2", 370, 180, new UnlockAction("level_3")).setState(LevelState.UNLOCKED);
    put("level_3", "3", 490, 255, new UnlockAction("level_4")).setState(LevelState.UNLOCKED);
    put("level_4", "4", 650, 240, new UnlockAction("level_5")).setState(LevelState.UNLOCKED);

    put("level_5", "5", 770, 340, new UnlockAction("level_6")).setState(LevelState.UNLOCKED);
    put("level_6", "6", 850, 230, new UnlockAction("level_7")).setState(LevelState.UNLOCKED);
    put("level_7", "7", 970, 280, new UnlockAction("level_8")).setState(LevelState.UNLOCKED);
    put("level_8", "8", 980, 400, new UnlockAction("level_9")).setState(LevelState.UNLOCKED);
    put("level_9", "9", 1120, 330, new UnlockAction("level_10")).setState(LevelState.UNLOCKED);

    put("level_10", "10", 1100, 190, new PlayEndingAction("CONTINUE")).setState(LevelState.UNLOCKED);
    put("level_b1", "!", 550, 120, new BackToMenuAction("CONTINUE"), 5).setState(LevelState.LOCKED);
    put("level_b2", "!", 800, 100, new BackToMenuAction("CONTINUE"), 10).setState(LevelState.LOCKED);
  }

  private static void initFull() {
    // The full layout unlocks only the first level; the rest keep their saved state, which
    // defaults to locked.
    put("level_1", "1", 230, 240, new UnlockAction("level_2")).setState(LevelState.UNLOCKED);

    put("level_2", "2", 370, 180, new UnlockAction("level_3"));
    put("level_3", "3", 490, 255, new UnlockAction("level_4"));
    put("level_4", "4", 650, 240, new UnlockAction("level_5"));

    put("level_5", "5", 770, 340, new UnlockAction("level_6"));
    put("level_6", "6", 850, 230, new UnlockAction("level_7"));
    put("level_7", "7", 970, 280, new UnlockAction("level_8"));
    put("level_8", "8", 980, 400, new UnlockAction("level_9"));
    put("level_9", "9", 1120, 330, new UnlockAction("level_10"));

    put("level_10", "10", 1100, 190, new PlayEndingAction("CONTINUE"));
    put("level_b1", "!", 550, 120, new BackToMenuAction("CONTINUE"), 5);
    put("level_b2", "!", 800, 100, new BackToMenuAction("CONTINUE"), 10);
  }

  private static LevelState put(String id, String label, int x, int y, LevelAction action) {
    LevelState state = new LevelState(id, label, x, y, action);
    levels.put(id, state);
    levelArray.add(state);
    return state;
  }

  /**
   * Marks the level as bonus, needing the given number of regular levels at three stars.
   */
  private static LevelState put(String id, String label, int x, int y, LevelAction action, int bonusStarsRequired) {
    LevelState state = new LevelState(id, label, x, y, action);
    state.bonus = true;
    state.bonusStarsRequired = bonusStarsRequired;
    levels.put(id, state);
    levelArray.add(state);
    return state;
  }

  public static LevelState getLevel(String id) {
    return levels.get(id);
  }

  public static ArrayList<LevelState> getLevels() { return levelArray; }

  /**
   * Counts regular levels with three stars, not stars in total: levels 1 and 2 at three stars and
   * level 3 at two give totalStars 2, enough for neither bonus level.
   */
  public static void calculateAchievements() {
    int totalStars = 0;
    for (LevelState level : levels.values()) {
      if (!level.bonus && level.stars == 3) {
        totalStars += 1;
      }
    }

    for (LevelState level : levels.values()) {
      if (level.bonus && totalStars >= level.bonusStarsRequired) {
        // The message is set only on the first unlock, but setState rewrites and flushes the state
        // on every qualifying call.
        if (level.state != LevelState.UNLOCKED) {
          GameContext.logic.message = "BONUS LEVEL UNLOCKED!";
        }
        level.setState(LevelState.UNLOCKED);
      }
    }
  }
}
