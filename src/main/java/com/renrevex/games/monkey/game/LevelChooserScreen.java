package com.renrevex.games.monkey.game;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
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
		background = new Image(Assets.levelChooserBackground, Scaling.stretch);
		background.height = stage.height();
		// Keeps the region's aspect ratio at full stage height. A 2048x512 region on a 480 high
		// stage gives a width of 2048 * 480 / 512 = 1920.
		background.width = (Assets.levelChooserBackground.getRegionWidth() * (stage.height() / Assets.levelChooserBackground.getRegionHeight()));
		
		Group g = new Group();
		g.height = background.height;
		g.width = background.width;
		
		// Added first so that the level buttons added after it draw on top.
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
		
		FlickScrollPane pane = new FlickScrollPane(g);
		pane.height = stage.height();
		pane.width = stage.width();
		// Disables overscroll on both axes, so the wide group cannot be dragged past its edges.
		pane.setForceOverscroll(false, false);
		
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
