/*
 * Stand-in for Google Maps' SupportMapFragment (play-services-maps), whose AAR works only through
 * Google Play services and so never reports a ready map here. This one shows the map on a plain
 * view (MapSurface) and hands it to getMapAsync's callback on the main thread.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map.surface = new MapSurface(inflater.getContext(), map);
        return map.surface;
    }

    @Override
    public void onDestroyView() {
        map.surface = null;
        super.onDestroyView();
    }

    /** The map goes to the callback from the main thread's queue, as the SDK's does once loaded. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
