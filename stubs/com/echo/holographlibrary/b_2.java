// Stand-in for the line-graph view library, which no registry serves, under the names its callers use.
// Told which point was tapped, or that a tap hit no point.
package com.echo.holographlibrary;

public interface b_2 {
    void a(int lineIndex, int pointIndex);

    void a();
}
