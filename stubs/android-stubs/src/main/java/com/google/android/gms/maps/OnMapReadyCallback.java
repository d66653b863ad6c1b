/*
 * Stand-in for Google Maps' OnMapReadyCallback (play-services-maps), whose AAR works only through
 * Google Play services: what SupportMapFragment.getMapAsync hands the map to.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
