/*
 * Tests the native-ad cache with both ad networks faked. Each test queues ads with serve() on the
 * Facebook and AdMob stubs, then runs a preload, take or show. It then inspects the views handed
 * back, the Facebook load time stored in the default preferences and the broadcasts sent to the
 * application. setUp clears the static cached view and prepares the AdMob side before any test
 * step runs.
 */
package com.brilano.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilano.freemusic.R;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdCacheTest
{
    private Activity activity;
    private int screenWidth;

    @Before
    public void setUp()
    {
        activity = Robolectric.setupActivity(Activity.class);
        // The cover and app-install images are expected to be stretched to this full display
        // width.
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // AdCache.view is static, so a view cached by an earlier test is cleared here; otherwise
        // takeCachedAd could hand that view out.
        AdCache.view = null;
        AdCache.preloadAppInstallAd(activity);
    }

    /**
     * Queues one Facebook ad with a 64x64 icon and a 1200x628 cover; the cover's size sets the
     * height expected in the first test.
     */
    private static void serveFacebookAd(String title)
    {
        NativeAd.serve(title, "Install", new NativeAd.Image(new ColorDrawable(0xFFFF0000), 64, 64),
                new NativeAd.Image(new ColorDrawable(0xFF0000FF), 1200, 628));
    }

    /**
     * Queues one AdMob app-install ad whose single image gets an intrinsic size of 1200x627
     * through setSize, which gives the 627/1200 ratio checked later.
     */
    private static void serveAppInstallAd(String headline)
    {
        GradientDrawable image = new GradientDrawable();
        image.setSize(1200, 627);
        AdLoader.serve(new NativeAppInstallAd(headline, "Get it",
                new com.google.android.gms.ads.formats.NativeAd.Image(new ColorDrawable(0xFF00FF00)),
                Collections.singletonList(new com.google.android.gms.ads.formats.NativeAd.Image(image))));
    }

    /**
     * Throws if the id is absent (null from findViewById) or is not a TextView in that layout.
     */
    private static String text(View adView, int id)
    {
        return ((TextView) adView.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric records every broadcast sent through the application, which is new for each
     * test, so counts add up within one test only.
     */
    private int broadcasts(String action)
    {
        int count = 0;
        for (Intent intent : shadowOf(activity.getApplication()).getBroadcastIntents())
        {
            if (action.equals(intent.getAction()))
            {
                count++;
            }
        }
        return count;
    }

    @Test
    public void preloadCachesABoundFacebookAd()
    {
        // The stored time must fall between this moment and the assertion, so the preload itself
        // wrote it.
        long before = System.currentTimeMillis();
        serveFacebookAd("Song");
        AdCache.preloadFacebookAd(activity);
        long saved = PreferenceManager.getDefaultSharedPreferences(activity).getLong("lastFacebookAdTime", 0);
        View adView = AdCache.takeCachedAd(activity);

        assertTrue(saved >= before && saved <= System.currentTimeMillis());
        assertEquals("Song", text(adView, R.id.nativeAdTitle));
        assertEquals("Install", text(adView, R.id.nativeAdCallToAction));
        assertNotNull(((ImageView) adView.findViewById(R.id.nativeAdIcon)).getDrawable());
        ImageView cover = (ImageView) adView.findViewById(R.id.nativeAdImage);
        assertNotNull(cover.getDrawable());
        assertEquals(screenWidth, cover.getLayoutParams().width);
        // For a 320-pixel-wide screen: 320 / 1200.0 * 628 = 167.47, and the int cast truncates it
        // to 167, keeping the ad's ratio at full width.
        assertEquals((int) (screenWidth / 1200.0 * 628), cover.getLayoutParams().height);
    }

    @Test
    public void facebookErrorFallsBackToAnAppInstallAdOfAnyAge()
    {
        // Only AdMob has an ad queued, so the Facebook load reports No Fill and the cache must
        // fall back to the app-install ad.
        serveAppInstallAd("Game");
        AdCache.preloadFacebookAd(activity);
        View adView = AdCache.takeCachedAd(activity); // no Facebook load time is stored

        assertTrue(adView instanceof NativeAppInstallAdView);
        assertEquals("Game", text(adView, R.id.appinstall_headline));
        assertEquals("Get it", text(adView, R.id.appinstall_call_to_action));
        assertNotNull(((ImageView) adView.findViewById(R.id.appinstall_app_icon)).getDrawable());
        ImageView image = (ImageView) adView.findViewById(R.id.appinstall_image);
        assertNotNull(image.getDrawable());
        assertEquals(screenWidth, image.getLayoutParams().width);
        // For a 320-pixel width: 320 / 1200.0 * 627 = 167.2, truncated to 167.
        assertEquals((int) (screenWidth / 1200.0 * 627), image.getLayoutParams().height);
    }

    @Test
    public void bothNetworksUnservedReportALoadError()
    {
        AdCache.preloadFacebookAd(activity);

        // With nothing queued anywhere, nothing is cached and exactly one load-error broadcast is
        // sent, not one per network.
        assertNull(AdCache.view);
        assertEquals(1, broadcasts("Action_Ad_LoadError"));
    }

    @Test
    public void aFacebookAdOlderThanAnHourIsNotHandedOut()
    {
        serveFacebookAd("Old");
        AdCache.preloadFacebookAd(activity);
        // 3600001 ms is one millisecond past an hour before now, which makes the cached ad's load
        // time too old.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putLong("lastFacebookAdTime", System.currentTimeMillis() - 3600001).commit();

        assertNull(AdCache.takeCachedAd(activity));
    }

    @Test
    public void eachTakeHandsOutOnceAndStartsTheNextPreload()
    {
        serveFacebookAd("First");
        serveFacebookAd("Second");
        AdCache.preloadFacebookAd(activity);

        // Each take hands out the cached view and starts a new preload. The first take's preload
        // consumes "Second", and the second take's preload finds nothing, so the third take
        // returns null.
        View first = AdCache.takeCachedAd(activity);
        assertEquals("First", text(first, R.id.nativeAdTitle));
        View second = AdCache.takeCachedAd(activity);
        assertNotSame(first, second);
        assertEquals("Second", text(second, R.id.nativeAdTitle));
        assertNull(AdCache.takeCachedAd(activity));
    }

    @Test
    public void cachedAdsDoNotHoldTheActivityThatPreloadedThem()
    {
        serveFacebookAd("Song");
        serveAppInstallAd("Game");
        AdCache.preloadFacebookAd(activity);

        // The first take starts a preload that Facebook can't fill, so the AdMob ad is cached next.
        assertSame(activity.getApplication(), AdCache.takeCachedAd(activity).getContext());
        // Both views must have the Application itself as their context, so a cached view does not
        // hold the preloading activity through it.
        assertSame(activity.getApplication(), AdCache.takeCachedAd(activity).getContext());
    }

    @Test
    public void showPutsOneAdInTheContainer()
    {
        FrameLayout container = new FrameLayout(activity);
        // A view placed here beforehand must be removed; after every show the container holds
        // exactly one child.
        container.addView(new View(activity));

        serveFacebookAd("Shown");
        AdCache.showNativeAd(activity, container);
        assertEquals(1, container.getChildCount());
        assertEquals("Shown", text(container.getChildAt(0), R.id.nativeAdTitle));

        // Facebook has nothing queued now, so this show falls back to AdMob and replaces the
        // Facebook view.
        serveAppInstallAd("Instead");
        AdCache.showNativeAd(activity, container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof NativeAppInstallAdView);
        assertEquals("Instead", text(container.getChildAt(0), R.id.appinstall_headline));

        // With both networks empty, the show sends one load error; the container's contents are
        // not checked here.
        AdCache.showNativeAd(activity, container);
        assertEquals(1, broadcasts("Action_Ad_LoadError"));
    }

    @Test
    public void clicksOnShownAndCachedAdsAreReported()
    {
        FrameLayout container = new FrameLayout(activity);
        serveFacebookAd("Shown");
        AdCache.showNativeAd(activity, container);
        // Facebook clicks go through the nativeAdHeader view; AdMob clicks go through the
        // call-to-action view, the one the AdMob ad view wires to open the ad.
        container.findViewById(R.id.nativeAdHeader).performClick();
        assertEquals(1, broadcasts("Action_Ad_Clicked"));

        serveAppInstallAd("Shown");
        AdCache.showNativeAd(activity, container);
        container.findViewById(R.id.appinstall_call_to_action).performClick();
        assertEquals(2, broadcasts("Action_Ad_Clicked"));

        serveFacebookAd("Cached");
        AdCache.preloadFacebookAd(activity);
        AdCache.takeCachedAd(activity).findViewById(R.id.nativeAdHeader).performClick();
        // The count is cumulative, so each of the four paths (Facebook and AdMob, shown and
        // cached) must add exactly one click broadcast.
        assertEquals(3, broadcasts("Action_Ad_Clicked"));

        serveAppInstallAd("Cached");
        // Facebook is empty here, because the take above started a preload that found nothing, so
        // this preload caches the AdMob ad.
        AdCache.preloadFacebookAd(activity);
        AdCache.takeCachedAd(activity).findViewById(R.id.appinstall_call_to_action).performClick();
        assertEquals(4, broadcasts("Action_Ad_Clicked"));
    }
}
