/*
 * Turns key presses and touches into actions on the shared GameLogic: back or escape pauses and
 * opens the options, space jumps. Touches are tested in a fixed order, so a paused game only
 * resumes and the HUD corners take priority over the world. A touch in the world adds a click
 * effect and either hangs the monkey from a touched spider or lets go of its thread.
 */
package com.renrevex.games.monkey.logic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector3;
import com.renrevex.games.monkey.Spider;
import com.renrevex.games.monkey.game.GameContext;
import com.renrevex.games.monkey.renderer.GameRenderer;

/**
 * Input of the game screen. The HUD areas are read in its 800x480 coordinates: the pause icon top
 * right, the jump area bottom right; any other touch goes to the world.
 */
public class InputLogic extends InputAdapter {
  private final GameLogic logic;
  private final GameRenderer renderer;
  private final Vector3 touch = new Vector3();

  public InputLogic(GameLogic logic, GameRenderer renderer) {
    this.logic = logic;
    this.renderer = renderer;
  }

  @Override public boolean keyDown(int keycode) {
    if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
      pause();
    } else if (keycode == Input.Keys.SPACE) {
      logic.monkey.jump();
    }
    return true;
  }

  @Override public boolean touchDown(int screenX, int screenY, int pointer, int button) {
    float x = screenX * 800f / Gdx.graphics.getWidth();
    // Screen y grows downward, so it is flipped: screenY 0 at the top of the window gives y = 480,
    // and the bottom edge gives 0.
    float y = 480 - screenY * 480f / Gdx.graphics.getHeight();

    if (logic.state == GameLogic.STATE_PAUSED) {
      logic.resume();
    } else if (x >= 800 - 68 && y >= 480 - 68) {
      pause();
    } else if (x >= 800 - 138 && y <= 138) {
      logic.monkey.jump();
    } else if (renderer.screenToWorld(touch.set(screenX, screenY, 0))) {
      logic.clickParticles.create(touch.x, touch.y);

      Spider spider = null;
      // With several spiders in reach, the last one in entity order is the one chosen.
      for (GameEntity e : logic.entities) {
        if (e instanceof Spider && e.pos.dst(touch.x, touch.y) < e.radius) {
          spider = (Spider) e;
        }
      }
      if (spider != null) {
        logic.monkey.attach(spider);
      } else {
        // A touch that misses every spider lets go of any thread.
        logic.monkey.detach(null);
      }
    }
    return true;
  }

  private void pause() {
    logic.pause();
    GameContext.options();
  }
}
