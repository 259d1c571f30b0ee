/*
 * When performed, starts the held level through GameContext and only then switches the app to the
 * shared game screen.
 */
package com.renrevex.games.monkey.game.action;

import com.renrevex.games.monkey.game.GameContext;
import com.renrevex.games.monkey.game.level.LevelState;

public class StartGameAction implements Action {
  private final LevelState level;

  public StartGameAction(LevelState level) {
    this.level = level;
  }

  public void perform() {
    GameContext.startLevel(level);
    GameContext.app.setScreen(GameContext.gameScreen);
  }
}
