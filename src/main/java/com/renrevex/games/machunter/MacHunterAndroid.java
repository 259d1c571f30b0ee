/*
 * Hosts the game as an Android activity. onCreate reads the app version and links the screen-off
 * and user-present broadcasts to the Sounds.userPresent flag. It switches to an OpenSL sound
 * manager when that pool is available, then puts the game view and a hidden banner ad into one
 * RelativeLayout. The game calls back through eventListener to rate the app, send feedback, open a
 * share page or move the banner, and view changes from those calls are posted to the UI thread.
 * onDestroy unregisters the receiver that onCreate registered.
 */
package com.renrevex.games.machunter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.renrevex.games.monkey.audio.Sounds;
import com.renrevex.games.monkey.game.GameSettings;
import com.renrevex.games.monkey.game.MonkeyApplication;
import com.eldarix.utils.AssetLoader;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.kytomaki.openslsoundpool.OpenSLSoundPool;

@SuppressWarnings("deprecation")
public class MacHunterAndroid extends AndroidApplication
{
	/**
	 * The banner is created hidden in onCreate; showAds switches its visibility and which of the
	 * two layout params it uses.
	 */
	private AdView adView;
	private RelativeLayout.LayoutParams adParamsBottomLeft, adParamsTopRight;
	
    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        
        try
		{
			PackageManager pm = this.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
	        this.version = pi.versionName;
	        // Only the first space-separated token is kept, so "1.2 beta" becomes "1.2"; any
	        // failure in this block falls back to "v1.0".
	        this.version = version.split(" ")[0];
		} 
        catch (Throwable e) 
        {
			Log.e("MacHunter", "error getting the version ", e);
			this.version = "v1.0";
		}
        
        // This is stored in a static before the game application is created further down, so
        // GameSettings already holds the device's configured orientation.
        GameSettings.defaultSensorOrientation = getResources().getInteger(R.integer.sensor_orientation);
        
        final IntentFilter theFilter = new IntentFilter();
        /** System Defined Broadcast */
        theFilter.addAction(Intent.ACTION_SCREEN_OFF);
        theFilter.addAction(Intent.ACTION_USER_PRESENT);

        // The same receiver instance is unregistered in onDestroy.
        this.registerReceiver(userPresentReceiver, theFilter);
        
        if (OpenSLSoundPool.available)
        {    	
        	// The shared sound manager is replaced only when the OpenSL pool is available;
        	// otherwise AssetLoader keeps whatever manager it already holds.
        	AssetLoader.soundManager = new OpenSLSoundManager(this);
        }
        
        RelativeLayout layout = new RelativeLayout(this);

        // The window feature is requested before setContentView, which Android requires for
        // requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // initializeForView starts the libGDX application with eventListener, so the game can
        // reach the platform callbacks defined below.
        View gameView = initializeForView(new MonkeyApplication(eventListener));

        adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID"); 
        adView.loadAd(new AdRequest());
        // The banner starts hidden and is shown later only through showAds.
        adView.setVisibility(View.GONE);

        layout.addView(gameView);

        adParamsBottomLeft = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        adParamsBottomLeft.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adParamsBottomLeft.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        
        adParamsTopRight = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        adParamsTopRight.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adParamsTopRight.addRule(RelativeLayout.CENTER_HORIZONTAL);
        
        // It is added after the game view so the banner draws over it, with top placement as the
        // initial layout.
        layout.addView(adView, adParamsTopRight);

        setContentView(layout);
    }
    
    @Override
    protected void onDestroy ()
    {
    	if (userPresentReceiver != null)
    	{
        	this.unregisterReceiver(userPresentReceiver);
    	}
    	super.onDestroy ();
    }

    BroadcastReceiver userPresentReceiver = new BroadcastReceiver()
    {
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			String action = intent.getAction();
			if (Intent.ACTION_SCREEN_OFF.equals(action))
			{
				// Mute all sounds: Screen Off
				Sounds.userPresent = false;
			} 
			else if (Intent.ACTION_USER_PRESENT.equals(action))
			{
				// User is back: allow sounds again
				Sounds.userPresent = true;
			}
		}
    };

    /**
     * Set in onCreate and read later to build the feedback subject line.
     */
    String version;

	protected MonkeyApplication.EventListener eventListener = new MonkeyApplication.EventListener()
	{
		
		@Override
		public void onRateThisApp() 
		{
			// The rating prompt is posted to the UI thread, whichever thread the game calls from.
			MacHunterAndroid.this.runOnUiThread
			(
				new Runnable()
				{
					@Override
					public void run()
					{
						AppRater.app_launched(MacHunterAndroid.this);
					}
				}
			);
		}
		
		@Override
		public void onOpenFeedback()
		{

			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/html");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "feedback@studio.example" });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Mac Hunter " + version + " feedback");
			// After two line breaks, the body holds the device manufacturer, model and SDK level,
			// converted from HTML.
			emailIntent.putExtra
			(
				android.content.Intent.EXTRA_TEXT, 
				Html.fromHtml("<br/><br/>Sent from my android phone " + Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.SDK)
			);
	
			// A chooser lets the user pick which app sends the message.
			startActivity(Intent.createChooser(emailIntent, "Feedback - Talk to us!"));
		}
		
		@Override
	    public void onOpenShare ()
	    {
	  		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse ("http://social.example/pages/studio")));
	    }
		
		@Override
		public void showAds(final int type)
		{
			// Views can only be changed on the UI thread, so the change is posted there. Type 0
			// hides the banner, 1 shows it at the top and 2 at the bottom; any other value leaves
			// it unchanged.
			MacHunterAndroid.this.runOnUiThread
			(
				new Runnable()
				{
					@Override
					public void run()
					{
						if (type == 0) // NO ADS
						{
							adView.setVisibility(View.GONE);
						}
						else if (type == 1) // TOP
						{
							adView.setVisibility(View.VISIBLE);
							adView.setLayoutParams(adParamsTopRight);
						}
						else if (type == 2) // BOTTOM
						{
							adView.setVisibility(View.VISIBLE);
							adView.setLayoutParams(adParamsBottomLeft);
						}	
					}
				}
			);
		}
	};
}
