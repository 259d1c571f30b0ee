/*
 * Holds the game's font, textures and texture regions in static fields that the whole game shares.
 * init loads the font, the HUD and loading textures and the intro background, then cuts the HUD
 * regions. loadBackground and loadEntities each swap one texture and skip the work when asked for
 * the id already loaded, while loadTutorial loads only once. dispose releases every texture and
 * clears the stored ids so the next load reloads. init must run before any HUD region is read.
 */
package com.renrevex.games.monkey;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.eldarix.utils.AssetLoader;

public class Assets
{
	// LOADED ONCE
	public static BitmapFont font;
	/**
	 * The background and entities textures are replaced on demand; the others stay until dispose.
	 */
	public static Texture hudTexture, loadingTexture, backgroundTexture, entitiesTexture, tutorialTexture;
	public static TextureRegion hudTitle, white, tutorialDevice, tutorialArrow,
								iconMusicOn, iconMusicOff, iconSoundOn, iconSoundOff, iconOk, iconStartGame, levelChooserBackground,
								iconLevelClosed, iconLevelLocked, iconLevelOpened, iconStarOn, iconStarOff, iconInfo, iconShare, iconFeedback,
								iconPlayAgain, iconMainMenu, iconPortrait, iconLandscape, bookBackground, dialog;
	/**
	 * Four regions side by side in the HUD texture, stored in array order from left to right.
	 */
	public static TextureRegion[] iconSensitivity;
	
	public static TextureRegion waterTextureRegion, groundTextureRegion,
								particleCollectTextureRegion, particleJumpTextureRegion, particleClickTextureRegion,
								hudPointsTextureRegion, hudLifesTextureRegion, hudPauseTextureRegion;	
	
	// LOADED MULTIPLE TIMES depending on background & entities
	private static String currentBackgroundId, currentEntitiesId;
	
	public static void init()
	{
		font = AssetLoader.loadFont("@font/default");		
		
		hudTexture = AssetLoader.loadTexture("@image/hud");
		loadingTexture = AssetLoader.loadTexture("@image/loading");
		// Loading through loadBackground records the intro id, so a later request for the same id
		// is skipped.
		loadBackground ("@image/background-intro");
		
		// Each region is a pixel rectangle (x, y, width, height) inside its texture; for example,
		// white is the 4 by 4 block starting at 736, 120.
		white = new TextureRegion(hudTexture, 736, 120, 4, 4);
		
		hudTitle = new TextureRegion(hudTexture, 512, 0, 512, 320);

		iconMusicOn = new TextureRegion(hudTexture, 320, 448, 64, 64);
		iconMusicOff = new TextureRegion(hudTexture, 384, 448, 64, 64);
		iconSoundOn = new TextureRegion(hudTexture, 192, 448, 64, 64);
		iconSoundOff = new TextureRegion(hudTexture, 256, 448, 64, 64);
		
		iconStartGame = new TextureRegion(hudTexture, 0, 512, 256, 128);
		levelChooserBackground = new TextureRegion(hudTexture, 0, 640, 1024, 384);
		
		iconLevelClosed = new TextureRegion(hudTexture, 0, 448, 64, 64);
		iconLevelLocked = new TextureRegion(hudTexture, 64, 448, 64, 64);
		iconLevelOpened = new TextureRegion(hudTexture, 128, 448, 64, 64);
		iconStarOn = new TextureRegion(hudTexture, 384, 384, 64, 64);
		iconStarOff = new TextureRegion(hudTexture, 448, 384, 64, 64);
		iconInfo = new TextureRegion(hudTexture, 0, 384, 64, 64);
		iconShare = new TextureRegion(hudTexture, 64, 384, 64, 64);
		iconFeedback = new TextureRegion(hudTexture, 448, 448, 64, 64);
		
		iconOk = new TextureRegion(hudTexture, 384, 512, 128, 64);
		iconPlayAgain = new TextureRegion(hudTexture, 128, 384, 128, 64);
		iconMainMenu = new TextureRegion(hudTexture, 256, 384, 128, 64);

		iconPortrait = new TextureRegion(hudTexture, 256, 512, 64, 64);
		iconLandscape = new TextureRegion(hudTexture, 320, 512, 64, 64);
		
		// 4 icons in a single row
		iconSensitivity = new TextureRegion[]
		{ 
			new TextureRegion(hudTexture, 256, 584, 64, 64), 
			new TextureRegion(hudTexture, 320, 584, 64, 64), 
			new TextureRegion(hudTexture, 384, 584, 64, 64), 
			new TextureRegion(hudTexture, 448, 584, 64, 64) 
		};
		
		dialog = new TextureRegion(hudTexture, 512, 320, 512, 320);
		bookBackground = new TextureRegion(hudTexture, 0, 0, 510, 384);
	}	
	
