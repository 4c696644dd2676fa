/*
 * Maps a Box's integer bounds to pixels by sending its left-top and right-bottom corners through
 * axis.toPixel, then builds a RectItem. axis must be set before create.
 */
package com.lanbelor.jchartlib.drawable;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanbelor.jchartlib.drawable.model.Box;
import com.lanbelor.jchartlib.drawable.model.ChartOptions;

public final class RectFactory implements RenderableFactory{
    public ChartOptions axis;
    private Box spec;

    public RectFactory(Box box){
        this.spec = box;
    }

    private PointF toPixel(PointF pixel){
        return axis.toPixel(pixel);
    }

    @Override public final Renderable create() {
        Rect rect = spec.bounds;
        Point topLeftPoint = new Point(rect.left, rect.top);
        Point buttonRightPoint = new Point(rect.right, rect.bottom);

        PointF topLeft = new PointF(topLeftPoint);
        PointF buttomRight = new PointF(buttonRightPoint);
        PointF start = toPixel(topLeft);
        PointF end = toPixel(buttomRight);
        // Each corner is mapped on its own, so the RectF holds the pixel images of the two corners
        // exactly as given.
        RectF bounds = new RectF(start.x, start.y, end.x, end.y);
        // filled becomes RectItem's visible flag. It decides whether anything is drawn at all, not
        // the paint style.
        return new RectItem(bounds, (spec.filled), spec.paint, (byte) 0);
    }
}
