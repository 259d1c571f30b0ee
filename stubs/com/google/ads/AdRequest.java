// Stand-in for the ad library's ad request.
package com.google.ads;

public class AdRequest
{
}
