/*
 * Contract for a command object whose perform method runs one game step.
 */
package com.renrevex.games.monkey.game.action;

public interface Action {
  public void perform();
}
