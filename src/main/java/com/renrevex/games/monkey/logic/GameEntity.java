/*
 * Base for entities that must be initialised with the game logic.
 */
package com.renrevex.games.monkey.logic;

import com.eldarix.Entity;

public abstract class GameEntity extends Entity {
  public abstract void init(GameLogic logic);
}
