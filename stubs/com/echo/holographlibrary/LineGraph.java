// Stand-in for the line-graph view library, which no registry serves, under the names its callers use.
// It draws each line's points scaled into the view over the x range set (or over all points), and
// reports taps on points.
package com.echo.holographlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each line as a path scaled into the view: y spans all points padded by rangeYRatio, and x
 * spans the set range or, when none is set, a range taken from all points at draw time that then
 * stays until a() clears it. Each draw stores a square touch box around every point, and on
 * ACTION_UP the listener gets the first box hit, in line then point order, or a() on a miss.
 */
public class LineGraph extends View {
    private final List<a_2> lines = new ArrayList<a_2>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private b_2 listener;
    private boolean usingDips;
    private double rangeYRatio;
    private double minX = Double.NaN;
    private double maxX = Double.NaN;

    public LineGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsingDips(boolean usingDips) {
        this.usingDips = usingDips;
    }

    public void setRangeYRatio(double ratio) {
        rangeYRatio = ratio;
    }

    public void setOnPointClickedListener(b_2 listener) {
        this.listener = listener;
    }

    /** Adds a line. */
    public void a(a_2 line) {
        lines.add(line);
        invalidate();
    }

    /** The line at the given index. */
    public a_2 a(int index) {
        return lines.get(index);
    }

    /** Adds a point to the line at the given index. */
    public void a(int lineIndex, c point) {
        lines.get(lineIndex).d().add(point);
        invalidate();
    }

    /** Forgets the x range, so that it follows the points again. */
    public void a() {
        minX = Double.NaN;
        maxX = Double.NaN;
        invalidate();
    }

    /** Shows all points: the x range runs from the first point to the last. */
    public void b() {
        minX = Double.MAX_VALUE;
        maxX = -Double.MAX_VALUE;
        for (a_2 line : lines) {
            for (c p : line.d()) {
                minX = Math.min(minX, p.a());
                maxX = Math.max(maxX, p.a());
            }
        }
        if (minX > maxX) {
            a();
        }
        invalidate();
    }

    /** Sets the x range. */
    public void a(double left, double right) {
        minX = left;
        maxX = right;
        invalidate();
    }

    public double getMinLimX() {
        if (Double.isNaN(minX)) {
            b();
        }
        return Double.isNaN(minX) ? 0 : minX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float scale = usingDips ? getResources().getDisplayMetrics().density : 1f;
        double left = getMinLimX();
        double right = Double.isNaN(maxX) ? left + 1 : maxX;
        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        for (a_2 line : lines) {
            for (c p : line.d()) {
                minY = Math.min(minY, p.b());
                maxY = Math.max(maxY, p.b());
            }
        }
        if (minY > maxY) {
            return;
        }
        float margin = (float) ((maxY - minY) * rangeYRatio) + 1f;
        minY -= margin;
        maxY += margin;
        float radius = 4 * scale;
        for (a_2 line : lines) {
            paint.setColor(line.color);
            paint.setStrokeWidth(line.strokeWidth * scale);
            paint.setStyle(Paint.Style.STROKE);
            Path path = new Path();
            boolean first = true;
            for (c p : line.d()) {
                float x = (float) ((p.a() - left) / Math.max(right - left, 1) * getWidth());
                float y = getHeight() - (p.b() - minY) / (maxY - minY) * getHeight();
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else {
                    path.lineTo(x, y);
                }
                p.c().set(new Rect((int) (x - 3 * radius), (int) (y - 3 * radius), (int) (x + 3 * radius), (int) (y + 3 * radius)));
                if (line.showingPoints) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(p.color != 0 ? p.color : line.color);
                    canvas.drawCircle(x, y, radius, paint);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(line.color);
                }
            }
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            for (int i = 0; i < lines.size(); i++) {
                List<c> points = lines.get(i).d();
                for (int j = 0; j < points.size(); j++) {
                    if (points.get(j).c().contains((int) event.getX(), (int) event.getY())) {
                        listener.a(i, j);
                        return true;
                    }
                }
            }
            listener.a();
        }
        return super.onTouchEvent(event);
    }
}
