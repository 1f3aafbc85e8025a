/*
 * Shows the rate and help dialogs on a Robolectric activity and drives their buttons. Rate and
 * cancel must both dismiss the dialog and set dont_show_again in the apprater file, but only rate
 * starts a view intent for this app's store page. Help must open full screen, with its check box
 * mirroring and toggling the lock-screen setting, and close or back must dismiss it.
 */
package com.brilano.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.brilano.freemusic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest
{
    private Activity activity;

    @Before
    public void setUp()
    {
        activity = Robolectric.setupActivity(Activity.class);
        new AppPrefs(activity.getApplicationContext()); // binds the settings to this test's application
    }

    /**
     * getLatestDialog returns the newest dialog shown, so this must run right after showRateDialog
     * and before any other dialog opens.
     */
    private Dialog rateDialog()
    {
        Dialogs.showRateDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        return dialog;
    }

    /**
     * Reads the flag straight from the apprater file with a default of false, so true shows that
     * the dialog wrote it.
     */
    private boolean dontShowAgain()
    {
        return activity.getSharedPreferences("apprater", Context.MODE_PRIVATE).getBoolean("dont_show_again", false);
    }

    @Test
    public void rateOpensTheStorePageOfThisApp()
    {
        Dialog dialog = rateDialog();
        dialog.findViewById(R.id.rate_button).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(dontShowAgain());
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities;
        // in the cancel test, null means nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.brilano.freemusic", intent.getDataString());
    }

    @Test
    public void cancelOnlyRemembersTheAnswer()
    {
        Dialog dialog = rateDialog();
        dialog.findViewById(R.id.cancel_button).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(dontShowAgain());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void helpIsFullScreenAndTogglesTheLockScreenSetting()
    {
        // Stored before showing, so the box's initial checked state must come from the stored
        // setting.
        AppPrefs.getInstance(activity).setLockScreenPlaying(true);
        Dialogs.showHelpDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue((dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        CheckBox box = (CheckBox) dialog.findViewById(R.id.lock_screen_playing);
        assertTrue(box.isChecked());
        // Each click must flip both the box and the stored setting, and the test checks both
        // directions.
        box.performClick();
        assertFalse(box.isChecked());
        assertFalse(AppPrefs.getInstance(activity).isLockScreenPlaying());
        box.performClick();
        assertTrue(box.isChecked());
        assertTrue(AppPrefs.getInstance(activity).isLockScreenPlaying());

        dialog.findViewById(R.id.close_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void helpBackDismisses()
    {
        Dialogs.showHelpDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No setting is stored in this test's fresh application, so the box starts unchecked.
        assertFalse(((CheckBox) dialog.findViewById(R.id.lock_screen_playing)).isChecked());
        dialog.findViewById(R.id.back_button).performClick();
        assertFalse(dialog.isShowing());
    }
}
