// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the frame a content ad is shown in.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeContentAdView extends FrameLayout
{
    public NativeContentAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
