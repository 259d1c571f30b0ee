// Stand-in for the ad library's banner view: a plain View; loadAd keeps the request and fetches nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View
{
	public AdRequest request;

	public AdView(Activity activity, AdSize adSize, String adUnitId)
	{
		super(activity);
	}

	public void loadAd(AdRequest request)
	{
		this.request = request;
	}
}
