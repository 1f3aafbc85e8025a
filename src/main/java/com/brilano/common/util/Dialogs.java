/*
 * Builds two dialogs from app layouts. Either button of the rating dialog stores dont_show_again
 * in the apprater preferences file; the rate button also logs a Flurry event and opens the app's
 * Play Store page. The help dialog is fullscreen, has two buttons that close it and a checkbox
 * bound to AppPrefs' lock screen playing setting.
 */
package com.brilano.common.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;

import com.flurry.android.FlurryAgent;
import com.brilano.freemusic.R;

public class Dialogs
{
    public static void showRateDialog(final Context context)
    {
        // One editor is shared by both button handlers.
        final SharedPreferences.Editor editor = context.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_rate);

        View rateButton = dialog.findViewById(R.id.rate_button);
        rateButton.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (editor != null) {
                    // Both buttons set the same flag, so rating and cancelling are stored alike.
                    editor.putBoolean("dont_show_again", true);
                    editor.commit();
                }
                dialog.dismiss();
                FlurryAgent.logEvent("5 star Rating.");

                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                        + context.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // ACTION_VIEW on the Play Store URL opens whichever app handles that link, started
                // from the given context.
                context.startActivity(goToMarket);
            }
        });

        View cancelButton = dialog.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (editor != null) {
                    editor.putBoolean("dont_show_again", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public static void showHelpDialog(final Context context)
    {
        final Dialog dialog = new Dialog(context, R.style.FullscreenDialog);
        dialog.setContentView(R.layout.custom_dialog_help);

        View backButton = dialog.findViewById(R.id.back_button);
        backButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        View closeButton = dialog.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        final CheckBox lockScreenCheckBox = dialog.findViewById(R.id.lock_screen_playing);
        // The checkbox starts from the stored value, not from the layout's default state.
        lockScreenCheckBox.setChecked(AppPrefs.getInstance(context).isLockScreenPlaying());
        lockScreenCheckBox.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The click has already toggled the box, so reading the stored value and setting
                // its inverse keeps box and preference in step: stored false becomes checked and
                // true, stored true becomes unchecked and false.
                boolean isChecked = AppPrefs.getInstance(context).isLockScreenPlaying();
                lockScreenCheckBox.setChecked(!isChecked);
                AppPrefs.getInstance(context).setLockScreenPlaying(!isChecked);
            }
        });

        dialog.show();
    }
}
