/*
 * Shows one row per customer seal record, and each row hosts its own SealAdapter for the seals
 * under that customer. The type set by the parent decides how a record is mapped. Type 1 wraps the
 * record's single image into a one-entry personal seal list, and type 2 passes the record's own
 * seal list through. The same click listener is handed to every nested adapter, and the edit icon
 * reports the row's customer id through it.
 */
package cn.valnetia.smart.cert.manager.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.smart.cert.manager.databinding.ViewSealCutomerTypeItemBinding;
import cn.valnetia.smart.cert.manager.network.dto.SealListDto;

import java.util.ArrayList;
import java.util.List;

public class SealCustomerAdapter extends RecyclerView.Adapter<ViewHolder> {

    private List<SealListDto.Seal> seals;

    /**
     * Passed unchanged to each nested SealAdapter created in onCreateViewHolder.
     */
    private final SealAdapter.SealClickListener listener;

    /**
     * onBindViewHolder handles only 1 and 2; any other value binds nothing into the row.
     */
    private int type;

    public SealCustomerAdapter(SealAdapter.SealClickListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return seals != null ? seals.size() : 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSeals(List<SealListDto.Seal> seals) {
        this.seals = seals;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder<ViewSealCutomerTypeItemBinding> viewHolder = new ViewHolder<>(ViewSealCutomerTypeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        // The layout manager and nested adapter are created once per holder. Binding only refills
        // that adapter with new data.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(viewHolder.itemView.getContext());
        viewHolder.binding.rvSeal.setLayoutManager(linearLayoutManager);
        SealAdapter sealAdapter = new SealAdapter(listener);
        viewHolder.binding.rvSeal.setAdapter(sealAdapter);

        viewHolder.binding.ivSealEdit.setOnClickListener(view -> {
            if (listener != null) {
                int position = viewHolder.getAbsoluteAdapterPosition();
                // The position is read at click time, so the reported customer id matches the
                // row's current data.
                listener.onCustomerEdit(viewHolder.itemView, seals.get(position).getCustomerId());
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SealListDto.Seal seal = seals.get(position);

        ViewSealCutomerTypeItemBinding binding = (ViewSealCutomerTypeItemBinding) holder.getBinding();
        // each row owns the nested adapter created for it
        SealAdapter sealAdapter = (SealAdapter) binding.rvSeal.getAdapter();
        if(type == 1){
            // The title is the name followed by the short name in full-width parentheses, e.g. "A"
            // and "B" give "A（B）".
            setTextSafely(binding.tvCutomerTitle, seal.getCn()+"（"+seal.getShortName()+"）");

            // The edit icon is shown only when the customer already has a seal image.
            if(seal.isHasImage()){
                binding.ivSealEdit.setVisibility(View.VISIBLE);
            } else {
                binding.ivSealEdit.setVisibility(View.GONE);
            }

            // The record's image is wrapped as a one-entry list typed person_seal, so SealAdapter
            // draws it with the personal-seal layout.
            SealListDto.SealDto sealDto= new SealListDto.SealDto();
            sealDto.setHasImage(seal.isHasImage());
            sealDto.setSeal(seal.getSeal());
            sealDto.setSealType("person_seal");

            List<SealListDto.SealDto> sealDtos = new ArrayList<>();
            sealDtos.add(sealDto);

            sealAdapter.setCustomerId(seal.getCustomerId());
            sealAdapter.setSerialNumber(seal.getSerialNumber());
            sealAdapter.setSeals(sealDtos);
        } else if(type == 2){
            List<SealListDto.SealDto> sealDtos = seal.getSealDto();
            // Only a non-empty seal list updates the row; with none, nothing in the row is
            // changed.
            if (sealDtos != null && sealDtos.size() > 0){
                setTextSafely(binding.tvCutomerTitle, seal.getCn()+"（"+seal.getShortName()+"）");

                binding.ivSealEdit.setVisibility(View.GONE);
                binding.llSealTip.setVisibility(View.GONE);
                sealAdapter.setCustomerId(seal.getCustomerId());
                sealAdapter.setSerialNumber(seal.getSerialNumber());
                sealAdapter.setSeals(sealDtos);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Does nothing when either argument is null, leaving any earlier text in place.
     */
    private void setTextSafely(TextView tv, String text){
        if(tv != null && text != null) {
            tv.setText(text);
        }
    }
}
