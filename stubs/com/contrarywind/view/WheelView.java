// Stands in for: the Android-PickerView WheelView (com.contrarywind.view.WheelView), a small
// working vertical wheel: draws the adapter's items around the selected one, a drag moves the
// selection by whole rows, and the listener hears the new position.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import view.picker.adapter.PickerAdapter;

public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PickerAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int visibleCount = 5;
    private float lineSpacing = 1.6f;
    private int currentItem;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacing = multiplier;
        requestLayout();
    }

    public void setAdapter(PickerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        invalidate();
    }

    private float rowHeight() {
        return paint.getTextSize() * lineSpacing;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (rowHeight() * visibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    /**
     * Draws flat text only, without the library's curved 3D look or divider lines.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) return;
        float row = rowHeight();
        float centre = getHeight() / 2f;
        for (int k = -visibleCount / 2; k <= visibleCount / 2; k++) {
            int i = currentItem + k;
            if (cyclic) i = ((i % n) + n) % n;
            else if (i < 0 || i >= n) continue;
            paint.setColor(k == 0 ? Color.BLACK : Color.GRAY);
            float y = centre + k * row - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(i)), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // Unlike the library's wheel, which follows the finger, flings with inertia and
                // animates into place, this stub moves only when the finger lifts, by whole rows
                // and with no animation. A lift without a drag counts as a tap and brings the
                // tapped row to the centre.
                int rows = Math.round((downY - event.getY()) / rowHeight());
                if (rows == 0) rows = Math.round((event.getY() - getHeight() / 2f) / rowHeight());
                move(rows);
                return true;
            default:
                return true;
        }
    }

    private void move(int rows) {
        int n = count();
        if (n == 0 || rows == 0) return;
        int next = currentItem + rows;
        next = cyclic ? ((next % n) + n) % n : Math.max(0, Math.min(n - 1, next));
        if (next == currentItem) return;
        currentItem = next;
        invalidate();
        if (listener != null) listener.onItemSelected(currentItem);
    }
}
