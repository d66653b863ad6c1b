/*
 * Stand-in for Google Maps' BitmapDescriptor (play-services-maps), whose AAR works only through
 * Google Play services: a marker icon, either a picture or the default pin in a hue. The two
 * getters are the stand-in's own, for its map view to draw from.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        this.bitmap = bitmap;
        this.hue = hue;
    }

    /** The picture, or null for the default pin. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The default pin's hue in degrees (0 red, 30 orange, 210 azure). */
    public float getHue() {
        return hue;
    }
}
