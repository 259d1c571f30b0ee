/*
 * Shows the level-complete summary: a caption and next-step button taken from GameContext.level, a
 * points counter, three stars and an optional blinking message from GameContext.logic. After a
 * half-second delay, update counts the displayed points up toward the earned total, relights the
 * stars from that running count and plays a sound whenever the lit count changes. The next button
 * performs the level's action, or opens the level chooser when no level is set; the other buttons
 * restart the level or go to the main menu, and back does nothing.
 */
package com.renrevex.games.monkey.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.renrevex.games.monkey.Assets;
import com.renrevex.games.monkey.audio.Sounds;
import com.renrevex.games.monkey.game.level.LevelState;
import com.eldarix.ui.HudScreen;

public class ScoreScreen extends HudScreen {
	/**
	 * Fractional running count for the animation, rising from 0 toward stats.points.
	 */
	private float pointsCount = 0;
	private int starsCount = 0;
	private Image[] stars;
	private Label pointsLabel;

	/**
	 * Integer part last written to pointsLabel, so the text and stars are rebuilt only when it
	 * changes.
	 */
	int displayPoint;
	
	/**
	 * Star count at the last sound, compared with starsCount to play one sound per change.
	 */
	int lastStarCount = 0;

	/**
	 * Seconds to wait before counting starts.
	 */
	float delay = .5f;
	
	@Override
	public void create() {
		LevelState lastLevel = GameContext.level;
		String nextText = "NEXT LEVEL";
		String caption = "LEVEL COMPLETE";
		// Without a current level the generic caption and NEXT LEVEL text stay, and the button
		// opens the level chooser.
		if (lastLevel != null) {
			caption = "LEVEL "+lastLevel.label+"\nCOMPLETE";
			nextText = lastLevel.getAction().getDescription();
		}

		Image image = new Image(new TextureRegionDrawable(Assets.bookBackground), Scaling.fit);
		image.setWidth(stage.getWidth());
		image.setHeight(stage.getHeight());
		stage.addActor(image);


		Label.LabelStyle style = new Label.LabelStyle(Assets.font, Color.BLACK);
		Label label = new Label(caption, style);
		label.setAlignment(Align.center);
		label.setWrap(true);
		label.setX(200);
		label.setY(stage.getHeight() - 150);
		stage.addActor(label);

		pointsLabel = new Label("0/" + GameContext.logic.stats.maxPoints, style);
		pointsLabel.setAlignment(Align.center, Align.center);
		pointsLabel.setWidth(200);
		pointsLabel.setX(160);
		pointsLabel.setY(180);
		stage.addActor(pointsLabel);
		
		stars = new Image[3];
		stars[0] = new Image(Assets.iconStarOff);
		stars[1] = new Image(Assets.iconStarOff);
		stars[2] = new Image(Assets.iconStarOff);
		for (int i = 0; i < stars.length; i++) {
			stars[i].setX(160 + i * (stars[i].getWidth() + 5));
			stars[i].setY(250);
			stage.addActor(stars[i]);
		}

		if (GameContext.logic.message != null) {
			label = new Label(GameContext.logic.message, style);
			label.setAlignment(Align.center);
			label.setWrap(true);
			label.setWidth(300);
			label.setX(130);
			label.setY(80);
			// Blinks five times, half a second out and half in, about five seconds in all, then
			// stays visible.
			label.addAction(Actions.repeat(5, Actions.sequence(Actions.fadeOut(.5f), Actions.fadeIn(.5f))));
			stage.addActor(label);
		}

		// Only the children, here the label, are drawn, so the OK drawable is never painted and
		// the button shows as its text.
		Button button = new Button(new TextureRegionDrawable(Assets.iconOk)) {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				drawChildren(batch, parentAlpha);
			}
		};
		button.setX(stage.getWidth() / 2 + 128 - button.getWidth() / 2);
		button.setY(stage.getHeight() - 220);
		button.setWidth(200);
		button.setHeight(200);
		Label buttonLabel = new Label(nextText, style);
		button.add(buttonLabel);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (lastLevel != null) {
					lastLevel.getAction().perform();
				} else {
					GameContext.app.setScreen(new LevelChooserScreen());
				}
			}
		});
		stage.addActor(button);

		ImageButton replayButton = new ImageButton(new TextureRegionDrawable(Assets.iconPlayAgain));
		replayButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameContext.restartLevel();
			}
		});
		replayButton.setX(button.getX());
		replayButton.setY(button.getY() - 90);
		stage.addActor(replayButton);

		ImageButton mainMenuButton = new ImageButton(new TextureRegionDrawable(Assets.iconMainMenu));
		mainMenuButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameContext.mainMenu();
			}
		});
		mainMenuButton.setX(button.getX());
		mainMenuButton.setY(replayButton.getY() - 90);
		stage.addActor(mainMenuButton);

	}

	@Override
	public void back() {}

	@Override
	public void update(float dt) {
		// Consumes the start delay first; counting begins on the first frame after 0.5 seconds
		// have passed.
		if (delay > 0) {
			delay -= dt;
			return;
		}

		int points = GameContext.logic.stats.points;
		int maxPoints = GameContext.logic.stats.maxPoints;
		if (pointsCount < points) {
			// Counts at 20 points per second, so 60 points take about three seconds.
			pointsCount += 20f * dt;
			int p = (int) pointsCount;
			if (p != displayPoint) {
				displayPoint = p;
				pointsLabel.setText(Integer.toString(displayPoint) + "/" + maxPoints);
				// Lit stars are the reached fraction of maxPoints times three, truncated: with
				// maxPoints 30 and a count of 20.5, 20.5 / 30 * 3 = 2.05 lights two stars.
				starsCount = (int) (pointsCount / maxPoints * 3f);
				for (int i = 0; i < stars.length; i++) {
					if (starsCount > i) {
						stars[i].setDrawable(new TextureRegionDrawable(Assets.iconStarOn));
					} else {
						stars[i].setDrawable(new TextureRegionDrawable(Assets.iconStarOff));
					}
				}
			}
		}
		// starsCount only changes inside the counting branch, so a sound plays once per new star
		// count.
		if (lastStarCount != starsCount) {
			lastStarCount = starsCount;
			Sounds.collected();
		}

	}

}
