/*
 * Lists certificates for a single choice and marks the chosen row with a radio button.
 * selectedPosition is the only selection state. A tap on the row or its button stores the holder's
 * position, reports it to the listener and redraws every row, so only that row stays checked.
 * Without a listener, the radio button and divider are hidden and taps do nothing.
 */
package cn.valnetia.smart.cert.manager.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.adapter.listener.OnItemClickListener;
import cn.valnetia.smart.cert.manager.bean.CertificateInfo;
import cn.valnetia.smart.cert.manager.databinding.ViewCertSelectItemBinding;

import java.util.List;

public class SelectCertificateAdapter extends RecyclerView.Adapter<ViewHolder> {

    private List<CertificateInfo> certificates;
    private final OnItemClickListener<Integer> listener;

    /**
     * -1 means no row is chosen, so every radio button binds unchecked.
     */
    private int selectedPosition = -1;

    public SelectCertificateAdapter(List<CertificateInfo> certificates, OnItemClickListener<Integer> listener) {
        this.certificates = certificates;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return certificates != null ? certificates.size() : 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder<ViewCertSelectItemBinding> viewHolder = new ViewHolder<>(ViewCertSelectItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        viewHolder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                // The row and its radio button run the same steps, so tapping either one selects
                // the row.
                selectedPosition = viewHolder.getAbsoluteAdapterPosition();
                 listener.onItemClick(viewHolder.itemView, selectedPosition);
                 notifyDataSetChanged();
            }
        });

        viewHolder.binding.rbSelect.setOnClickListener(view -> {
            if (listener != null) {
                selectedPosition = viewHolder.getAbsoluteAdapterPosition();
                listener.onItemClick(viewHolder.itemView, selectedPosition);
                notifyDataSetChanged();
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CertificateInfo certificateInfo = certificates.get(position);
        ViewCertSelectItemBinding binding = (ViewCertSelectItemBinding) holder.getBinding();

        if(certificateInfo != null) {
            String name = null;
            // The embedded certificate's name comes first, then the CN for type 2. If both give
            // null, a string resource chosen by cert type is used.
            if(certificateInfo.getCertificate() != null){
                name = certificateInfo.getCertificate().getName();

            }else if(certificateInfo.getCertType()==2){
                name = certificateInfo.getCn();
            }

            if(name == null){
                if(certificateInfo.getCertType()==2){
                    name = holder.context.getString(R.string.tsa_name);
                }else if(certificateInfo.getCertType()==1){
                    name = holder.context.getString(R.string.set_up_notary_personal_certificates);
                }else{
                    name = holder.context.getString(R.string.cert_name);
                }
            }

            // Text from the first '@' onward is cut, e.g. "abc@def" becomes "abc". A leading '@'
            // at index 0 leaves the name unchanged.
            if(name.indexOf("@") > 0){
                name = name.substring(0, name.indexOf("@"));
            }

            // The display name from the custom config is appended in full-width parentheses.
            setTextSafely(binding.tvText, name + "（" + StoreAccess.getCustomConfig().getName() + "）" );

            // With exactly one certificate, that row counts as selected without a tap.
            if(getItemCount() == 1){
                selectedPosition = 0;
            }

        }

        if (listener == null){
            binding.rbSelect.setVisibility(View.GONE);
            binding.vLine.setVisibility(View.GONE);
        }

        // The check state is set on every bind because a recycled holder keeps its previous state.
        if (selectedPosition == position){
            binding.rbSelect.setChecked(true);
        } else {
            binding.rbSelect.setChecked(false);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void setTextSafely(TextView tv, String text){
        if(tv != null && text != null) {
            tv.setText(text);
        }
    }
}
