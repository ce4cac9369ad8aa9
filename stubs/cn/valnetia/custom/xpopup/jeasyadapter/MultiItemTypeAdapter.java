// Stand-in for the XPopup popup library's MultiItemTypeAdapter (renamed cn.valnetia.custom.xpopup):
// a RecyclerView adapter over a list, with a row-click listener (d_2). a() returns the list.
package cn.valnetia.custom.xpopup.jeasyadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected List<T> mData;
    private d_2 mItemClick;

    public MultiItemTypeAdapter(List<T> data) {
        this.mData = data;
    }

    /** Layout inflated for each row. */
    protected abstract int rowLayoutId();

    /** Binds one row. */
    public abstract void a(@NonNull ViewHolder holder, T item, int position);

    public List<T> a() {
        return mData;
    }

    /** Sets the row-click listener. */
    public MultiItemTypeAdapter<T> a(d_2 listener) {
        this.mItemClick = listener;
        return this;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(rowLayoutId(), parent, false);
        ViewHolder holder = new ViewHolder(row);
        row.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (mItemClick != null && position != RecyclerView.NO_POSITION) {
                mItemClick.a(v, holder, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        a(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /** Row-click listener; override a(...). */
    public static class d_2 {
        public void a(View view, RecyclerView.ViewHolder holder, int position) {
        }
    }
}
