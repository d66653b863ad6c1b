/*
 * Stand-in for Google Maps' GoogleMap (play-services-maps), whose AAR works only through Google
 * Play services: the map a SupportMapFragment hands out. It keeps its markers, polylines, camera,
 * padding and listeners, draws them on the fragment's view (MapSurface), and answers the view's
 * taps and drags: a tap on a marker goes to the marker-click listener, elsewhere to the map-click
 * listener; a camera move (by the app or a drag) ends in the camera-idle listener.
 */
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings(this::invalidate);
    private final int[] padding = new int[4];
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private boolean myLocationEnabled;
    private boolean indoorEnabled;
    private int nextMarker;
    private OnMarkerClickListener onMarkerClick;
    private OnMapClickListener onMapClick;
    private OnCameraIdleListener onCameraIdle;
    private final Runnable idle = () -> {
        if (onCameraIdle != null) {
            onCameraIdle.onCameraIdle();
        }
    };

    /** The view the map draws on while its fragment has one. */
    MapSurface surface;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + nextMarker++, options, markers, this::invalidate);
        markers.add(marker);
        invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines, this::invalidate);
        polylines.add(polyline);
        invalidate();
        return polyline;
    }

    /** Removes every marker and polyline. */
    public void clear() {
        markers.clear();
        polylines.clear();
        invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.move.apply(this);
        invalidate();
        cameraMoved();
    }

    /** Moves at once; the camera-idle listener hears of it as after moveCamera. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height(), padding, density());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        invalidate();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClick = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClick = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdle = listener;
    }

    List<Polyline> polylines() {
        return polylines;
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** The camera that shows the box inside the map less padding on each side. */
    CameraPosition fit(LatLngBounds bounds, int boxPadding) {
        if (width() == 0 || height() == 0) {
            throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occurred for the map view.");
        }
        double width = width() - padding[0] - padding[2] - 2.0 * boxPadding;
        double height = height() - padding[1] - padding[3] - 2.0 * boxPadding;
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("View size is too small after padding is applied.");
        }
        double spanX = Projection.x(bounds.northeast.longitude) - Projection.x(bounds.southwest.longitude);
        double spanY = Projection.y(bounds.southwest.latitude) - Projection.y(bounds.northeast.latitude);
        double zoom = MAX_ZOOM;
        double tile = Projection.worldSize(density(), 0);
        if (spanX > 0) {
            zoom = Math.min(zoom, Math.log(width / (tile * spanX)) / Math.log(2));
        }
        if (spanY > 0) {
            zoom = Math.min(zoom, Math.log(height / (tile * spanY)) / Math.log(2));
        }
        double middleY = (Projection.y(bounds.southwest.latitude) + Projection.y(bounds.northeast.latitude)) / 2;
        LatLng centre = new LatLng(Projection.latitude(middleY), (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        return new CameraPosition(centre, clampZoom((float) zoom));
    }

    /** A drag of the view by this many pixels moves the camera the other way. */
    void pan(float dx, float dy) {
        Projection projection = getProjection();
        Point centre = projection.toScreenLocation(camera.target);
        camera = new CameraPosition(projection.fromScreenLocation(new Point(Math.round(centre.x - dx), Math.round(centre.y - dy))), camera.zoom);
        invalidate();
    }

    void zoomBy(float amount) {
        camera = new CameraPosition(camera.target, clampZoom(camera.zoom + amount));
        invalidate();
        cameraMoved();
    }

    /** The camera-idle listener runs once the main thread has finished this move. */
    void cameraMoved() {
        main.removeCallbacks(idle);
        main.post(idle);
    }

    /** A tap at (x, y): the topmost visible marker under it, or else the point on the map. */
    void tap(float x, float y) {
        Projection projection = getProjection();
        List<Marker> drawn = drawOrder();
        for (int i = drawn.size() - 1; i >= 0; i--) {
            Marker marker = drawn.get(i);
            if (marker.isVisible() && MapSurface.bounds(marker, projection, density()).contains(x, y)) {
                if (onMarkerClick != null) {
                    onMarkerClick.onMarkerClick(marker);
                }
                return;
            }
        }
        if (onMapClick != null) {
            onMapClick.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    /** The markers from the bottom up: by z-index, then in the order added. */
    List<Marker> drawOrder() {
        List<Marker> order = new ArrayList<>(markers);
        order.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        return order;
    }

    float density() {
        return surface != null ? surface.getResources().getDisplayMetrics().density
                : Resources.getSystem().getDisplayMetrics().density;
    }

    private int width() {
        return surface == null ? 0 : surface.getWidth();
    }

    private int height() {
        return surface == null ? 0 : surface.getHeight();
    }

    private void invalidate() {
        if (surface != null) {
            surface.invalidate();
        }
    }
}
