/*
 * Shows a string set as a single-choice list inside a part-shadow popup. Callers set the items,
 * and optionally a click listener and filter text, before the popup builds its views, because v()
 * copies the items into the adapter's list. Each row binding first applies the selectedIndex
 * highlight and then the filterText rule, so a non-empty filterText has the last word on the check
 * mark and the text color. A row click reports its position and text to the listener and then
 * calls g() when r.c is set.
 */
package cn.valnetia.smart.cert.manager.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.custom.xpopup.a_2;
import cn.valnetia.custom.xpopup.d.f_2;
import cn.valnetia.custom.xpopup.impl.PartShadowPopupView;
import cn.valnetia.custom.xpopup.jeasyadapter.EasyAdapter;
import cn.valnetia.custom.xpopup.jeasyadapter.MultiItemTypeAdapter;
import cn.valnetia.custom.xpopup.jeasyadapter.ViewHolder;
import cn.valnetia.custom.xpopup.widget.CheckView;
import cn.valnetia.custom.xpopup.widget.VerticalRecyclerView;
import cn.valnetia.lib.base.R;

import java.util.ArrayList;
import java.util.Set;

public class CustomPartShadowPopupView extends PartShadowPopupView {
    VerticalRecyclerView recyclerView;
    EasyAdapter<String> adapter;
    Set<String> items;
    private f_2 itemClickListener;
    /**
     * -1 means no index highlight, and the first block of the row binding is skipped.
     */
    int selectedIndex = -1;
    /**
     * An empty string turns the filter off. Any other value checks only the rows whose text equals
     * it exactly.
     */
    String filterText = "";

    public CustomPartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * 设置过滤文本，与其相同的条目显示为选中
     */
    public CustomPartShadowPopupView setFilterText(String text) {
        // Notifying the adapter re-runs row binding, so the new filter shows at once. Before v()
        // has created the adapter there is nothing to refresh, and the value is simply used on the
        // first bind.
        this.filterText = text;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return 2131427365;
    }

    @Override
    public void v() {
        super.v();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setupDivider(false);
        // The accent color goes to a_2.a before any row binding reads a_2.c(). The adapter below
        // copies items, so setItems must already have been called: a null set makes the ArrayList
        // copy throw NullPointerException. Rows follow the set's iteration order.
        a_2.a(getResources().getColor(R.color.colorAccent));
        (adapter = new EasyAdapter<String>(new ArrayList<>(items), R.layout._xpopup_adapter_text_match) {
            @Override
            public void a(@NonNull ViewHolder holder, String item, int position) {
                holder.a(R.id.tv_text, item);
                holder.a(R.id.iv_image).setVisibility(View.GONE);
                // With selectedIndex 2, only position 2 shows its check view and accent text.
                // Every other row hides the check and uses the title color.
                if (selectedIndex != -1) {
                    holder.a(R.id.check_view);
                    holder.a(R.id.check_view).setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
                    ((CheckView) holder.a(R.id.check_view)).setColor(a_2.c());
                    ((TextView) holder.a(R.id.tv_text)).setTextColor(position == selectedIndex ? a_2.c() : getResources().getColor(R.color._xpopup_title_color));
                }
                /**
                 * 过滤文本逻辑
                 */
                if (!"".equals(filterText)) {
                    // With filterText "B" and items A, B, C, only row B gets a visible check and
                    // the accent color. A and C hide the check and use color resource 2131034435,
                    // overriding whatever the selectedIndex block set. A null filterText matches
                    // no row.
                    if (item.equals(filterText)) {
                        holder.a(R.id.check_view).setVisibility(View.VISIBLE);
                        ((TextView) holder.a(R.id.tv_text)).setTextColor(a_2.c());
                        ((CheckView) holder.a(R.id.check_view)).setColor(a_2.c());
                    } else {
                        holder.a(R.id.check_view).setVisibility(View.GONE);
                        ((TextView) holder.a(R.id.tv_text)).setTextColor(ContextCompat.getColor(getContext(), 2131034435));
                        ((CheckView) holder.a(R.id.check_view)).setColor(ContextCompat.getColor(getContext(), 2131034435));
                    }

                }
            }
        }).a(new MultiItemTypeAdapter.d_2() {
            @Override
            public void a(View view, RecyclerView.ViewHolder holder, int position) {
                // The listener runs before g(), so it sees the click even when r.c is set.
                if (itemClickListener != null) {
                    itemClickListener.a(position, (String) adapter.a().get(position));
                }
                if (r.c) {
                    g();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void w() {
        super.w();
    }

    @Override
    public void x() {
        super.x();
    }

    /**
     * The set is read only when v() builds the adapter, so calling this afterwards does not change
     * the rows already shown.
     */
    public CustomPartShadowPopupView setItems(Set<String> items) {
        this.items = items;
        return this;
    }

    public CustomPartShadowPopupView setItemClickListener(f_2 listener) {
        this.itemClickListener = listener;
        return this;
    }
}
