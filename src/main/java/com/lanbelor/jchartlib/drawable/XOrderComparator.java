/*
 * Orders PointF values by ascending x for PolylineFactory's sort. It returns only -1, 0 or 1, so x
 * differences smaller than one pixel still count.
 */
package com.lanbelor.jchartlib.drawable;

import android.graphics.PointF;

import java.util.Comparator;

final class XOrderComparator implements Comparator {
    XOrderComparator(PolylineFactory polylineFactory) {
        this.factory = polylineFactory;
    }

    final PolylineFactory factory;

    @Override
    public final int compare(Object p1, Object p2) {
        PointF lhs = (PointF) p1;
        PointF rhs = (PointF) p2;
        return lhs.x - rhs.x > 0 ? 1 : (lhs.x - rhs.x < 0 ? -1 : 0);
    }
}
