/*
 * Shows three inner pages in a ViewPager2 under a row of tap areas, and wires a separate row of
 * nav buttons that move the host activity's own pager. initView calls initViewPager, which first
 * runs initTabs, then fills the shared fragments list, hands it to MyPagerAdapter and attaches the
 * listeners. A tap area calls updateTabIndicators and then jumps the inner pager, which fires
 * onPageSelected to recolour the tab texts and swap the search icon. The search button opens
 * AddressLKSearchActivity with a code one higher than the current inner page.
 */
package com.ixrenor.bdb.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrenor.bdb.activity.AddressLKSearchActivity;
import com.ixrenor.bdb.activity.MainActivity;
import com.ixrenor.bdb.databinding.FragmentVistaBinding;
import com.ly.tool.base.BaseFragment;
import com.ly.tool.util.ConfigManager;
import com.xingzhigaoqingdittu.zuoshou.R;

import java.util.ArrayList;
import java.util.List;

public class VistaFragment extends BaseFragment<FragmentVistaBinding> {

    /**
     * Holds the inner pages in tab order; MyPagerAdapter reads this same list object, so its order
     * decides which page each index shows.
     */
    private ArrayList<Fragment> fragments=new ArrayList<>();

    /**
     * The four branches cover every combination of API level N-or-higher and
     * ConfigManager.isFeatureEnabled(), so exactly one runs. Each branch hides the nav buttons it
     * does not use and points the rest at outer pager indexes.
     */
    private void initTabs(){
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N&& ConfigManager.isFeatureEnabled()){
            binding.navHome.setOnClickListener(this::selectMainTabHome);
            binding.navSecond.setOnClickListener(this::selectMainTabSecond);
            binding.navLast.setOnClickListener(this::selectMainTabFourth);
        }else if (Build.VERSION.SDK_INT<Build.VERSION_CODES.N&& ConfigManager.isFeatureEnabled()){
            // Below N with the feature on, navSecond is hidden and navLast targets outer index 2
            // instead of 3.
            binding.navSecond.setVisibility(View.GONE);
            binding.navHome.setOnClickListener(this::selectMainTabHomeLegacy);
            binding.navLast.setOnClickListener(this::selectMainTabThird);
        }else if (!ConfigManager.isFeatureEnabled()&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // With the feature off on N or higher, navThird is hidden and navHome, navSecond and
            // navLast target outer indexes 0, 1 and 2.
            binding.navThird.setVisibility(View.GONE);
            binding.navHome.setOnClickListener(this::selectMainTabHomeAlt);
            binding.navSecond.setOnClickListener(this::selectMainTabSecondAlt);
            binding.navLast.setOnClickListener(this::selectMainTabThirdAlt);
        }else {
            // In the remaining case, below N with the feature off, only navHome and navLast stay,
            // targeting outer indexes 0 and 1.
            binding.navSecond.setVisibility(View.GONE);
            binding.navThird.setVisibility(View.GONE);
            binding.navHome.setOnClickListener(this::selectMainTabHomeFallback);
            binding.navLast.setOnClickListener(this::selectMainTabSecondFallback);
        }
    }
    private void initViewPager() {
        initTabs();
        // Index 0 is the discover page; indexes 1 and 2 are list pages built with arguments 2 and
        // 3.
        fragments.add(MainDiscoverVistaFragment.newInstance());
        fragments.add(DataLisFragment.newInstance(2));
        fragments.add(DataLisFragment.newInstance(3));
        // 创建 ViewPager2 适配器
        MyPagerAdapter adapter = new MyPagerAdapter(this);
        // Must come before setAdapter, because getItemCount reports 0 while the adapter has no
        // list.
        adapter.setFragments(fragments);
        binding.viewPager.setAdapter(adapter);

        // With three pages, a limit of 2 keeps both neighbours of any page alive, so all three
        // stay created.
        binding.viewPager.setOffscreenPageLimit(2);
        // Swiping is disabled, so pages change only through the tap areas and setCurrentItem.
        binding.viewPager.setUserInputEnabled(false);
        // 默认显示第一个
        binding.viewPager.setCurrentItem(0);

        // 设置ViewPager2页面切换监听
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Only text colours, indicator colours and the search icon change here; indicator
            // visibility is set separately by updateTabIndicators.
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The first page uses white texts and a white search icon for every tab, while
                // pages 1 and 2 highlight their own tab and set the others black.
                if (position==0){
                    binding.tabSecondText.setTextColor(Color.WHITE);
                    binding.tabThirdText.setTextColor(Color.WHITE);
                    binding.tabFirstText.setTextColor(Color.WHITE);
                    binding.tabFirstIndicator.setBackgroundColor(Color.WHITE);
                    binding.searchButton.setImageResource(R.drawable.ic_search_white);
                } else if (position==1) {
                    binding.tabFirstText.setTextColor(Color.BLACK);
                    binding.tabSecondText.setTextColor(Color.parseColor("#0061F9"));
                    binding.tabThirdText.setTextColor(Color.BLACK);
                    binding.tabSecondIndicator.setBackgroundColor(Color.parseColor("#0061F9"));
                    binding.searchButton.setImageResource(R.drawable.ic_search);
                }else if (position==2){
                    binding.tabFirstText.setTextColor(Color.BLACK);
                    binding.tabSecondText.setTextColor(Color.BLACK);
                    binding.tabThirdText.setTextColor(Color.parseColor("#0061F9"));
                    binding.tabThirdIndicator.setBackgroundColor(Color.parseColor("#0061F9"));
                    binding.searchButton.setImageResource(R.drawable.ic_search);
                }
            }
        });
        // The search code is the current page plus one: page 0 gives 1, page 1 gives 2, and any
        // other page gives 3.
        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.viewPager.getCurrentItem()==0){
                    AddressLKSearchActivity.start(requireActivity(),1);
                } else if (binding.viewPager.getCurrentItem()==1) {
                    AddressLKSearchActivity.start(requireActivity(),2);
                } else{
                    AddressLKSearchActivity.start(requireActivity(),3);
                }
            }
        });
        binding.fragmentrelClick1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The indicator is updated before the page change; false skips the smooth scroll,
                // so the jump is immediate.
                updateTabIndicators(0);
                binding.viewPager.setCurrentItem(0,false);
            }
        });
        binding.fragmentrelClick2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabIndicators(1);
                binding.viewPager.setCurrentItem(1,false);
            }
        });
        binding.fragmentrelClick3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabIndicators(2);
                binding.viewPager.setCurrentItem(2,false);
            }
        });
    }

    /**
     * The cast throws ClassCastException if the host activity is not MainActivity. The same holds
     * for every selectMainTab method below.
     */
    private void selectMainTabHome(View view) {
        ((MainActivity) requireActivity()).binding.pager.setCurrentItem(0);
    }

    /**
     * Used by navSecond when the feature is on at N or higher; targets outer index 1.
     */
    private void selectMainTabSecond(View view) {
        ((MainActivity) requireActivity()).binding.pager.setCurrentItem(1);
    }

    /**
     * Used by navLast only in the N-or-higher, feature-on branch; targets outer index 3.
     */
    private void selectMainTabFourth(View view) {
        ((MainActivity) requireActivity()).binding.pager.setCurrentItem(3);
    }

    private void selectMainTabHomeLegacy(View view) {
        ((MainActivity) requireActivity()).binding.pager.setCurrentItem(0);
    }

    /**
     * Used by navLast below N with the feature on; targets outer index 2.
     */
    private void selectMainTabThird(View view) {
        ((MainActivity) requireActivity()).binding.pager.setCurrentItem(2);
    }

    private void selectMainTabHomeAlt(View view) {
        ((MainActivity) requireActivity()).binding.pager.setCurrentItem(0);
    }

    private void selectMainTabSecondAlt(View view) {
        ((MainActivity) requireActivity()).binding.pager.setCurrentItem(1);
    }

    /**
     * Used by navLast with the feature off at N or higher; targets outer index 2.
     */
    private void selectMainTabThirdAlt(View view) {
        ((MainActivity) requireActivity()).binding.pager.setCurrentItem(2);
    }

    private void selectMainTabHomeFallback(View view) {
        ((MainActivity) requireActivity()).binding.pager.setCurrentItem(0);
    }

    /**
     * Used by navLast in the last branch; targets outer index 1.
     */
    private void selectMainTabSecondFallback(View view) {
        ((MainActivity) requireActivity()).binding.pager.setCurrentItem(1);
    }

    /**
     * 更新选项卡指示器的显示状态
     * @param selectedIndex 选中的选项卡索引（0,1,2）
     */
    private void updateTabIndicators(int selectedIndex) {
        // Exactly one indicator is visible for an index from 0 to 2. Any other value hides all
        // three, and INVISIBLE keeps their layout space.
        binding.tabFirstIndicator.setVisibility(selectedIndex == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.tabSecondIndicator.setVisibility(selectedIndex == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.tabThirdIndicator.setVisibility(selectedIndex == 2 ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * It is an inner class, so each adapter keeps a reference to its VistaFragment. Its fragments
     * field is set through setFragments, not the constructor.
     */
    public class MyPagerAdapter extends FragmentStateAdapter {

        private List<Fragment> fragments;

        public MyPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        /**
         * 设置Fragment列表
         */
        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        /**
         * Returns the stored instance at position rather than building a new one, so positions 0
         * to 2 map straight to the list order.
         */
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // 根据位置返回对应的Fragment
            return fragments.get(position);
        }

        /**
         * A null list yields 0 pages, so the pager shows nothing until setFragments is called.
         */
        @Override
        public int getItemCount() {
            // 返回Fragment数量
            return fragments == null ? 0 : fragments.size();
        }
    }
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initViewPager();
    }

    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    @Override
    public void initData() {

    }
}
