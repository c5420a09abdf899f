/*
 * Builds an SDK-keyed choice of camera opener: the plain Camera.open default, plus an
 * implementation named by class string under the Gingerbread version code.
 */
package com.dalleren.android.zxingfragmentlib.camera;

import android.os.Build;

import com.dalleren.android.zxingfragmentlib.common.SdkSelector;

public final class CameraInterfaceSelector extends SdkSelector<CameraInterface> {
	public CameraInterfaceSelector() {
		super(CameraInterface.class, new DefaultCameraInterface());
		addImplementationClass(Build.VERSION_CODES.GINGERBREAD, "com.dalleren.android.zxingfragmentlib.camera.open.GingerbreadOpenCameraInterface");
	}
}
