/*
 * Draws the image inside the largest circle centred in the view, filling that circle first with
 * the round_background colour read once at construction.
 */
package fenterix.android.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import fenterix.android.common.CircularImageViewAttrs;

/**
 * An image clipped to a circle, drawn over an optional round background colour.
 */
public class CircularImageView extends ImageView {

	private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path clip = new Path();

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, CircularImageViewAttrs.CircularImageView);
		backgroundPaint.setColor(a.getColor(CircularImageViewAttrs.CircularImageView_round_background, Color.TRANSPARENT));
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The shorter side sets the circle, so a 200 by 100 view gets radius 50 centred at (100,
		// 50).
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		clip.reset();
		clip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
		// The background goes down before the clip, under the image; save and restore keep the
		// clip from outliving this draw.
		canvas.drawPath(clip, backgroundPaint);
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
