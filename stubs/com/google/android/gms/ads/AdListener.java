// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): what an ad loader reports.
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdFailedToLoad(int errorCode)
    {
    }

    public void onAdOpened()
    {
    }
}
