/*
 * Pans a single large picture through four positions, one every 2.5 seconds or sooner on a tap,
 * then runs the action it was given. show loads the texture and builds the stage only when none is
 * loaded. hide disposes the texture, so each new showing starts again from the first position.
 * update drives nextFrame, and back skips straight to the action.
 */
package com.renrevex.games.monkey.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.renrevex.games.monkey.Assets;
import com.renrevex.games.monkey.game.action.Action;
import com.eldarix.ui.HudScreen;
import com.eldarix.utils.AssetLoader;

public class CutSceneScreen extends HudScreen {

	private Texture texture;
	private Image image;
	private int frame;
	/**
	 * A quarter of the image width, the horizontal step used by the second position.
	 */
	private float size;
	private Label nextLabel;
	
	private final String textureId;
	private final Action nextAction;
	
	public CutSceneScreen(String textureId, Action nextAction){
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
	
	/**
	 * Frame 1 aligns the image's top-left with the stage's top-left. Frame 2 shifts it left by a
	 * quarter width. Frame 3 puts it bottom-left, and frame 4 puts its right edge on the stage's
	 * right edge. Frame 5 runs the action, and any higher frame does nothing.
	 */
	private void nextFrame(){
		float x,y;
		frame++;
		
		if(frame == 1){
			x = 0;
			y = (stage.getHeight() - image.getHeight());
		}
		else if(frame == 2){
			x = -size;
			y = (stage.getHeight() - image.getHeight());
		}
		else if(frame == 3){
			x = 0;
			y = 0;
		}
		else if(frame == 4){
			x = stage.getWidth() - image.getWidth();
			y = 0;
		}
		else if(frame == 5){
			nextAction.perform();
			return;
		}
		else{
			return;
		}
		
		image.addAction(Actions.moveTo(x,y, 0.25f));		
	}

	@Override
	public void show() {
		if(texture == null){
			frame = 0;
			stage.clear();

			//ladowanie obrazka
			texture = AssetLoader.loadTexture(textureId);

	        image = new Image(texture);
	        image.setWidth(texture.getWidth());
	        image.setHeight(texture.getHeight());
	        image.setX(0);
	        image.setY(stage.getHeight() - image.getHeight());
	        stage.addActor(image);
	        
            Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.font, Color.WHITE);
            nextLabel = new Label("NEXT", labelStyle);
            nextLabel.setX(20);
            nextLabel.setY(10);
            stage.addActor(nextLabel);

	        
			// For a 1600-wide picture this is 400, so frame 2 places it at x = -400.
			size = image.getWidth() / 4;
	        
	        nextFrame();
		}
		super.show();
	}

	float time = 0;
	@Override
	public void update(float dt) {
		// A tap sets time to 2.5, and adding dt then pushes it past 2.5, so the next update
		// advances. For example, a tap at 1.0 s moves on one frame later instead of waiting
		// another 1.5 s.
		if(time > 2.5f){
			time = 0;
			nextFrame();
		}
		else if(Gdx.input.justTouched()){
			time = 2.5f;
		}
		time += dt;
	}

	@Override
	public void back() {
		time = 0;
		//ustawiamy za ostatnia ramka
		frame = 6;
		nextAction.perform(); //kontynuuj akcje
	}
}
