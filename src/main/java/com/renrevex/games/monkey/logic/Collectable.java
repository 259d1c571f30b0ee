package com.renrevex.games.monkey.logic;

public interface Collectable {
  /**
   * Called by GameLogic after the world step in which the monkey touched this entity.
   */
  void onCollect(GameLogic logic);
}
