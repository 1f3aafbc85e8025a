// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): an app-install ad's assets.
package com.google.android.gms.ads.formats;

import java.util.List;

public class NativeAppInstallAd extends NativeAd
{
    private final String headline;
    private final String callToAction;
    private final NativeAd.Image icon;
    private final List<NativeAd.Image> images;

    /**
     * The SDK's class is abstract; this stub is built directly from the assets it is given.
     */
    public NativeAppInstallAd(String headline, String callToAction, NativeAd.Image icon, List<NativeAd.Image> images)
    {
        this.headline = headline;
        this.callToAction = callToAction;
        this.icon = icon;
        this.images = images;
    }

    public CharSequence getHeadline()
    {
        return headline;
    }

    public CharSequence getCallToAction()
    {
        return callToAction;
    }

    public NativeAd.Image getIcon()
    {
        return icon;
    }

    public List<NativeAd.Image> getImages()
    {
        return images;
    }

    public interface OnAppInstallAdLoadedListener
    {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
