/*
 * Stand-in for AMap's MapView (com.amap.api:3dmap, which needs Android-only native libraries and
 * cannot run here): a plain view that keeps its map and shows the camera target and zoom, the map
 * type, the markers and the shown info window. Only the members the app calls.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {
    private final TextView stateText;
    private final AMap map;
    private View infoWindow;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateText = new TextView(context);
        stateText.setTextColor(Color.BLACK);
        stateText.setPadding(8, 8, 8, 8);
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        map = new AMap(this);
        refresh();
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Redraws the state line; the map type sets the background colour. */
    void refresh() {
        setBackgroundColor(map.getMapType() == AMap.MAP_TYPE_SATELLITE ? 0xFF5B7A8C : 0xFFE3EEDC);
        stateText.setText(map.describe());
    }

    /** Shows the given info window view at the centre, replacing the previous one. */
    void showInfoWindow(View view) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = view;
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }
}
