// Stand-in for the YouTube player (a renderer and service that can't be had here), under the names its
// callers use: what initialised a player.
package com.google.android.a.a;

public interface g {
}
