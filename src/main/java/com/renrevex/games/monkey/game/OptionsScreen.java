package com.renrevex.games.monkey.game;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.renrevex.games.monkey.Assets;
import com.renrevex.games.monkey.audio.Sounds;
import com.eldarix.ui.HudScreen;

/**
 * Options dialog shown over another screen; back() returns to the screen passed to the
 * constructor.
 */
public class OptionsScreen extends HudScreen {
	private Screen previousScreen;
	private ImageButton musicButton;
	private ImageButton soundButton;
	private ImageButton orientationButton;

	public OptionsScreen(Screen previousScreen) {
		this.previousScreen = previousScreen;
	}

	@Override
	public void create() {
		Image image = new Image(Assets.dialog);
		image.width = stage.width();
		image.height = stage.height();
		stage.addActor(image);

		ImageButton okButton = new ImageButton(Assets.iconOk);
		okButton.x = (stage.width() - okButton.width) / 2;
		okButton.y = 40;
		okButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				back();
			}
		});
		stage.addActor(okButton);

		Label.LabelStyle style = new Label.LabelStyle(Assets.font, Color.BLACK);
		Label label = new Label("AUDIO", style);
		label.x = 50;
		label.y = stage.height() - 170;
		stage.addActor(label);

		// music toggle button
		musicButton = new ImageButton(Assets.iconMusicOff, Assets.iconMusicOff, Assets.iconMusicOn);
		// Each toggle flips the stored setting, saves it, then sets the checked state from the
		// setting, so the icon always matches what was saved.
		musicButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				GameSettings.musicEnabled = !GameSettings.musicEnabled;
				GameSettings.save();
				musicButton.setChecked(GameSettings.musicEnabled);
				// Music is applied at once; the sound toggle has no such call.
				Sounds.music(GameSettings.musicEnabled);
			}
		});
		musicButton.x = 400;
		musicButton.y = label.y;
		stage.addActor(musicButton);

		// sound toggle button
		soundButton = new ImageButton(Assets.iconSoundOff, Assets.iconSoundOff, Assets.iconSoundOn);
		soundButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				GameSettings.soundEnabled = !GameSettings.soundEnabled;
				GameSettings.save();
				soundButton.setChecked(GameSettings.soundEnabled);
			}
		});
		// Puts the sound toggle 84 pixels right of the music toggle: 400 + 20 + 64 = 484.
		soundButton.x = musicButton.x + 20 + 64;
		soundButton.y = musicButton.y;
		stage.addActor(soundButton);

		Label orientationLabel = new Label("SENSOR ORIENTATION", style);
		orientationLabel.x = 50;
		orientationLabel.y = label.y - 80;
		stage.addActor(orientationLabel);

		// orientation toggle button
		orientationButton = new ImageButton(Assets.iconLandscape, Assets.iconLandscape, Assets.iconPortrait);
		orientationButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				// Only 0 and 1 alternate; any other stored value becomes 0. Checked means
				// orientation 1.
				GameSettings.orientation = GameSettings.orientation == 0 ? 1 : 0;
				GameSettings.save();
				orientationButton.setChecked(GameSettings.orientation == 1);
			}
		});
		orientationButton.x = 400;
		orientationButton.y = orientationLabel.y;
		stage.addActor(orientationButton);

		Label sensitivityLabel = new Label("TILT SENSITIVITY", style);
		sensitivityLabel.x = 50;
		sensitivityLabel.y = orientationLabel.y - 80;
		stage.addActor(sensitivityLabel);

		// sensitivity toggle button
		ImageButton sensitivityButton = new ImageButton(Assets.iconSensitivity[GameSettings.sensibility]) {
			// Reads the current sensibility on every draw, so the icon follows clicks without
			// rebuilding the button.
			@Override
			public void draw(SpriteBatch batch, float parentAlpha) {
				batch.draw(Assets.iconSensitivity[GameSettings.sensibility], x, y);
			}
		};
		sensitivityButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				// Cycles 0, 1, 2, 3, 0, so Assets.iconSensitivity must hold at least four regions.
				GameSettings.sensibility = (GameSettings.sensibility + 1) % 4;
				GameSettings.save();
			}
		});
		sensitivityButton.x = 400;
		sensitivityButton.y = sensitivityLabel.y;
		stage.addActor(sensitivityButton);

		ImageButton replayButton = new ImageButton(Assets.iconPlayAgain);
		replayButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				GameContext.restartLevel();
			}
		});
		// Centres the replay button at a quarter of the stage width; with width 480 its centre is
		// at 120.
		replayButton.x = (stage.width() / 4) - replayButton.width / 2;
		replayButton.y = okButton.y;
		stage.addActor(replayButton);

		ImageButton mainMenuButton = new ImageButton(Assets.iconMainMenu);
		mainMenuButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				GameContext.mainMenu();
			}
		});
		mainMenuButton.x = (stage.width() / 2) + (stage.width() / 4) - replayButton.width / 2;
		mainMenuButton.y = okButton.y;
		stage.addActor(mainMenuButton);

	}

	@Override
	public void update(float dt) {
	}

	@Override
	public void show() {
		// Re-synced on every show so the toggles reflect settings changed while the screen was
		// hidden.
		musicButton.setChecked(GameSettings.musicEnabled);
		soundButton.setChecked(GameSettings.soundEnabled);
		orientationButton.setChecked(GameSettings.orientation == 1);

		// The listener may be absent; showAds(1) here is paired with showAds(0) in hide().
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
		// Reapplies the music setting before returning, so leaving always leaves music in the
		// saved state.
		Sounds.music(GameSettings.musicEnabled);
		GameContext.app.setScreen(previousScreen);
	}
}
