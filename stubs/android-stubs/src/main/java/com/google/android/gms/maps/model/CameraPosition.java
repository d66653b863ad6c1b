/*
 * Stand-in for Google Maps' CameraPosition (play-services-maps), whose AAR works only through
 * Google Play services: the point the camera looks at and its zoom level (no tilt or bearing).
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
