/*
 * Builds a full-stage options dialog with toggles for music, sound and sensor orientation, a
 * four-step tilt sensitivity control, and buttons to close, restart the level or go to the main
 * menu. Each control flips or steps a static field in GameSettings and calls GameSettings.save at
 * once. The toggle buttons then take their checked state from that field, and show repeats this
 * sync each time the screen appears. Closing through OK or back reapplies the music setting and
 * returns to the screen given to the constructor.
 */
package com.renrevex.games.monkey.game;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.renrevex.games.monkey.Assets;
import com.renrevex.games.monkey.audio.Sounds;
import com.eldarix.ui.HudScreen;

public class OptionsScreen extends HudScreen {
	/**
	 * Screen shown again by back; it is kept as given, not recreated.
	 */
	private Screen previousScreen;
	/**
	 * Kept as fields because show sets their checked state, so show relies on create having built
	 * them first.
	 */
	private ImageButton musicButton;
	private ImageButton soundButton;
	private ImageButton orientationButton;

	public OptionsScreen(Screen previousScreen) {
		this.previousScreen = previousScreen;
	}

	@Override
	public void create() {
		Image image = new Image(Assets.dialog);
		image.setWidth(stage.getWidth());
		image.setHeight(stage.getHeight());
		stage.addActor(image);

		ImageButton okButton = new ImageButton(new TextureRegionDrawable(Assets.iconOk));
		// Centred horizontally; replay and main menu share its row at y 40.
		okButton.setX((stage.getWidth() - okButton.getWidth()) / 2);
		okButton.setY(40);
		okButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				back();
			}
		});
		stage.addActor(okButton);

		Label.LabelStyle style = new Label.LabelStyle(Assets.font, Color.BLACK);
		Label label = new Label("AUDIO", style);
		label.setX(50);
		label.setY(stage.getHeight() - 170);
		stage.addActor(label);

		// music toggle button
		musicButton = new ImageButton(new TextureRegionDrawable(Assets.iconMusicOff), new TextureRegionDrawable(Assets.iconMusicOff), new TextureRegionDrawable(Assets.iconMusicOn));
		// Up and down use the off icon and the checked image is the on icon, so checked must equal
		// musicEnabled. Button already flips its own checked state on a click, so setChecked with
		// the new value keeps image and setting matched, and Sounds.music applies the change at
		// once.
		musicButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameSettings.musicEnabled = !GameSettings.musicEnabled;
				GameSettings.save();
				musicButton.setChecked(GameSettings.musicEnabled);
				Sounds.music(GameSettings.musicEnabled);
			}
		});
		musicButton.setX(400);
		musicButton.setY(label.getY());
		stage.addActor(musicButton);

		// sound toggle button
		soundButton = new ImageButton(new TextureRegionDrawable(Assets.iconSoundOff), new TextureRegionDrawable(Assets.iconSoundOff), new TextureRegionDrawable(Assets.iconSoundOn));
		soundButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameSettings.soundEnabled = !GameSettings.soundEnabled;
				GameSettings.save();
				soundButton.setChecked(GameSettings.soundEnabled);
			}
		});
		// Same row as music, 84 units (20 plus 64) right of its left edge, so at x 484.
		soundButton.setX(musicButton.getX() + 20 + 64);
		soundButton.setY(musicButton.getY());
		stage.addActor(soundButton);

		Label orientationLabel = new Label("SENSOR ORIENTATION", style);
		orientationLabel.setX(50);
		// Rows sit 80 units apart, starting from the AUDIO row at stage height minus 170.
		orientationLabel.setY(label.getY() - 80);
		stage.addActor(orientationLabel);

		// orientation toggle button
		orientationButton = new ImageButton(new TextureRegionDrawable(Assets.iconLandscape), new TextureRegionDrawable(Assets.iconLandscape), new TextureRegionDrawable(Assets.iconPortrait));
		orientationButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Any value other than 0 becomes 0 here; 1 shows the checked, portrait image.
				GameSettings.orientation = GameSettings.orientation == 0 ? 1 : 0;
				GameSettings.save();
				orientationButton.setChecked(GameSettings.orientation == 1);
			}
		});
		orientationButton.setX(400);
		orientationButton.setY(orientationLabel.getY());
		stage.addActor(orientationButton);

		Label sensitivityLabel = new Label("TILT SENSITIVITY", style);
		sensitivityLabel.setX(50);
		sensitivityLabel.setY(orientationLabel.getY() - 80);
		stage.addActor(sensitivityLabel);

		// sensitivity toggle button
		ImageButton sensitivityButton = new ImageButton(new TextureRegionDrawable(Assets.iconSensitivity[GameSettings.sensibility])) {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				batch.draw(Assets.iconSensitivity[GameSettings.sensibility], getX(), getY());
			}
		};
		sensitivityButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Cycles 0, 1, 2, 3 and back to 0, since (3 + 1) % 4 is 0.
				GameSettings.sensibility = (GameSettings.sensibility + 1) % 4;
				GameSettings.save();
			}
		});
		sensitivityButton.setX(400);
		sensitivityButton.setY(sensitivityLabel.getY());
		stage.addActor(sensitivityButton);

		ImageButton replayButton = new ImageButton(new TextureRegionDrawable(Assets.iconPlayAgain));
		replayButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameContext.restartLevel();
			}
		});
		// Centred on the quarter-width point; the main menu button uses the three-quarter point.
		replayButton.setX((stage.getWidth() / 4) - replayButton.getWidth() / 2);
		replayButton.setY(okButton.getY());
		stage.addActor(replayButton);

		ImageButton mainMenuButton = new ImageButton(new TextureRegionDrawable(Assets.iconMainMenu));
		mainMenuButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameContext.mainMenu();
			}
		});
		mainMenuButton.setX((stage.getWidth() / 2) + (stage.getWidth() / 4) - replayButton.getWidth() / 2);
		mainMenuButton.setY(okButton.getY());
		stage.addActor(mainMenuButton);

	}

	@Override
	public void update(float dt) {
	}

	@Override
	public void show() {
		// Re-read on every show so the toggles match whatever values are currently stored.
		musicButton.setChecked(GameSettings.musicEnabled);
		soundButton.setChecked(GameSettings.soundEnabled);
		orientationButton.setChecked(GameSettings.orientation == 1);

		// The event listener may be absent, so it is checked before calling showAds; hide passes 0
		// instead of 1.
		if (GameContext.eventListener != null) {
			GameContext.eventListener.showAds(1);
		}
		super.show();
	}

	@Override
	public void hide() {
		if (GameContext.eventListener != null) {
			GameContext.eventListener.showAds(0);
		}
		super.hide();
	}

	@Override
	public void back() {
		// Reapplies the stored music setting before switching back to the previous screen.
		Sounds.music(GameSettings.musicEnabled);
		GameContext.app.setScreen(previousScreen);
	}
}
