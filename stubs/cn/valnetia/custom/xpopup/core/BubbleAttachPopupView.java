// Stand-in for the XPopup popup library's BubbleAttachPopupView (renamed cn.valnetia.custom.xpopup):
// a speech-bubble popup under the view it is attached to. The content sits in the bubble c2; the
// setters are the obfuscated names the app calls: e = bubble colour, h = shadow size, g = shadow
// colour, d = arrow width, b = arrow height, f = arrow tip radius, c = gap to the attached view;
// c2.q2 is the bubble's corner radius. All sizes in px.
package cn.valnetia.custom.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BubbleAttachPopupView extends BasePopupView {
    protected Bubble c2;

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        c2 = new Bubble(context);
        addView(c2);
    }

    @Override
    protected ViewGroup getImplParent() {
        return c2;
    }

    @Override
    protected View getPlacedView() {
        return c2;
    }

    @Override
    protected boolean usesAtView() {
        return true;
    }

    @Override
    protected int getPopupGravity() {
        return r.atView == null ? Gravity.CENTER : Gravity.TOP | Gravity.START;
    }

    public BubbleAttachPopupView e(int color) {
        c2.bubbleColor = color;
        c2.invalidate();
        return this;
    }

    public BubbleAttachPopupView h(int size) {
        c2.shadowSize = size;
        c2.requestLayout();
        return this;
    }

    public BubbleAttachPopupView g(int color) {
        c2.shadowColor = color;
        c2.invalidate();
        return this;
    }

    public BubbleAttachPopupView d(int width) {
        c2.arrowWidth = width;
        c2.invalidate();
        return this;
    }

    public BubbleAttachPopupView b(int height) {
        c2.arrowHeight = height;
        c2.requestLayout();
        return this;
    }

    public BubbleAttachPopupView f(int radius) {
        c2.arrowRadius = radius;
        c2.invalidate();
        return this;
    }

    public BubbleAttachPopupView c(int gap) {
        r.offsetY = gap;
        return this;
    }

    /** The bubble: a rounded box with an arrow on top pointing at the attached view. */
    public static class Bubble extends FrameLayout {
        /** Corner radius of the box. */
        public int q2;
        int bubbleColor = Color.WHITE;
        int shadowColor = Color.TRANSPARENT;
        int shadowSize;
        int arrowWidth;
        int arrowHeight;
        int arrowRadius;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        public Bubble(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setPadding(shadowSize, shadowSize + arrowHeight, shadowSize, shadowSize);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float left = shadowSize, top = shadowSize + arrowHeight;
            float right = getWidth() - shadowSize, bottom = getHeight() - shadowSize;
            path.reset();
            path.addRoundRect(new RectF(left, top, right, bottom), q2, q2, Path.Direction.CW);
            float mid = (left + right) / 2;
            Path arrow = new Path();
            arrow.moveTo(mid - arrowWidth / 2f, top);
            arrow.lineTo(mid, top - arrowHeight);
            arrow.lineTo(mid + arrowWidth / 2f, top);
            arrow.close();
            paint.setColor(bubbleColor);
            paint.setPathEffect(arrowRadius > 0 ? new CornerPathEffect(arrowRadius) : null);
            paint.setShadowLayer(shadowSize, 0, 0, shadowColor);
            canvas.drawPath(path, paint);
            canvas.drawPath(arrow, paint);
        }
    }
}
