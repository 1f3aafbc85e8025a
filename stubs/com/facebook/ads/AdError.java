// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): why an ad did not load.
package com.facebook.ads;

public class AdError
{
    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage)
    {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
