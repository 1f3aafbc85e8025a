// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the frame an app-install ad is shown in.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAppInstallAdView extends FrameLayout
{
    private View headlineView;
    private View imageView;
    private View callToActionView;
    private View iconView;

    public NativeAppInstallAdView(Context context)
    {
        super(context);
    }

    public NativeAppInstallAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setHeadlineView(View view)
    {
        headlineView = view;
    }

    public View getHeadlineView()
    {
        return headlineView;
    }

    public void setImageView(View view)
    {
        imageView = view;
    }

    public View getImageView()
    {
        return imageView;
    }

    public void setCallToActionView(View view)
    {
        callToActionView = view;
    }

    public View getCallToActionView()
    {
        return callToActionView;
    }

    public void setIconView(View view)
    {
        iconView = view;
    }

    public View getIconView()
    {
        return iconView;
    }

    /**
     * A click on the call-to-action view opens the ad.
     */
    public void setNativeAd(final NativeAd ad)
    {
        callToActionView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ad.open();
            }
        });
    }
}
