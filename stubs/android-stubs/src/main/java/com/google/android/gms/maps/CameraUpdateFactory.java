/*
 * Stand-in for Google Maps' CameraUpdateFactory (play-services-maps), whose AAR works only through
 * Google Play services: camera moves to a point at a zoom, or to the zoom that fits a box.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> new CameraPosition(latLng, GoogleMap.clampZoom(zoom)));
    }

    /**
     * The box centred, at the largest zoom that shows it inside the map less padding pixels on
     * each side. Like the SDK's, it needs the map laid out: moving to it before throws
     * IllegalStateException.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> map.fit(bounds, padding));
    }
}
