/*
 * Stand-in for Google Maps' CameraUpdate (play-services-maps), whose AAR works only through Google
 * Play services: a camera move that GoogleMap.moveCamera/animateCamera applies to the map.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Move {
        CameraPosition apply(GoogleMap map);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
