package com.ixrenor.bdb.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.AMap;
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
    private AMap map;

    @Before
    public void showPageWithFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MapFragment fragment = new MapFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        b = fragment.binding;
        map = b.mMapView.getMap();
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
        assertEquals(120.13, map.getCameraPosition().target.longitude, 1e-9);

        Application app = RuntimeEnvironment.getApplication();
        b.searchLayout.performClick();
        assertEquals(SearchAddressActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        b.compass.performClick();
        assertEquals(CompassActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void zoomAndMapTypeChangeTheMap() {
        float zoom = map.getCameraPosition().zoom;
        b.ivMapAdd.performClick();
        assertEquals(zoom + 1, map.getCameraPosition().zoom, 1e-6);
        b.ivMapMin.performClick();
        b.ivMapMin.performClick();
        assertEquals(zoom - 1, map.getCameraPosition().zoom, 1e-6);
        b.ivMapType.performClick();
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.getMapType());
        b.ivMapType.performClick();
        assertEquals(AMap.MAP_TYPE_NORMAL, map.getMapType());
    }
}
