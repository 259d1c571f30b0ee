/*
 * Keeps a launch count and the first launch time in private shared preferences, and asks the
 * player to rate the app once there have been at least five launches and three days since the
 * first. app_launched has to be called on each launch to count it. The dialog's rate and decline
 * buttons stop all later prompts, while its remind button clears the preferences so counting
 * starts over.
 */
package com.renrevex.games.machunter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts launches and days since the first one; once both are enough, asks the player to rate the app.
 */
public class AppRater
{
	static final int DAYS_UNTIL_PROMPT = 3;
	static final int LAUNCHES_UNTIL_PROMPT = 5;

	public static void app_launched(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false))
		{
			return;
		}
		long launches = prefs.getLong("launches", 0) + 1;
		// Zero means no launch was stored yet, so the current time becomes the first launch time.
		long firstLaunch = prefs.getLong("firstlaunch", 0);
		if (firstLaunch == 0)
		{
			firstLaunch = System.currentTimeMillis();
		}
		prefs.edit().putLong("launches", launches).putLong("firstlaunch", firstLaunch).commit();

		// The 24L makes the product a long; three days come to 259,200,000 ms.
		if (launches >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000)
		{
			showRateDialog(context, prefs);
		}
	}

	static void showRateDialog(final Context context, final SharedPreferences prefs)
	{
		new AlertDialog.Builder(context)
			.setTitle("Rate Mac Hunter")
			.setMessage("If you enjoy Mac Hunter, please take a moment to rate it. Thanks for your support!")
			.setPositiveButton("Rate", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					prefs.edit().putBoolean("dontshowagain", true).commit();
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
				}
			})
			.setNeutralButton("Remind me later", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Clearing resets the launch count and first launch time, so the prompt
					// returns only after five more launches and three more days.
					prefs.edit().clear().commit();
				}
			})
			.setNegativeButton("No, thanks", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					prefs.edit().putBoolean("dontshowagain", true).commit();
				}
			})
			.show();
	}
}
