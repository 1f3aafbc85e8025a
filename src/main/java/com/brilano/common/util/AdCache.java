/*
 * Shows and preloads native ads, trying a Facebook ad first and requesting an AdMob app install ad
 * from the Facebook onError callback. showNativeAd puts the ad straight into a given container.
 * preloadAppInstallAd and preloadFacebookAd instead store a ready view in the shared static field
 * view, which takeCachedAd hands out once, clears and refills by starting the next Facebook
 * preload. preloadAppInstallAd must run before preloadFacebookAd's callbacks fire, because they
 * use the static loader and prefs it sets. Load failures and ad opens or clicks are sent as
 * broadcasts.
 */
package com.brilano.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.brilano.freemusic.R;

import java.util.List;

/**
 * Loads and caches native ads from Facebook, falling back to AdMob
 * app install ads when the Facebook ad fails to load.
 */

public class AdCache
{
    /**
     * Default shared preferences, set by preloadAppInstallAd and written by the cached Facebook
     * ad's load callback to record its load time.
     */
    public static SharedPreferences prefs = null;

    public static AdLoader.Builder builder = null;
    /**
     * Loader for the cached app install ad; preloadFacebookAd's error callback calls it as the
     * fallback.
     */
    public static AdLoader loader = null;
    /**
     * Facebook ad of the current preload, replaced on each preloadFacebookAd call.
     */
    public static NativeAd nativeAd = null;

    /**
     * The single cached ad view, filled by either preload's load callback, so the last one to
     * finish wins; takeCachedAd empties it.
     */
    public static View view = null;

