package com.ixrenor.bdb.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ly.tool.base.BaseActivity;
import com.xingzhigaoqingdittu.zuoshou.R;
import com.yingyongduoduo.ad.AdManager;

/**
 * A BaseActivity whose layout has an adLayout (kept by no binding): it is filled with a banner.
 */
public abstract class BaseAdActivity<VB extends ViewBinding> extends BaseActivity<VB> {

    private final AdManager adManager = new AdManager();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adManager.showBannerAd(this, findViewById(R.id.adLayout));
    }

    @Override
    protected void onDestroy() {
        adManager.destroy();
        super.onDestroy();
    }
}
