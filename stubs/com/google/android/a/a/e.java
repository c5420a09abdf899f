// Stand-in for the YouTube player (a renderer and service that can't be had here), under the names its
// callers use: playback events (seek, buffering, playing, paused, stopped).
package com.google.android.a.a;

public interface e {
    void a(int newPositionMillis);

    void a(boolean isBuffering);

    void a();

    void b();

    void c();
}