    /**
     * Builds the static AdMob loader without loading anything; a request is only made later, when
     * the cached Facebook ad fails.
     */
    public static void preloadAppInstallAd(final Activity activity)
    {
        // The static loader and cached view outlive the activity, so they hold the application.
        final Context context = activity.getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        builder = new AdLoader.Builder(context, "YOUR_ADMOB_AD_UNIT_ID");
        // On success the inflated view replaces any cached view, and takeCachedAd later returns it
        // without an age check.
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener()
        {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd)
            {
                // Show the app install ad.
                NativeAppInstallAdView adView = (NativeAppInstallAdView) LayoutInflater.from(context)
                        .inflate(R.layout.ad_app_install, null);
                AdCache.bindAppInstallAdView(appInstallAd, adView);

                view = adView;
            }
        });

        // withAdListener returns the same builder, so the loader built here also carries the app
        // install listener registered above.
        loader = builder.withAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                Log.d("test", "admob cache app install ad error");
                // Sent through the application context, so no activity has to be alive when the
                // failure arrives.
                Intent intent = new Intent("Action_Ad_LoadError");
                context.sendBroadcast(intent);
            }

            @Override
            public void onAdOpened()
            {
                Log.d("test", "admob cache app install ad opened");
                Intent intent = new Intent("Action_Ad_Clicked");
                context.sendBroadcast(intent);
            }
        }).build();

    }

    /**
     * Loads a Facebook ad directly into container and, if Facebook fails, requests an AdMob app
     * install ad for the same container; nothing is cached.
     */
    public static void showNativeAd(final Activity activity, final ViewGroup container)
    {
        AdSettings.addTestDevice("B4F97581E92BDA96470DCDF1FED4EDAA");

        AdLoader.Builder builder = new AdLoader.Builder(activity,
                "YOUR_ADMOB_AD_UNIT_ID");

        NativeAd nativeAd = new NativeAd(activity, "YOUR_FACEBOOK_PLACEMENT_ID");

        final AdLoader loader = builder.withAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                Log.d("test", "admob app install ad failed");
                Intent intent = new Intent("Action_Ad_LoadError");
                activity.sendBroadcast(intent);
            }

            @Override
            public void onAdOpened()
            {
                Log.d("test", "admob app install ad opened");
                Intent intent = new Intent("Action_Ad_Clicked");
                activity.sendBroadcast(intent);
            }

        }).build();

        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener()
        {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd)
            {
                // Any exception while inflating or binding is swallowed; if it happens before
                // removeAllViews, the container keeps its current children.
                try
                {
                    // Show the app install ad.
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) activity
                            .getLayoutInflater()
                            .inflate(R.layout.ad_app_install, null);

                    bindAppInstallAdView(appInstallAd, adView);

                    // Clearing first leaves exactly one ad in the container even if this runs
                    // again for it.
                    container.removeAllViews();
                    container.addView(adView);
                }
                catch (Exception e)
                {
                }
            }
        });

        nativeAd.setAdListener(new com.facebook.ads.AdListener()
        {
            @Override
            public void onError(Ad ad, AdError error)
            {
                // On a Facebook failure the AdMob loader built above is asked for an app install
                // ad, so the container can still be filled.
                Log.d("test", "facebook ad error");
                AdRequest.Builder b = new AdRequest.Builder();
                b.addTestDevice("B4F97581E92BDA96470DCDF1FED4EDAA");
                b.addTestDevice("E40CFFFB1BAE87BBD42D07A42FEB8FAA");
                b.addTestDevice("823C975506ADF202467059A69E610879");
                b.addTestDevice("FA6E5FE0BD4602D7D491D7EA9DC6AFD9");
                loader.loadAd(b.build());
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                try
                {
                    View adView = LayoutInflater.from(activity).inflate(R.layout.facebook_ad_unit_1, null);

                    NativeAd nativeAd = (NativeAd) ad;

                    bindFacebookAdView(nativeAd, adView);

                    container.removeAllViews();
                    container.addView(adView);
                }
                catch (Exception e)
                {
                }
            }

            @Override
            public void onAdClicked(Ad ad)
            {
                Log.d("test", "admob content ad clicked");
                Intent intent = new Intent("Action_Ad_Clicked");
                activity.sendBroadcast(intent);
            }
        });

        nativeAd.loadAd();
    }

    /**
     * Starts a Facebook load through the application context. On success the bound view becomes
     * the cached view and its load time is stored. On failure the static AdMob loader is asked for
     * an app install ad instead.
     */
    public static void preloadFacebookAd(final Activity activity)
    {
        AdSettings.addTestDevice("B4F97581E92BDA96470DCDF1FED4EDAA");
        final Context context = activity.getApplicationContext();

        nativeAd = new NativeAd(context, "YOUR_FACEBOOK_PLACEMENT_ID");

        nativeAd.setAdListener(new com.facebook.ads.AdListener()
        {
            @Override
            public void onError(Ad ad, AdError error)
            {
                Log.d("test", "admob cache facebook ad error");
                AdRequest.Builder b = new AdRequest.Builder();
                b.addTestDevice("B4F97581E92BDA96470DCDF1FED4EDAA");
                b.addTestDevice("E40CFFFB1BAE87BBD42D07A42FEB8FAA");
                b.addTestDevice("823C975506ADF202467059A69E610879");
                b.addTestDevice("FA6E5FE0BD4602D7D491D7EA9DC6AFD9");
                loader.loadAd(b.build());
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                NativeAd nativeAd = (NativeAd) ad;

                View adView = LayoutInflater.from(context).inflate(R.layout.facebook_ad_unit_1, null);

                bindFacebookAdView(nativeAd, adView);

                // The stored time lets takeCachedAd reject this view once it is an hour old;
                // commit writes synchronously, so the time is saved before view is set.
                prefs.edit().putLong("lastFacebookAdTime", System.currentTimeMillis()).commit();
                view = adView;
            }

            @Override
            public void onAdClicked(Ad ad)
            {
                Log.d("test", "admob cache facebook ad clicked");
                Intent intent = new Intent("Action_Ad_Clicked");
                context.sendBroadcast(intent);
            }
        });

        // Exceptions thrown while starting the load are printed and ignored, leaving the cached
        // view unchanged.
        try
        {
            nativeAd.loadAd();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fills the Facebook layout with title, call to action, icon and a cover image scaled to
     * screen width, then registers the header container for clicks; a null ad leaves the view
     * untouched.
     */
    private static void bindFacebookAdView(NativeAd nativeAd, View adView)
    {
        if (nativeAd != null)
        {
            LinearLayout nativeAdContainer = adView.findViewById(R.id.nativeAdHeader);

            // Create native UI using the ad metadata.
            ImageView nativeAdIcon = adView.findViewById(R.id.nativeAdIcon);
            TextView nativeAdTitle = adView.findViewById(R.id.nativeAdTitle);
            Button nativeAdCallToAction = adView.findViewById(R.id.nativeAdCallToAction);

            // Setting the Text.
            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

            // Downloading and setting the ad icon.
            NativeAd.Image adIcon = nativeAd.getAdIcon();
            NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

            // Download and setting the cover image.
            ImageView nativeAdImage = adView.findViewById(R.id.nativeAdImage);
            NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();

            int width = adCoverImage.getWidth();
            int height = adCoverImage.getHeight();

            Display display = ((WindowManager) adView.getContext().getSystemService(
                    Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            int targetW = outMetrics.widthPixels;
            // Keeps the cover's aspect ratio at full screen width: a 1200x628 cover on a
            // 1080-pixel-wide screen gives 1080/1200 = 0.9, times 628 = 565.2, cast down to 565.
            int targetH = (int) (((double) targetW / width) * height);

            // The params type has to match the image's parent layout, a FrameLayout here.
            nativeAdImage.setLayoutParams(new FrameLayout.LayoutParams(targetW, targetH));
            NativeAd.downloadAndDisplayImage(adCoverImage, nativeAdImage);

            // Register the header for ad interaction.
            nativeAd.registerViewForInteraction(nativeAdContainer);
        }
    }

    /**
     * Maps the layout's child views onto the NativeAppInstallAdView, fills text and icon, sizes
     * the first image to screen width, and attaches the ad last.
     */
    private static void bindAppInstallAdView(NativeAppInstallAd ad, NativeAppInstallAdView adView)
    {
        // Set the ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());

        ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());

        Display display = ((WindowManager) adView.getContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int targetW = outMetrics.widthPixels;

        List<com.google.android.gms.ads.formats.NativeAd.Image> images = ad.getImages();

        // With no images, the image view keeps its layout size and gets no drawable.
        if (images.size() > 0)
        {
            int width = images.get(0).getDrawable().getIntrinsicWidth();
            int height = images.get(0).getDrawable().getIntrinsicHeight();
            // Same width-fitting ratio as the Facebook cover, using the drawable's intrinsic pixel
            // size.
            int targetH = (int) (((double) targetW / width) * height);
            adView.findViewById(R.id.appinstall_image).setLayoutParams(
                    new FrameLayout.LayoutParams(targetW, targetH));
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Called after all asset views are set, so they belong to this ad when it is attached.
        adView.setNativeAd(ad);
    }

    /**
     * Returns the cached view or null and always starts a new Facebook preload, so each cached
     * view is handed out at most once.
     */
    public static View takeCachedAd(Activity activity)
    {
        View adView = null;

        if (view != null)
        {
            // AdMob views are returned regardless of their age.
            if (view instanceof NativeContentAdView || view instanceof NativeAppInstallAdView)
            {
                adView = view;
            }
            else
            {
                // Facebook ads are only reused within an hour of loading.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                long lastTime = prefs.getLong("lastFacebookAdTime", 0);

                // With no stored time the default 0 makes the view too old.
                if (System.currentTimeMillis() - lastTime < DateUtils.HOUR_IN_MILLIS)
                {
                    adView = view;
                }
            }
        }

        // Cleared even when the view was rejected as too old, so a stale Facebook view is never
        // offered again.
        view = null;
        preloadFacebookAd(activity);

        return adView;
    }
}
