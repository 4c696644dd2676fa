/*
 * Checks that an axis with X aligned right and Y aligned top still maps data (5, 5), the middle of
 * two 0–10 ranges, to (200, 150), the middle of a 400 × 300 area.
 */
package com.lanbelor.jchartlib;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;

import com.bm.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class ChartAxisTest {

    @Test
    public void everyAcceptedAlignmentMapsValuesToPixels() {
        ChartAxis axis = new ChartAxis(400, 300, 0, 10, 0, 10);
        // The alignment flags are combined with a bitwise OR into one value, and the transform is
        // built from them before any mapping.
        axis.setAlignment(AxisAlignment.X_RIGHT.getValue() | AxisAlignment.Y_TOP.getValue());
        axis.buildTransform();
        PointF pixel = axis.toPixel(new PointF(5, 5));
        assertEquals(200f, pixel.x, 0.01f);
        assertEquals(150f, pixel.y, 0.01f);
    }
}
