package cn.valnetia.signature.library.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.valnetia.signature.library.utils.Bezier;
import cn.valnetia.signature.library.utils.TimedPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A pad the user signs on with a finger. Each stroke is smoothed into cubic Bezier segments through
 * the midpoints of the touched points and drawn into a bitmap of the view's size; the pen is as
 * wide as {@link #setMaxWidth} when it moves slowly and thins to half that when it moves fast.
 */
public class SignaturePad extends View {

    /** Reports a stroke starting, a stroke finished (there is a signature), and the pad cleared. */
    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    private static final float DEFAULT_MAX_WIDTH_DP = 10f;
    /** Weight of the newest speed against the ones before it, so the width changes smoothly. */
    private static final float VELOCITY_WEIGHT = 0.3f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The last points of the stroke in progress: three at most, to make the next segment from. */
    private final List<TimedPoint> points = new ArrayList<>();
    private final Bezier curve = new Bezier();
    private float maxWidthPx;
    private float lastWidth;
    private float lastVelocity;
    private boolean empty = true;
    private Bitmap strokes;
    private Canvas strokesCanvas;
    private OnSignedListener listener;

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.BLACK);
        setMaxWidth(DEFAULT_MAX_WIDTH_DP);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.listener = listener;
    }

    /** The pen's width (dp) at slow speed; the strokes already drawn keep theirs. */
    public void setMaxWidth(float widthDp) {
        maxWidthPx = widthDp * getResources().getDisplayMetrics().density;
    }

    public void setPenColor(int color) {
        paint.setColor(color);
    }

    public boolean isEmpty() {
        return empty;
    }

    /** Wipes every stroke. */
    public void clear() {
        points.clear();
        strokes = null;
        strokesCanvas = null;
        empty = true;
        invalidate();
        if (listener != null) listener.onClear();
    }

    /** The strokes on a transparent bitmap of the pad's size. */
    public Bitmap getSignatureBitmap() {
        Bitmap out = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        if (strokes != null) new Canvas(out).drawBitmap(strokes, 0, 0, null);
        return out;
    }

    /** The signature scaled to the given size. */
    public Bitmap getFixedSizeSignatureBitmap(int width, int height) {
        return Bitmap.createScaledBitmap(getSignatureBitmap(), width, height, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                points.clear();
                lastVelocity = 0f;
                lastWidth = maxWidthPx;
                // the first point twice: the first segment then starts at the touch itself
                TimedPoint start = new TimedPoint(x, y, event.getEventTime());
                points.add(start);
                points.add(start);
                if (listener != null) listener.onStartSigning();
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addPoint(new TimedPoint(event.getHistoricalX(i), event.getHistoricalY(i), event.getHistoricalEventTime(i)));
                }
                addPoint(new TimedPoint(x, y, event.getEventTime()));
                break;
            case MotionEvent.ACTION_UP:
                // the last point twice: the last segment then ends at the lift itself
                TimedPoint end = new TimedPoint(x, y, event.getEventTime());
                addPoint(end);
                addPoint(end);
                points.clear();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                if (!empty && listener != null) listener.onSigned();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private void addPoint(TimedPoint p) {
        points.add(p);
        if (points.size() < 3) return;
        TimedPoint a = points.get(0), b = points.get(1);
        TimedPoint from = between(a, b, 0.5f), to = between(b, p, 0.5f);
        // the quadratic curve from one midpoint to the next around b, as a cubic segment
        curve.set(from, between(from, b, 2f / 3f), between(to, b, 2f / 3f), to);
        if (p.timestamp > b.timestamp) {
            lastVelocity = VELOCITY_WEIGHT * p.velocityFrom(b) + (1f - VELOCITY_WEIGHT) * lastVelocity;
        }
        float width = Math.max(maxWidthPx / 2f, maxWidthPx / (1f + lastVelocity));
        drawCurve(lastWidth, width);
        lastWidth = width;
        points.remove(0);
    }

    private static TimedPoint between(TimedPoint a, TimedPoint b, float t) {
        return new TimedPoint(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t, a.timestamp + (long) ((b.timestamp - a.timestamp) * t));
    }

    private void drawCurve(float startWidth, float endWidth) {
        if (strokesCanvas == null) {
            if (getWidth() <= 0 || getHeight() <= 0) return;
            strokes = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            strokesCanvas = new Canvas(strokes);
        }
        empty = false;
        int steps = (int) Math.ceil(curve.length());
        float px = curve.startPoint.x, py = curve.startPoint.y;
        if (steps == 0) {
            // a touch without movement leaves a dot
            paint.setStrokeWidth(endWidth);
            strokesCanvas.drawPoint(px, py, paint);
            return;
        }
        for (int i = 1; i <= steps; i++) {
            float t = (float) i / steps;
            float x = (float) curve.point(t, curve.startPoint.x, curve.control1.x, curve.control2.x, curve.endPoint.x);
            float y = (float) curve.point(t, curve.startPoint.y, curve.control1.y, curve.control2.y, curve.endPoint.y);
            paint.setStrokeWidth(startWidth + (endWidth - startWidth) * t);
            strokesCanvas.drawLine(px, py, x, y, paint);
            px = x;
            py = y;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (strokes != null && w > 0 && h > 0) {
            // the strokes so far stay where they were on the resized pad
            Bitmap resized = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            strokesCanvas = new Canvas(resized);
            strokesCanvas.drawBitmap(strokes, 0, 0, null);
            strokes = resized;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strokes != null) canvas.drawBitmap(strokes, 0, 0, null);
    }
}
