/*
 * Holds a level and, when performed, hands it to GameContext.loadLevel without changing the
 * current screen.
 */
package com.renrevex.games.monkey.game.action;

import com.renrevex.games.monkey.game.GameContext;
import com.renrevex.games.monkey.game.level.LevelState;

public class LoadLevelAction implements Action {
  private final LevelState level;

  public LoadLevelAction(LevelState level) {
    this.level = level;
  }

  public void perform() {
    GameContext.loadLevel(level);
  }
}
