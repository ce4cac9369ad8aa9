// Stand-in for the XPopup popup library's VerticalRecyclerView (renamed cn.valnetia.custom.xpopup):
// a RecyclerView with a vertical linear layout, and an optional divider between rows.
package cn.valnetia.custom.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalRecyclerView extends RecyclerView {
    private DividerItemDecoration divider;

    public VerticalRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /** Adds the default divider between rows; false removes it. */
    public void setupDivider(Boolean show) {
        if (Boolean.TRUE.equals(show)) {
            if (divider == null) {
                divider = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
                addItemDecoration(divider);
            }
        } else if (divider != null) {
            removeItemDecoration(divider);
            divider = null;
        }
    }
}
