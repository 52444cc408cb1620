/*
 * Hosts the settings screen by placing a SettingFragment in the frameContent container when init
 * runs; commitAllowingStateLoss lets the commit proceed even after state has been saved.
 */
package com.ixrenor.bdb.activity;

import android.os.Bundle;

import com.ixrenor.bdb.base.BaseAdActivity;
import com.ixrenor.bdb.databinding.ActivitySettingBinding;
import com.ixrenor.bdb.fragment.SettingFragment;
import com.xingzhigaoqingdittu.zuoshou.R;

public final class SettingActivity extends BaseAdActivity<ActivitySettingBinding> {

    @Override
    public void init(Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frameContent, new SettingFragment()).commitAllowingStateLoss();

    }

    @Override
    public void createObserver() {
    }

}
