/*
 * Drives the compass screen with faked sensor and location input. openWithFix grants fine
 * location, adds a rotation-vector sensor to the shadow SensorManager before the activity is
 * built, takes the first fragment and simulates a GPS fix. feedHeading then sends a rotation
 * quaternion for a chosen heading. The tests check the address for a fix, hemisphere labels and
 * coordinates, angle and direction, and the lock that freezes the angle.
 */
package com.ixrenor.bdb.fragment;

import static com.ly.tool.viewmodel.LoginViewModelTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ixrenor.bdb.activity.CompassActivity;
import com.ixrenor.bdb.databinding.FragmentCompassBinding;
import com.ly.tool.util.PublicUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class CompassFragmentTest {
    private SensorManager sensors;
    private Sensor rotation;

    private void feedHeading(double degrees) {
        // A rotation about the up axis has quaternion (0, 0, sin(θ/2), cos(θ/2)), and the angle is
        // negated because headings grow clockwise. For 135° the half-angle is about -1.178 rad,
        // giving z ≈ -0.924 and w ≈ 0.383.
        double half = Math.toRadians(-degrees) / 2;
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation)
                .setValues(new float[]{0f, 0f, (float) Math.sin(half), (float) Math.cos(half)})
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the compass and gives it a first fix. */
    private FragmentCompassBinding openWithFix(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added before the activity is built, so it already exists when the fragment
        // looks for it.
        rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensors).addSensor(rotation);
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CompassFragment fragment = (CompassFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix goes through the shadow LocationManager to any listener the fragment registered.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.binding;
    }

    @Test
    public void firstFixShowsItsAddress() throws InterruptedException {
        FragmentCompassBinding b = openWithFix(39.9163, 116.3972);
        waitFor(() -> b.tvLocation.getText().toString().equals("北京市东城区景山前街4号"));
    }

    @Test
    public void turnsWithSensorShowsAngleAndDirectionAndLocksAndShowsPosition() {
        // A negative longitude is west, so the title shows the west label and the value is shown
        // as 120.5 without its sign.
        FragmentCompassBinding b = openWithFix(30.25, -120.5);
        assertEquals("西经", b.tvLongitudeTitle.getText().toString());
        assertEquals(PublicUtil.latLongitudeTransition(120.5), b.tvLongitude.getText().toString());
        assertEquals(PublicUtil.latLongitudeTransition(30.25), b.tvLatitude.getText().toString());

        feedHeading(135);
        // The dial may differ by half a degree, allowing for float error in the quaternion round
        // trip.
        assertEquals(135f, b.mCompassView.getDegree(), 0.5f);
        assertEquals("135°", b.tvAngle.getText().toString());
        assertEquals("东南", b.tvDirection.getText().toString());

        b.tvLock.performClick();
        assertTrue(b.mCompassView.isLocked());
        assertEquals("解锁", b.tvLock.getText().toString());
        feedHeading(270);
        // While locked the angle text stays at 135° even though the sensor now reports 270.
        assertEquals("135°", b.tvAngle.getText().toString());

        // The dial's own lock area (top-right corner) unlocks and reports the new state.
        b.mCompassView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                b.mCompassView.getMeasuredWidth() - 1, 0, 0));
        assertFalse(b.mCompassView.isLocked());
        assertEquals("锁定", b.tvLock.getText().toString());
    }
}
