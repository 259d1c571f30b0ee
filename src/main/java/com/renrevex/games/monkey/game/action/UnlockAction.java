/*
 * Chains one level to the level named by nextLevel: completion unlocks that level and performing
 * loads it.
 */
package com.renrevex.games.monkey.game.action;

import com.renrevex.games.monkey.game.GameContext;
import com.renrevex.games.monkey.game.level.LevelMap;
import com.renrevex.games.monkey.game.level.LevelState;

public class UnlockAction implements LevelAction {
  private final String nextLevel;

  public UnlockAction(String nextLevel) {
    this.nextLevel = nextLevel;
  }

  public String getDescription() { return "NEXT LEVEL"; }

  public void onLevelComplete() {
    // getLevel returns null for an id that is not registered, which would make this call throw.
    LevelMap.getLevel(nextLevel).setState(LevelState.UNLOCKED);
  }

  public void perform() {
    GameContext.loadLevel(LevelMap.getLevel(nextLevel));
  }
}
