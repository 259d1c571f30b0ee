package com.renrevex.games.monkey.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.MoveBy;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.renrevex.games.monkey.Assets;
import com.renrevex.games.monkey.audio.Sounds;
import com.eldarix.ui.HudScreen;

public class MainScreen extends HudScreen {
    private OrthographicCamera cam;
    private float bgU;
    SpriteBatch batch;
    
	/**
	 * Fixed 800x480 view for the scrolling background, independent of the real screen size.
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
		batch = new SpriteBatch();
		
		titleW = Assets.hudTitle.getRegionWidth()*1.2f;
		titleH = Assets.hudTitle.getRegionHeight()*1.2f;
		
		titleY = stage.height()-titleH;
		
		Image logo = new Image(Assets.hudTitle);
		logo.x = 0;
		logo.y = titleY;
		logo.width = titleW;
		logo.height = titleH;

		stage.addActor(logo);
		
		// The off icon serves for up and down, the on icon for checked, so the checked state must
		// mirror GameSettings.musicEnabled.
		musicButton = new ImageButton(Assets.iconMusicOff, Assets.iconMusicOff, Assets.iconMusicOn);
		musicButton.setClickListener(new ClickListener(){
			public void click(Actor actor, float x, float y) {
				GameSettings.musicEnabled=!GameSettings.musicEnabled;
				
				GameSettings.save();

				// Re-syncs the icon with the toggled setting; show() does the same in case the
				// setting changed on another screen.
				musicButton.setChecked(GameSettings.musicEnabled);

				Sounds.music(GameSettings.musicEnabled);
			}
		 });
		musicButton.x = 10;
		musicButton.y = 10;
		 
		stage.addActor(musicButton);
		
		 soundButton = new ImageButton(Assets.iconSoundOff, Assets.iconSoundOff, Assets.iconSoundOn);
		 soundButton.setClickListener(new ClickListener(){
				public void click(Actor actor, float x, float y) {
					GameSettings.soundEnabled = !GameSettings.soundEnabled;
					GameSettings.save();

					soundButton.setChecked(GameSettings.soundEnabled);
				}
			 });
		 // Bottom buttons are spaced 90 apart, starting at x 10.
		 soundButton.x = musicButton.x+90;
		 soundButton.y = 10;
		 
		 stage.addActor(soundButton);
		 
		
		 feedbackButton = new ImageButton(Assets.iconFeedback);
		 feedbackButton.setClickListener(new ClickListener(){
				public void click(Actor actor, float x, float y) {
					if(GameContext.eventListener != null){
						GameContext.eventListener.onOpenFeedback();
					}
				}
			 });
		 feedbackButton.x = soundButton.x+90;
		 feedbackButton.y = 10;
		 
		 stage.addActor(feedbackButton);
		 
		 ImageButton shareButton = new ImageButton(Assets.iconShare);
		 shareButton.setClickListener(new ClickListener(){
				public void click(Actor actor, float x, float y) {
					if(GameContext.eventListener != null){
						GameContext.eventListener.onOpenShare();
					}
				}
			 });
		 shareButton.x = feedbackButton.x+90;
		 shareButton.y = 10;
		 
		 stage.addActor(shareButton);
		 
		 ImageButton infoButton = new ImageButton(Assets.iconInfo);
		 infoButton.setClickListener(new ClickListener(){
				public void click(Actor actor, float x, float y) {
					// Passes this same instance, so returning from the credits runs show() again
					// and reloads the background and menu music.
					GameContext.app.setScreen(new CreditsScreen(MainScreen.this));
				}
			 });
		 infoButton.x = shareButton.x+90;
		 infoButton.y = 10;
		 
		 stage.addActor(infoButton);
		 
		 startButton = new ImageButton(Assets.iconStartGame);
		 startButton.setClickListener(new ClickListener(){
				public void click(Actor actor, float x, float y) {
					GameContext.app.setScreen(new LevelChooserScreen());
				}
			 });
		 startButton.x = stage.width()-256;
		 startButton.y = 0;
		 // Bobs 10 up and 10 down, 2s each way, forever.
		 startButton.action(Forever.$(Sequence.$(MoveBy.$(0, 10, 2.0f), MoveBy.$(0, -10, 2.0f))));
		 
		 stage.addActor(startButton);
	}

    @Override
    public void resize(int width, int height){
        // update() uses cam, so resize must run before the first update.
        cam = new OrthographicCamera(this.width, this.height);
        cam.position.set(this.width / 2, this.height / 2, 0);
    }

	public void show(){
		Assets.loadBackground("@image/background-intro");
		
		Sounds.loadMusic("@sound/music-menu");
		Sounds.music(GameSettings.musicEnabled);
		
		musicButton.setChecked(GameSettings.musicEnabled);
		soundButton.setChecked(GameSettings.soundEnabled);
		
		super.show();
		// Set after super.show() so it is the last value applied; on the main menu the back key is
		// left to the platform.
		Gdx.input.setCatchBackKey(false);
		
		// The rate prompt is shown at most once per init(), and only when a listener exists.
		if(GameContext.eventListener != null && GameContext.firstTimeOnMainMenu){
			GameContext.firstTimeOnMainMenu = false;
			GameContext.eventListener.onRateThisApp();
		}
	}
	
	/**
	 * Music stops while paused; resume() turns it back on only if it is enabled.
	 */
	public void pause(){
		Sounds.music(false);
		super.pause();
	}
	
	public void resume(){
		super.resume();
		Sounds.music(GameSettings.musicEnabled);
	}
	
	public void update(float dt) {
		cam.update();
        batch.setProjectionMatrix(cam.combined);
        
        batch.begin();
        // The U offset grows by 0.01 per second. After 100s, bgU is 1.0 and the texture has
        // scrolled one full width.
        bgU+=dt*0.01;
        
        // Drawn 800x800 at y -150 with V running from 1 to 0, which flips the texture vertically.
        batch.draw(Assets.backgroundTexture, 0, -150, 800, 800, bgU, 1, 1+bgU, 0);
        batch.end();
	}

	public void back(){
		
	}
}
