package com.ixrenor.bdb.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixrenor.bdb.activity.CompassActivity;
import com.ixrenor.bdb.activity.SearchAddressActivity;
import com.ixrenor.bdb.databinding.FragmentMapBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    private FragmentMapBinding b;

    @Before
    public void showPageWithFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MapFragment fragment = new MapFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        b = fragment.binding;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.13);
        fix.setAltitude(12.5);
        fix.setAccuracy(3.5f);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsFixAndOpensSearchAndCompass() {
        assertEquals("30.25", b.tvLatitude.getText().toString());
        assertEquals("120.13", b.tvLongitude.getText().toString());
        assertEquals("12.5m", b.tvAltitude.getText().toString());
        assertEquals("3.5m", b.tvAccuracy.getText().toString());
        assertEquals("normal 30.250000,120.130000 zoom 16\nmarker 30.250000,120.130000", shownMap());

        Application app = RuntimeEnvironment.getApplication();
        b.searchLayout.performClick();
        assertEquals(SearchAddressActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        b.compass.performClick();
        assertEquals(CompassActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private String shownMap() {
        return ((TextView) b.mMapView.getChildAt(0)).getText().toString();
    }

    @Test
    public void zoomAndMapTypeChangeTheMap() {
        b.ivMapAdd.performClick();
        assertTrue(shownMap().startsWith("normal 30.250000,120.130000 zoom 17"));
        b.ivMapMin.performClick();
        b.ivMapMin.performClick();
        assertTrue(shownMap().contains("zoom 15"));
        b.ivMapType.performClick();
        assertTrue(shownMap().startsWith("satellite"));
        b.ivMapType.performClick();
        assertTrue(shownMap().startsWith("normal"));
    }
}
