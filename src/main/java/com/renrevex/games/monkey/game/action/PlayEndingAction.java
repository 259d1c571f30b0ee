/*
 * Shows a loading screen whose callback opens an EndScreen wired to return to the menu; the
 * description comes from the caller, and completing the level does nothing.
 */
package com.renrevex.games.monkey.game.action;

import com.renrevex.games.monkey.game.EndScreen;
import com.renrevex.games.monkey.game.GameContext;
import com.renrevex.games.monkey.game.LoadingScreen;

public class PlayEndingAction implements LevelAction {
  private final String description;

  public PlayEndingAction(String description) {
    this.description = description;
  }

  public void perform() {
    // The EndScreen is created inside the loading screen's callback, so it is built only when that
    // callback runs.
    GameContext.app.setScreen(new LoadingScreen(new Action() {
      @Override
      public void perform() {
        GameContext.app.setScreen(new EndScreen("@image/cutscene-end", new BackToMenuAction("BACK")));
      }
    }));
  }

  @Override
  public String getDescription() {return description;}

  @Override
  public void onLevelComplete() {}
}
