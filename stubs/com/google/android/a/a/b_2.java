// Stand-in for the YouTube player (a renderer and service that can't be had here), under the names its
// callers use: why a player could not be initialised.
package com.google.android.a.a;

public enum b_2 {
    SERVICE_MISSING
}
