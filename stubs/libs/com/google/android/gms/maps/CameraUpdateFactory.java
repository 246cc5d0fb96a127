// Stands in for Google Maps (play-services-maps), whose map is drawn by Google Play services on a
// device, which no machine here has: the map shows its markers and camera as text.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Makes camera updates. */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
