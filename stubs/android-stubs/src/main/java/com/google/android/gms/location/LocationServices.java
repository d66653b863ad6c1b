/*
 * Stand-in for LocationServices (play-services-location), whose AAR works only through Google Play
 * services: hands out the fused location client, here one that asks Android's LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
