/*
 * Shows a list of priced options in a RecyclerView, one row per OrderPirceInfo, each drawn with
 * its name and a "￥"-prefixed price. The item's selected flag picks the row's background and the
 * colour of both texts. A tap on a row is passed to OnItemClickListener along with the row's
 * current adapter position. The adapter never changes selection itself, so a caller that flips
 * isSelect must notify the adapter before the row is redrawn.
 */
package cn.valnetia.smart.cert.manager.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.smart.cert.manager.bean.OrderPirceInfo;

import java.util.List;

/**
 * @说明 订单价格Adapter
 */

public class OrderPirceAdapter extends RecyclerView.Adapter<OrderPirceAdapter.OrderPriceViewHolder> {
    /**
     * The caller's list is kept by reference, so later changes to it show up once the adapter is
     * notified.
     */
    private List<OrderPirceInfo> items;
    private final OnItemClickListener listener;

    public OrderPirceAdapter(List<OrderPirceInfo> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public OrderPriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contactFileView = LayoutInflater.from(parent.getContext()).inflate(2131427599, parent, false);
        return new OrderPriceViewHolder(contactFileView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull OrderPriceViewHolder holder, int position) {
        OrderPirceInfo item = items.get(position);
        // Each bind puts a fresh click listener on the recycled row, replacing the one from its
        // previous item. The position is read when the tap happens, so a row that moved after
        // binding still reports where it is now.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(holder.itemView, holder.getAbsoluteAdapterPosition());
            }
        });
        // For a null item the row keeps whatever text and colours a recycled view last had.
        if (item != null) {
            setTextIfNotNull(holder.nameView, item.getName());
            // A price of 99 becomes the text "￥99".
            setTextIfNotNull(holder.priceView, "￥" + item.getPrice());
            // Both branches set the background and both text colours, so a recycled row never
            // keeps the styling of a differently selected item.
            if (item.isSelect()) {
                holder.container.setBackgroundResource(2131558403);
                holder.nameView.setTextColor(holder.itemView.getResources().getColor(2131034203));
                holder.priceView.setTextColor(holder.itemView.getResources().getColor(2131034203));
            } else {
                holder.container.setBackgroundResource(2131165302);
                holder.nameView.setTextColor(holder.itemView.getResources().getColor(2131034446));
                holder.priceView.setTextColor(holder.itemView.getResources().getColor(2131034446));
            }
        }
    }

    /**
     * When the text or the view is null the call does nothing, and the view keeps its earlier
     * text.
     */
    private void setTextIfNotNull(TextView textView, String text) {
        if (textView != null && text != null) {
            textView.setText(text);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it names a slot in the list rather than a particular item.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }


    /**
     * Finds the three child views once per inflated row, so binding does no lookups.
     */
    static class OrderPriceViewHolder extends RecyclerView.ViewHolder {

        TextView priceView;
        TextView nameView;
        ConstraintLayout container;

        OrderPriceViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(2131231737);
            priceView = itemView.findViewById(2131231705);
            container = itemView.findViewById(2131230895);
        }
    }
}
