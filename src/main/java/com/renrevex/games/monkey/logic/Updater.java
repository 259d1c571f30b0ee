/*
 * Contract for anything advanced by an elapsed time step dt.
 */
package com.renrevex.games.monkey.logic;

public interface Updater {
  void update(float dt);
}
