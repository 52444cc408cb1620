/*
 * Shows ProductVO plans as selectable cards. A tap clears every checked flag, marks the tapped
 * product, stores it as selected and rebinds all rows. onBindViewHolder then derives each card's
 * background and colours from the flags. Each card's text lists one line per product feature and a
 * price without trailing zeros.
 */
package com.ly.tool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ly.tool.R;
import com.ly.tool.net.common.vo.ProductVO;
import com.ly.tool.util.StreamHelper;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<ProductVO> products;

    private final OnSelectListener listener;

    public ProductAdapter(Context context, OnSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }


    public interface OnSelectListener {}


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View itemRoot;
        private final TextView timeView, moneyView, unitView;

        public ViewHolder(View itemView) {
            super(itemView);

            itemRoot = itemView.findViewById(R.id.itemRoot);
            timeView = itemView.findViewById(R.id.tvTime);
            moneyView = itemView.findViewById(R.id.tvMoney);
            unitView = itemView.findViewById(R.id.tvUnit);

            // A freshly inflated row has no click listener, so the holder handles clicks itself.
            if (!itemView.hasOnClickListeners())
                itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            clearChecked();
            // The row's current adapter position picks the product. notifyDataSetChanged rebinds
            // every row, so the previous card turns back to default.
            selected = products.get(getAdapterPosition());
            selected.setChecked(true);
            notifyDataSetChanged();
        }
    }


    /**
     * Does nothing when no list has been set.
     */
    private void clearChecked() {
        if (this.products != null)
            for (ProductVO product : this.products)
                product.setChecked(false);
    }


    /**
     * Each feature becomes one line joined by "\n". An amount limit and a time limit are
     * concatenated with no separator, for example "3次" followed by "30" and the unit's text. A
     * feature with neither limit yields "永久会员".
     */
    private String buildFeatureText(ProductVO product) {
        return StreamHelper.of(product.getProductFeatures())
                .map(feature -> {
                    StringBuilder desc = new StringBuilder();
                    if (feature.isLimitAmount())
                        desc.append(feature.getAmountDesc() + "次");
                    if (feature.isLimitExpireTime())
                        desc.append(feature.getExpireLength() + feature.getExpireUnit().getDesc());
                    if (!feature.isLimitAmount() && !feature.isLimitExpireTime())
                        desc.append("永久会员");
                    return desc.toString();
                })
                .join("\n");
    }


    private ProductVO selected;

    public ProductVO getSelected() {
        return this.selected;
    }

    @Override
    public int getItemCount() {
        // Before setProducts is called, the list is empty.
        return products == null ? 0 : products.size();
    }


    /**
     * Changes only the field. The checked flags that drive highlighting are left as they are.
     */
    public ProductAdapter setSelected(ProductVO selected) {
        this.selected = selected;
        return this;
    }

    /**
     * Replaces the list and redraws it. selected is not reset.
     */
    public ProductAdapter setProducts(List<ProductVO> products) {
        this.products = products;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ProductVO product = products.get(position);
        viewHolder.itemRoot.setBackgroundResource(product.getChecked() ? R.drawable.item_pay_selected : R.drawable.item_pay_default);
        viewHolder.unitView.setTextColor(product.getChecked() ? Color.parseColor("#FF9900") : Color.BLACK);
        viewHolder.moneyView.setTextColor(product.getChecked() ? Color.parseColor("#FF9900") : Color.BLACK);
        viewHolder.timeView.setText(buildFeatureText(product));
        // For a BigDecimal, 19.90 shows as "19.9". 20.00 shows as "20" rather than "2E+1", because
        // toPlainString avoids exponent form.
        viewHolder.moneyView.setText(product.getPrice().stripTrailingZeros().toPlainString());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // used for layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
        return new ViewHolder(view);
    }
}
