/*
 * Plays the ending: it starts the end music, flashes the screen white, and fades in the ending
 * picture while it slowly zooms. After 19 seconds it stops the music and runs the given action.
 * Taps are accepted only in the last 5 seconds. show builds everything only when no texture is
 * loaded, and hide disposes the texture.
 */
package com.renrevex.games.monkey.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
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
	 * Seconds left before the ending closes by itself; counted down in update.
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
			
			flash = new Image(new TextureRegionDrawable(Assets.white), Scaling.stretch);
			flash.setWidth(stage.getWidth());
			flash.setHeight(stage.getHeight());
			// White overlay that starts opaque and fades out over 2 seconds, giving the flash.
			flash.addAction(Actions.fadeOut(2.0f));
			stage.addActor(flash);

	        image = new Image(texture);
	        image.setWidth(stage.getWidth());
	        image.setHeight(stage.getHeight());
	        image.setAlign(Align.center);
	        image.setScaling(Scaling.fillX);
	        image.setX(0);
	        image.setY(0);
	        image.getColor().a = 0.0f;
	        stage.addActor(image);
	        
            // The scale origin is the image's bottom-left corner, so moving left by a tenth of its
            // width keeps it centred horizontally as it grows by 20%. For example, an 800-wide
            // image ends 960 wide at x = -80, spanning -80 to 880 around 400.
            image.addAction(Actions.parallel(Actions.scaleTo(1.2f, 1.2f, 20), Actions.moveTo(-image.getWidth()*0.1f, -image.getWidth()*0.1f, 20), Actions.fadeIn(1.0f)));
		}
		super.show();
	}

	@Override
	public void update(float dt) {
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
