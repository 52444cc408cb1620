/*
 * Stand-in for the material library's AppBarLayout (not linked here): SmartRefreshLayout's DesignUtil names it, and
 * the JVM's verifier loads it with SmartRefreshLayout. The app lays out no AppBarLayout, so only the members that
 * DesignUtil calls are here.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {

    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public final int getTotalScrollRange() {
        return 0;
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
