/*
 * Slides an indicator view along a track to mark a value between minValue and maxValue, animating
 * from its previous position. setProgress has no effect until both public views are set, and the
 * track must have a nonzero width.
 */
package com.bramerel.ui.util;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public final class SlideIndicator {

	public View indicator;
	public View track;
	/**
	 * Holds the last animated target x. Zero means nothing has been animated yet, so the first
	 * call starts from the track's left edge.
	 */
	private int currentOffset = 0;
	private int maxValue, minValue;
	private int range;

	public SlideIndicator(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.range = maxValue - minValue;
	}

	public final void setProgress(int progress) {
		// Values below minValue are ignored, and values above maxValue are clamped to it.
		if (indicator == null || track == null || progress < minValue)
			return;
		if (progress > maxValue)
			progress = maxValue;

		int left = track.getLeft();
		if (currentOffset == 0)
			currentOffset = left;
		int totalWidth = track.getWidth();

		// Centers the indicator on the value's point. For example, with min 0, max 100, a 400 px
		// track at left 20 and a 40 px indicator, progress 50 gives 4.0*50 - 20 + 20 = 200.
		int position = (int) (totalWidth / (double) range * (progress - minValue) - indicator.getWidth() / 2 + left);
		TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, currentOffset, TranslateAnimation.ABSOLUTE, position, TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
		// Duration grows with distance: crossing the full track width takes 2000 ms, and half the
		// width takes 1000 ms.
		translateAnimation.setDuration(Math.abs(position - currentOffset) * 2000 / totalWidth);
		translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		// fillAfter keeps the indicator drawn at the target, because a view animation does not
		// move the view itself.
		translateAnimation.setFillAfter(true);
		currentOffset = position;
		indicator.startAnimation(translateAnimation);
	}

}
