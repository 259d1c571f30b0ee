/*
 * Adds a description and a completion hook that LevelState.complete invokes.
 */
package com.renrevex.games.monkey.game.action;

public interface LevelAction extends Action {
  public String getDescription();
  public void onLevelComplete();
}
