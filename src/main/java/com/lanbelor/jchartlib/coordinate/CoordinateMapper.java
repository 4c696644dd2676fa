package com.lanbelor.jchartlib.coordinate;

import android.graphics.Point;
import android.graphics.PointF;

/**
 * Interface of coordinate for chart
 *
 * The origin of pixel coordinate system is in the upper-left conner of canvas.
 *
 */
public interface CoordinateMapper {
    /**
     * Translate a chart point into a pixel position.
     *
     * @param pixel A chart point.
     * @return The corresponding pixel position.
     */
    PointF toPixel(PointF pixel);
    /**
     * Same as toPixel for integer chart points. Implementations widen them to PointF first.
     */
    PointF toPixelFromInt(Point pixel);
}
