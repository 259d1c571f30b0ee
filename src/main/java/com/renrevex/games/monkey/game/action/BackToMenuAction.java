/*
 * A level action that goes back to the main menu when performed. It returns the description it was
 * given and does nothing when the level is completed.
 */
package com.renrevex.games.monkey.game.action;

import com.renrevex.games.monkey.game.GameContext;

public class BackToMenuAction implements LevelAction {
  private final String description;

  public BackToMenuAction(String description) {
    this.description = description;
  }

  public void perform() {
    GameContext.mainMenu();
  }

  @Override
  public String getDescription() {return description;}

  /**
   * Completing the level unlocks nothing.
   */
  @Override
  public void onLevelComplete() {}
}
