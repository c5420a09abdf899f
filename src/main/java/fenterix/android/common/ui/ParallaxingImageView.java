package fenterix.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image that moves at half the speed of the content scrolling over it.
 */
public class ParallaxingImageView extends ImageView {

	public ParallaxingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCurrentTranslation(int scrollY) {
		setTranslationY(scrollY / 2f);
	}
}
