/*
 * Holds two pixel endpoints and a paint and draws one straight segment between them. draw does
 * nothing when any of the three is null.
 */
package com.lanbelor.jchartlib.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * Draw a line from one point to another point.
 *
 */
public final class LineItem extends RenderItem {
    private PointF start;
    private PointF end;
    private Paint paint;

    private LineItem(PointF start, PointF end, Paint paint) {
        this.start = start;
        this.end = end;
        this.paint = paint;
    }

    /**
     * The byte only selects this package-visible constructor. Its value is not kept, and zOrder
     * stays at the default of 0.
     */
    LineItem(PointF start, PointF end, Paint paint, byte b) {
        this(start, end, paint);
    }

    @Override
    public final void draw(Canvas canvas) {
        if ((start == null) || (end == null) || (paint == null)) {
            return;
        }

        canvas.drawLine(start.x, start.y, end.x, end.y, paint);
    }
}
