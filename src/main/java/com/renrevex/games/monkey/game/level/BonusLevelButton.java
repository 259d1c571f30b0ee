/*
 * Draws the normal level button once the level is unlocked. In any other state it draws the locked
 * icon, with a star and an "x" followed by the number of bonus stars required below it.
 */
package com.renrevex.games.monkey.game.level;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.renrevex.games.monkey.Assets;

/**
 * A LevelButton that, while locked, shows how many three-star levels open it.
 */
public class BonusLevelButton extends LevelButton {
  public BonusLevelButton(LevelState level) {
    super(level);
  }

  @Override public void draw(Batch batch, float parentAlpha) {
    if (level.state == LevelState.UNLOCKED) {
      super.draw(batch, parentAlpha);
    } else {
      batch.draw(Assets.iconLevelLocked, getX(), getY(), getWidth(), getHeight());
      batch.draw(Assets.iconStarOn, getX() - 10, getY() - 24, 32, 32);
      Assets.font.draw(batch, "x" + level.bonusStarsRequired, getX() + 22, getY() - 2);
    }
  }
}
