package com.brilano.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.brilano.freemusic.R;

/**
 * Static helpers for toasts and list rows.
 */
public class Toasts
{
    /**
     * Returns the row view for the given adapter position. It is the on-screen child when visible,
     * otherwise a new view from the adapter that is not attached to the list.
     */
    public static View getListItemView(int position, ListView listView)
    {
        View view = null;
        int first = listView.getFirstVisiblePosition();
        // E.g. first = 10 with 5 children gives last = 14, and position 12 is child 2.
        int last = first + listView.getChildCount() - 1;

        // this means the view you search for is visible. fetch it
        // from the list and return it
        if (position >= first && position <= last)
        {
            view = listView.getChildAt(position - first);
        }
        // the view you search for is not visible. ask to the
        // adapter directly
        else
        {
            ListAdapter adapter = listView.getAdapter();
            // A null convertView makes the adapter build a new view. Changes to it do not show on
            // screen.
            view = adapter.getView(position, null, listView);
        }
        return view;
    }

    @SuppressLint("InflateParams")
    public static void showNoNetworkToast(final Context context)
    {
        // Uses the custom no-network layout, centred on screen.
        Toast toast = new Toast(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.toast_no_network, null, false);
        toast.setView(v);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showShortToast(Context context, String msg)
    {
        try
        {
            // Failures are swallowed, e.g. makeText throws on a thread without a Looper.
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        catch (Exception e)
        {
        }
    }

    public static void showLongToast(Context context, String msg)
    {
        try
        {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        catch (Exception e)
        {
        }
    }
}
