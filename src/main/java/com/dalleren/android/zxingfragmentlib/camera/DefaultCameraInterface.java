/*
 * Default camera opener that calls the no-argument Camera.open and returns its result unchanged.
 */
package com.dalleren.android.zxingfragmentlib.camera;

import android.hardware.Camera;

final class DefaultCameraInterface implements CameraInterface {

	@Override
	public Camera open() {
		return Camera.open();
	}

}
