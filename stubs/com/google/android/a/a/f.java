// Stand-in for the YouTube player (a renderer and service that can't be had here), under the names its
// callers use: the player's control style.
package com.google.android.a.a;

public enum f {
    DEFAULT, MINIMAL, CHROMELESS
}
