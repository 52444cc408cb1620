/*
 * Searches scenic street-view spots by keyword for a source chosen by the "type" extra given to
 * start: 2 selects google, 3 selects 720yun and anything else selects baidu. On init it checks the
 * GsonCache list for that source and, when it is empty, requests the unfiltered first page; the
 * StreetListEvent reply is written back to the cache. Keyword searches go out with pageIndex and
 * return as a SearchResultEvent on the main thread, where page 0 replaces the two-column grid and
 * later pages append. Tapping a spot opens WebActivity unless a VIP gate applies.
 */
package com.ixrenor.bdb.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.ixrenor.bdb.adapter.DataListAdapter;
import com.ixrenor.bdb.api.StreetSearchApi;
import com.ixrenor.bdb.base.BaseAdActivity;
import com.ixrenor.bdb.event.SearchResultEvent;
import com.ixrenor.bdb.event.StreetListEvent;
import com.ixrenor.bdb.util.GsonCache;
import com.ixrenor.bdb.databinding.ActivitySeaAddLkBinding;
import com.ixrenor.bdb.dialog.DialogVipHint;
import com.ly.tool.activity.LoginActivity;
import com.ly.tool.activity.PayActivity;
import com.ly.tool.constants.FeatureEnum;
import com.ly.tool.net.PagedList;
import com.ly.tool.net.common.vo.ScenicSpotVO;
import com.ly.tool.util.PublicUtil;
import com.ly.tool.util.ConfigManager;
import com.ly.tool.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.xingzhigaoqingdittu.zuoshou.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressLKSearchActivity extends BaseAdActivity<ActivitySeaAddLkBinding> implements OnLoadMoreListener, View.OnClickListener {
    private DataListAdapter adapter;
    /**
     * Zero-based page sent with each search; a new search resets it to 0 and load-more raises it.
     */
    private int pageIndex = 0;
    /**
     * Source selector read from the "type" extra, default 1; it picks the hint, the cache key and
     * the source name.
     */
    private int streetType = 1;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AddressLKSearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before search(true), which keeps it; e.g. after page 0 the first load-more
        // requests page 1.
        pageIndex++;
        PublicUtil.closeKeyboard(binding.etAddress, this);
        search(true);
    }

    @Override
    public void createObserver() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSearchStreetListEvent(SearchResultEvent event) {
        // Closes the progress that search showed before any early return, so even a null event
        // leaves no spinner up.
        hideProgress();
        if (event == null) {
            return;
        }

        PagedList<ScenicSpotVO> list = event.response.getData();
        if (list != null && list.getContent() != null) {
            List<ScenicSpotVO> data = list.getContent();
            // Page 0 means a fresh search, so its rows replace the old list; any later page
            // appends.
            if (pageIndex == 0) {
                adapter.setData(data);
            } else {
                adapter.addData(data);
            }

            if (data != null) {
                // Visibility follows what the adapter holds, so an empty later page keeps the
                // earlier pages on screen.
                binding.llSearchResultContainer.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                binding.llNotSearchInfo.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                binding.linVisibleTitle.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                // Load-more stays on only after a full page, e.g. 20 rows keeps it enabled while 7
                // rows turns it off.
                binding.addressRefreshLayout.setEnableLoadMore(data.size() >= 20);
            }
        }
        // Runs for every non-null event, even one with no content, so the footer does not stay in
        // its loading state.
        binding.addressRefreshLayout.finishLoadMore();
        binding.addressRefreshLayout.finishRefresh();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetListEvent event) {
        // Same progress teardown as the search reply, here for the spinner shown by loadStreets.
        hideProgress();
        if (event == null) {
            return;
        }

        PagedList<ScenicSpotVO> list = event.response.getData();
        if (list != null && list.getContent() != null) {
            List<ScenicSpotVO> data = list.getContent();
            /* 保存到本地  */
            String key = streetType == 2 ? "worldStreet" : (streetType == 3) ? "720yunStreet" : "baiduStreet";
            GsonCache.putList(key, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PublicUtil.closeKeyboard(binding.etAddress, AddressLKSearchActivity.this);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            // A missing extra falls back to 1, the baidu source.
            streetType = getIntent().getIntExtra("type", 1);
        }
        // The hint asks for a domestic keyword for 1, a foreign one for 2 and a VR one for any
        // other value.
        binding.etAddress.setHint(streetType == 1 ? "请输入国内景观关键字" : (streetType == 2) ? "请输入国外景观关键字" : "请输入VR景观关键字");

        binding.imgBacks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicUtil.closeKeyboard(binding.etAddress, AddressLKSearchActivity.this);
                finish();
            }
        });

        // Order: grid and adapter first, then the input listeners, then the cache check that may
        // start the first request.
        setupRecycler();
        setupListeners();
        loadStreets();

        // Opens the soft keyboard on the keyword box 300 ms later on the main thread; any
        // exception there is only logged.
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                try {
                    PublicUtil.showSoftInput(context, binding.etAddress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.sendEmptyMessageDelayed(1, 300);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void setupRecycler() {
        // Two-column grid; pull-to-refresh is switched off below, so only load-more pages through
        // the results.
        binding.addressRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new DataListAdapter(this::onSpotClicked);
        binding.addressRecycler.setAdapter(adapter);
        binding.addressRefreshLayout.setOnLoadMoreListener(this);
        binding.addressRefreshLayout.setEnableRefresh(false);
    }

    private void setupListeners() {
        binding.tvSearchs.setOnClickListener(this);
        binding.etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box hides the result list, the no-result note and the title; the
                // adapter keeps its rows until the next search.
                if (editable.length() == 0) {
                    binding.llSearchResultContainer.setVisibility(View.GONE);
                    binding.llNotSearchInfo.setVisibility(View.GONE);
                    binding.linVisibleTitle.setVisibility(View.GONE);
                }
            }
        });
        binding.etAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done action or an Enter key event starts a fresh search from page 0;
                // returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE || (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    PublicUtil.closeKeyboard(binding.etAddress, AddressLKSearchActivity.this);
                    search(false);
                    return true;
                }
                return false;
            }
        });
    }

    private void openDetail(ScenicSpotVO spot) {
        // VIP 景点且当前账号无此功能时，提示开通
        if (spot.isVip() && ConfigManager.needPay() && !ConfigManager.hasFeature(FeatureEnum.BEIDOU_HELPER)) {
            DialogVipHint dialogVipHint = DialogVipHint.newInstance(null);
            // The dialog reports the user's choice back through onLoginChoice.
            dialogVipHint.setListener(this::onLoginChoice);
            dialogVipHint.show(getSupportFragmentManager(), "DialogVipHint");
        } else {
            PublicUtil.closeKeyboard(binding.etAddress, this);
            WebActivity.start(this, spot);
        }
    }

    /**
     * Only choice "1" acts: with no user name it shows a login prompt toast and opens
     * LoginActivity, and a named user goes to PayActivity; any other choice does nothing.
     */
    private void onLoginChoice(String choice) {
        if (choice.equals("1")) {
            if (TextUtils.isEmpty(ConfigManager.getUserInfo().getUserName())) {
                ToastUtil.show("请先登录账号");
                startActivity(new Intent(getContext(), LoginActivity.class));
            } else {
                startActivity(new Intent(getContext(), PayActivity.class));
            }
        }
    }


    private void onSpotClicked(ScenicSpotVO spot) {
        openDetail(spot);
    }

    private void loadStreets() {
        /* 先请求本地数据，无为从服务器端获取 */
        String key = streetType == 2 ? "worldStreet" : (streetType == 3) ? "720yunStreet" : "baiduStreet";

        // The TypeToken supplies the element type used to deserialize the cached list.
        List<ScenicSpotVO> dataList = GsonCache.getList(key, new TypeToken<List<ScenicSpotVO>>() {
        }.getType());
        // Only a null or empty cached list triggers the network fetch, with an empty keyword, page
        // 0 and the StreetListEvent that getStreetListEvent stores.
        if (dataList == null || dataList.isEmpty()) {
            showProgress();
            // The third argument is true only for type 2.
            StreetSearchApi.search("", (streetType == 2) ? "google" : (streetType == 3) ? "720yun" : "baidu", streetType == 2, 0, new StreetListEvent());
        }
    }


    private void search(boolean isLoadMore) {
        // A fresh search always restarts at page 0; load-more keeps the index that onLoadMore
        // already raised.
        if (!isLoadMore) {
            pageIndex = 0;
        }

        String keyword = binding.etAddress.getText().toString();
        // Whitespace-only text sends no request and shows no progress; a pending load-more ends
        // and its page is given back.
        if (TextUtils.isEmpty(keyword.trim())) {
            // e.g. load-more raised the index from 2 to 3; with blank text it drops back to 2.
            if (isLoadMore) {
                pageIndex--;
            }
            binding.addressRefreshLayout.finishLoadMore();
            return;
        }

        showProgress();
        // The full text is sent as the keyword, not the trimmed one.
        StreetSearchApi.search(keyword, (streetType == 2) ? "google" : (streetType == 3) ? "720yun" : "baidu", streetType == 2, pageIndex, new SearchResultEvent());
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the search button is routed here; it closes the keyboard and starts a fresh search.
        if (viewId == R.id.tvSearchs) {
            PublicUtil.closeKeyboard(binding.etAddress, AddressLKSearchActivity.this);
            search(false);
        }
    }

}
