/*
 * Stand-in for Google Maps' UiSettings (play-services-maps), whose AAR works only through Google
 * Play services: whether the map shows its zoom buttons.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    private final Runnable changed;
    private boolean zoomControlsEnabled;

    UiSettings(Runnable changed) {
        this.changed = changed;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        changed.run();
    }
}
