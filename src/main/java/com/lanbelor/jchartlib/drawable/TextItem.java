/*
 * Draws a text string at a pixel anchor, placed according to an alignment code, with a padded
 * background box drawn behind it first. The text is measured again on every draw, so a change to
 * the paint's text size shows on the next frame.
 */
package com.lanbelor.jchartlib.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;

/**
 * Draw a string on the canvas.
 *
 */
public final class TextItem extends RenderItem {
    private String text;
    private PointF position;
    private Paint paint = new Paint();
    private float textX;
    private float textY;
    private int alignment;
    private boolean drawBackground = true;
    /**
     * This pale default is replaced when setBackgroundColor is called.
     */
    private int backgroundColor = Color.argb(255, 255, 238, 238);
    private Rect textBounds = new Rect();

    private TextItem(final String text, final PointF position,
                     int alignment, final Paint paint, float textSize) {
        this.text = text;
        this.position = position;
        this.alignment = alignment;
        // Without a paint, the item uses its own new Paint set to red.
        if (paint != null) {
            this.paint = paint;
        } else {
            this.paint.setColor(Color.RED);
        }
        // Anti-alias and any positive text size are set on the passed Paint itself, so other items
        // holding the same Paint see the change. A size of zero or less leaves the paint's size as
        // it is.
        this.paint.setAntiAlias(true);

        if (textSize > 0) {
            this.paint.setTextSize(textSize);
        }
    }

    TextItem(final String text, final PointF position,
             int alignment, final Paint paint, float textSize
            , byte b) {
        this(text, position, alignment, paint, textSize);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect textBounds = new Rect();
        TextUtils.isEmpty(text);

        // Bounds are measured in pixels at the paint's current size, and the halves below use
        // integer division. A null text throws here.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();

        // Code 1 ends the text 5 px left of the anchor, 0 centers it, -1 puts the baseline 5 px
        // above the anchor, 2 starts the text at the anchor with the baseline half a height above
        // it, and -2 puts it below. For a 20 by 10 text at (100, 50), code 0 gives x 90 and
        // baseline y 55. Any other code keeps the previous textX and textY, which start at 0.
        switch (alignment) {
            case 1:// right
                textX = position.x - textWidth - 5;
                textY = position.y + textHeight / 2;
                break;
            case 0: // center
                textX = position.x - textWidth / 2;
                textY = position.y + textHeight / 2;
                break;
            case -1: // top
                textX = position.x - textWidth / 2;
                textY = position.y - 5;
                break;
            case 2: // left
                textX = position.x;
                textY = position.y - textHeight / 2;
                break;
            case -2: // bottom
                textX = position.x - textWidth / 2;
                textY = position.y + textHeight + 5;
            default:
                break;
        }


        // drawBackground is never changed in this class, so the box is always drawn. The
        // background color is set on the same paint only for that box and then restored.
        if (drawBackground) {
            paint.getTextBounds(text, 0, text.length(), this.textBounds);
            int oldColor = paint.getColor();
            paint.setColor(backgroundColor);
            // The box runs from 5 px left of the text to 5 px past its measured width. Vertically
            // it runs from 5 px above the text's top, one text height over the baseline, to 5 px
            // below the baseline.
            canvas.drawRect(textX - 5, textY - this.textBounds.height() - 5
                    , textX + this.textBounds.width() + 5, textY + 5, paint);
            paint.setColor(oldColor);
        }

        canvas.drawText(text, textX, textY, paint);
    }

    public final void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
