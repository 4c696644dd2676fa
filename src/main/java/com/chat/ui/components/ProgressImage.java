/*
 * Draws the view's own bitmap as a pie wedge: setProgress and setMax store values and call
 * updateSweep, which turns progress/max into sweepAngle and invalidates. onDraw then fills an arc
 * of that sweep from 0 degrees, using a paint whose shader tiles the bitmap. The view starts fully
 * transparent, and each requestLayout re-reads the drawable through initDrawable and resets alpha
 * to 0.
 */
package com.chat.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ProgressImage extends ImageView {

	private Paint paint;

	private RectF bounds;

	private double progress = 0;
	private double max = 1;

	private float sweepAngle;

	private Bitmap bitmap;
	private Drawable drawable;

	public ProgressImage(Context context) {
		this(context, null);
	}

	public ProgressImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDrawable();
	}

	private void initDrawable() {
		setAlpha(0); // 此view默认透明度 0透明 255不透明
		drawable = getDrawable();
		if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		}
	}

	private void updateSweep() {
		// Past twice max the cycle restarts at 0, and with max 0 any positive progress resets.
		if (progress > (max * 2)) {
			progress = 0;
		}

		// Calculating the sweep angle
		if (max != 0) {
			sweepAngle = (int) (progress / max * 360);

			// Past one full turn the sweep goes negative and shrinks: progress 1.5 of max 1 gives
			// 540, then -(720-540) = -180, and it reaches 0 at 2*max.
			if (sweepAngle > 360) {
				sweepAngle = -(720 - sweepAngle);
			}
		}

		invalidate();
	}

	public int getMax() {
		return (int) max;
	}

	public int getProgress() {
		return (int) progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Bounds are taken once, from the view's size at the first draw.
		if (bounds == null) {
			bounds = new RectF(0, 0, getWidth(), getHeight());
		}

		// Setup a new Paint instance if this is the first run
		if (paint == null) {
			paint = new Paint();
			paint.setAntiAlias(true);

			// The shader is built once, from the bitmap held at the first draw; without a bitmap
			// the paint is fully transparent.
			if (bitmap != null) {
				paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
			} else {
				paint.setColor(Color.argb(0, 0, 0, 0));
			}
		}

		// Drawing the pie chart overlay
		canvas.drawArc(bounds, 0, sweepAngle, true, paint);
	}

	@Override
	public void requestLayout() {
		super.requestLayout();
		initDrawable();
	}

	public void setMax(int max) {
		this.max = max;
		updateSweep();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		updateSweep();
	}

}
