/*
 * Runs each util class once, the way the app would, inside a Robolectric activity, and prints what
 * each call returns: settings and the client id, a string list, a Facebook ad cached and taken,
 * the rate and help dialogs clicked through, a toast and the shared formats. Every step shares one
 * activity and its preferences, so later prints depend on earlier steps.
 */
package com.brilano.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brilano.freemusic.R;
import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;

/**
 * The README's example: plays the app's part, with Robolectric as the Android host, and prints what each call gives back.
 * Run it with: mvn -B -ntp -q test -Dtest=ReadmeExample
 */
@RunWith(RobolectricTestRunner.class)
public class ReadmeExample
{
    @Test
    public void run()
    {
        // The same activity serves as the context for every later call, so the settings written
        // here are the ones the help dialog reads further down.
        Activity activity = Robolectric.setupActivity(Activity.class);

        AppPrefs.getInstance(activity).setLockScreenPlaying(true);
        System.out.println("lock-screen playing: " + AppPrefs.getInstance(activity).isLockScreenPlaying());
        // Nothing is stored yet, so this prints ClientId.defaultClientId; once an id is saved, the
        // next call prints "my-client".
        System.out.println("client id, none stored: " + ClientId.getClientId(activity));
        AppPrefs.getInstance(activity).saveSoundClientId("my-client");
        System.out.println("client id, stored: " + ClientId.getClientId(activity));

        // Should print the three titles back in the same order.
        PrefsStore.putStringList(activity, "playlist", Arrays.asList("Intro", "Theme", "Outro"));
        System.out.println("playlist: " + PrefsStore.getStringList(activity, "playlist"));

        // The Facebook stand-in serves the ad that it is handed here.
        NativeAd.serve("Listen offline", "Install", new NativeAd.Image(new ColorDrawable(0xFFFF0000), 64, 64),
                new NativeAd.Image(new ColorDrawable(0xFF0000FF), 1200, 628));
        // AdCacheTest makes this same call in its setup before every Facebook preload.
        AdCache.preloadAppInstallAd(activity);
        AdCache.preloadFacebookAd(activity);
        // Facebook has one ad queued, so this view should show "Listen offline" / "Install", with
        // a cover as wide as the screen and a height that keeps the 1200x628 ratio.
        View ad = AdCache.takeCachedAd(activity);
        System.out.println("cached ad: " + ((TextView) ad.findViewById(R.id.nativeAdTitle)).getText()
                + " / " + ((TextView) ad.findViewById(R.id.nativeAdCallToAction)).getText()
                + ", cover " + ad.findViewById(R.id.nativeAdImage).getLayoutParams().width + "x"
                + ad.findViewById(R.id.nativeAdImage).getLayoutParams().height);
        // Neither network has anything left to serve, so, as AdCacheTest expects in that case,
        // this should print null.
        System.out.println("taken again: " + AdCache.takeCachedAd(activity));

        Dialogs.showRateDialog(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_button).performClick();
        // The rate button starts a view intent for this app's store page, and Robolectric hands
        // that intent back here.
        System.out.println("rate opened: " + Shadows.shadowOf(activity).getNextStartedActivity().getDataString());

        Dialogs.showHelpDialog(activity);
        Dialog help = ShadowDialog.getLatestDialog();
        // The box starts checked because lock-screen playing was turned on at the top of the run;
        // one click should print "false, setting false".
        CheckBox lockScreen = (CheckBox) help.findViewById(R.id.lock_screen_playing);
        lockScreen.performClick();
        System.out.println("help: lock-screen box " + lockScreen.isChecked() + ", setting "
                + AppPrefs.getInstance(activity).isLockScreenPlaying());
        help.findViewById(R.id.close_button).performClick();
        System.out.println("help showing after close: " + help.isShowing());

        Toasts.showShortToast(activity, "Saved to playlist");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // numberFormat groups thousands, giving "1,234,567" under Robolectric's en-US locale.
        System.out.println("date: " + DateFormats.dateFormat.format(new Date(0)) + ", plays: "
                + DateFormats.numberFormat.format(1234567));
    }
}
