// Stand-in for the YouTube player (a renderer and service that can't be had here), under the names its
// callers use: the player (release, play, isPlaying, video, style, events). The stand-in fragment
// never hands one out.
package com.google.android.a.a;

public interface c {
    void a();

    void b();

    boolean c();

    void a(String videoId);

    void a(f style);

    void a(e listener);
}
