/*
 * Returns the client id saved in AppPrefs under soundClientId, or defaultClientId when none is
 * saved or the saved one is empty.
 */
package com.brilano.common.util;

import android.content.Context;
import android.text.TextUtils;

public class ClientId
{
    public static String defaultClientId = "YOUR_CLIENT_ID";

    public static String getClientId(Context context)
    {
        String clientId = AppPrefs.getInstance(context).getSoundClientId();
        if (TextUtils.isEmpty(clientId))
        {
            return defaultClientId;
        }
        else
        {
            return clientId;
        }
    }
}
