/*
 * Declares one operation that opens a camera and returns its Camera handle.
 */
package com.dalleren.android.zxingfragmentlib.camera;

import android.hardware.Camera;

public interface CameraInterface {

	public Camera open();
	
}
