/*
 * Exercises the place-details screen with one PoiItem passed in the launching intent under the
 * "poi" extra. Setup points network calls at StubServer, saves an account and builds the activity,
 * and both tests read the shared binding. The first test checks the labels, the text the map view
 * shows and the altitude info window that appears later; the second checks the route dialog's app
 * choices.
 */
package com.ixrenor.bdb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ly.tool.viewmodel.LoginViewModelTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.ixrenor.bdb.databinding.ActivityAddressDetailsBinding;
import com.ly.tool.util.ConfigManager;
import com.ly.tool.util.PublicUtil;
import com.xingzhigaoqingdittu.zuoshou.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddressDetailsActivityTest {
    private ActivityAddressDetailsBinding b;

    @Before
    public void openPotala() {
        StubServer.useInApp();
        // An account is saved before the activity is built, and the teardown logs out so later
        // tests start without one.
        ConfigManager.saveAccount("tester", "secret", Collections.emptyList());
        // The point is given as latitude then longitude, and the map and navigation checks below
        // expect that same order, 29.657841 before 91.116977.
        PoiItem poi = new PoiItem("P34", new LatLonPoint(29.657841, 91.116977), "布达拉宫", "北京中路35号");
        poi.setCityName("拉萨市");
        poi.setAdName("城关区");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressDetailsActivity.class).putExtra("poi", poi);
        b = Robolectric.buildActivity(AddressDetailsActivity.class, intent).setup().get().binding;
    }

    @After
    public void signOut() {
        ConfigManager.logout();
    }

    @Test
    public void showsPlaceOnMapAndAltitudeOfThatPointInInfoWindow() throws Exception {
        assertEquals("布达拉宫", b.tvAddress.getText().toString());
        assertEquals("拉萨市", b.tvCity.getText().toString());
        assertEquals(PublicUtil.latLongitudeTransition(29.657841), b.tvLatitude.getText().toString());
        assertEquals(PublicUtil.latLongitudeTransition(91.116977), b.tvLongitude.getText().toString());
        // The map view's first child is a TextView that lists map type, centre, zoom and marker,
        // so the map state can be compared as a string.
        String map = ((TextView) b.mapView.getChildAt(0)).getText().toString();
        // startsWith leaves room for further lines after the marker, and the message argument
        // prints the whole text if the check fails.
        assertTrue(map, map.startsWith("normal 29.657841,91.116977 zoom 15\nmarker 29.657841,91.116977"));

        // The info window only exists once the altitude for the point has arrived, so the test
        // polls until its view can be found.
        waitFor(() -> b.mapView.findViewById(R.id.tvInfo) != null);
        assertEquals("海拔 :3700米", ((TextView) b.mapView.findViewById(R.id.tvInfo)).getText().toString());
    }

    @Test
    public void routeDialogOpensChosenAppsNavigationToThePlace() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Only the Baidu map package is installed, so one dialog choice can launch and the other
        // cannot.
        shadowOf(app.getPackageManager()).installPackage(baidu);

        b.ivRoute.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvAmap).performClick();
        // The missing app only produces a toast, and the dialog can still be used for the next
        // choice.
        assertEquals("未安装高德地图", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.tvBaidu).performClick();
        Intent navigation = shadowOf(app).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", navigation.getPackage());
        assertTrue(navigation.getDataString(), navigation.getDataString().contains("latlng:29.657841,91.116977"));
        // A successful launch dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
