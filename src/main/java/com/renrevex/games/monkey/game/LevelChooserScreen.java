/*
 * Shows the level map as one wide background with a button per level, inside a scroll pane the
 * size of the screen. Levels come from LevelMap in its order, and each level marked bonus gets a
 * bonus button instead of a normal one. back returns to the main menu.
 */
package com.renrevex.games.monkey.game;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.renrevex.games.monkey.Assets;
import com.renrevex.games.monkey.game.level.BonusLevelButton;
import com.renrevex.games.monkey.game.level.LevelButton;
import com.renrevex.games.monkey.game.level.LevelMap;
import com.renrevex.games.monkey.game.level.LevelState;
import com.eldarix.ui.HudScreen;

import java.util.ArrayList;

public class LevelChooserScreen extends HudScreen {
	private Image background;

	@Override
	public void create() {		
		background = new Image(new TextureRegionDrawable(Assets.levelChooserBackground), Scaling.stretch);
		background.setHeight(stage.getHeight());
		// Width is scaled by the same factor as the height to keep the picture's proportions. For
		// example, a 2000x400 region on a 480-high stage gets factor 1.2 and width 2400.
		background.setWidth((Assets.levelChooserBackground.getRegionWidth() * (stage.getHeight() / Assets.levelChooserBackground.getRegionHeight())));
		
		// The group is sized to the background so the scroll pane knows how far it can scroll.
		Group g = new Group();
		g.setHeight(background.getHeight());
		g.setWidth(background.getWidth());
		
		g.addActor(background);
				
		ArrayList<LevelState> levels = LevelMap.getLevels();
		for(int i=0,len=levels.size(); i<len; i++){
			LevelState level = levels.get(i);
            if(level.bonus){
            	g.addActor(new BonusLevelButton(level));
            }
            else{
            	g.addActor(new LevelButton(level));
            }
		}
		
		ScrollPane pane = new ScrollPane(g);
		pane.setHeight(stage.getHeight());
		pane.setWidth(stage.getWidth());
		// Scrolling stops at the edges without bouncing past them.
		pane.setOverscroll(false, false);
		
		///dodaj scene
		stage.addActor(pane);
	}

	public void back(){
		GameContext.mainMenu();
	}
	
	@Override
	public void update(float dt) {
		
	}
}
