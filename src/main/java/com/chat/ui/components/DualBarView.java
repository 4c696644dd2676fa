/*
 * Drawable that draws ten rows of paired horizontal bars, left and right of a central gap, and
 * fills each pair in proportion to the superclass sweepAngle divided by 360, then centres a title
 * over them. setMaxAmplitude and setAmplitude pass values to the superclass max and progress, and
 * setBarColor changes the fill colour.
 */
package com.chat.ui.components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

public final class DualBarView extends PieProgressDrawable {

    private int width;

    private int height;

    private int barCount = 10;

    /**
     * Row 5 of the ten counts as the centre; each row of distance from it shortens both fills by
     * 10 px.
     */
    private int centerIndex = barCount / 2;

    private double rowHeight = 0;

    private double unitWidth = 0;

    private double leftBarX = 0;

    private double rightBarX = 0;

    private int x;

    private int y;

    private int w;

    private int h;

    private String title = "";

    /** Bar colours: the track behind each bar and the bar that follows the amplitude. */
    final ThemeColors themeColors = new ThemeColors();

    static final class ThemeColors {
        int backgroundColor = Color.DKGRAY;
        int foregroundColor = Color.YELLOW;
    }

    public void setBarColor(int color) {
        themeColors.foregroundColor = color;
    }

    public void setMaxAmplitude(short maxAmplitude) {
        setMax(maxAmplitude);
    }

    public void setAmplitude(int amplitude) {
        setProgress(amplitude);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void draw(Canvas canvas) {
        int oldColor = paint.getColor();
        Rect bounds = getBounds();
        width = bounds.width();
        height = bounds.height();
        // Ten bars with equal gaps between them take 19 slots: a height of 190 px gives 10 px
        // rows, and bar i starts at y = 20 * i.
        rowHeight = (double) height / (barCount * 2 - 1);
        // Integer division: a width of 503 gives unitWidth 100, so each track is 200 px wide and
        // the right track starts at x = 300.
        unitWidth = width / 5;

        leftBarX = (int) (2 * unitWidth);
        rightBarX = (int) (2 * unitWidth);

        for (int i = 0; i < barCount; ++i) {
            // 左侧背景
            paint.setColor(themeColors.backgroundColor);
            x = 0;
            y = (int) (rowHeight * i * 2);
            w = (int) leftBarX;
            h = (int) (y + rowHeight);
            canvas.drawRect(x, y, w, h, paint);

            // 添加右侧背景
            paint.setColor(themeColors.backgroundColor);

            x = (int) (leftBarX + unitWidth);
            y = (int) (rowHeight * i * 2);
            w = (int) (x + rightBarX);
            h = (int) (y + rowHeight);
            canvas.drawRect(x, y, w, h, paint);

            // left是减少的动画
            paint.setColor(themeColors.foregroundColor);
            // The left fill grows leftward from the gap: with a 200 px track and sweepAngle 180 it
            // starts at x = 100, plus 10 px for each row of distance from row 5.
            x = (int) ((leftBarX - (leftBarX * sweepAngle) / 360) + 10 * Math.abs((centerIndex - i)));
            y = (int) (rowHeight * i * 2);
            w = (int) leftBarX;
            h = (int) (y + rowHeight);
            canvas.drawRect(x, y, w, h, paint);

            // right是增长的动画
            paint.setColor(themeColors.foregroundColor);
            x = (int) (leftBarX + unitWidth);
            y = (int) (rowHeight * i * 2);
            w = (int) (x + (rightBarX * sweepAngle) / 360 - 10 * Math.abs((centerIndex - i)));
            h = (int) (y + rowHeight);
            canvas.drawRect(x, y, w, h, paint);
        }

        // 绘制文字
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setTextSize(20);

        float x = (width - paint.measureText(title)) / 2;
        // Centres the text block vertically, then moves from its top to the baseline by leading
        // minus ascent.
        float y = (height - (paint.getFontMetrics().descent - paint.getFontMetrics().ascent)) / 2
                + (paint.getFontMetrics().leading - paint.getFontMetrics().ascent);
        canvas.drawText(title, x, y, paint);
        paint.setColor(oldColor);
    }
}
