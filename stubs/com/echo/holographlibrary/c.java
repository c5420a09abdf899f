// Stand-in for the line-graph view library, which no registry serves, under the names its callers use.
// A point of a line: x (a time), y (the value), its colours and the touch region it is drawn in.
package com.echo.holographlibrary;

import android.graphics.Region;

public class c {
    private final float x;
    private final float y;
    private final Region region = new Region();
    int color;
    int selectedColor;

    public c(double x, double y) {
        this.x = (float) x;
        this.y = (float) y;
    }

    public float a() {
        return x;
    }

    public float b() {
        return y;
    }

    public void a(int color) {
        this.color = color;
    }

    public void b(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public Region c() {
        return region;
    }
}
