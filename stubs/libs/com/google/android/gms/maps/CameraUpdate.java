// Stands in for Google Maps (play-services-maps), whose map is drawn by Google Play services on a
// device, which no machine here has: the map shows its markers and camera as text.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Where to move the camera. */
public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
