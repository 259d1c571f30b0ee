/*
 * Runs the Android activity under Robolectric, with the libGDX GL check shadowed so the activity
 * can start. Each test drives the activity's eventListener or sends a broadcast, then checks the
 * views, started intents, dialogs or static sound flags that result. The looper is run by hand
 * after clicks and broadcasts so that posted work completes before the assertions.
 */
package com.renrevex.games.machunter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.files.FileHandle;
import com.eldarix.utils.AssetLoader;
import com.google.ads.AdView;
import com.kytomaki.openslsoundpool.OpenSLSoundPool;
import com.renrevex.games.monkey.audio.Sounds;
import com.renrevex.games.monkey.game.GameSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = {"com.badlogic.gdx.backends.android"})
public class MacHunterAndroidTest
{
	private ActivityController<MacHunterAndroid> controller;
	private MacHunterAndroid activity;

	@Before
	public void start()
	{
		// -1 goes in before setup so the next test can tell that creating the activity wrote the
		// resource value over it.
		GameSettings.defaultSensorOrientation = -1;
		controller = Robolectric.buildActivity(MacHunterAndroid.class).setup();
		activity = controller.get();
	}

	private void idle()
	{
		// Runs everything queued on the main looper, such as broadcast receivers and dialog click
		// handlers.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sensorOrientationComesFromTheResources()
	{
		assertEquals(activity.getResources().getInteger(R.integer.sensor_orientation), GameSettings.defaultSensorOrientation);
	}

	@Test
	public void showAdsMovesAndHidesTheBanner()
	{
		// The content view's first child is the activity's layout, and the ad banner is that
		// layout's second child.
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		AdView ad = (AdView) layout.getChildAt(1);
		assertEquals(View.GONE, ad.getVisibility());
		// 1 shows the banner pinned to the top, 2 pins it to the bottom, 0 hides it again.
		activity.eventListener.showAds(1);
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertNotEquals(0, ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
		activity.eventListener.showAds(2);
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertNotEquals(0, ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		activity.eventListener.showAds(0);
		assertEquals(View.GONE, ad.getVisibility());
	}

	@Test
	public void feedbackMailCarriesTheVersion()
	{
		activity.eventListener.onOpenFeedback();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Mac Hunter 1.0 feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void shareOpensAPage()
	{
		activity.eventListener.onOpenShare();
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void rateDialogComesOnceDue()
	{
		SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
		// An early first-launch value means the days part of the rate rule is already met, so only
		// the launch count holds the dialog back.
		prefs.edit().putLong("firstlaunch", 1).commit();
		// One call fewer than LAUNCHES_UNTIL_PROMPT must not prompt; the next call must.
		for (int i = 1; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++)
		{
			activity.eventListener.onRateThisApp();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		activity.eventListener.onRateThisApp();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());

		// remind later: launches and days count again from now
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		// With the counters restarted, a full LAUNCHES_UNTIL_PROMPT of calls still opens no new
		// dialog, because the days since the restart have not passed.
		for (int i = 0; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++)
		{
			activity.eventListener.onRateThisApp();
		}
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

		// Setting the early first-launch value again makes the next call due at once.
		prefs.edit().putLong("firstlaunch", 1).commit();
		activity.eventListener.onRateThisApp();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// The positive button opens the store page for this package.
		assertEquals("market://details?id=com.renrevex.games.machunter", shadowOf(activity).getNextStartedActivity().getDataString());
		activity.eventListener.onRateThisApp();
		// Once the user has rated, further calls open no new dialog.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void screenBroadcastsSwitchSoundsUntilDestroyed()
	{
		// Screen off clears Sounds.userPresent and user present sets it again.
		activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertFalse(Sounds.userPresent);
		activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		idle();
		assertTrue(Sounds.userPresent);
		// After destroy the receiver no longer changes the flag, so it stays true.
		controller.destroy();
		activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertTrue(Sounds.userPresent);
	}

	@Test
	public void soundsPlayThroughTheOpenSLPool()
	{
		// The activity installed an OpenSL-backed sound manager; its pool's played queue records
		// the files it was asked to play.
		OpenSLSoundPool pool = ((OpenSLSoundManager) AssetLoader.soundManager).getSoundPool();
		FileHandle file = new FileHandle("data/sound.ogg");
		AssetLoader.soundManager.newSound(file).play(0.5f);
		assertSame(file, pool.played.peek());
	}
}
