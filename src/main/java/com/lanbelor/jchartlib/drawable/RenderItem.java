package com.lanbelor.jchartlib.drawable;

/**
 * Base for a drawable chart item with a z-order.
 *
 */

public abstract class RenderItem implements Renderable {
    protected static int DEFAULT_LAYER = -1;
    protected static int DEFAULT_INDEX = -1;

    /**
     * Defaults to 0. Builders overwrite it with setZOrder; grid labels, for example, use 2.
     */
    int zOrder;

    @Override
    public final int getZOrder() {
        return zOrder;
    }

    @Override
    public final void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }
}
