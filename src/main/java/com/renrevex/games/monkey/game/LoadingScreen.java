/*
 * Shows the loading image, then runs its action once, after at least 0.1 seconds of frame time
 * have passed.
 */
package com.renrevex.games.monkey.game;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.renrevex.games.monkey.Assets;
import com.renrevex.games.monkey.game.action.Action;
import com.eldarix.ui.HudScreen;

public class LoadingScreen extends HudScreen {
	
	float time = 0.1f;
	boolean executed = false;
	
	final Action action;
	
	public LoadingScreen(Action action){
		this.action = action;
	}
	
	@Override
	public void create() {
		Image background = new Image(Assets.loadingTexture);
		background.setAlign(Align.center);
		background.setScaling(Scaling.none);
		background.setWidth(stage.getWidth());
		background.setHeight(stage.getHeight());
		
		stage.addActor(background);
	}
	
	@Override
	public void update(float dt) {
		if(!executed){
			time -= dt;
			if(time <= 0){
				// Set before perform so later updates never run the action again.
				executed = true;
				action.perform();
			}		
		}
	}

	/**
	 * Empty, so the back key does nothing while loading.
	 */
	public void back(){
		
	}
}
