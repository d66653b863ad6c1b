/*
 * Part of the Google Maps stand-in (play-services-maps, whose AAR works only through Google Play
 * services): the view a SupportMapFragment shows. It draws the map's polylines and markers on a
 * plain background (there are no map tiles), and zoom buttons when the UiSettings ask for them;
 * a drag pans the camera, a tap goes to GoogleMap.tap.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

final class MapSurface extends View {
    /** The default pin's size in dp. */
    private static final float PIN_WIDTH = 22;
    private static final float PIN_HEIGHT = 36;
    /** The zoom buttons' size and margin in dp. */
    private static final float BUTTON = 40;
    private static final float MARGIN = 12;

    private final GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    MapSurface(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(0xffe8e4da);
    }

    /** Where the marker's icon lies on the view. */
    static RectF bounds(Marker marker, Projection projection, float density) {
        Point at = projection.toScreenLocation(marker.getPosition());
        Bitmap bitmap = marker.getIcon().getBitmap();
        float width = bitmap != null ? bitmap.getWidth() : PIN_WIDTH * density;
        float height = bitmap != null ? bitmap.getHeight() : PIN_HEIGHT * density;
        float left = at.x - marker.getAnchorU() * width;
        float top = at.y - marker.getAnchorV() * height;
        return new RectF(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        float density = map.density();
        paint.setStyle(Paint.Style.STROKE);
        // Lines end in round caps here, where the SDK's polylines default to butt caps.
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline line : map.polylines()) {
            Path path = new Path();
            for (LatLng point : line.getPoints()) {
                Point at = projection.toScreenLocation(point);
                if (path.isEmpty()) {
                    path.moveTo(at.x, at.y);
                } else {
                    path.lineTo(at.x, at.y);
                }
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.drawOrder()) {
            if (!marker.isVisible()) {
                continue;
            }
            RectF box = bounds(marker, projection, density);
            Bitmap bitmap = marker.getIcon().getBitmap();
            canvas.save();
            canvas.rotate(marker.getRotation(), box.left + marker.getAnchorU() * box.width(), box.top + marker.getAnchorV() * box.height());
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, box, paint);
            } else {
                // With no bitmap, the pin is drawn as a circle over a triangle in the icon's hue.
                // The SDK uses its own default marker image instead.
                drawPin(canvas, box, marker.getIcon().getHue());
            }
            canvas.restore();
        }
        if (map.getUiSettings().isZoomControlsEnabled()) {
            drawButton(canvas, zoomIn(), "+");
            drawButton(canvas, zoomOut(), "\u2212");
        }
    }

    private void drawPin(Canvas canvas, RectF box, float hue) {
        float radius = box.width() / 2;
        Path point = new Path();
        point.moveTo(box.left + radius * 0.3f, box.top + radius * 1.6f);
        point.lineTo(box.centerX(), box.bottom);
        point.lineTo(box.right - radius * 0.3f, box.top + radius * 1.6f);
        point.close();
        paint.setColor(Color.HSVToColor(new float[]{hue, 0.85f, 0.95f}));
        canvas.drawPath(point, paint);
        canvas.drawCircle(box.centerX(), box.top + radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(box.centerX(), box.top + radius, radius / 3, paint);
    }

    private void drawButton(Canvas canvas, RectF box, String label) {
        paint.setColor(Color.WHITE);
        canvas.drawRect(box, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(box.height() * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, box.centerX(), box.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    private RectF zoomOut() {
        float density = map.density();
        float right = getWidth() - MARGIN * density;
        float bottom = getHeight() - MARGIN * density;
        return new RectF(right - BUTTON * density, bottom - BUTTON * density, right, bottom);
    }

    private RectF zoomIn() {
        RectF out = zoomOut();
        out.offset(0, -out.height());
        return out;
    }

    /**
     * Only one-finger drags, taps and the zoom buttons are handled here. The SDK's pinch and
     * double-tap zoom and its flings have no counterpart, and the moves follow the first pointer's
     * coordinates.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    map.pan(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.cameraMoved();
                } else if (map.getUiSettings().isZoomControlsEnabled() && zoomIn().contains(x, y)) {
                    map.zoomBy(1);
                } else if (map.getUiSettings().isZoomControlsEnabled() && zoomOut().contains(x, y)) {
                    map.zoomBy(-1);
                } else {
                    performClick();
                    map.tap(x, y);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.cameraMoved();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
