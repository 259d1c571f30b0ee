/*
 * A top-level libGDX Game that registers itself and an optional platform listener in GameContext
 * and opens the splash screen. Each frame it updates sounds before rendering the current screen.
 * The constructors choose between a plain, a remote-input and a listener-backed start-up. dispose
 * releases the shared context before libGDX's own Game cleanup.
 */
package com.renrevex.games.monkey.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.input.RemoteInput;
import com.renrevex.games.monkey.audio.Sounds;
import com.eldarix.utils.Profiler;

public class MonkeyApplication extends Game {

	EventListener eventListener;
	boolean remote;
	
	private RemoteInput remoteInput;
	
	public MonkeyApplication(){
		
	}
	
	public MonkeyApplication(boolean remote){
		this.remote = remote;
	}
	
	public MonkeyApplication(EventListener eventListener){
		this.eventListener = eventListener;
	}
	
	@Override
	public void create() {
		if(remote){
			// libGDX RemoteInput takes input sent from another device over the network, and
			// replacing Gdx.input makes every later input read use it.
			this.remoteInput = new RemoteInput();
			Gdx.input = this.remoteInput;
		}
		
		GameContext.app = this;
		// Null when the plain or remote constructor was used; the shown screens check for this
		// before calling it.
		GameContext.eventListener = eventListener;
		
		if(Profiler.is(Profiler.LEVEL_DEVELOPMENT)){
			setScreen(new SplashScreen());
		}
		else{
			setScreen(new SplashScreen());
		}
	}
	
	@Override
	public void dispose(){
		GameContext.dispose();
		super.dispose();
	}
	
	@Override
	public void render(){
		//update dzwiekow
		Sounds.update(Gdx.graphics.getDeltaTime());

		super.render();
		
		if(Profiler.IS_PROFILING){
			Profiler.update();
		}
	}

	/**
	 * Platform hooks for rating, sharing, feedback and ads; each shown caller checks for a null
	 * listener first.
	 */
	public interface EventListener{
		///Otwiera ekran z ocena aplikacji
		public void onRateThisApp();
		
		///Otwiera ekran udostępniania aplikacji
		public void onOpenShare();
		
		///Otwiera ekran do komentowania
		public void onOpenFeedback();
		
		public void showAds(int type);
	}
}
