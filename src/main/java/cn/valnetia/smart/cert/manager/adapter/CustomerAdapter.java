/*
 * Customer list nested inside each group of CustomerListAdapter, with the mode choosing how a row
 * behaves. In mode 0 the "go bind" link is visible and only its click is reported, through
 * onBindClick. In mode 1 the link is invisible, the whole row reports onItemClick, and the
 * current-customer label is shown on the row whose id matches the customer id in StoreAccess's
 * config. The divider under the last row is hidden.
 */
package cn.valnetia.smart.cert.manager.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.bean.CustomerInfo;
import cn.valnetia.smart.cert.manager.databinding.ViewCustomerItemLayoutBinding;

import java.util.List;

public class CustomerAdapter extends RecyclerView.Adapter<ViewHolder<ViewCustomerItemLayoutBinding>> {

    private List<CustomerInfo> customers;
    /**
     * setMode does not notify, so the mode must be set before the list is pushed with setCustomers
     * for rows to draw in the new mode.
     */
    private int mode = 0;
    private final CustomerClickListener listener;

    /**
     * Package-private; CustomerListAdapter creates one per group holder, starting with a null
     * list.
     */
    CustomerAdapter(List<CustomerInfo> customers, CustomerClickListener listener) {
        this.customers = customers;
        this.listener = listener;
    }

    /**
     * 0 为绑定客户列表，1 为切换客户
     */
    void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return customers != null ? customers.size() : 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCustomers(List<CustomerInfo> customers) {
        this.customers = customers;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder<ViewCustomerItemLayoutBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder<ViewCustomerItemLayoutBinding> holder = new ViewHolder<>(ViewCustomerItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        holder.binding.tvGoBind.setOnClickListener(v -> {
            // The mode is read at click time, so a reused inner adapter follows the latest group
            // type.
            if (listener != null && mode == 0) {
                int position = holder.getAbsoluteAdapterPosition();
                CustomerInfo customerInfo = customers.get(position);
                listener.onBindClick(holder.itemView, position, customerInfo);
            }
        });

        holder.itemView.setOnClickListener(v -> {
            if (listener != null && 1 == mode) {
                int position = holder.getAbsoluteAdapterPosition();
                CustomerInfo customerInfo = customers.get(position);
                listener.onItemClick(holder.itemView, position, customerInfo);
            }
        });
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewCustomerItemLayoutBinding> holder, int position) {
        CustomerInfo info = customers.get(position);

        ViewCustomerItemLayoutBinding binding = holder.binding;
        if (info != null) {
            if (mode == 0) {
                binding.tvGoBind.setVisibility(View.VISIBLE);
                binding.tvCurrentCustomerLabel.setVisibility(View.GONE);
            } else {
                // INVISIBLE, not GONE, so the link still takes up its space in the layout.
                binding.tvGoBind.setVisibility(View.INVISIBLE);
                // In mode 1, each customer must have a non-null customer id, because equals is
                // called on it.
                if (info.getCustomerId().equals(StoreAccess.getCustomConfig().getCustomerId())) {
                    binding.tvCurrentCustomerLabel.setVisibility(View.VISIBLE);
                } else {
                    binding.tvCurrentCustomerLabel.setVisibility(View.GONE);
                }
            }
            // A null name leaves the text from the previous binding.
            setTextIfNotNull(binding.tvCustomerName, info.getCustomerName());
            // Hides the divider only on the last row; for example, with 3 customers, position 2
            // has no line.
            if (getItemCount() - 1 == position) {
                binding.vLine.setVisibility(View.GONE);
            } else {
                binding.vLine.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setTextIfNotNull(AppCompatTextView tv, String text) {
        if (tv != null) {
            if (text != null) {
                tv.setText(text);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Implemented by the screen; onBindClick fires only in mode 0 and onItemClick only in mode 1.
     */
    public interface CustomerClickListener {
        void onItemClick(View viewItem, int position, CustomerInfo info);

        void onBindClick(View viewItem, int position, CustomerInfo info);
    }
}
