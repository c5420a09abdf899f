// Stand-in for the line-graph view library, which no registry serves, under the names its callers use.
// A line: its points, colour, stroke width and whether points are drawn.
package com.echo.holographlibrary;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final List<c> points = new ArrayList<c>();
    int color = 0xff000000;
    int strokeWidth = 2;
    boolean showingPoints;

    public void b(int color) {
        this.color = color;
    }

    public void a(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void a(boolean showingPoints) {
        this.showingPoints = showingPoints;
    }

    public List<c> d() {
        return points;
    }

    public int e() {
        return points.size();
    }

    public c c(int index) {
        return points.get(index);
    }
}
