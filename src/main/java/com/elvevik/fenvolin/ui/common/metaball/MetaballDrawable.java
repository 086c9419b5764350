/*
 * Draws filled circles, each over a soft radial shadow, and joins every close pair with a bridge
 * shape bounded by two cubic curves, so the circles look like merging blobs. addBall stores the
 * ball and invalidates. draw paints all shadows and circles first, then passes every pair i<j to
 * drawMetaball. All drawing shares one Paint, and applyColor scales each ball's own alpha by the
 * drawable alpha. drawMetaball takes temporary points from cachePool and returns them on every
 * exit path.
 */
package com.elvevik.fenvolin.ui.common.metaball;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class MetaballDrawable extends Drawable {

    /**
     * Public, mutable fields; the list keeps the same object, so later edits show on the next draw
     * without any invalidation.
     */
    public static class Ball {
        public Ball() {
        }

        public Ball(float x, float y, float r, int color) {
            this.x = x;
            this.y = y;
            this.radius = r;
            this.color = color;
        }

        public float x;
        public float y;
        public float radius;
        public int color;
    }

    private List<Ball> balls = new ArrayList<Ball>();
    private Paint paint = new Paint();
    private int alpha = 255;
    private GradientDrawable gradient;

    public MetaballDrawable() {
        paint.setAntiAlias(true);
        // Shadow fades from black at alpha 0x3D in the center to fully transparent at the edge.
        int[] colors = new int[]{0x3D000000,0x00000000};
        gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradient.setShape(GradientDrawable.RADIAL_GRADIENT);
        gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
    }

    public void addBall(Ball ball) {
        this.balls.add(ball);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        for (Ball ball : balls) {
            if (ball.radius != 0) {
                // Shadow box is 4×radius square, horizontally centred but starting one radius
                // above the ball, so it falls downward. Radius 10 at (50,50) gives bounds
                // (30,40,70,80) and gradient radius 20.
                int cx = (int) (ball.x - ball.radius * 2);
                int cy = (int) (ball.y - ball.radius);
                int r = (int) (ball.radius * 4);
                // Skips balls whose truncated size is under 2, e.g. radius 0.4 gives r=1 and
                // r/2=0.
                if ( r / 2 > 0 ) {
                    gradient.setBounds(cx, cy, cx + r, cy + r);
                    gradient.setGradientRadius(r / 2);
                    gradient.draw(canvas);
                    // Colour is reapplied per ball because the paint is shared.
                    applyColor(ball.color);
                    canvas.drawCircle(ball.x, ball.y, ball.radius, paint);
                }
            }
        }
        int count = balls.size();
        // Visits each unordered pair once; 4 balls give 6 calls.
        for (int i = 0; i < count - 1; i++) {
            for (int j = i + 1; j < count; j++) {
                drawMetaball(canvas, balls.get(i), balls.get(j));
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        // applyColor overwrites this alpha on its next use; the stored field is what keeps effect.
        paint.setAlpha(alpha);
    }

    private void applyColor(int color) {
        paint.setColor(color);
        // Colour alpha 200 with drawable alpha 128 gives 200*128/255 = 100.
        paint.setAlpha(Color.alpha(color) * alpha / 255);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    /**
     * Scratch objects reused across calls to avoid allocation, so draws must not overlap.
     */
    RectF rectA = new RectF();
    RectF rectB = new RectF();
    Path path = new Path();

    // Joins two nearby balls with a bezier bridge; draws nothing extra when they are too far apart.
    private void drawMetaball(Canvas canvas, Ball ballA, Ball ballB) {
        // Bridge reach is three times the smaller radius, e.g. radii 10 and 20 give 30.
        float maxDist = Math.min(ballA.radius, ballB.radius) * 3;
        float CP1 = 0.6f;
        float CP2 = 2;
        float CP3 = 0.5f;
        List<float[]> cache = new ArrayList<float[]>();

        rectA.left = ballA.x - ballA.radius;
        rectA.top = ballA.y - ballA.radius;
        rectA.right = rectA.left + ballA.radius * 2;
        rectA.bottom = rectA.top + ballA.radius * 2;
        rectB.left = ballB.x - ballB.radius;
        rectB.top = ballB.y - ballB.radius;
        rectB.right = rectB.left + ballB.radius * 2;
        rectB.bottom = rectB.top + ballB.radius * 2;

        // The rect centres equal the ball centres, and r1, r2 below equal the radii.
        float[] center1 = newPoint(rectA.centerX(), rectA.centerY(), cache);
        float[] center2 = newPoint(rectB.centerX(), rectB.centerY(), cache);
        float d = distance(center1, center2);

        float r1 = rectA.width() / 2;
        float r2 = rectB.width() / 2;
        float HALF_PI = (float) (Math.PI / 2);

        if (d <= maxDist) {
            // Closer balls swell: d=15 with maxDist=30 gives pinch 0.5 and ratio 1.25, so radii 10
            // and 20 become 12.5 and 25.
            float pinch = 1 - d / maxDist;
            float ratio = 1 + pinch * CP3;
            r1 *= ratio;
            r2 *= ratio;

            canvas.drawCircle(ballA.x, ballA.y, r1, paint);
            canvas.drawCircle(ballB.x, ballB.y, r2, paint);
        }

        // Exits before the divisions by r1, r2 and d below.
        if (r1 == 0 || r2 == 0) {
            recycleCache(cache);
            return;
        }
        // No bridge when too far, or when one circle lies inside the other; this also keeps
        // (r1-r2)/d within acos's [-1,1] range.
        if (d > maxDist || d <= Math.abs(r1 - r2)) {
            recycleCache(cache);
            return;
        }

        float u1, u2;
        // For overlapping circles, the law of cosines gives each circle's half-angle to the
        // intersection points; separate circles use 0.
        if (d < r1 + r2) {
            u1 = (float) Math.acos((r1 * r1 + d * d - r2 * r2) / (2 * r1 * d));
            u2 = (float) Math.acos((r2 * r2 + d * d - r1 * r1) / (2 * r2 * d));
        } else {
            u1 = 0;
            u2 = 0;
        }
        float[] centermin = newPoint(center2[0] - center1[0], center2[1] - center1[1], cache);
        float angleBetweenCenters = (float) Math.atan2(centermin[1], centermin[0]);

        float angle2 = (float) Math.acos((r1 - r2) / d);

        // Bridge ends on A sit symmetric about the centre line, CP1=0.6 of the way from the
        // overlap angle u1 toward the tangent angle angle2. B's ends mirror this from the opposite
        // side, at angle + PI.
        float angle1a = angleBetweenCenters + u1 + (angle2 - u1) * CP1;
        float angle1b = angleBetweenCenters - u1 - (angle2 - u1) * CP1;

        float angle2a = (float) (angleBetweenCenters + Math.PI - u2 - (Math.PI - u2 - angle2) * CP1);
        float angle2b = (float) (angleBetweenCenters - Math.PI + u2 + (Math.PI - u2 - angle2) * CP1);

        float[] p1a = pointOnCircle(angle1a, r1, cache);
        float[] p1b = pointOnCircle(angle1b, r1, cache);
        float[] p2a = pointOnCircle(angle2a, r2, cache);
        float[] p2b = pointOnCircle(angle2b, r2, cache);

        float[] p1ap1 = newPoint(p1a[0] + center1[0], p1a[1] + center1[1], cache);
        float[] p1bp1 = newPoint(p1b[0] + center1[0], p1b[1] + center1[1], cache);
        float[] p2ap2 = newPoint(p2a[0] + center2[0], p2a[1] + center2[1], cache);
        float[] p2bp2 = newPoint(p2b[0] + center2[0], p2b[1] + center2[1], cache);

        float[] p1_p2 = newPoint(p1ap1[0] - p2ap2[0], p1ap1[1] - p2ap2[1], cache);

        float totalRadius = r1 + r2;
        // Handle length factor is capped at CP1*CP2=1.2 and shrunk further when d is under half of
        // r1+r2.
        float d2Base = Math.min(CP1 * CP2, vectorLength(p1_p2) / totalRadius);
        d2Base *= Math.min(1, d * 2 / (r1 + r2));

        // From here on, r1 and r2 are control-handle lengths, not radii.
        r1 *= d2Base;
        r2 *= d2Base;

        // Handles point perpendicular to each end point's radial direction, so the curves leave
        // the circles tangentially.
        float[] sp1 = pointOnCircle(angle1a - HALF_PI, r1, cache);
        float[] sp2 = pointOnCircle(angle2a + HALF_PI, r2, cache);
        float[] sp3 = pointOnCircle(angle2b - HALF_PI, r2, cache);
        float[] sp4 = pointOnCircle(angle1b + HALF_PI, r1, cache);

        // Outline: curve from A's upper end to B's, straight edge to B's lower end, curve back to
        // A's lower end, then close.
        path.reset();
        path.moveTo(p1ap1[0], p1ap1[1]);
        path.cubicTo(p1ap1[0] + sp1[0], p1ap1[1] + sp1[1], p2ap2[0] + sp2[0], p2ap2[1] + sp2[1],
                p2ap2[0], p2ap2[1]);
        path.lineTo(p2bp2[0], p2bp2[1]);
        path.cubicTo(p2bp2[0] + sp3[0], p2bp2[1] + sp3[1], p1bp1[0] + sp4[0], p1bp1[1] + sp4[1],
                p1bp1[0], p1bp1[1]);
        path.lineTo(p1ap1[0], p1ap1[1]);
        path.close();
        applyColor(ballA.color);
        canvas.drawPath(path, paint);
        recycleCache(cache);
    }

    private float[] pointOnCircle(float radians, float length, List<float[]> cache) {
        float dx = (float) (Math.cos(radians) * length);
        float dy = (float) (Math.sin(radians) * length);
        return newPoint(dx, dy, cache);
    }

    private float vectorLength(float[] vector) {
        return (float) Math.sqrt(vector[0] * vector[0] + vector[1] * vector[1]);
    }

    private float distance(float[] point1, float[] point2) {
        float dx = point1[0] - point2[0];
        float dy = point1[1] - point2[1];
        float sq = dx * dx + dy * dy;
        return (float) Math.sqrt(sq);
    }

    // Reuses pooled points to avoid allocations while drawing.
    private float[] acquirePoint() {
        // Falls back to a new array when the pool is empty; poll takes from the head.
        return cachePool.isEmpty() ? new float[2] : cachePool.poll();
    }

    private float[] newPoint(float x, float y, List<float[]> cache) {
        float[] res = acquirePoint();
        res[0] = x;
        res[1] = y;
        cache.add(res);
        return res;
    }

    private void recycleCache(List<float[]> cache) {
        // Each call returns every point it took, so the pool never grows past the 16 points one
        // full bridge needs.
        for (float[] point : cache) {
            cachePool.add(point);
        }
    }

    /**
     * Field initialisers run before the constructor body, so the pool exists before any draw
     * despite being declared last.
     */
    Queue<float[]> cachePool = new ArrayDeque<float[]>();
}
