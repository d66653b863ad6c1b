/*
 * Stand-in for Google Maps' Polyline (play-services-maps), whose AAR works only through Google
 * Play services: a line on the stand-in map; remove() takes it off. The constructor is the
 * stand-in's own, for its map.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> shownOn;
    private final Runnable changed;
    private final List<LatLng> points;
    private final int color;
    private final float width;

    public Polyline(PolylineOptions options, List<Polyline> shownOn, Runnable changed) {
        this.shownOn = shownOn;
        this.changed = changed;
        points = new ArrayList<>(options.getPoints());
        color = options.getColor();
        width = options.getWidth();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public void remove() {
        shownOn.remove(this);
        changed.run();
    }
}
