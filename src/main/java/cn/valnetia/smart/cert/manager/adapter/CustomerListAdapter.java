/*
 * Outer adapter that shows customer groups, each with a header text and a nested RecyclerView.
 * onCreateViewHolder gives every group holder its own layout manager and CustomerAdapter, and
 * these are reused across binds. onBindViewHolder passes the group's type to the inner adapter as
 * its mode and then passes the group's customers. Type 0 lists customers still to bind and type 1
 * lists customers to switch to; both share one CustomerClickListener.
 */
package cn.valnetia.smart.cert.manager.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.bean.CustomerInfo;
import cn.valnetia.smart.cert.manager.databinding.ViewCustomerTypeItemLayoutBinding;

import java.util.List;

public class CustomerListAdapter extends RecyclerView.Adapter<ViewHolder<ViewCustomerTypeItemLayoutBinding>> {

    private List<CustomerGroup> groups;
    private final CustomerAdapter.CustomerClickListener listener;

    public CustomerListAdapter(List<CustomerGroup> groups, CustomerAdapter.CustomerClickListener listener) {
        this.groups = groups;
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setGroups(List<CustomerGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups != null ? groups.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder<ViewCustomerTypeItemLayoutBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder<ViewCustomerTypeItemLayoutBinding> holder = new ViewHolder<>(ViewCustomerTypeItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext());
        holder.binding.rvCustomer.setLayoutManager(linearLayoutManager);
        // The inner adapter starts with a null list, so it shows zero rows until the first bind.
        CustomerAdapter customerAdapter = new CustomerAdapter(null, listener);
        holder.binding.rvCustomer.setAdapter(customerAdapter);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewCustomerTypeItemLayoutBinding> holder, int position) {


        CustomerGroup customerGroup = groups.get(position);
        ViewCustomerTypeItemLayoutBinding binding = holder.binding;
        if (customerGroup == null) {
            // A null group skips binding and leaves the holder's previous content.
            return;
        }

        List<CustomerInfo> cs = customerGroup.getCustomers();
        // Mode is set before setCustomers because only setCustomers triggers a redraw. A null
        // customer list leaves the inner adapter with the previous group's mode and rows.
        if (cs != null) {
            CustomerAdapter customerAdapter = (CustomerAdapter) binding.rvCustomer.getAdapter();
            customerAdapter.setMode(customerGroup.getType());
            customerAdapter.setCustomers(cs);
        }
        // Types other than 0 and 1 leave the header text as it was.
        if (customerGroup.getType() == 0) {
            binding.tvCustomerListHint.setText(R.string.str_customer_go_bind);
        } else if (1 == customerGroup.getType()) {
            binding.tvCustomerListHint.setText(R.string.str_customer_list_title);
        }
    }

    /**
     * Plain holder for a group's type and customers. setCustomers does not notify any adapter, so
     * a change shows only after that row is bound again.
     */
    public static class CustomerGroup {
        private List<CustomerInfo> customers;
        private int type = 0;

        public CustomerGroup(int type, List<CustomerInfo> customers) {
            this.customers = customers;
            this.type = type;
        }

        public void setCustomers(List<CustomerInfo> customers) {
            this.customers = customers;
        }

        public List<CustomerInfo> getCustomers() {
            return customers;
        }

        public int getType() {
            return type;
        }
    }
}
