// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here). It serves, in order, the app-install ads
// that its caller hands to serve(); with none left, loadAd() reports a no-fill error as the network would.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

import java.util.ArrayDeque;
import java.util.Queue;

public class AdLoader
{
    public static final int ERROR_CODE_NO_FILL = 3;

    private static final Queue<NativeAppInstallAd> inventory = new ArrayDeque<NativeAppInstallAd>();

    private final Builder builder;

    private AdLoader(Builder builder)
    {
        this.builder = builder;
    }

    /**
     * Gives the network one app-install ad to serve to the next loadAd().
     */
    public static void serve(NativeAppInstallAd ad)
    {
        inventory.add(ad);
    }

    /**
     * Delivers to the listeners that the builder holds now, not when build() ran.
     */
    public void loadAd(AdRequest request)
    {
        NativeAppInstallAd ad = builder.appInstallListener == null ? null : inventory.poll();
        if (ad == null)
        {
            if (builder.adListener != null)
            {
                builder.adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
            return;
        }
        ad.setAdListener(builder.adListener);
        builder.appInstallListener.onAppInstallAdLoaded(ad);
    }

    public static class Builder
    {
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId)
        {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener)
        {
            appInstallListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener)
        {
            adListener = listener;
            return this;
        }

        public AdLoader build()
        {
            return new AdLoader(this);
        }
    }
}
