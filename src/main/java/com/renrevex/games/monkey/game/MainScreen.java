/*
 * Draws the main menu: a slowly scrolling background under a stage with the title, a row of
 * setting and link buttons, and a bobbing start button. create builds the stage actors. resize
 * makes a fixed 800x480 camera that update uses to draw the background with the stage's batch, so
 * resize must have run before the first update. show loads the intro background and menu music and
 * syncs the toggle buttons with GameSettings. pause and resume stop and restart the music.
 */
package com.renrevex.games.monkey.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.renrevex.games.monkey.Assets;
import com.renrevex.games.monkey.audio.Sounds;
import com.eldarix.ui.HudScreen;

public class MainScreen extends HudScreen {
    private OrthographicCamera cam;
    private float bgU;
    SpriteBatch batch;
    
	/**
	 * Virtual size of the background camera; the background is drawn in these units whatever the
	 * window size.
	 */
	float width = 800, height = 480;
    
    private ImageButton musicButton;
    private ImageButton soundButton;
    private ImageButton startButton;
    private ImageButton feedbackButton;

	private float titleH;
	private float titleW;
	private float titleY;
    
	@Override
	public void create() {
		// Draws with the stage's batch, which the screen already holds.
		batch = (SpriteBatch) stage.getBatch();
		
		// The title is drawn at 1.2 times its region size and placed in the top-left corner.
		titleW = Assets.hudTitle.getRegionWidth()*1.2f;
		titleH = Assets.hudTitle.getRegionHeight()*1.2f;
		
		titleY = stage.getHeight()-titleH;
		
		Image logo = new Image(Assets.hudTitle);
		logo.setX(0);
		logo.setY(titleY);
		logo.setWidth(titleW);
		logo.setHeight(titleH);

		stage.addActor(logo);
		
		// The up and down images show the off icon and the checked image shows the on icon, so
		// setChecked(true) displays music as on.
		musicButton = new ImageButton(new TextureRegionDrawable(Assets.iconMusicOff), new TextureRegionDrawable(Assets.iconMusicOff), new TextureRegionDrawable(Assets.iconMusicOn));
		musicButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				GameSettings.musicEnabled=!GameSettings.musicEnabled;
				
				GameSettings.save();

				// A click can change the button's checked state by itself; setting it from the new
				// value keeps the icon matching the setting.
				musicButton.setChecked(GameSettings.musicEnabled);

				// Applies the change at once by starting or stopping the menu music.
				Sounds.music(GameSettings.musicEnabled);
			}
		 });
		musicButton.setX(10);
		musicButton.setY(10);
		 
		stage.addActor(musicButton);
		
		 soundButton = new ImageButton(new TextureRegionDrawable(Assets.iconSoundOff), new TextureRegionDrawable(Assets.iconSoundOff), new TextureRegionDrawable(Assets.iconSoundOn));
		 soundButton.addListener(new ClickListener(){
				public void clicked(InputEvent event, float x, float y) {
					GameSettings.soundEnabled = !GameSettings.soundEnabled;
					GameSettings.save();

					soundButton.setChecked(GameSettings.soundEnabled);
				}
			 });
		 // Buttons sit 90 units apart along the bottom from x=10: music at 10, sound at 100,
		 // feedback at 190, share at 280 and info at 370.
		 soundButton.setX(musicButton.getX()+90);
		 soundButton.setY(10);
		 
		 stage.addActor(soundButton);
		 
		
		 feedbackButton = new ImageButton(new TextureRegionDrawable(Assets.iconFeedback));
		 // Feedback and share are handed to the platform listener and do nothing when none is set.
		 feedbackButton.addListener(new ClickListener(){
				public void clicked(InputEvent event, float x, float y) {
					if(GameContext.eventListener != null){
						GameContext.eventListener.onOpenFeedback();
					}
				}
			 });
		 feedbackButton.setX(soundButton.getX()+90);
		 feedbackButton.setY(10);
		 
		 stage.addActor(feedbackButton);
		 
		 ImageButton shareButton = new ImageButton(new TextureRegionDrawable(Assets.iconShare));
		 shareButton.addListener(new ClickListener(){
				public void clicked(InputEvent event, float x, float y) {
					if(GameContext.eventListener != null){
						GameContext.eventListener.onOpenShare();
					}
				}
			 });
		 shareButton.setX(feedbackButton.getX()+90);
		 shareButton.setY(10);
		 
		 stage.addActor(shareButton);
		 
		 ImageButton infoButton = new ImageButton(new TextureRegionDrawable(Assets.iconInfo));
		 infoButton.addListener(new ClickListener(){
				public void clicked(InputEvent event, float x, float y) {
					// The credits screen gets this screen, so its back returns here without
					// rebuilding the menu.
					GameContext.app.setScreen(new CreditsScreen(MainScreen.this));
				}
			 });
		 infoButton.setX(shareButton.getX()+90);
		 infoButton.setY(10);
		 
		 stage.addActor(infoButton);
		 
		 startButton = new ImageButton(new TextureRegionDrawable(Assets.iconStartGame));
		 startButton.addListener(new ClickListener(){
				public void clicked(InputEvent event, float x, float y) {
					GameContext.app.setScreen(new LevelChooserScreen());
				}
			 });
		 // Placed 256 units from the right edge. It then rises 10 units over 2 seconds and sinks
		 // back, repeating forever on a 4-second cycle.
		 startButton.setX(stage.getWidth()-256);
		 startButton.setY(0);
		 startButton.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 10, 2.0f), Actions.moveBy(0, -10, 2.0f))));
		 
		 stage.addActor(startButton);
	}

    @Override
    public void resize(int width, int height){
        cam = new OrthographicCamera(this.width, this.height);
        cam.position.set(this.width / 2, this.height / 2, 0);
    }

	public void show(){
		Assets.loadBackground("@image/background-intro");
		
		Sounds.loadMusic("@sound/music-menu");
		Sounds.music(GameSettings.musicEnabled);
		
		// Synced here because the settings may have changed on other screens since create.
		musicButton.setChecked(GameSettings.musicEnabled);
		soundButton.setChecked(GameSettings.soundEnabled);
		
		super.show();
		// The back key is not caught on the main menu, so the platform handles it.
		Gdx.input.setCatchBackKey(false);
		
		// The rate prompt appears only on the first show after init, and only when a platform
		// listener exists.
		if(GameContext.eventListener != null && GameContext.firstTimeOnMainMenu){
			GameContext.firstTimeOnMainMenu = false;
			GameContext.eventListener.onRateThisApp();
		}
	}
	
	public void pause(){
		Sounds.music(false);
		super.pause();
	}
	
	public void resume(){
		super.resume();
		// Music restarts only if it is enabled.
		Sounds.music(GameSettings.musicEnabled);
	}
	
	public void update(float dt) {
		cam.update();
        batch.setProjectionMatrix(cam.combined);
        
        batch.begin();
        // u advances 0.01 texture widths per second, so the picture scrolls one full width in 100
        // seconds.
        bgU+=dt*0.01;
        
        // Drawn 800x800 from y=-150 in camera units. u runs from bgU to 1+bgU, and v from 1 at the
        // bottom to 0 at the top, so the picture appears upright.
        batch.draw(Assets.backgroundTexture, 0, -150, 800, 800, bgU, 1, 1+bgU, 0);
        batch.end();
	}

	public void back(){
		
	}
}
