/*
 * Animation that rotates a view about the X axis, from -90 degrees to 0, around the center point
 * given at construction. Each frame a Camera builds the rotation matrix, and the pivot is moved to
 * that center with pre- and post-translation. A Z translation scaled by depth runs forward or
 * backward with the animation time.
 */
package com.chat.ui.components;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 从自身中心，翻转自身
 * 
 */
public final class FlipAnimation extends Animation {
	private Camera camera;

	private float centerX;
	private float centerY;

	private float startDegrees = -90;
	private float endDegrees = 0;

	private float depth;

	private boolean forward;

	/**
	 * Creates a new 3D flip animation.
	 * 
	 * @param centerX
	 *            the X center of the rotation
	 * @param centerY
	 *            the Y center of the rotation
	 */
	public FlipAnimation(float centerX, float centerY) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.depth = 0;
		forward = true;
	}

	@Override
	public final void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// A fresh Camera is created here, so applyTransformation relies on initialize having run
		// first.
		camera = new Camera();
	}

	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation t) {
		final float fromDegrees = startDegrees;
		// Linear interpolation between the two angles; for example, interpolatedTime 0.5 gives -90
		// + 90 * 0.5 = -45 degrees.
		float degrees = fromDegrees + (endDegrees - fromDegrees) * interpolatedTime;
		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;

		final Matrix matrix = t.getMatrix();

		camera.save();
		if (forward) {
			// The constructor sets depth to 0, so this Z translation is zero in either branch
			// unless depth changes.
			camera.translate(0.0f, 0.0f, depth * interpolatedTime);
		} else {
			camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
		}
		camera.rotateX(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// Shifting by minus the center before and plus the center after makes the rotation pivot
		// on (centerX, centerY) rather than the view's origin.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
