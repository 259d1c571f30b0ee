package com.renrevex.games.monkey.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.renrevex.games.monkey.Assets;
import com.renrevex.games.monkey.audio.Sounds;
import com.renrevex.games.monkey.game.action.Action;
import com.eldarix.ui.HudScreen;
import com.eldarix.utils.AssetLoader;

public class EndScreen extends HudScreen {

	private Texture texture;
	private Image image;
	/**
	 * Counts down 19 seconds. Taps are accepted only when less than 5 seconds are left, so not
	 * during the first 14 seconds.
	 */
	float time = 19;
	
	private final String textureId;
	private final Action nextAction;
	private Image flash;
	
	public EndScreen(String textureId, Action nextAction){
		this.textureId = textureId;
		this.nextAction = nextAction;
	}
	
	@Override
	public void create() {
		
	}
	
	public void hide(){
		super.hide();
		if(texture != null){
			texture.dispose();
		}
		texture = null;
	}

	
	public void show() {
		if(texture == null){
			Sounds.loadMusic("@sound/music-end");
			Sounds.music(GameSettings.musicEnabled);
			
			stage.clear();

	        //ladowanie obrazka
			texture = AssetLoader.loadTexture(textureId);
			
			flash = new Image(Assets.white, Scaling.stretch);
			flash.width = stage.width();
			flash.height = stage.height();
			// The full-screen white layer fades out over 2s. The image added after it starts fully
			// transparent and fades in over 1s on top.
			flash.action(FadeOut.$(2.0f));
			stage.addActor(flash);

	        image = new Image(texture);
	        image.width = stage.width();
	        image.height = stage.height();
	        // 1 = centered
	        image.setAlign(1);
	        image.setScaling(Scaling.fillX);
	        image.x = 0;
	        image.y = 0;
	        image.color.a = 0.0f;
	        stage.addActor(image);
	        
            // The 20s scale and move outlast the 19s countdown, so the screen leaves before they
            // finish. The offset uses the width for both axes.
            image.action(Parallel.$(ScaleTo.$(1.2f, 1.2f, 20), MoveTo.$(-image.width*0.1f, -image.width*0.1f, 20), FadeIn.$(1.0f)));
		}
		super.show();
	}

	@Override
	public void update(float dt) {
		// The time > 0 guard makes back() fire only once after the countdown reaches zero.
		if(time > 0){
			time -= dt;
			
			if(time <= 0){
				Sounds.music(false);
				back();
			}
			else if(time < 5){
				if(Gdx.input.justTouched()){
					back();
				}
			}
		}
	}

	@Override
	public void back() {
		nextAction.perform(); //kontynuuj akcje
	}
}
