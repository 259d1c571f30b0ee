/*
 * Picks one registered level at random and loads it as a bonus level; completing it triggers
 * nothing.
 */
package com.renrevex.games.monkey.game.action;

import com.renrevex.games.monkey.game.GameContext;
import com.renrevex.games.monkey.game.level.LevelMap;
import com.renrevex.games.monkey.game.level.LevelState;

import java.util.Random;

public class ChangeBonusLevelAction implements LevelAction {
  @Override public String getDescription() {return "CHANGE LEVEL";}

  @Override public void onLevelComplete() {
  }

  @Override public void perform()
  {
    Random rng = new Random();
    // Requires LevelMap.init to have run with at least one level, otherwise this lookup throws.
    int random = rng.nextInt(LevelMap.getLevels().size());
    LevelState state = LevelMap.getLevels().get(random);
    GameContext.loadBonusLevel(null, state);
  }
}
