/*
 * Provides the linear scaling shared by the coordinate mappers. It stores size, ranges and margins
 * and works out pixels per chart unit on each axis once, in the constructor. Subclasses add the
 * margins and flip y in their own toPixel.
 */
package com.lanbelor.jchartlib.coordinate;

import android.graphics.Point;
import android.graphics.PointF;

public abstract class BaseMapper implements CoordinateMapper {
    protected int maxX;
    protected int maxY;
    protected int minX;
    protected int minY;
    protected int width;
    protected int height;
    protected float[] margins;
    protected double scaleX = 0d;
    protected double scaleY = 0d;
    protected PointF anchor = new PointF(0, 0);

    public BaseMapper(int width, int height, int minX, int maxX, int minY, int maxY, float[] margins) {
        this.width = width;
        this.height = height;
        this.maxX = maxX;
        this.maxY = maxY;
        this.minX = minX;
        this.minY = minY;
        this.margins = margins;


        // Pixels per unit is the drawable span divided by the value range: width 300, margins 30
        // and 30, range 0..10 gives 240 / 10 = 24. Equal min and max divide by zero in double
        // arithmetic and give infinity or NaN, not an exception.
        scaleX = (double) (this.width - (this.margins[0] + this.margins[2])) / (this.maxX - this.minX);
        scaleY = (double) (this.height - (this.margins[1] + this.margins[3])) / (this.maxY - this.minY);
    }

    /**
     * Returns the pixel offset from minX, without any margin added.
     */
    protected final double valueToPixelX(double value) {
        return (value - minX) * scaleX;
    }

    /**
     * Goes through the subclass's toPixelFromInt, so the stored anchor is a pixel point computed
     * with the current margins and anchor.
     */
    public final void setAnchor(Point anchor) {
        this.anchor = toPixelFromInt(anchor);
    }

    protected final double valueToPixelY(double d) {
        return (d - minY) * scaleY;
    }
}
