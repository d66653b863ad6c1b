/*
 * Stand-in for Google Maps' Projection (play-services-maps), whose AAR works only through Google
 * Play services: between points on the earth and pixels on the map view, in Web Mercator with
 * 256 dp tiles, the camera's target at the centre of the map less its padding.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final double centreX;
    private final double centreY;
    private final double worldSize;

    Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
        this.camera = camera;
        centreX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        centreY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
        worldSize = worldSize(density, camera.zoom);
    }

    public Point toScreenLocation(LatLng location) {
        double x = (x(location.longitude) - x(camera.target.longitude)) * worldSize + centreX;
        double y = (y(location.latitude) - y(camera.target.latitude)) * worldSize + centreY;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = x(camera.target.longitude) + (point.x - centreX) / worldSize;
        double y = y(camera.target.latitude) + (point.y - centreY) / worldSize;
        return new LatLng(latitude(y), x * 360 - 180);
    }

    /** The whole world's width in pixels at this zoom. */
    static double worldSize(float density, float zoom) {
        return 256 * density * Math.pow(2, zoom);
    }

    /** Mercator x of a longitude, 0 to 1 from west to east. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Mercator y of a latitude, 0 at the top of the world to 1 at the bottom. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
