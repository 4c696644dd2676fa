package com.lanbelor.jchartlib;

import android.graphics.PointF;

import com.lanbelor.jchartlib.drawable.GridBuilder;
import com.lanbelor.jchartlib.drawable.PolylineFactory;
import com.lanbelor.jchartlib.drawable.RenderLayer;
import com.lanbelor.jchartlib.drawable.Renderable;
import com.lanbelor.jchartlib.drawable.model.ChartOptions;
import com.lanbelor.jchartlib.drawable.model.Highlight;

import java.util.LinkedList;

/**
 * Collects the drawable elements of a chart.
 *
 */
public final class ChartRenderer {
    ChartOptions axis;

    LinkedList<Renderable> items = new LinkedList<Renderable>();

    /**
     * @param axis The chart's axis
     */
    public ChartRenderer(ChartOptions axis) {
        // The grid is built once here from the axis state at this moment. Grid lines and labels
        // share one layer with z-order 0.
        this.axis = axis;
        GridBuilder gridBuilder = new GridBuilder(this.axis);
        gridBuilder.buildXGrid();
        gridBuilder.buildYGrid();
        this.items.add(new RenderLayer(gridBuilder.items, (byte) 0));
    }

    /**
     * Adds a polyline through the given points.
     *
     * @param highlight options for the line
     * @param points points of the line
     * @param zIndex for z-order
     */
    public final void addPolyline(Highlight highlight, PointF[] points, int zIndex) {
        PolylineFactory polylineFactory = new PolylineFactory(highlight);
        polylineFactory.axis = axis;
        // Points are converted to pixels before the factory sorts them by x, so the axis transform
        // must already be built.
        for (PointF pixel : points) {
            polylineFactory.points.add(polylineFactory.axis.toPixel(pixel));
        }
        Renderable element = polylineFactory.build();
        element.setZOrder(zIndex);
        items.add(element);
    }
}
