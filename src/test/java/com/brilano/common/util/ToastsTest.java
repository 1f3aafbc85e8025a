/*
 * Checks the toast helpers through Robolectric's ShadowToast, which records the latest toast. The
 * no-network toast shows the no_network string in its own layout, and the short and long toasts
 * carry the given text with the matching duration; all three are centred. It also checks
 * getListItemView, which returns the list's on-screen child for a visible position and otherwise a
 * new, unattached row from the adapter.
 */
package com.brilano.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brilano.freemusic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToastsTest
{
    private Activity activity;

    @Before
    public void setUp()
    {
        activity = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void noNetworkToastShowsItsLayoutCentred()
    {
        Toasts.showNoNetworkToast(activity);
        Toast toast = ShadowToast.getLatestToast();
        // The toast's view is cast straight to TextView, so the root of that layout must itself be
        // the text.
        assertEquals(activity.getString(R.string.no_network), ((TextView) toast.getView()).getText().toString());
        assertEquals(Gravity.CENTER, toast.getGravity());
    }

    @Test
    public void shortAndLongToastsCarryTheirMessageCentred()
    {
        Toasts.showShortToast(activity, "Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());

        Toasts.showLongToast(activity, "Deleted");
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    }

    @Test
    public void listRowIsTheOnScreenChildOrANewView()
    {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < 100; i++)
        {
            rows.add("row " + i);
        }
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        listView.setSelection(10);
        // Measuring and laying out by hand gives the list real children; after setSelection(10),
        // row 10 is the first child.
        listView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 320, 480);
        assertEquals(10, listView.getFirstVisiblePosition());

        // Position 12 is two rows past the first visible position 10, so it must be child index 2
        // itself, not a copy.
        assertSame(listView.getChildAt(2), Toasts.getListItemView(12, listView));
        // Row 3 is scrolled off above the screen, so its view must come fresh from the adapter,
        // with no parent.
        View offScreen = Toasts.getListItemView(3, listView);
        assertNull(offScreen.getParent());
        assertEquals("row 3", ((TextView) offScreen).getText().toString());
    }
}
