package com.renrevex.games.monkey.game.level;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.renrevex.games.monkey.Assets;
import com.renrevex.games.monkey.game.action.LoadLevelAction;

public class LevelButton extends Button {
  public final LevelState level;
  private LoadLevelAction action;

  public LevelButton(LevelState level) {
    super(Assets.iconLevelClosed);
    this.level = level;
    this.width = 64;
    this.height = 64;

    // The button is square, so half the width centers it on both axes: a level at (230, 240) gives
    // a corner of (198, 208).
    float hw = width/2;
    x = level.x - hw;
    y = level.y - hw;

    action = new LoadLevelAction(level);
    setClickListener(new ClickListener() {
      @Override
      public void click(Actor actor, float x, float y) {
        // Clicks on locked or hidden levels are ignored.
        if (level.state == LevelState.UNLOCKED) {
          action.perform();
        }
      }
    });
  }

  @Override public void draw(SpriteBatch batch, float parentAlpha) {
    if (level.state == LevelState.UNLOCKED) {
      // The opened icon shows once the level has a star, or while it is being pressed.
      batch.draw(level.stars <= 0 && !isPressed ? Assets.iconLevelClosed : Assets.iconLevelOpened, x, y, width, height);
      for (int star = 0; star < 3; star++) {
        TextureRegion icon = level.stars > star ? Assets.iconStarOn : Assets.iconStarOff;
        // The 32-pixel stars are spaced 26 pixels apart, so neighbours overlap by 6 and the row
        // starts 10 pixels left of the button.
        batch.draw(icon, x - 10 + star * 26, y - 24, 32, 32);
      }
    } else {
      batch.draw(Assets.iconLevelLocked, x, y, width, height);
    }

    Assets.font.draw(batch, level.label, x + 16, y + height + 35);
  }
}
