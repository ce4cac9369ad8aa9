/*
 * Lists enterprises for a single choice and keeps the selection as a flag inside each
 * EnterpriseInfo item. A tap marks the tapped item selected and every other item unselected. It
 * then redraws all rows and passes the tapped item to the listener. Binding styles each row from
 * its flag: selected rows get the selected text colour, a check icon tinted with colorAccent on
 * the right, and fake-bold text.
 */
package cn.valnetia.smart.cert.manager.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.adapter.listener.OnItemClickListener;
import cn.valnetia.smart.cert.manager.bean.EnterpriseInfo;
import cn.valnetia.smart.cert.manager.databinding.ViewSelectEnterpriseItemLayoutBinding;

import java.util.List;

public class SelectEnterpriseAdapter extends RecyclerView.Adapter<ViewHolder> {

    private List<EnterpriseInfo> items;
    private final OnItemClickListener<EnterpriseInfo> listener;

    public SelectEnterpriseAdapter(List<EnterpriseInfo> items, OnItemClickListener<EnterpriseInfo> listener) {
        this.items = items;
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<EnterpriseInfo> items) {
        this.items = items;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder<ViewSelectEnterpriseItemLayoutBinding> viewHolder = new ViewHolder<>(ViewSelectEnterpriseItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        viewHolder.itemView.setOnClickListener(view -> {
            // The position is taken at tap time. The loop writes the flag on every item, so only
            // the tapped one stays selected.
            int position = viewHolder.getAbsoluteAdapterPosition();

            for(int i= 0;i < items.size();i++){
                if(i==position){
                    items.get(i).setSelect(true);
                } else {
                    items.get(i).setSelect(false);
                }
            }

            // The redraw is requested before the listener runs, so the flags are already updated
            // when the listener reads them.
            notifyDataSetChanged();

            if (listener != null) {
                listener.onItemClick(view, items.get(position));
            }
        });

        return viewHolder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EnterpriseInfo enterpriseInfo = items.get(position);
        ViewSelectEnterpriseItemLayoutBinding binding= (ViewSelectEnterpriseItemLayoutBinding)holder.getBinding();

        float density = holder.itemView.getResources().getDisplayMetrics().density;

        if(enterpriseInfo != null) {
            setTextSafely(binding.tvItemTitle, enterpriseInfo.getCompanyName());

            Drawable selectDrawable = ContextCompat.getDrawable(holder.context, R.drawable.ic_select);
            // If the drawable cannot be loaded, the row's colour, icon and boldness are left
            // unchanged.
            if(selectDrawable != null) {
                // setCompoundDrawables draws with the drawable's existing bounds, so they are
                // first set to its minimum size.
                selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
                selectDrawable.setTint(ContextCompat.getColor(holder.context,  cn.valnetia.lib.base.R.color.colorAccent));

                if (enterpriseInfo.isSelect()) {
                    binding.tvItemTitle.setTextColor(ContextCompat.getColor(holder.context, R.color.auto_sign_color));
                    binding.tvItemTitle.setCompoundDrawables(null, null, selectDrawable, null);
                    // Fake bold changes the view's paint, so the other branch resets it for
                    // recycled holders.
                    binding.tvItemTitle.getPaint().setFakeBoldText(true);
                } else {
                    binding.tvItemTitle.setTextColor(ContextCompat.getColor(holder.context, R.color.item_title_color));
                    binding.tvItemTitle.setCompoundDrawables(null, null, null, null);
                    binding.tvItemTitle.getPaint().setFakeBoldText(false);
                }
            }

            // The divider is hidden only under the last row, e.g. position 4 when there are 5
            // items.
            if(getItemCount()-1 == position){
                binding.ivLine.setVisibility(View.GONE);
            } else {
                binding.ivLine.setVisibility(View.VISIBLE);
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
    private void setTextSafely(AppCompatTextView tv, String text){
        if(tv != null && text != null) {
            tv.setText(text);
        }
    }
}
