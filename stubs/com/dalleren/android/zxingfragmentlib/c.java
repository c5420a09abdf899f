// Stand-in for the QR scanner library's result handler (the camera is a device that can't be had
// here), under the name its callers use: it is told what the scanner decoded.
package com.dalleren.android.zxingfragmentlib;

import com.google.zxing.Result;

public interface c {
    void a(Result result);
}
