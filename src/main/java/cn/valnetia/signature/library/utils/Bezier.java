package cn.valnetia.signature.library.utils;

/**
 * A segment of a cubic bezier curve.
 */
public class Bezier {

    public TimedPoint startPoint;                 // Start point of the segment
    public TimedPoint control1;                   // First control point for the current segment Bezier curve
    public TimedPoint control2;                   // Second control point for the current segment Bezier curve
    public TimedPoint endPoint;                   // End point of the segment

    /**
     * 计算点在三次贝塞尔曲线上的坐标
     * 公式为 p=(1－t)³p0+3(1－t)²tp1+3(1－t)t²p2+t³p3
     *
     * @param t  参数
     * @param p0 起点标量坐标
     * @param p1 第一个控制点标量坐标
     * @param p2 第二个控制点标量坐标
     * @param p3 结束点标量坐标
     * @return 点的标量坐标
     */
    public double point(float t, float p0, float p1, float p2, float p3) {
        double dt = t;
        // u is 1 - t. At t = 0.5 the weights are 1/8, 3/8, 3/8 and 1/8, which sum to 1.
        double u = 1.0 - dt;
        return p0 * u * u * u +
                p1 * 3.0 * u * u * dt +
                p2 * 3.0 * u * dt * dt +
                p3 * t * t * t;
    }

    /**
     * 计算贝塞尔曲线的长度
     */
    public float length() {
        // Approximates the arc length by summing 10 straight chords between 11 samples at t = 0,
        // 0.1, ... 1. Chords never exceed the arc, so curved segments come out slightly short.
        float length = 0;
        int steps = 10;
        double cx = 0;
        double cy = 0;
        for (int i = 0; i <= steps; i++) {
            double x = point((float) i / steps, startPoint.x, control1.x, control2.x, endPoint.x);
            double y = point((float) i / steps, startPoint.y, control1.y, control2.y, endPoint.y);
            // The first sample only seeds the previous point. With all four points in order on the
            // line from (0,0) to (3,4), the chords sum to 5.
            if (i > 0) {
                double dxArc = x - cx;
                double dyArc = y - cy;
                length = (float) (length + Math.sqrt(dxArc * dxArc + dyArc * dyArc));
            }
            cx = x;
            cy = y;
        }
        return length;
    }

    /**
     * Starts a new cubic bezier curve segment with the given points
     * <p>
     * Staring point t = 0.0
     * End point t = 1.0
     *
     * @param startPoint The start point of the current bezier curve
     * @param control1   The first control point
     * @param control2   The second control point
     * @param endPoint   The end point of current bezier curve
     */
    public Bezier set(TimedPoint startPoint, TimedPoint control1, TimedPoint control2, TimedPoint endPoint) {
        // Stores references, not copies, so later changes to these points affect this segment.
        // Returns this so calls can be chained.
        this.startPoint = startPoint;
        this.control1 = control1;
        this.control2 = control2;
        this.endPoint = endPoint;
        return this;
    }
}
