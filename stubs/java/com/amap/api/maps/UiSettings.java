/* Stand-in for AMap's UiSettings (com.amap.api:3dmap): keeps the flags the app sets. */
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean scaleControlsEnabled = true;

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControlsEnabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    /**
     * The margin is ignored in this stub, unlike AMap, which moves its logo up by it.
     */
    public void setLogoBottomMargin(int margin) {
    }
}
