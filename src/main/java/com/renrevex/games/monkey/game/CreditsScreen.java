/*
 * Shows a full-screen credits dialog with centred text and an OK button that returns to whichever
 * screen opened it. The caller passes its own screen into the constructor, and back, reached from
 * the button, sets that screen again. While shown, the shared font is drawn at 0.65 scale so the
 * text block fits. hide puts it back to 1.0, so other screens using the same font are unaffected.
 */
package com.renrevex.games.monkey.game;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.renrevex.games.monkey.Assets;
import com.eldarix.ui.HudScreen;

public class CreditsScreen extends HudScreen {

	static String text =
			"GRAPHICS RENDERED IN BLENDER\n" + 
			"WWW.BLENDER.ORG\n" + 
			"\n" + 
			"SOME PROPS BY PROJECT APRICOT\n" + 
			"WWW.YOFRANKIE.ORG\n\n"+
			
			"POWERED BY LIBGDX\n" + 
			"LIBGDX.BADLOGICGAMES.COM\n" + 
			"\n" + 
			"COPYRIGHT 2012 - GAMESTUDIO.EXAMPLE";
	
	/**
	 * Screen to return to; it is set again as-is, not rebuilt.
	 */
	private Screen previousScreen;
	
	public CreditsScreen(Screen previousScreen){
		this.previousScreen = previousScreen;
	}
	
	@Override
	public void create() {
        Image ramka = new Image(Assets.dialog);
        ramka.setWidth(stage.getWidth());
        ramka.setHeight(stage.getHeight());
        stage.addActor(ramka);
        
        ImageButton ok = new ImageButton(new TextureRegionDrawable(Assets.iconOk));
        // Centres the button horizontally, 15 units above the bottom edge.
        ok.setX((stage.getWidth()-ok.getWidth())/2);
        ok.setY(15);
        ok.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				back();
			}        	
        });
        stage.addActor(ok);
        
        Label.LabelStyle style = new Label.LabelStyle(Assets.font, Color.BLACK);
        Label tekst = new Label(text, style);
        tekst.setAlignment(Align.center);
        tekst.setX(0);
        // The label spans the whole stage with centred text, so this shifts the whole text block
        // 60 units down.
        tekst.setY(-60);
        tekst.setWidth(stage.getWidth());
        tekst.setHeight(stage.getHeight());
        // The label covers the whole stage and is added after the OK button, so without this it
        // would take the touches meant for the button.
        tekst.setTouchable(Touchable.disabled);
        stage.addActor(tekst);
	}

	@Override
	public void update(float dt) {
		
	}
	
	public void show(){
		Assets.font.getData().setScale(0.65f);
		super.show();
	}
	
	public void hide(){
		Assets.font.getData().setScale(1.0f);
		super.hide();
	}

	@Override
	public void back() {
		GameContext.app.setScreen(previousScreen);
	}

}
