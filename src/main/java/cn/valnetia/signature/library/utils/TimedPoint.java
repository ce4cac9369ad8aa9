package cn.valnetia.signature.library.utils;

/**
 * A point of a stroke and the time it was touched (ms, as MotionEvent gives it); the pad reads the
 * pen's speed between two of them.
 */
public class TimedPoint {
    public final float x;
    public final float y;
    public final long timestamp;

    public TimedPoint(float x, float y, long timestamp) {
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
    }

    public float distanceTo(TimedPoint other) {
        return (float) Math.hypot(x - other.x, y - other.y);
    }

    /** Pixels per millisecond from an earlier point; 0 when no time passed between them. */
    public float velocityFrom(TimedPoint start) {
        long dt = timestamp - start.timestamp;
        return dt > 0 ? distanceTo(start) / dt : 0f;
    }
}
