// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): keeps the test devices it is given.
package com.facebook.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdSettings
{
    static final Set<String> testDevices = new LinkedHashSet<String>();

    public static void addTestDevice(String deviceIdHash)
    {
        testDevices.add(deviceIdHash);
    }
}
