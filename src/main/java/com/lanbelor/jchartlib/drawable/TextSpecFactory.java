package com.lanbelor.jchartlib.drawable;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.SparseArray;

import com.lanbelor.jchartlib.drawable.model.TextLabel;

/**
 * Return TextLabel according to the parameters.
 *
 */
public final class TextSpecFactory {
    /**
     * Keyed by text color. The Color.TRANSPARENT entry is the template that every other paint is
     * copied from.
     */
    private SparseArray<Paint> paintCache = new SparseArray<>();

    public TextSpecFactory() {
        Paint p = new Paint();
        p.setColor(Color.BLUE);
        p.setTypeface(Typeface.DEFAULT_BOLD);
        p.setTextSize(15);
        paintCache.put(Color.TRANSPARENT, p);
    }

    /**
     * For avoiding to create new paint for text with the same color.
     *
     * @param position         Position of the text.
     * @param text             Text to draw.
     * @param textSize         Size of text.
     * @param params           params[0] is passed on to the label, params[1] is the color of the text
     */
    public final TextLabel createTextSpec(Point position, String text, float textSize, int... params) {
        int bgColor = -1;
        int textColor = Color.TRANSPARENT;
        // With fewer than two params, the text color stays TRANSPARENT and the template paint
        // itself is returned.
        if (params != null && params.length > 1) {
            textColor = params[1];
            bgColor = params[0];
        }

        // The Paint is shared by every label with this color, so changing it for one label changes
        // it for all of them.
        Paint paint = paintCache.get(textColor);
        if (paint == null) {
            paint = new Paint(paintCache.get(Color.TRANSPARENT));
            paint.setColor(textColor);
            paintCache.put(textColor, paint);
        }
        return new TextLabel(position, text, paint, bgColor, textSize);
    }
}
