// Stand-in for the XPopup popup library's BottomListPopupView (renamed cn.valnetia.custom.xpopup),
// written from this app's calls: a bottom popup listing strings. The popup layout holds tv_title,
// tv_cancel and recyclerView (a missing one is skipped), each row layout tv_text, iv_image and
// check_view. A row tap dismisses (when r.c) and hands position and text to the select listener;
// cancel runs the listener given to a(...), or else dismisses.
package cn.valnetia.custom.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.custom.xpopup.R;
import cn.valnetia.custom.xpopup.a_2;
import cn.valnetia.custom.xpopup.core.BottomPopupView;
import cn.valnetia.custom.xpopup.d.f_2;
import cn.valnetia.custom.xpopup.jeasyadapter.EasyAdapter;
import cn.valnetia.custom.xpopup.jeasyadapter.MultiItemTypeAdapter;
import cn.valnetia.custom.xpopup.jeasyadapter.ViewHolder;
import cn.valnetia.custom.xpopup.widget.CheckView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BottomListPopupView extends BottomPopupView {
    private final int layoutId;
    private final int itemLayoutId;
    private CharSequence title;
    private List<String> data = new ArrayList<>();
    private int[] iconIds;
    private int checkedPosition = -1;
    private f_2 selectListener;
    private View.OnClickListener cancelListener;
    private Integer textColor;

    public BottomListPopupView(@NonNull Context context, int layoutId, int itemLayoutId) {
        super(context);
        this.layoutId = layoutId;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(data));
        this.iconIds = iconIds;
        return this;
    }

    public BottomListPopupView setCheckedPosition(int position) {
        this.checkedPosition = position;
        return this;
    }

    public BottomListPopupView setOnSelectListener(f_2 listener) {
        this.selectListener = listener;
        return this;
    }

    public BottomListPopupView setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    /** Cancel button listener; it replaces the default dismiss. */
    public BottomListPopupView a(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    @Override
    protected void v() {
        super.v();
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
            if (textColor != null) tvTitle.setTextColor(textColor);
        }
        View tvCancel = findViewById(R.id.tv_cancel);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                } else {
                    dismiss();
                }
            });
        }
        RecyclerView list = findViewById(R.id.recyclerView);
        if (list == null) {
            return;
        }
        if (list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        EasyAdapter<String> adapter = new EasyAdapter<String>(data, itemLayoutId) {
            @Override
            public void a(@NonNull ViewHolder holder, String item, int position) {
                TextView text = holder.a(R.id.tv_text);
                if (text != null) {
                    text.setText(item);
                    if (textColor != null) text.setTextColor(textColor);
                }
                ImageView icon = holder.a(R.id.iv_image);
                if (icon != null) {
                    if (iconIds != null && position < iconIds.length) {
                        icon.setImageResource(iconIds[position]);
                        icon.setVisibility(View.VISIBLE);
                    } else {
                        icon.setVisibility(View.GONE);
                    }
                }
                CheckView check = holder.a(R.id.check_view);
                if (check != null) {
                    check.setVisibility(position == checkedPosition ? View.VISIBLE : View.GONE);
                    check.setColor(a_2.c());
                }
                if (text != null && position == checkedPosition) {
                    text.setTextColor(a_2.c());
                }
            }
        };
        adapter.a(new MultiItemTypeAdapter.d_2() {
            @Override
            public void a(View view, RecyclerView.ViewHolder holder, int position) {
                if (checkedPosition != -1) {
                    checkedPosition = position;
                    adapter.notifyDataSetChanged();
                }
                // This stub dismisses before it calls the select listener, whereas XPopup's
                // BottomListPopupView calls the select listener first, then moves the check mark,
                // and only then dismisses.
                if (r.c) dismiss();
                if (selectListener != null) selectListener.a(position, data.get(position));
            }
        });
        list.setAdapter(adapter);
    }
}
