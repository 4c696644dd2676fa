/*
 * Maps chart values to pixels the same way as the linear mapping, but shifts every x by the
 * anchor's pixel x. Y is flipped up from the bottom margin and does not use the anchor.
 */
package com.lanbelor.jchartlib.coordinate;

import android.graphics.Point;
import android.graphics.PointF;

public final class AnchoredMapper extends BaseMapper {

    public AnchoredMapper(int width, int height, int minX,
                          int maxX, int minY, int maxY, float[] margins) {
        super(width, height, minX, maxX, minY, maxY, margins);
    }

    @Override
    public final PointF toPixel(PointF pixel) {
        PointF target = new PointF();

        // With the default anchor (0, 0), this gives the same x as the plain linear mapping.
        double tempX = anchor.x + margins[0] + valueToPixelX(pixel.x);
        target.x = (float)tempX;

        double tempY = height - margins[3] - valueToPixelY(pixel.y);
        target.y = (float)tempY;
        return target;
    }

    @Override
    public final PointF toPixelFromInt(Point pixel) {
        // The int point is widened to a float PointF before mapping.
        return toPixel(new PointF(pixel));
    }
}
