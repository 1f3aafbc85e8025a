// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a request, keeping its test devices.
package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdRequest
{
    final Set<String> testDevices;

    private AdRequest(Set<String> testDevices)
    {
        this.testDevices = testDevices;
    }

    public static class Builder
    {
        private final Set<String> testDevices = new LinkedHashSet<String>();

        public Builder addTestDevice(String deviceId)
        {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build()
        {
            return new AdRequest(new LinkedHashSet<String>(testDevices));
        }
    }
}
