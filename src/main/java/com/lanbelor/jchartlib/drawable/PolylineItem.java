/*
 * Draws a series of pixel points as dots and, in PATH mode, a path through them. It uses one Paint
 * whose color and stroke width it changes while drawing and restores afterwards.
 */
package com.lanbelor.jchartlib.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.lanbelor.jchartlib.drawable.model.MarkerType;

import java.util.List;

/**
 * Draw a mark on a canvas
 *
 */
public final class PolylineItem extends RenderItem {
    private List<PointF> points;
    private MarkerType mode;
    private Paint paint;
    private int pointColor;
    private int lineColor;
    private float pointWidth;

    private PolylineItem(List<PointF> points
            , MarkerType mode, Paint paint, int pointColor, int lineColor, float pointWidth) {
        this.points = points;
        this.mode = mode;
        this.paint = paint;
        this.pointColor = pointColor;
        this.lineColor = lineColor;
        this.pointWidth = pointWidth;
    }

    PolylineItem(List points, MarkerType mode, Paint mPaint, int pointColor, int lineColor
            , float pointWidth, byte b) {
        this(points, mode, mPaint, pointColor, lineColor
                , pointWidth);
    }

    /**
     * Each point is drawn as a dot in pointColor at pointWidth, and then the paint's own stroke
     * width is put back for the path. The path uses moveTo at the first point and lineTo for each
     * later one. With drawLine false the path stays empty, so drawPath draws nothing. The color
     * saved first is restored at the end.
     */
    private void drawPolyline(Canvas canvas, boolean drawLine) {
        int length = points.size();
        int oldColor = paint.getColor();
        Path path = new Path();
        for (int i = 0; i < length; i++) {
            PointF p = points.get(i);
            paint.setColor(pointColor);
            float strokeWidth = paint.getStrokeWidth();
            paint.setStrokeWidth(this.pointWidth);
            canvas.drawPoint(p.x, p.y, paint);
            paint.setStrokeWidth(strokeWidth);

            if (drawLine) {
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
        }
        // The path uses lineColor together with the paint's own stroke width and style.
        paint.setColor(lineColor);
        canvas.drawPath(path, paint);
        paint.setColor(oldColor);
    }

    @Override
    public final void draw(Canvas canvas) {
        // A null or empty list returns before the paint is touched.
        if (this.points == null || this.points.size() == 0) {
            return;
        }

        // A mode other than PATH or POINT draws nothing.
        switch (mode) {
            case PATH:
                drawPolyline(canvas, true);
                break;
            case POINT:
                drawPolyline(canvas, false);
                break;
        }
    }
}
