// Stands in for Google Maps (play-services-maps), whose map is drawn by Google Play services on a
// device, which no machine here has: the map shows its markers and camera as text.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** Keeps its markers and camera, and shows them in its fragment's view. */
public class GoogleMap {
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraPosition camera;
    TextView view;

    public void addMarker(MarkerOptions marker) {
        markers.add(marker);
        show();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        show();
    }

    void show() {
        if (view == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (MarkerOptions marker : markers) {
            text.append(marker.getTitle()).append(" at ").append(marker.getPosition()).append('\n');
        }
        if (camera != null) {
            text.append("camera at ").append(camera.target).append(" zoom ").append(camera.zoom);
        }
        view.setText(text);
    }
}
