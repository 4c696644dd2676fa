package com.lanbelor.jchartlib.drawable;

import android.graphics.Canvas;

/**
 * Render with a canvas.
 *
 */

public interface Renderable {
    /**
     * draw the item
     *
     * @param canvas A canvas for drawing
     */
    void draw(Canvas canvas);

    int getZOrder();

    /**
     * A change takes effect at the next draw, when RenderLayer sorts again.
     */
    void setZOrder(int zOrder);

}
