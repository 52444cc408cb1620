/*
 * Hosts the compass screen by placing a CompassFragment in the frameContent container when init
 * runs; commitAllowingStateLoss lets the commit proceed even after state has been saved.
 */
package com.ixrenor.bdb.activity;

import android.os.Bundle;

import com.ixrenor.bdb.base.BaseAdActivity;
import com.ixrenor.bdb.databinding.ActivityCompassBinding;
import com.ixrenor.bdb.fragment.CompassFragment;
import com.xingzhigaoqingdittu.zuoshou.R;

public final class CompassActivity extends BaseAdActivity<ActivityCompassBinding> {

    @Override
    public void init(Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frameContent, new CompassFragment()).commitAllowingStateLoss();
    }

    @Override
    public void createObserver() {
    }
}
