/*
 * Stand-in for FusedLocationProviderClient (play-services-location), whose AAR works only through
 * Google Play services and so never answers here. This one answers from Android's LocationManager:
 * the newest last-known fix of the enabled providers, or null when there is none.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FusedLocationProviderClient {
    private final Context context;

    public FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Fails with the SecurityException LocationManager gives without a location permission. */
    public Task<Location> getLastLocation() {
        TaskCompletionSource<Location> result = new TaskCompletionSource<>();
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location newest = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            result.setResult(newest);
        } catch (SecurityException e) {
            result.setException(e);
        }
        return result.getTask();
    }
}
