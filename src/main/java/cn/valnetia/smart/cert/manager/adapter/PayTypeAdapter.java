/*
 * Lists payment methods in rows that reuse the help-item layout: an icon on the left, the method's
 * title, and a tinted check mark on the right for the selected method. A tap passes only the row
 * position to the listener. The selected state lives in each PayTypeInfo, so the caller updates it
 * and calls setPayTypes or a notify method to redraw.
 */
package cn.valnetia.smart.cert.manager.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.adapter.listener.OnItemClickListener;
import cn.valnetia.smart.cert.manager.bean.PayTypeInfo;
import cn.valnetia.smart.cert.manager.databinding.ViewHelpItemLayoutBinding;

import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<ViewHolder> {

    private OnItemClickListener<Integer> listener;
    private List<PayTypeInfo> payTypes;

    public PayTypeAdapter(List<PayTypeInfo> payTypes, OnItemClickListener<Integer> listener) {
        this.payTypes = payTypes;
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPayTypes(List<PayTypeInfo> payTypes) {
        this.payTypes = payTypes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return payTypes != null ? payTypes.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        ViewHelpItemLayoutBinding binding = ViewHelpItemLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        ViewHolder holder = new ViewHolder(binding);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.itemView, holder.getAbsoluteAdapterPosition());
            }
        });
        return holder;
    }

    /**
     * Silences the lint check that flags colour resource ids used where colour values are
     * expected.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PayTypeInfo payTypeInfo = payTypes.get(position);
        ViewHelpItemLayoutBinding binding = (ViewHelpItemLayoutBinding) holder.binding;
        if (payTypeInfo != null) {
            binding.tvItemTitle.setText(payTypeInfo.getTitle());
            // The left icon comes from the item's own resource id, and the check-mark drawable for
            // the right side is loaded on every bind.
            Drawable drawableLeft = ContextCompat.getDrawable(holder.context , payTypeInfo.getIconRid());
            Drawable drawableRight = ContextCompat.getDrawable(holder.context ,  R.drawable.ic_selected);
            if (drawableLeft != null && drawableRight != null) {
                // setCompoundDrawables uses each drawable's bounds as given, so the bounds are
                // first set to the drawable's minimum size; without this the icons would be drawn
                // with empty bounds.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                drawableRight.setTint(ContextCompat.getColor(holder.context , R.color.colorAccent));
                // Left and right padding are set to zero so the icons sit at the row edges, while
                // top and bottom padding are kept.
                binding.tvItemTitle.setPadding(0, binding.tvItemTitle.getPaddingTop(), 0, binding.tvItemTitle.getPaddingBottom());
                // Selected rows get the check mark, fake-bold text and a 15sp size; other rows
                // lose the check mark and go back to regular 14sp text, so a reused row is reset
                // either way. If either drawable fails to load, none of this styling runs.
                if (payTypeInfo.isSelect()) {
                    binding.tvItemTitle.setCompoundDrawables(drawableLeft, null, drawableRight, null);
                    binding.tvItemTitle.getPaint().setFakeBoldText(true);
                    binding.tvItemTitle.setTextSize(15f);
                } else {
                    binding.tvItemTitle.setCompoundDrawables(drawableLeft, null, null, null);
                    binding.tvItemTitle.getPaint().setFakeBoldText(false);
                    binding.tvItemTitle.setTextSize(14f);
                }
            }
            // The cast requires the divider's parent to be a LinearLayout. Its margins are cleared
            // so the line has no inset.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.vLine.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            binding.vLine.setLayoutParams(layoutParams);
            // As in the help list, the last row hides its divider.
            binding.vLine.setVisibility(getItemCount() - 1 == position ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
