/*
 * Renders groups of customer seal records, and each group row holds a vertical list backed by its
 * own SealCustomerAdapter. On bind, the group's type and records are pushed into that nested
 * adapter. The nested adapter then builds one SealAdapter per record, so the single
 * SealClickListener given here reaches all three levels.
 */
package cn.valnetia.smart.cert.manager.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.smart.cert.manager.databinding.ViewSealTypeItemLayoutBinding;
import cn.valnetia.smart.cert.manager.network.dto.SealListDto;
import cn.valnetia.smart.cert.manager.recycler.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SealListAdapter extends RecyclerView.Adapter<ViewHolder> {

    private List<SealGroup> groups;

    private final SealAdapter.SealClickListener listener;

    public SealListAdapter(List<SealGroup> groups, SealAdapter.SealClickListener listener) {
        this.groups = groups;
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setGroups(List<SealGroup> groups) {
        this.groups = groups;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups != null ? groups.size() : 0;
    }

    @NonNull

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder<ViewSealTypeItemLayoutBinding> viewHolder = new ViewHolder<>(ViewSealTypeItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(viewHolder.itemView.getContext());


        // The second argument is 14 dp converted to pixels with the screen density, e.g. 14 × 3.0
        // = 42 px on a density-3 screen.
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(
                0,
                (int) (14 * viewHolder.itemView.getResources().getDisplayMetrics().density),
                0,
                0
        );

        // The decoration is added once per holder. Adding it during binding would stack one more
        // decoration on every rebind.
        viewHolder.binding.rvSeal.addItemDecoration(itemDecoration);
        viewHolder.binding.rvSeal.setLayoutManager(linearLayoutManager);

        SealCustomerAdapter customerAdapter = new SealCustomerAdapter(listener);
        viewHolder.binding.rvSeal.setAdapter(customerAdapter);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        List<SealListDto.Seal> sealList = groups.get(position).getSeals();
        // A null group list is shown as an empty one, so a recycled row never keeps older seals.
        if(sealList == null){
            sealList = new ArrayList<>();
        }
        // each row owns the nested adapter created for it
        SealCustomerAdapter customerAdapter = (SealCustomerAdapter) ((ViewSealTypeItemLayoutBinding) holder.getBinding()).rvSeal.getAdapter();
        // setType runs first so the rebind requested by setSeals sees the new type.
        customerAdapter.setType(groups.get(position).getType());
        customerAdapter.setSeals(sealList);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Pairs a type code with the records shown under it. The code is forwarded to
     * SealCustomerAdapter, where 1 and 2 choose the mapping.
     */
    public static class SealGroup {
        private List<SealListDto.Seal> seals;

        private final int type;

        public SealGroup(int type, List<SealListDto.Seal> seals) {
            this.seals = seals;
            this.type = type;
        }

        public List<SealListDto.Seal> getSeals() {
            return seals;
        }

        /**
         * Package-private, so only adapters in this package read the type.
         */
        int getType() {
            return type;
        }
    }
}
