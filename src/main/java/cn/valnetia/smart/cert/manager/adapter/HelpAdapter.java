/*
 * Lists HelpInfo entries as single-line titles separated by divider lines, and reports a tap on a
 * row to the listener together with the tapped HelpInfo. Items arrive through setHelpItems after
 * construction; until then the list is null and no rows show.
 */
package cn.valnetia.smart.cert.manager.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.smart.cert.manager.adapter.listener.OnItemClickListener;
import cn.valnetia.smart.cert.manager.bean.HelpInfo;
import cn.valnetia.smart.cert.manager.databinding.ViewHelpItemLayoutBinding;

import java.util.List;

public class HelpAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final OnItemClickListener<HelpInfo> listener;
    private List<HelpInfo> helpItems;

    public HelpAdapter(OnItemClickListener<HelpInfo> listener) {
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setHelpItems(List<HelpInfo> helpItems) {
        this.helpItems = helpItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return helpItems != null ? helpItems.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        ViewHelpItemLayoutBinding binding = ViewHelpItemLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        ViewHolder holder = new ViewHolder(binding);
        // The whole row is the tap target. NO_POSITION is returned while a row is being removed or
        // has not yet been placed by a layout pass, so such taps are dropped instead of indexing
        // the list with -1.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                int position = holder.getAbsoluteAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                listener.onItemClick(holder.itemView, helpItems.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        HelpInfo helpInfo = helpItems.get(position);
        ViewHelpItemLayoutBinding binding = (ViewHelpItemLayoutBinding) viewHolder.binding;
        if (helpInfo != null) {
            bindText(binding.tvItemTitle, helpInfo.getName());
            // Only the last row hides its divider. With three items, position 2 hides it and
            // positions 0 and 1 show it.
            binding.vLine.setVisibility(getItemCount() - 1 == position ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A null text leaves the view's current text in place rather than clearing it.
     */
    private void bindText(AppCompatTextView view, String text) {
        if (view == null || text == null) return;
        view.setText(text);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
