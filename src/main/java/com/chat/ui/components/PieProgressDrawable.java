/*
 * Drawable that paints a full track circle and then a pie wedge whose angle follows progress over
 * max. Colors, including the alpha-scaled fill, live in a PieProgressState returned as the
 * ConstantState. mutate gives the instance its own copy of that state.
 */
package com.chat.ui.components;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 饼形进度条，方形
 * 
 */
public class PieProgressDrawable extends Drawable {
	protected PieProgressState state;

	protected Paint paint;
	private double progress = 0.0;
	private double max = 1.0;
	/**
	 * Derived angle in degrees, recomputed by updateSweepAngle whenever progress or max changes.
	 */
	int sweepAngle = 0;
	/**
	 * to make this a mutable instance
	 */
	private boolean mutated;

	public PieProgressDrawable() {
		this(null);
	}

	public PieProgressDrawable(int color, int grayColor) {
		this(null);

		setTrackColor(grayColor);
		setProgressColor(color);
	}

	private PieProgressDrawable(PieProgressState inState) {
		this.state = new PieProgressState(inState);
		this.paint = new Paint();
	}

	PieProgressDrawable(PieProgressState inState, byte unused) {
		this(inState);
	}

	/**
	 * Progress above max is clamped to max. With max 0 the angle keeps its old value. Example:
	 * progress 25 and max 100 give 360 * 25 / 100 = 90 degrees.
	 */
	private void updateSweepAngle() {
		if (progress > max) {
			progress = max;
		}
		if (max != 0) {
			sweepAngle = (int) (360 * progress / max);
		}
		invalidateSelf();
	}

	public final void setProgress(int progress) {
		this.progress = progress;
		updateSweepAngle();
	}

	public final void setMax(int max) {
		this.max = max;
		updateSweepAngle();
	}

	public final void setProgressColor(int color) {
		// baseColor keeps the unscaled color that setAlpha scales from. Both fields are reset
		// here, so a color set after setAlpha discards the earlier alpha scaling.
		if (state.baseColor != color || state.color != color) {
			invalidateSelf();
			state.baseColor = state.color = color;
		}
	}

	public final void setTrackColor(int grayColor) {
		if (state.trackColor != grayColor) {
			invalidateSelf();
			state.trackColor = grayColor;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		int oldColor = paint.getColor();
		paint.setColor(state.trackColor);
		// Arcs start at 0 degrees, which is the 3 o'clock position, and sweep clockwise. They are
		// fitted to the bounds, so non-square bounds give an ellipse.
		canvas.drawArc(new RectF(getBounds()), 0, 360, true, paint);
		// Only the progress wedge is skipped when the fill's alpha byte is 0; the track is still
		// drawn.
		if ((state.color >>> 24) == 0) {
			// this color is invisible, so don't draw anything
		} else {
			// paint the color into our rectangle
			//
			paint.setColor(state.color);
			canvas.drawArc(new RectF(getBounds()), 0, sweepAngle, true, paint);
		}
		// Restores the paint's prior color so the color left on the shared paint is unchanged by
		// drawing.
		paint.setColor(oldColor);
	}

	@SuppressLint("Override")
	@Override
	public int getAlpha() {
		return state.color >>> 24;
	}

	@Override
	public int getChangingConfigurations() {
		return super.getChangingConfigurations() | state.changingConfigs;
	}

	@Override
	public ConstantState getConstantState() {
		// Saves the current configuration mask into the state before handing it out, so drawables
		// built from it report the same mask.
		state.changingConfigs = getChangingConfigurations();

		return state;
	}

	@Override
	public int getOpacity() {
		int alpha = state.color >>> 24;

		if (alpha == 255) {
			return PixelFormat.OPAQUE;
		} else if (alpha == 0) {
			return PixelFormat.TRANSPARENT;
		}

		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public boolean getPadding(Rect padding) {
		// Reports 5 pixels of padding on every side, and returns true to say the drawable has
		// padding.
		padding.set(5, 5, 5, 5);
		return true;
	}

	@Override
	public Drawable mutate() {
		// The state is copied only once, and only when the superclass returns this instance, so
		// later color changes no longer reach drawables sharing the old state.
		if (!mutated && super.mutate() == this) {
			this.state = new PieProgressState(state);
			mutated = true;
		}

		return this;
	}

	@Override
	public void setAlpha(int alpha) {
		// bump the alpha up by 1 to reverse integer division fidelity loss
		// when using 8-bit values
		//
		alpha = (alpha >> 7) + alpha;

		// allow the final alpha to just be a factor of the parent alpha
		//
		int originalAlpha = state.baseColor >>> 24;

		// get the new alpha level
		//
		int computedAlpha = (originalAlpha * alpha) >> 8;

		// we need to pick the current original alpha and modify the alpha
		//
		int originalColor = state.color;
		// Shift binds tighter than OR, so (baseColor << 8) >>> 8 clears the top byte, leaving the
		// base RGB, and the computed alpha is placed above it.
		state.color = (computedAlpha << 24) | (state.baseColor << 8) >>> 8;
		if (originalColor != state.color) {
			invalidateSelf();
		}
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}
}
