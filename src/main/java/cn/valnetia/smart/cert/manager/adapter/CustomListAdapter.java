/*
 * Lists customer groups, each row holding a nested RecyclerView filled by its own CustomAdapter. A
 * group's type picks both the title string and the mode handed to CustomAdapter. Type 0 rows get
 * the recently_customer title with action buttons, and any other type gets the all_customer title
 * with selection marks. All nested adapters share the one OnItemActionListener given here.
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

import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.bean.CustomInfo;

import java.util.List;

public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.GroupViewHolder> {

    /**
     * Replaced wholesale by setGroups; may be null, which getItemCount treats as empty.
     */
    private List<CustomGroup> groups;

    private final CustomAdapter.OnItemActionListener listener;

    public CustomListAdapter(List<CustomGroup> groups, CustomAdapter.OnItemActionListener listener) {
        this.groups = groups;
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setGroups(List<CustomGroup> groups) {
        this.groups = groups;
        // A full refresh rebinds every group, which also rebuilds every nested adapter.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups != null ? groups.size() : 0;
    }

    @NonNull
    @Override
    public CustomListAdapter.GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_list, parent, false);
        return new GroupViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull CustomListAdapter.GroupViewHolder holder, int position) {

        // Expects a non-null group at this position; only its item list may be null.
        List<CustomInfo> customInfos = groups.get(position).getItems();

        // A fresh layout manager and adapter are made on every bind, so a reused holder keeps no
        // state from the group it showed before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext());
        holder.groupList.setLayoutManager(layoutManager);
        // A null or empty group clears the title and nested list left by the reused holder.
        if (customInfos != null && customInfos.size() > 0) {

            if (groups.get(position).getType() == 0) {

                holder.titleText.setText(R.string.recently_customer);

            } else {

                holder.titleText.setText(R.string.all_customer);
            }

            // The group type becomes the CustomAdapter mode: 0 gives action buttons, any other
            // value gives selection marks.
            CustomAdapter customAdapter = new CustomAdapter(customInfos, groups.get(position).getType(), listener);

            holder.groupList.setAdapter(customAdapter);
        } else {

            holder.titleText.setText(null);

            holder.groupList.setAdapter(null);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Pairs a customer list with an int type; only the items can be replaced after construction.
     */
    public static class CustomGroup {

        private List<CustomInfo> items;

        private int type;

        public CustomGroup(int type, List<CustomInfo> items) {
            this.items = items;
            this.type = type;
        }

        public void setItems(List<CustomInfo> items) {
            this.items = items;
        }

        public List<CustomInfo> getItems() {
            return items;
        }

        public int getType() {
            return type;
        }
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {

        RecyclerView groupList;

        TextView titleText;

        GroupViewHolder(@NonNull View itemView) {
            super(itemView);

            groupList = itemView.findViewById(R.id.group_list);

            titleText = itemView.findViewById(R.id.custom_title);
        }
    }
}
