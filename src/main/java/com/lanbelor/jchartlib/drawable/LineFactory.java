/*
 * Turns a Connector's integer chart-unit endpoints into a pixel LineItem through axis.toPixel. The
 * constructor leaves axis null, so it must be assigned before create.
 */
package com.lanbelor.jchartlib.drawable;

import android.graphics.PointF;

import com.lanbelor.jchartlib.drawable.model.ChartOptions;
import com.lanbelor.jchartlib.drawable.model.Connector;

public final class LineFactory implements RenderableFactory{
    public ChartOptions axis;
    private Connector spec;

    public LineFactory(Connector connector) {
        this.spec = connector;
    }

    private PointF toPixel(PointF pixel){
        return axis.toPixel(pixel);
    }

    @Override
    public final Renderable create() {
        // Points are widened to floats first because the mapper works on PointF.
        PointF start = new PointF(spec.startPoint);
        PointF end = new PointF(spec.endPoint);
        return new LineItem(toPixel(start), toPixel(end), spec.paint, (byte) 0);
    }
}
