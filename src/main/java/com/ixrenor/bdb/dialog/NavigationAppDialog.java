/*
 * Offers three navigation apps for a destination set beforehand through setDestinationLatLng. Each
 * option calls navigate with the app's package, its display name and a route URI pattern. navigate
 * checks through the PackageManager that the package is installed, fills the pattern with the
 * destination, starts a view intent bound to that package and closes the dialog.
 */
package com.ixrenor.bdb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.amap.api.maps.model.LatLng;
import com.ixrenor.bdb.databinding.DialogNaviBinding;
import com.ly.tool.util.ToastUtil;
import com.xingzhigaoqingdittu.zuoshou.R;

import java.util.Locale;

/**
 * Lets the user pick AMap, Baidu or Tencent navigation to the destination; each opens that app's
 * route intent, or a toast says the app is not installed.
 */
public class NavigationAppDialog extends Dialog {
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String TENCENT_PACKAGE = "com.tencent.map";

    /**
     * navigate reads this on every click, so it has to be set before the dialog's options are
     * used.
     */
    private LatLng destination;

    public NavigationAppDialog(Context context) {
        super(context);
    }

    public void setDestinationLatLng(LatLng destination) {
        this.destination = destination;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogNaviBinding binding = DialogNaviBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        binding.getRoot().findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        binding.getRoot().findViewById(R.id.tvAmap).setOnClickListener(v -> navigate(AMAP_PACKAGE, "高德地图",
                "amapuri://route/plan/?dlat=%1$f&dlon=%2$f&dname=%3$s&dev=0&t=0"));
        binding.getRoot().findViewById(R.id.tvBaidu).setOnClickListener(v -> navigate(BAIDU_PACKAGE, "百度地图",
                "baidumap://map/direction?destination=latlng:%1$f,%2$f|name:%3$s&coord_type=gcj02&mode=driving"));
        // The Tencent pattern names the destination before its coordinates; this works because
        // each placeholder is positional.
        binding.getRoot().findViewById(R.id.tvTencent).setOnClickListener(v -> navigate(TENCENT_PACKAGE, "腾讯地图",
                "qqmap://map/routeplan?type=drive&to=%3$s&tocoord=%1$f,%2$f&referer=" + getContext().getPackageName()));
    }

    /** uriPattern takes latitude, longitude and the destination name. */
    private void navigate(String packageName, String appName, String uriPattern) {
        if (!isInstalled(packageName)) {
            ToastUtil.show("未安装" + appName);
            return;
        }
        // Locale.US keeps a decimal point in every locale, and %f gives six decimals, so latitude
        // 39.9 becomes "39.900000".
        String uri = String.format(Locale.US, uriPattern, destination.latitude, destination.longitude, "终点");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Binding the intent to the package keeps another app that handles the same scheme from
        // opening it.
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
        dismiss();
    }

    private boolean isInstalled(String packageName) {
        try {
            // Flag 0 asks for no extra package details. A package that is not installed throws
            // NameNotFoundException instead of returning.
            getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
