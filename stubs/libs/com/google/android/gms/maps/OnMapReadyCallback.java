// Stands in for Google Maps (play-services-maps), whose map is drawn by Google Play services on a
// device, which no machine here has: the map shows its markers and camera as text.
package com.google.android.gms.maps;

/** Gets the map once it is ready. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
