/*
 * Lets the user type a place keyword, runs an asynchronous AMap POI search and lists up to 50
 * matches, opening AddressDetailsActivity for a tapped row. A click on the search icon checks the
 * input, shows progress and calls searchPoi, which builds the query and starts the search.
 * onPoiSearched later hides the keyboard and progress, then either shows the empty layout or loads
 * the results. showPoiItems fills both poiItems and the adapter from the same items, so a tapped
 * row's position can index poiItems.
 */
package com.ixrenor.bdb.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrenor.bdb.base.BaseAdActivity
import com.ixrenor.bdb.databinding.ActivitySearchAddressBinding
import com.ly.tool.ext.ToastUtils
import com.ly.tool.util.SoftInputUtils
import com.xingzhigaoqingdittu.zuoshou.R

class SearchAddressActivity : BaseAdActivity<ActivitySearchAddressBinding>(), PoiSearch.OnPoiSearchListener {
    private var searchQuery: PoiSearch.Query? = null
    private var poiSearch: PoiSearch? = null
    /**
     * Holds the items last loaded into the adapter, so it must be replaced together with the
     * adapter's list or taps would open the wrong place.
     */
    private var poiItems: MutableList<PoiItem> = ArrayList()
    private var adapter: RecyclerAdapter =
        RecyclerAdapter(R.layout.item_search_address_result, ArrayList<PoiItem>())

    override fun createObserver() {
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.searchIcon.setOnClickListener { onSearchClick(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onItemClick(
                quickAdapter,
                view,
                position
            )
        }
    }

    private fun onSearchClick(view: View) {
        val text = binding.addressInput.text.toString()
        // Blank or whitespace-only input only shows a toast, so no progress is shown and no search
        // starts.
        if (text.trim() == "") {
            ToastUtils.showToast(this, "请输入要搜索的地址")
            return
        }
        showProgress()
        searchPoi(text)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter position indexes this list, which showPoiItems loads with the same items it
        // gives the adapter.
        val item = poiItems[position]
        AddressDetailsActivity.start(context, item)
    }

    private fun searchPoi(keyword: String?) {
        // Only page 0 with 50 rows is requested, so matches beyond the first 50 are never shown.
        searchQuery = PoiSearch.Query(keyword, "")
        searchQuery!!.setCityLimit(true)
        searchQuery!!.setPageSize(50)
        searchQuery!!.setPageNum(0)
        try {
            poiSearch = PoiSearch(this.context, this.searchQuery)
        } catch (e: AMapException) {
            e.printStackTrace()
            hideProgress()
            return
        }
        // The listener is registered before the asynchronous search starts, so the result reaches
        // onPoiSearched.
        poiSearch!!.setOnPoiSearchListener(this)
        poiSearch!!.searchPOIAsyn()
    }

    override fun onPoiSearched(poiResult: PoiResult, code: Int) {
        SoftInputUtils.hideSoftInput(this)
        hideProgress()
        // 1000 is AMap's success code
        if (code != 1000 || poiResult.getQuery() == null) {
            this.setResultVisible(false)
        } else if (poiResult.getQuery() == searchQuery) {
            val pois = poiResult.getPois()
            // A null or empty list gets the same empty layout as a failed search.
            if (pois == null || pois.isEmpty()) {
                this.setResultVisible(false)
                return
            }
            this.setResultVisible(true)
            showPoiItems(
                poiResult.getPois()
            )
        }
    }

    /**
     * The list and the hint text share one state, and the empty layout always takes the opposite
     * one.
     */
    private fun setResultVisible(visible: Boolean) {
        binding.recyclerView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.hintText.visibility = if (visible) View.VISIBLE else View.GONE
        binding.emptyLayout.visibility = if (visible) View.GONE else View.VISIBLE
    }

    override fun onPoiItemSearched(poiItem: PoiItem, errCode: Int) {
    }

    private fun showPoiItems(poiItems: List<PoiItem>) {
        this.poiItems = poiItems.toMutableList()
        adapter.setList(this.poiItems)
    }

    class RecyclerAdapter(layoutResId: Int, data: ArrayList<PoiItem>) :
        BaseQuickAdapter<PoiItem, BaseViewHolder>(layoutResId, data) {
        /**
         * The subtitle joins city, ad name and snippet with no separators and skips a null city or
         * ad name, so "A", "B", "C" give "ABC".
         */
        override fun convert(holder: BaseViewHolder, item: PoiItem) {
            holder.setText(R.id.tvTitle, item.getTitle())
            var text = ""
            if (item.getCityName() != null) {
                text += item.getCityName()
            }
            if (item.getAdName() != null) {
                text += item.getAdName()
            }
            text += item.getSnippet()
            holder.setText(R.id.tvSub, text)
        }
    }
}
