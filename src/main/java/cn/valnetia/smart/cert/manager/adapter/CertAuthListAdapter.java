/*
 * RecyclerView adapter for authorization records, each row showing a name, an organization, a seal
 * and a date. A row whose cancelDate is empty shows a cancel button. Once cancelDate is set, that
 * button is hidden and the cancel date is shown instead. Pressing cancel hands the row's
 * CertAuthItem to the OnItemClickListener. setItems swaps the whole list and redraws every row.
 */
package cn.valnetia.smart.cert.manager.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.adapter.listener.OnItemClickListener;
import cn.valnetia.smart.cert.manager.databinding.ViewCertAuthItemLayoutBinding;

import java.util.List;

public class CertAuthListAdapter extends RecyclerView.Adapter<ViewHolder<ViewCertAuthItemLayoutBinding>> {

    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<CertAuthItem> items;
    private final OnItemClickListener<CertAuthItem> listener;

    public CertAuthListAdapter(List<CertAuthItem> items, OnItemClickListener<CertAuthItem> listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * The list reference is replaced without any diffing, so every row is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<CertAuthItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder<ViewCertAuthItemLayoutBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder<ViewCertAuthItemLayoutBinding> holder = new ViewHolder<>(ViewCertAuthItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        holder.getBinding().btnCancel.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time, not when the holder is created, because the
                // holder is reused for other rows; NO_POSITION (the row is being removed or laid
                // out) drops the click.
                int position = holder.getAbsoluteAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                CertAuthItem certAuthItem = this.items.get(position);
                listener.onItemClick(holder.itemView, certAuthItem);
            }
        });
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewCertAuthItemLayoutBinding> holder, int position) {

        CertAuthItem item = items.get(position);
        // A null entry returns early, so the recycled views keep what they were last bound to.
        if (item == null) return;

        ViewCertAuthItemLayoutBinding binding = holder.binding;
        // TextUtils.isEmpty is true for both null and "", and both mean the authorization is not
        // cancelled.
        if (TextUtils.isEmpty(item.cancelDate)) {
            binding.btnCancel.setVisibility(View.VISIBLE);
            binding.llAuthCancelDate.setVisibility(View.GONE);
        } else {
            binding.btnCancel.setVisibility(View.GONE);
            binding.llAuthCancelDate.setVisibility(View.VISIBLE);
            binding.tvCancelDate.setText(item.cancelDate);
        }
        binding.tvName.setText(item.name);
        // A null organization shows the str_person text instead.
        binding.tvObj.setText(item.org == null ? holder.context.getString(R.string.str_person) : item.org);
        binding.tvSeal.setText(item.seal);
        binding.tvDate.setText(item.date);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows shift.
        return position;
    }

    /**
     * Row data read directly by the outer adapter through its private fields. Only cancelDate is
     * mutable. The five-argument constructor leaves cancelDate null, which renders as an active,
     * cancellable authorization.
     */
    public static class CertAuthItem {
        private final String id;
        private final String name;
        private final String org;
        private final String seal;
        private final String date;
        private String cancelDate;

        public CertAuthItem(String id, String name, String org, String seal, String date) {
            this.id = id;
            this.name = name;
            this.org = org;
            this.seal = seal;
            this.date = date;
        }

        public String getId() {
            return id;
        }

        public CertAuthItem(String id, String name, String org, String seal, String date, String cancelDate) {
            this.id = id;
            this.name = name;
            this.org = org;
            this.seal = seal;
            this.date = date;
            this.cancelDate = cancelDate;
        }
    }
}