	public static void loadBackground(String texId)
	{
		if (!texId.equals(currentBackgroundId))
		{
			if (backgroundTexture != null)
			{
				// The old texture is disposed before its replacement loads, so only one background
				// texture is held at a time.
				backgroundTexture = dispose(backgroundTexture);
			}
			backgroundTexture = AssetLoader.loadTexture(texId);
			// Repeat on the horizontal axis lets the background tile sideways, while vertical
			// sampling is clamped at the edges.
			backgroundTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge);
		}
		currentBackgroundId = texId;
	}	
	
	public static void loadEntities(String texId)
	{
		if (!texId.equals(currentEntitiesId))
		{
			if (entitiesTexture != null)
			{
				entitiesTexture = dispose(entitiesTexture);
			}
			entitiesTexture = AssetLoader.loadTexture(texId);
			
			// Every entity region is cut again from the new texture, because a TextureRegion keeps
			// a reference to the texture it came from.
			particleCollectTextureRegion = new TextureRegion(entitiesTexture, 128, 128, 64, 64);
			particleJumpTextureRegion = new TextureRegion(entitiesTexture, 64, 128, 64, 64);	
			particleClickTextureRegion = new TextureRegion(entitiesTexture, 0, 384, 128, 128);
			
			hudPointsTextureRegion = new TextureRegion(entitiesTexture, 256, 448, 64, 64);
			hudLifesTextureRegion = new TextureRegion(entitiesTexture, 256, 384, 64, 64);
			hudPauseTextureRegion = new TextureRegion(entitiesTexture, 320, 384, 64, 64);

			groundTextureRegion = new TextureRegion(entitiesTexture, 0, 640, 1024, 384);
			waterTextureRegion = new TextureRegion(entitiesTexture, 320, 512, 192, 128);
		}
		currentEntitiesId = texId;
	}	
	
	public static void loadTutorial()
	{
		// A null texture means the tutorial is not loaded, so after the first call it loads again
		// only after dispose clears the field.
		if (tutorialTexture == null)
		{
			tutorialTexture = AssetLoader.loadTexture("@image/tutorial");

			tutorialDevice = new TextureRegion(tutorialTexture, 0, 0, 256, 128);
			tutorialArrow = new TextureRegion(tutorialTexture, 0, 128 + 6, 250, 128);		
		}
	}
	
	public static void dispose()
	{
		// The font is released by disposing the texture behind its region.
		dispose(font.getRegion().getTexture());
		hudTexture = dispose(hudTexture);
		loadingTexture = dispose(loadingTexture);
		backgroundTexture = dispose(backgroundTexture);
		entitiesTexture = dispose(entitiesTexture);
		tutorialTexture = dispose(tutorialTexture);
		
		// Clearing the ids makes the next loadBackground or loadEntities call load again, even for
		// the same id.
		currentBackgroundId = null;
		currentEntitiesId = null;
	}
	
	/**
	 * A null argument is ignored; the method returns null so a caller can dispose and clear a
	 * field in one assignment.
	 */
	private static Texture dispose (Disposable disposable)
	{
		if (disposable != null)
		{
			disposable.dispose();
		}
		return null;
	}

}
