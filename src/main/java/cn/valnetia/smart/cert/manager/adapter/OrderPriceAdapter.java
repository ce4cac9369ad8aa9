/*
 * Renders a fixed list of priced options as selectable cards, drawing the selected one with a
 * highlight background and accent text. The adapter only reads each item's selected flag. A tap
 * reports just the row position to the listener, so the caller must update the flags and notify
 * the adapter for the highlight to move.
 */
package cn.valnetia.smart.cert.manager.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.adapter.listener.OnItemClickListener;
import cn.valnetia.smart.cert.manager.bean.OrderPirceInfo;
import cn.valnetia.smart.cert.manager.databinding.ViewOrderPayItemBinding;

import java.util.List;

public class OrderPriceAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Typed on Integer because it receives a row position, not an OrderPirceInfo.
     */
    private final OnItemClickListener<Integer> listener;
    /**
     * Set only in the constructor; the caller can change the contents of the same list object and
     * then redraw with a notify call.
     */
    private List<OrderPirceInfo> priceItems;

    public OrderPriceAdapter(List<OrderPirceInfo> priceItems, OnItemClickListener<Integer> listener) {
        this.priceItems = priceItems;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return priceItems != null ? priceItems.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        ViewOrderPayItemBinding binding = ViewOrderPayItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        ViewHolder holder = new ViewHolder(binding);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // getAbsoluteAdapterPosition gives RecyclerView.NO_POSITION (-1) for a row that
                // currently has no position, and that value is passed through as is.
                listener.onItemClick(holder.itemView, holder.getAbsoluteAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderPirceInfo orderPirceInfo = priceItems.get(position);
        ViewOrderPayItemBinding binding = (ViewOrderPayItemBinding) holder.binding;
        if (orderPirceInfo != null) {
            binding.tvTitle.setText(orderPirceInfo.getName());
            // The price follows the fullwidth currency sign; for example, 30 shows as ￥30.
            binding.tvPirce.setText(String.format("\uffe5%s", orderPirceInfo.getPrice()));
            // Both branches set the background and both text colours, so a reused card never keeps
            // the previous item's selection style.
            if (orderPirceInfo.isSelect()) {
                binding.clBg.setBackgroundResource(R.drawable.bg_btn_custom);
                binding.tvTitle.setTextColor(ContextCompat.getColor(holder.context , R.color.colorAccent));
                binding.tvPirce.setTextColor(ContextCompat.getColor(holder.context , R.color.colorAccent));
            } else {
                binding.clBg.setBackgroundResource(R.drawable.bg_input_edit);
                binding.tvTitle.setTextColor(ContextCompat.getColor(holder.context , R.color.colorDark));
                binding.tvPirce.setTextColor(ContextCompat.getColor(holder.context , R.color.colorDark));
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
