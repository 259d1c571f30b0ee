// Stand-in for the ad library's banner sizes.
package com.google.ads;

public class AdSize
{
	public static final AdSize BANNER = new AdSize();
}
