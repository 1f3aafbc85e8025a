// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here). It serves, in order, the ads that
// its caller hands to serve(); with none left, loadAd() reports a "No Fill" error as the network would.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayDeque;
import java.util.Queue;

public class NativeAd implements Ad
{
    private static final Queue<NativeAd> inventory = new ArrayDeque<NativeAd>();

    private AdListener listener;
    private String title;
    private String callToAction;
    private Image icon;
    private Image coverImage;

    public NativeAd(Context context, String placementId)
    {
    }

    private NativeAd(String title, String callToAction, Image icon, Image coverImage)
    {
        this.title = title;
        this.callToAction = callToAction;
        this.icon = icon;
        this.coverImage = coverImage;
    }

    /**
     * Gives the network one ad to serve to the next loadAd().
     */
    public static void serve(String title, String callToAction, Image icon, Image coverImage)
    {
        inventory.add(new NativeAd(title, callToAction, icon, coverImage));
    }

    public void setAdListener(AdListener listener)
    {
        this.listener = listener;
    }

    public void loadAd()
    {
        NativeAd fill = inventory.poll();
        if (fill == null)
        {
            listener.onError(this, new AdError(1001, "No Fill"));
            return;
        }
        title = fill.title;
        callToAction = fill.callToAction;
        icon = fill.icon;
        coverImage = fill.coverImage;
        listener.onAdLoaded(this);
    }

    public String getAdTitle()
    {
        return title;
    }

    public String getAdCallToAction()
    {
        return callToAction;
    }

    public Image getAdIcon()
    {
        return icon;
    }

    public Image getAdCoverImage()
    {
        return coverImage;
    }

    /**
     * A click on view is reported to the listener as an ad click.
     */
    public void registerViewForInteraction(View view)
    {
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onAdClicked(NativeAd.this);
            }
        });
    }

    /**
     * The image's drawable was given with the ad, so there is nothing left to download.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView)
    {
        imageView.setImageDrawable(image.drawable);
    }

    public static class Image
    {
        private final Drawable drawable;
        private final int width;
        private final int height;

        public Image(Drawable drawable, int width, int height)
        {
            this.drawable = drawable;
            this.width = width;
            this.height = height;
        }

        public int getWidth()
        {
            return width;
        }

        public int getHeight()
        {
            return height;
        }
    }
}
