/*
 * Fades the logo in over the first half second, then runs GameContext.init and builds MainScreen.
 * Once one second has passed and that screen exists, it clears the stage, switches to it and
 * disposes the logo texture.
 */
package com.renrevex.games.monkey.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.eldarix.ui.HudScreen;

public class SplashScreen extends HudScreen {
	private Texture texture;
	
	float time;
	final float totalTime = 1f;
	Screen nextScreen;

	@Override
	public void create() {
		FileHandle file = Gdx.files.internal("data/image/logo.jpg");
		texture = new Texture(file);
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Image image = new Image(texture);
		image.setAlign(Align.center);
		image.setScaling(Scaling.none);
		image.setWidth(stage.getWidth());
		image.setHeight(stage.getHeight());
		image.getColor().a = 0;
		image.addAction(Actions.fadeIn(totalTime / 2));
		stage.addActor(image);
	}
	
	@Override
	public void update(float dt) {
		time += dt;
		// The switch needs nextScreen, so init always runs first, in the first frame past half of
		// totalTime.
		if (time > totalTime && nextScreen != null) {
			stage.clear();
			GameContext.app.setScreen(nextScreen);
			texture.dispose();
			texture = null;
		} else if (time > totalTime / 2 && nextScreen == null) {
			GameContext.init();
			nextScreen = new MainScreen();
		}
	}
	@Override
	public void back() {
	}
}
