/*
 * Map button for one level, centred on the level's coordinates. It loads the level on click only
 * while unlocked, and on each draw it reads the level's current state to choose icons, three star
 * slots and the label.
 */
package com.renrevex.games.monkey.game.level;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.renrevex.games.monkey.Assets;
import com.renrevex.games.monkey.game.action.LoadLevelAction;

public class LevelButton extends Button {
  public final LevelState level;
  private LoadLevelAction action;

  public LevelButton(LevelState level) {
    super(new TextureRegionDrawable(Assets.iconLevelClosed));
    this.level = level;
    this.setWidth(64);
    this.setHeight(64);

    // Half of the 64-pixel size is 32, so a level at (230, 240) gets its corner at (198, 208).
    float hw = getWidth()/2;
    setX(level.x - hw);
    setY(level.y - hw);

    action = new LoadLevelAction(level);
    addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        if (level.state == LevelState.UNLOCKED) {
          action.perform();
        }
      }
    });
  }

  @Override public void draw(Batch batch, float parentAlpha) {
    if (level.state == LevelState.UNLOCKED) {
      // An unlocked level with no stars shows the closed icon unless it is being pressed.
      batch.draw(level.stars <= 0 && !isPressed() ? Assets.iconLevelClosed : Assets.iconLevelOpened, getX(), getY(), getWidth(), getHeight());
      for (int star = 0; star < 3; star++) {
        TextureRegion icon = level.stars > star ? Assets.iconStarOn : Assets.iconStarOff;
        // Stars start 10 pixels left of the button and step 26 apart, so the 32-wide icons overlap
        // by 6.
        batch.draw(icon, getX() - 10 + star * 26, getY() - 24, 32, 32);
      }
    } else {
      batch.draw(Assets.iconLevelLocked, getX(), getY(), getWidth(), getHeight());
    }

    Assets.font.draw(batch, level.label, getX() + 16, getY() + getHeight() + 35);
  }
}
