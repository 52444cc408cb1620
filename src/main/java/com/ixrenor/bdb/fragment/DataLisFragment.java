/*
 * Shows one tab of scenic spots in a two-column grid, fetched page by page through
 * ScenicSpotApi.search and extended whenever the refresh layout asks for more. newInstance puts
 * the tab number in the arguments, initView copies it into tabType, and initViews builds the
 * adapter and loads page 0. Each onLoadMore raises pageIndex and calls loadData again. A tapped
 * spot opens in WebActivity, unless it is VIP-only, payment is enabled and the user lacks the
 * feature; in that case a VIP dialog appears, and its confirm leads to payment or login.
 */
package com.ixrenor.bdb.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixrenor.bdb.activity.WebActivity;
import com.ixrenor.bdb.adapter.DataListAdapter;
import com.ixrenor.bdb.callback.ScenicSpotListCallback;
import com.ixrenor.bdb.databinding.FragmentItemListTransBinding;
import com.ixrenor.bdb.dialog.DialogVipHint;
import com.ixrenor.bdb.net.ScenicSpotApi;
import com.ly.tool.activity.LoginActivity;
import com.ly.tool.activity.PayActivity;
import com.ly.tool.base.BaseFragment;
import com.ly.tool.constants.FeatureEnum;
import com.ly.tool.net.common.dto.SearchScenicSpotDto;
import com.ly.tool.net.common.vo.ScenicSpotVO;
import com.ly.tool.util.ConfigManager;
import com.ly.tool.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class DataLisFragment extends BaseFragment<FragmentItemListTransBinding> implements OnLoadMoreListener {
    /**
     * Zero-based page number sent with every search. Page 0 replaces the adapter's data and any
     * later page appends to it. It only ever grows, because pull-to-refresh is disabled.
     */
    public int pageIndex = 0;
    /**
     * Tab selector taken from the "type" argument: 1, 2 and 3 choose the "baidu", "google" and
     * "720yun" tags. Any other value makes loadData send no request at all.
     */
    private int tabType = 1;
    private DataListAdapter adapter;

    private void openScenicSpot(ScenicSpotVO vo) {
        // The VIP dialog appears only when all three conditions hold: the spot is VIP, payment is
        // enabled, and the BEIDOU_HELPER feature is missing. In every other case the spot opens
        // directly.
        if (vo.isVip() && ConfigManager.isPayEnabled()) {
            if (!ConfigManager.hasFeature(FeatureEnum.BEIDOU_HELPER)) {
                // Passing null puts the dialog in its default-text mode.
                DialogVipHint dlg = DialogVipHint.newInstance(null);
                // The listener receives the dialog's result; "1" means confirm.
                dlg.setListener(result -> {
                    handlePayHint(result);
                });
                dlg.show(getChildFragmentManager(), "DialogVipHint");
                return;
            }
        }
        WebActivity.start(requireActivity(), vo);
    }

    private void loadData() {
        // The three branches differ in only three ways: the tag, the international flag (set only
        // for tab 1) and the loading overlay (shown only for tab 2).
        if (tabType == 3) {
            SearchScenicSpotDto dto = new SearchScenicSpotDto();
            dto.setUserUpload(false);
            dto.setKeyword("");
            dto.setTag("720yun");
            dto.setPageIndex(pageIndex);
            ScenicSpotApi.search(dto, new ScenicSpotListCallback() {
                @Override
                public void onResult(List<ScenicSpotVO> list) {
                    // Adapter and views are only touched on the UI thread, and not at all once the
                    // fragment has been detached. A null list still reaches finishLoadMore().
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> appendList(list));
                    }
                }

                private void appendList(List<ScenicSpotVO> list) {
                    if (list != null && !list.isEmpty()) {
                        if (pageIndex == 0) {
                            adapter.setData(list);
                        } else {
                            adapter.addData(list);
                        }

                        // setEnableLoadMore receives whether the page held at least 20 items: 20
                        // passes true, 19 passes false. An empty page skips both the adapter and this call.
                        binding.refreshLayout.setEnableLoadMore(list.size() >= 20);
                    }
                    binding.refreshLayout.finishLoadMore();
                }
            });
        } else if (tabType == 1) {
            SearchScenicSpotDto dto = new SearchScenicSpotDto();
            dto.setUserUpload(false);
            dto.setKeyword("");
            dto.setTag("baidu");
            dto.setInternational(false);
            dto.setPageIndex(pageIndex);
            ScenicSpotApi.search(dto, new ScenicSpotListCallback() {
                @Override
                public void onResult(List<ScenicSpotVO> list) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> appendList(list));
                    }
                }

                private void appendList(List<ScenicSpotVO> list) {
                    if (list != null && !list.isEmpty()) {
                        if (pageIndex == 0) {
                            adapter.setData(list);
                        } else {
                            adapter.addData(list);
                        }
                        binding.refreshLayout.setEnableLoadMore(list.size() >= 20);
                    }
                    binding.refreshLayout.finishLoadMore();
                }
            });
        } else if (tabType == 2) {
            SearchScenicSpotDto dto = new SearchScenicSpotDto();
            dto.setUserUpload(false);
            dto.setKeyword("");
            dto.setTag("google");
            dto.setPageIndex(pageIndex);
            // Only this branch shows the loading overlay. Its callback hides the overlay after
            // finishLoadMore, and only while the fragment is still attached.
            showLoading();
            ScenicSpotApi.search(dto, new ScenicSpotListCallback() {
                @Override
                public void onResult(List<ScenicSpotVO> list) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> appendList(list));
                    }
                }

                private void appendList(List<ScenicSpotVO> list) {
                    if (list != null && !list.isEmpty()) {
                        if (pageIndex == 0) {
                            adapter.setData(list);
                        } else {
                            adapter.addData(list);
                        }
                        binding.refreshLayout.setEnableLoadMore(list.size() >= 20);
                    }
                    binding.refreshLayout.finishLoadMore();
                    hideLoading();
                }
            });
        }
    }

    private void initViews() {
        // Item taps go through onAdapterItemClick to openScenicSpot, which chooses between the VIP
        // dialog and WebActivity.
        adapter = new DataListAdapter(this::onAdapterItemClick);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));

        binding.refreshLayout.setOnLoadMoreListener(this);
        // With refresh off, paging can only move forward, through onLoadMore.
        binding.refreshLayout.setEnableRefresh(false);
        // Requests page 0. tabType must already be set, which initView does before it calls this
        // method.
        loadData();
    }

    private void handlePayHint(String result) {
        // Any result other than "1" is ignored; the dialog sends "1" only from its confirm button.
        if (result.equals("1")) {
            // A logged-in user goes straight to PayActivity. Anyone else sees a prompt and is sent
            // to LoginActivity instead.
            if (ConfigManager.isLogin()) {
                startActivity(new Intent(getContext(), PayActivity.class));
            } else {
                ToastUtil.show("请先登录账号");
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        }
    }

    public static DataLisFragment newInstance(int type) {
        DataLisFragment fragment = new DataLisFragment();
        Bundle bundle = new Bundle();
        // initView reads this back under the same key.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {

    }

    private void onAdapterItemClick(ScenicSpotVO vo) {
        openScenicSpot(vo);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is raised before the load. Starting from page 0, the first load-more
        // asks for page 1, and appendList adds that page to the items already shown.
        pageIndex = pageIndex + 1;
        loadData();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Replaces the default of 1 with the tab chosen in newInstance, before initViews triggers
        // the first load.
        this.tabType = getArguments().getInt("type");
        initViews();
    }
}
