/*
 * Builds three TextViews in code inside a FrameLayout. Each one matches the bar's height and is
 * pinned left, centre or right by its layout gravity. Each view's click goes to the single
 * listener with the bar itself. The setters change one part directly. Only the left icon's tint is
 * kept as state, so setLeftIcon and setLeftIconTint work in either order. onMeasure fixes the
 * height whenever the parent does not.
 */
package cn.valnetia.lib.ui.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A screen's title bar: a left part (icon and/or text, usually "back"), a centred title and a
 * right part (icon and/or text). Clicks on each part go to the OnTitleBarListener. It spans the
 * width it is given; its height is the bar height plus its vertical padding (the base screens pad
 * it by the status bar's height).
 */
public class TitleBar extends FrameLayout {

    /**
     * Content height; onMeasure adds the vertical padding to it, so this is never the whole height
     * when the bar is padded.
     */
    private static final int BAR_HEIGHT_DP = 48;

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;
    /**
     * Null until setLeftIconTint is called; while null, setLeftIcon leaves new icons untinted.
     */
    private Integer leftIconTint;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are added left, title, right. FrameLayout draws later children on top and sends
        // touches to them first, so where a long title overlaps a side part, the right part covers
        // the title and the title covers the left part.
        leftView = part(Gravity.START | Gravity.CENTER_VERTICAL, 14);
        titleView = part(Gravity.CENTER, 17);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        rightView = part(Gravity.END | Gravity.CENTER_VERTICAL, 14);
        leftView.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(this);
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(this);
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(this);
        });
    }

    private TextView part(int gravity, int textSizeSp) {
        TextView view = new TextView(getContext());
        // This centres the text inside each view; the gravity argument places the view itself in
        // the frame.
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setCompoundDrawablePadding(dp(4));
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 4 dp at density 2.625 is 10.5, and adding 0.5 gives 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content width (AT_MOST) becomes EXACTLY the offered size, so the bar fills the
        // available width instead of shrinking to its parts. UNSPECIFIED is passed on unchanged.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        }
        // Unless the parent gives an exact height, the height becomes the bar plus padding. For
        // example, 48 dp at density 3 is 144 px, and a 63 px top padding gives 207 px. With an
        // exact height, the padding eats into the bar instead.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = dp(BAR_HEIGHT_DP) + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /** Title text size in sp. */
    public void setTitleSize(float sizeSp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    public void setLeftIcon(int drawableRes) {
        Drawable icon = ContextCompat.getDrawable(getContext(), drawableRes);
        if (icon != null && leftIconTint != null) {
            // mutate gives this view its own drawable state, so the tint does not reach other
            // drawables loaded from the same resource.
            icon = icon.mutate();
            icon.setTint(leftIconTint);
        }
        // The start slot gets the icon and the other three slots are set to null, which clears any
        // top, end or bottom drawable on the left view.
        leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
    }

    /** Tints the left icon, the current one and any set later. */
    public void setLeftIconTint(int color) {
        leftIconTint = color;
        // Index 0 of the relative drawables is the start slot, where setLeftIcon puts the icon.
        // With no icon, only the stored tint changes.
        Drawable icon = leftView.getCompoundDrawablesRelative()[0];
        if (icon != null) {
            icon.mutate().setTint(color);
        }
    }

    public void setLeftBackground(int drawableRes) {
        leftView.setBackgroundResource(drawableRes);
    }

    public void setRightTitle(CharSequence text) {
        rightView.setText(text);
    }

    public void setRightTitle(int stringRes) {
        rightView.setText(stringRes);
    }

    public void setRightTitleColor(int color) {
        rightView.setTextColor(color);
    }

    public void setRightIcon(int drawableRes) {
        // The icon goes after the right text and is not tinted. The other slots are set to null.
        rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(getContext(), drawableRes), null);
    }

    public void setRightBackground(int drawableRes) {
        rightView.setBackgroundResource(drawableRes);
    }

    /** Horizontal padding inside the left part, the title and the right part, in px. */
    public void setChildHorizontalPadding(int left, int title, int right) {
        // The vertical padding of each part is reset to zero here.
        leftView.setPadding(left, 0, left, 0);
        titleView.setPadding(title, 0, title, 0);
        rightView.setPadding(right, 0, right, 0);
    }

    public TextView getRightView() {
        return rightView;
    }
}
