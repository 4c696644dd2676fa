/*
 * Gathers pixel points in the public points list, sorts them by x when built, and wraps them in a
 * PolylineItem with the Highlight's marker kind, paint, colors and width.
 */
package com.lanbelor.jchartlib.drawable;

import android.graphics.PointF;

import com.lanbelor.jchartlib.drawable.model.ChartOptions;
import com.lanbelor.jchartlib.drawable.model.Highlight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PolylineFactory implements RenderableFactory{
    public List<PointF> points = new ArrayList<PointF>();
    public ChartOptions axis;
    private Highlight spec;

    public PolylineFactory(Highlight polyline) {
        this.spec = polyline;
    }

    @Override
    public final Renderable create() {
        return build();
    }

    public final PolylineItem build() {
        // Sorts the list in place, so the path runs left to right whatever order the points were
        // added in. Calling build again sorts the same list again.
        Collections.sort(points, new XOrderComparator(this));
        // In this call, color becomes the point color, shadowColor becomes the line color and
        // strokeWidth becomes the point width.
        return new PolylineItem(points, spec.kind, spec.paint,
                spec.color, spec.shadowColor, spec.strokeWidth, (byte) 0);
    }
}
