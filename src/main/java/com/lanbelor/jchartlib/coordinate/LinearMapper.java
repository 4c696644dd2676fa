package com.lanbelor.jchartlib.coordinate;

import android.graphics.Point;
import android.graphics.PointF;

/**
 * Projects a chart point to a pixel point.
 */
public final class LinearMapper extends BaseMapper {

    public LinearMapper(int width, int height, int minX, int maxX,
                        int minY, int maxY, float[] margins) {
        super(width, height, minX, maxX,
                minY, maxY, margins);
        // Anchor is half the x range with y at maxY; for example, x 0..10 gives x 5. toPixel in
        // this class ignores the anchor.
        setAnchor(new Point(
                (this.maxX - this.minX) / 2,
                this.maxY));
    }

    @Override
    public final PointF toPixel(PointF point) {
        PointF target = new PointF();

        double tempX = margins[0] + valueToPixelX(point.x);
        target.x = (float)tempX;

        // Pixel y grows downward, so chart y is subtracted from height. For example, height 300,
        // bottom margin 30 and scaleY 24 map y 0 to 270 and y 10 to 30.
        double tempY = height - margins[3] - valueToPixelY(point.y);
        target.y = (float)tempY;
        return target;
    }

    @Override
    public final PointF toPixelFromInt(Point pixel) {
        return toPixel(new PointF(pixel));
    }
}
