/*
 * Shows one group of customers in a RecyclerView, with behavior fixed by the mode given to the
 * constructor. In mode 0 each row shows an action button that reports onItemAction. Any other mode
 * hides that button, marks the row whose customer ID matches the one in StoreAccess's custom
 * config, and reports taps on the whole row through onItemClick.
 */
package cn.valnetia.smart.cert.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.bean.CustomInfo;
import cn.valnetia.smart.cert.manager.account.StoreAccess;

import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {

    private List<CustomInfo> customInfos;

    private final OnItemActionListener listener;

    /**
     * Chosen once per adapter; CustomListAdapter passes its group type here.
     */
    private int mode;

    public CustomAdapter(List<CustomInfo> customInfos, int mode, OnItemActionListener listener) {
        this.customInfos = customInfos;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return customInfos != null ? customInfos.size() : 0;
    }


    @NonNull
    @Override
    public CustomAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_item, parent, false);
        return new CustomAdapter.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomAdapter.CustomViewHolder holder, int position) {

        CustomInfo customInfo = customInfos.get(position);

        if (customInfo != null) {

            if (mode == 0) {

                holder.actionButton.setVisibility(View.VISIBLE);

                holder.selectedMark.setVisibility(View.GONE);

                holder.actionButton.setOnClickListener(view -> {

                    if (listener != null) {

                        // getAbsoluteAdapterPosition is read at tap time instead of capturing
                        // position, so the index stays correct after rows shift without a rebind.
                        listener.onItemAction(holder.itemView, holder.getAbsoluteAdapterPosition());
                    }
                });
            } else {

                // INVISIBLE instead of GONE keeps the button's space in the row layout.
                holder.actionButton.setVisibility(View.INVISIBLE);

                // mark the customer of the current session
                if (customInfo.getCustomerId().equals(StoreAccess.getCustomConfig().getCustomerId())) {
                    holder.selectedMark.setVisibility(View.VISIBLE);
                }else{
                    holder.selectedMark.setVisibility(View.GONE);
                }

                holder.itemView.setOnClickListener(view -> {

                    if (listener != null) {

                        listener.onItemClick(holder.itemView, holder.getAbsoluteAdapterPosition());
                    }
                });
            }

            setTextSafely(holder.nameText,customInfo.getCustomerName());

            // Only the last row hides its divider; with 3 customers, position 2 gets GONE and
            // positions 0 and 1 get VISIBLE. Both branches are needed because holders are reused.
            if(getItemCount() -1 == position){

                holder.dividerView.setVisibility(View.GONE);
            } else {

                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only guards against a missing view; a null name is still passed on to setText.
     */
    private void setTextSafely(AppCompatTextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    @Override
    public long getItemId(int position) {
        // Item IDs are the positions themselves, so an item's ID changes when rows move.
        return position;
    }


    static class CustomViewHolder extends RecyclerView.ViewHolder {

        TextView selectedMark;

        TextView actionButton;

        AppCompatTextView nameText;

        View dividerView;

        CustomViewHolder(@NonNull View itemView) {
            super(itemView);

            selectedMark = itemView.findViewById(R.id.selected_mark);

            actionButton = itemView.findViewById(R.id.action_button);

            nameText = itemView.findViewById(R.id.customer_name);

            dividerView = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Receives row taps in the non-zero modes and action button taps in mode 0, each with the row
     * view and its adapter position.
     */
    public interface OnItemActionListener {

        void onItemClick(View view, int position);

        void onItemAction(View view, int position);

    }
}
