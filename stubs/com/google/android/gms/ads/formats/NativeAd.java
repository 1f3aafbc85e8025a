// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a native ad, opened through its ad view.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

public abstract class NativeAd
{
    private AdListener adListener;

    /**
     * Set by the AdLoader that delivers the ad, so that opening it is reported to the loader's listener.
     */
    public void setAdListener(AdListener adListener)
    {
        this.adListener = adListener;
    }

    void open()
    {
        if (adListener != null)
        {
            adListener.onAdOpened();
        }
    }

    public static class Image
    {
        private final Drawable drawable;

        public Image(Drawable drawable)
        {
            this.drawable = drawable;
        }

        public Drawable getDrawable()
        {
            return drawable;
        }
    }
}
