// Stand-in for the XPopup popup library's LoadingView (renamed cn.valnetia.custom.xpopup): a
// spinner of twelve strokes whose bright stroke steps round while the view is shown.
package cn.valnetia.custom.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws twelve spokes with alpha 255*(1+(i+12-step)%12)/12; while shown, each draw advances step
 * and schedules another draw 80 ms later.
 */
public class LoadingView extends View {
    private static final int STROKES = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        for (int i = 0; i < STROKES; i++) {
            paint.setAlpha(255 * (1 + (i + STROKES - step) % STROKES) / STROKES);
            canvas.save();
            canvas.rotate(360f * i / STROKES, cx, cy);
            canvas.drawLine(cx, cy - r * 0.5f, cx, cy - r, paint);
            canvas.restore();
        }
        if (isShown()) {
            step = (step + 1) % STROKES;
            postInvalidateDelayed(80);
        }
    }
}
