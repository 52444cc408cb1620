/*
 * Binds scenic spots to cards held in the adapter's own list, which setData refills and addData
 * extends. Each bind shows the spot's image, title and VIP mark, and sets a click that passes that
 * spot to the listener given at construction.
 */
package com.ixrenor.bdb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrenor.bdb.databinding.AdapterInternallListBinding;
import com.ixrenor.bdb.util.ImageLoader;
import com.ly.tool.net.common.vo.ScenicSpotVO;
import com.xingzhigaoqingdittu.zuoshou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Scenic spots as cards: image, title and, on VIP spots, the VIP mark. A click hands the spot to the
 * listener.
 */
public class DataListAdapter extends RecyclerView.Adapter<DataListAdapter.ViewHolder> {

    public interface OnSpotClickListener {
        void onSpotClick(ScenicSpotVO spot);
    }

    /**
     * The lists passed to setData and addData are copied in element by element, so adding to or
     * clearing them later does not change what is shown.
     */
    private final List<ScenicSpotVO> data = new ArrayList<>();
    private final OnSpotClickListener listener;

    public DataListAdapter(OnSpotClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the list. */
    public void setData(List<ScenicSpotVO> list) {
        data.clear();
        data.addAll(list);
        // Every position may have changed, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    /** Appends a page. */
    public void addData(List<ScenicSpotVO> list) {
        int start = data.size();
        data.addAll(list);
        // Only the new rows are announced. With 20 spots shown and a page of 20 added, start is 20
        // and rows 20 to 39 are inserted, while the earlier cards stay as they are.
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterInternallListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ScenicSpotVO spot = data.get(position);
        ImageLoader.load(holder.itemView.getContext(), spot.getImageUrl(), holder.icon);
        holder.name.setText(spot.getTitle());
        holder.vipFlag.setVisibility(spot.isVip() ? View.VISIBLE : View.GONE);
        // Set on each bind, so a recycled card drops the click of the spot it showed before.
        holder.itemView.setOnClickListener(v -> listener.onSpotClick(spot));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final ImageView vipFlag;
        final TextView name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            vipFlag = itemView.findViewById(R.id.ivVipFlag);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
