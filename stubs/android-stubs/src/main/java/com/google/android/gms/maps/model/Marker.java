/*
 * Stand-in for Google Maps' Marker (play-services-maps), whose AAR works only through Google Play
 * services: a marker on the stand-in map. Changes redraw the map; remove() takes it off. The
 * constructor and the icon/anchor/z-index getters are the stand-in's own, for its map.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final String id;
    private final List<Marker> shownOn;
    private final Runnable changed;
    private LatLng position;
    private BitmapDescriptor icon;
    private final String title;
    private final float anchorU;
    private final float anchorV;
    private final float zIndex;
    private boolean visible;
    private float rotation;

    /** A marker with this id, kept in the map's list shownOn; changed redraws the map. */
    public Marker(String id, MarkerOptions options, List<Marker> shownOn, Runnable changed) {
        this.id = id;
        this.shownOn = shownOn;
        this.changed = changed;
        position = options.getPosition();
        icon = options.getIcon() == null ? BitmapDescriptorFactory.defaultMarker() : options.getIcon();
        title = options.getTitle();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        zIndex = options.getZIndex();
        visible = options.isVisible();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed.run();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        changed.run();
    }

    public String getTitle() {
        return title;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed.run();
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        changed.run();
    }

    public void remove() {
        shownOn.remove(this);
        changed.run();
    }

    @Override
    public String toString() {
        return "Marker{" + id + " " + title + " at " + position + "}";
    }
}
