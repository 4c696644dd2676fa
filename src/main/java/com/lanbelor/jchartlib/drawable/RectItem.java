/*
 * Draws one pixel rectangle with its paint when the visible flag is true, and nothing otherwise.
 * Fill or stroke comes from the paint's style.
 */
package com.lanbelor.jchartlib.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draw a rectangle on a canvas for chart.
 *
 */
public final class RectItem extends RenderItem {
    private Paint paint;
    private RectF bounds;
    private boolean visible;

    private RectItem(RectF bounds, boolean visible, Paint paint) {
        this.bounds = bounds;
        this.visible = visible;
        this.paint = paint;
    }

    /**
     * The byte only selects this package-visible constructor and is not stored.
     */
    RectItem(RectF bounds, boolean visible, Paint paint, byte b) {
        this(bounds, visible, paint);
    }

    @Override
    public final void draw(Canvas canvas) {
        if(this.visible){
            canvas.drawRect(bounds, paint);
        }
    }

}
