package com.ixrenor.bdb.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixrenor.bdb.base.BaseAdActivity;
import com.ixrenor.bdb.databinding.ActivityMainBinding;
import com.ixrenor.bdb.fragment.HomeFragment;
import com.ixrenor.bdb.fragment.MapFragment;
import com.ixrenor.bdb.fragment.NmeaFragment;
import com.ixrenor.bdb.fragment.VistaFragment;
import com.ixrenor.bdb.util.TrialManager;
import com.ly.tool.util.ConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the main pages in the pager. The bottom bars of the pages switch pages by index, so the
 * list is the one they expect: Home, NMEA (API 24 and up), street scenes (feature flag on), Map.
 */
public class MainActivity extends BaseAdActivity<ActivityMainBinding> {

    private static final int HOME = 0;
    private static final int NMEA = 1;
    private static final int VISTA = 2;
    private static final int MAP = 3;

    private TrialManager trialManager;

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        List<Integer> pages = new ArrayList<>();
        pages.add(HOME);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pages.add(NMEA);
        }
        if (ConfigManager.isFeatureEnabled()) {
            pages.add(VISTA);
        }
        pages.add(MAP);
        binding.pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                switch (pages.get(position)) {
                    case NMEA:
                        return new NmeaFragment();
                    case VISTA:
                        return new VistaFragment();
                    case MAP:
                        return new MapFragment();
                    default:
                        return new HomeFragment();
                }
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
        // Pages change only through the bottom bars; all of them stay alive once created.
        binding.pager.setUserInputEnabled(false);
        binding.pager.setOffscreenPageLimit(pages.size() - 1);
        trialManager = new TrialManager(this);
    }

    @Override
    public void createObserver() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A check from an earlier visit may still be counting down; only one runs at a time.
        trialManager.cancelTimer();
        trialManager.checkTrial();
    }

    @Override
    protected void onDestroy() {
        trialManager.cancelTimer();
        super.onDestroy();
    }
}
