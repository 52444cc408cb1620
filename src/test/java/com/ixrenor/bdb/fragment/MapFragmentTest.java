/*
 * Checks MapFragment in a bare FragmentActivity. A fix fed through the shadowed LocationManager
 * fills the coordinate fields and the map, and clicks on the page's controls start the search and
 * compass screens or change the zoom and map type. Each test runs showPageWithFix first, which
 * sets the shared binding and SensorManager fields that the assertions and the pressure event rely
 * on. The map state is read back as text from the map view's first child: one line for type,
 * centre and zoom, and one for the marker.
 */
package com.ixrenor.bdb.fragment;

import static com.ly.tool.viewmodel.LoginViewModelTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixrenor.bdb.activity.CompassActivity;
import com.ixrenor.bdb.activity.SearchAddressActivity;
import com.ixrenor.bdb.databinding.FragmentMapBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    private FragmentMapBinding b;
    private SensorManager sensors;

    /** Opens the page on a device with a pressure sensor and gives it a first fix. */
    private void showPageWithFix(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The pressure sensor is added before the fragment is created, so it is already present
        // when the page starts.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PRESSURE));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MapFragment fragment = new MapFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Taken right after commitNow, when the fragment's views exist.
        b = fragment.binding;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAltitude(12.5);
        fix.setAccuracy(3.5f);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The fix is simulated after the fragment is added; the idle that follows runs its
        // handling on the main looper.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsFixAndOpensSearchAndCompass() {
        showPageWithFix(30.25, 120.13);
        assertEquals("30.25", b.tvLatitude.getText().toString());
        assertEquals("120.13", b.tvLongitude.getText().toString());
        assertEquals("12.5m", b.tvAltitude.getText().toString());
        assertEquals("3.5m", b.tvAccuracy.getText().toString());
        // The centre and marker are printed to six decimals, and the first zoom is 16.
        assertEquals("normal 30.250000,120.130000 zoom 16\nmarker 30.250000,120.130000", shownMap());

        Application app = RuntimeEnvironment.getApplication();
        b.searchLayout.performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees the compass
        // intent.
        assertEquals(SearchAddressActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        b.compass.performClick();
        assertEquals(CompassActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fixGivesAddressCityWeatherAndTheSensorThePressure() throws InterruptedException {
        showPageWithFix(39.9163, 116.3972);
        // Polls until the wind direction is filled in; the address, city and temperature are then
        // checked without further waiting.
        waitFor(() -> b.tvWindDirection.getText().toString().equals("风向 西北"));
        assertEquals("北京市东城区景山前街4号", b.tvLocationAddress.getText().toString());
        assertEquals("北京市", b.tvCity.getText().toString());
        assertEquals("温度 3℃", b.tvTemperature.getText().toString());

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_PRESSURE)).setValues(new float[]{1013.25f})
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        // A reading of 1013.25 is shown to one decimal, as 1013.3.
        assertEquals("气压 1013.3hPa", b.tvAirPressure.getText().toString());
    }

    @Test
    public void fixAtSeaKeepsTheDashes() throws InterruptedException {
        // A point in the open ocean, for which the lookups give no place, so the fields keep their
        // defaults.
        showPageWithFix(20.0, 150.0);
        // settle is used instead of waitFor because there is no change to wait for, only a fixed
        // pause.
        settle();
        assertEquals("我的位置", b.tvLocationAddress.getText().toString());
        assertEquals("--", b.tvCity.getText().toString());
        assertEquals("温度 --", b.tvTemperature.getText().toString());
        assertEquals("风向 --", b.tvWindDirection.getText().toString());
    }

    /** Gives the stand-ins' background answers time to arrive (half a second). */
    private static void settle() throws InterruptedException {
        // Sleeping lets background work finish, and idling on each round runs what it posted to
        // the main looper.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String shownMap() {
        return ((TextView) b.mMapView.getChildAt(0)).getText().toString();
    }

    @Test
    public void zoomAndMapTypeChangeTheMap() {
        showPageWithFix(30.25, 120.13);
        b.ivMapAdd.performClick();
        // ivMapAdd raises the zoom from 16 to 17, and two ivMapMin clicks lower it to 15.
        assertTrue(shownMap().startsWith("normal 30.250000,120.130000 zoom 17"));
        b.ivMapMin.performClick();
        b.ivMapMin.performClick();
        assertTrue(shownMap().contains("zoom 15"));
        // ivMapType toggles between the normal and satellite types.
        b.ivMapType.performClick();
        assertTrue(shownMap().startsWith("satellite"));
        b.ivMapType.performClick();
        assertTrue(shownMap().startsWith("normal"));
    }
}
