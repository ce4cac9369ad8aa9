/*
 * A button that centers its left compound drawable and its text together as one block. It does
 * this by shifting the canvas before the normal button drawing runs.
 */
package cn.valnetia.smart.cert.manager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class DrawableCenterButton extends AppCompatButton {
    public DrawableCenterButton(Context context) {
        super(context);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawableLeft = null;
        if (drawables != null) {
            drawableLeft = drawables[0];
        }
        // Only the left drawable is measured, and without one the button draws unshifted.
        if (drawableLeft != null) {
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawableLeft.getIntrinsicWidth();
            // For a width of 300, text 100, drawable 24 and padding 8, bodyWidth is 132 and the
            // canvas moves right by (300 - 132) / 2 = 84.
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            // 平移剩余宽度的一半，使图标和文字整体居中
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
