/*
 * Builds a TextItem from a LabelSpec. It maps the integer chart position to pixels through axis
 * and applies the label's alignment, paint, size and background color. axis must be set before
 * create.
 */
package com.lanbelor.jchartlib.drawable;

import android.graphics.Point;
import android.graphics.PointF;

import com.lanbelor.jchartlib.drawable.model.ChartOptions;
import com.lanbelor.jchartlib.drawable.model.LabelSpec;

public final class TextFactory implements RenderableFactory {
    private LabelSpec spec;
    ChartOptions axis;

    public TextFactory(LabelSpec textSpec) {
        spec = textSpec;
    }

    @Override
    public final Renderable create() {
        String text = spec.text;
        Point pixel = spec.position;
        PointF pos = axis.toPixel(new PointF(pixel));
        TextItem ti = new TextItem(text, pos, spec.alignment,
                spec.paint, spec.textSize, (byte) 0);
        ti.setBackgroundColor(spec.backgroundColor);
        return ti;
    }
}
