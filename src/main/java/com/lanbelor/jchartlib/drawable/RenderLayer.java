/*
 * Groups renderables into one item. Each draw sorts the list in place with ElementComparator and
 * then draws the items in that order. A null or empty list draws nothing.
 */
package com.lanbelor.jchartlib.drawable;

import android.graphics.Canvas;

import com.lanbelor.jchartlib.comparators.ElementComparator;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Aggregates lists items to layers, and then draw layers.
 *
 */
public final class RenderLayer extends RenderItem {
    private List<Renderable> items;
    private Comparator<Renderable> comparator = new ElementComparator();

    private RenderLayer(List<Renderable> items) {
        this.zOrder = 0;
        this.items = items;
    }

    /**
     * The list is stored, not copied, so sorting also reorders the caller's list. The byte is not
     * stored.
     */
    public RenderLayer(List list, byte b) {
        this(list);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (items == null || items.size() == 0) {
            return;
        }
        Collections.sort(items, comparator);
        for (Renderable item : items) {
            item.draw(canvas);
        }
    }
}
