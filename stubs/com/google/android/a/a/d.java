// Stand-in for the YouTube player (a renderer and service that can't be had here), under the names its
// callers use: the listener told whether the player could be initialised.
package com.google.android.a.a;

public interface d {
    void a(g provider, c player, boolean wasRestored);

    void a(g provider, b_2 error);
}
