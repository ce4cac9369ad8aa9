/*
 * Inflates its layout through the binding, attaches it to itself, and wires the back, right and
 * title views to one listener. The listener can be set or replaced at any time because each click
 * reads the field when it happens; with none set, clicks do nothing. Every other method changes a
 * single view of the binding.
 */
package cn.valnetia.lib.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import cn.valnetia.lib.base.databinding.BaseCustomActionBarBinding;

/**
 * The older screens' action bar (layout base_custom_action_bar): a left "back" text, a title, a
 * right action and a divider under the bar. Clicks go to the ActionBarListener.
 */
public class CustomActionBar extends FrameLayout {

    /** Clicks on the parts of the action bar. */
    public interface ActionBarListener {
        void leftBtnClick();

        void rightBtnClick();

        void titleClick();
    }

    private final BaseCustomActionBarBinding binding;
    private ActionBarListener listener;

    public CustomActionBar(Context context) {
        this(context, null);
    }

    public CustomActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the layout's root goes under this frame; the binding keeps its
        // views for the setters.
        binding = BaseCustomActionBarBinding.inflate(LayoutInflater.from(context), this, true);
        binding.back.setOnClickListener(v -> {
            if (listener != null) listener.leftBtnClick();
        });
        binding.tvRight.setOnClickListener(v -> {
            if (listener != null) listener.rightBtnClick();
        });
        binding.tvTitle.setOnClickListener(v -> {
            if (listener != null) listener.titleClick();
        });
    }

    public void setActionBarListener(ActionBarListener listener) {
        this.listener = listener;
    }

    public void setActionTextTitle(String title) {
        binding.tvTitle.setText(title);
    }

    /**
     * Takes a View visibility constant: GONE removes the title from layout, while INVISIBLE keeps
     * its space.
     */
    public void setActionTextTitleVisible(int visibility) {
        binding.tvTitle.setVisibility(visibility);
    }

    /** Title size in sp. */
    public void setTitleTextSize(float sizeSp) {
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    /** Title colour, given as a colour resource. */
    public void setTitleColor(int colorRes) {
        // Takes a colour resource id, not a colour value; ContextCompat.getColor resolves it
        // against this view's context.
        binding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setActionLeftTxt(String text) {
        binding.back.setText(text);
    }

    public void setActionLeftVisible(int visibility) {
        binding.back.setVisibility(visibility);
    }

    public void setActionRightVisible(int visibility) {
        binding.tvRight.setVisibility(visibility);
    }

    /** Icon before the left text, tinted with the given colour. */
    public void setDrawableLeft(int drawableRes, int tintColor) {
        // The drawable is mutated before tinting, so the tint stays on this copy and not on other
        // users of the resource.
        Drawable icon = ContextCompat.getDrawable(getContext(), drawableRes);
        if (icon != null) {
            icon = icon.mutate();
            icon.setTint(tintColor);
        }
        // Only the start slot is filled; the others are set to null, and a null icon clears the
        // start slot as well.
        binding.back.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
    }

    /** Icon after the right action's text. */
    public void setDrawableRight(int drawableRes) {
        // Not tinted; the start, top and bottom slots of the right view are cleared by the nulls.
        binding.tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(getContext(), drawableRes), null);
    }

    public void hideTitleBottomDiver() {
        // GONE also removes the divider's height from the layout; no method here shows it again.
        binding.tvHeaderBottomDiver.setVisibility(View.GONE);
    }
}
