/*
 * Holds the colors and configuration mask for a PieProgressDrawable and serves as its
 * ConstantState. newDrawable builds a drawable whose constructor copies this state rather than
 * sharing it.
 */
package com.chat.ui.components;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

final class PieProgressState extends Drawable.ConstantState {
	/**
	 * Defaults are opaque white for both the base color and the fill, and dark gray for the track.
	 */
	int baseColor = 0xFFFFFFFF;
	int color = 0xFFFFFFFF;
	int trackColor = Color.DKGRAY;
	int changingConfigs;

	PieProgressState(PieProgressState pieOval) {
		// A null source keeps the defaults above, which is how new drawables start.
		if (pieOval != null) {
			this.baseColor = pieOval.baseColor;
			this.color = pieOval.color;
			this.trackColor = pieOval.trackColor;
			this.changingConfigs = pieOval.changingConfigs;
		}
	}

	@Override
	public final int getChangingConfigurations() {
		return changingConfigs;
	}

	@Override
	public final Drawable newDrawable() {
		// The byte argument only selects the package-private constructor; both overloads ignore
		// Resources and build the same drawable.
		return new PieProgressDrawable(this, (byte) 0);
	}

	@Override
	public final Drawable newDrawable(Resources res) {
		return new PieProgressDrawable(this, (byte) 0);
	}
}
