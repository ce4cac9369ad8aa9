/*
 * Bottom popup that lets the user pick one item of type T from a wheel. The items, title and
 * listeners are plain fields. The v() override builds a ListItemSource over the current items,
 * wires the wheel's selection, confirm and cancel actions, and calls onViewsReady, whose c()
 * override restyles the views. Selection and confirm both map the wheel's index back into the
 * items field, so that list must match the adapter's list, and setItems keeps them in step by
 * updating both.
 */
package cn.valnetia.smart.cert.manager.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.valnetia.custom.xpopup.core.BottomPopupView;
import cn.valnetia.custom.xpopup.util.e_2;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.adapter.ListItemSource;

import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class WheelBottomPopupView<T> extends BottomPopupView {

    /**
     * Starts as an empty list, not null, so v() can build the adapter even if setItems is never
     * called.
     */
    private List<T> items = new ArrayList<>();
    private ListItemSource<T> wheelAdapter;
    private String title;
    private TextView titleView;
    private TextView confirmView;
    private TextView cancelView;
    private WheelView wheelView;
    private ItemChooser<T> confirmListener;
    private ItemChooser<T> itemSelectedListener;
    private View.OnClickListener cancelListener;


    public WheelBottomPopupView(@NonNull Context context, String title) {
        super(context);
        this.title = title;
        A();
    }

    /**
     * Callback type shared by the live-selection and confirm listeners.
     */
    public interface ItemChooser<T> {
        void onChoose(T chooseItem);
    }

    protected void onViewsReady() {
        c();
    }


    /**
     * Before v() only the field changes, and the adapter is built from it later. After v() the
     * adapter also gets the new list, so index lookups match what the wheel shows.
     */
    public void setItems(List<T> items) {
        this.items = items;
        if (wheelAdapter != null) {
            wheelAdapter.setList(items);
        }
    }

    public void setItemSelectedListener(ItemChooser<T> listener) {
        this.itemSelectedListener = listener;
    }

    @Override
    protected void v() {
        super.v();
        titleView = findViewById(R.id.tv_title);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_finish);
        wheelView = findViewById(R.id.pickerview_picker);
        // Non-cyclic wheel showing 6 items with a 2.6 line-spacing multiplier.
        wheelView.setCyclic(false);
        wheelView.setItemsVisibleCount(6);
        wheelView.setLineSpacingMultiplier( 2.6f);
        wheelAdapter = new ListItemSource<>(items);
        wheelView.setAdapter(wheelAdapter);
        if (wheelView != null) {
            // Fires on every selection change, not only on confirm; the index is looked up in
            // items.
            wheelView.setOnItemSelectedListener(index -> {
                if (itemSelectedListener != null) {
                    itemSelectedListener.onChoose(items.get(index));
                }
            });
        }

        if (cancelView != null) {
            cancelView.setOnClickListener(view -> {
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                } else {
                    g();
                }
            });
        }

        if (confirmView != null) {
            // With a listener set, the item at the wheel's current index is passed on before g()
            // runs, so items must not be empty at that point. Without a listener only g() runs.
            confirmView.setOnClickListener(view -> {
                if (confirmListener != null) {
                    confirmListener.onChoose(items.get(wheelView.getCurrentItem()));
                    g();
                } else {
                    g();
                }
            });
        }

        // The title is optional; a null title leaves the layout's own text.
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        onViewsReady();
    }


    public WheelBottomPopupView setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    @Override
    protected void c() {
        super.c();
        // titleView is used without a null check, so this relies on v() having bound it first.
        titleView.setTextColor(getResources().getColor(R.color._xpopup_dark_color));
        if (cancelView != null) {
            cancelView.setTextColor(getResources().getColor(R.color._xpopup_dark_color));
        }
        findViewById(R.id.xpopup_divider).setBackgroundColor(getResources().getColor(R.color._xpopup_list_divider));
        getPopupImplView().setBackground(e_2.a(getResources().getColor(R.color._xpopup_light_color), r.n, r.n, 0, 0));
    }


    /**
     * Returns this for chaining. The listener is read only when confirm is tapped, so it can be
     * set before or after the views exist.
     */
    public WheelBottomPopupView setConfirmListener(ItemChooser<T> listener) {
        this.confirmListener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.smart_cert_manager_wheel_bottom_popup;
    }
}
