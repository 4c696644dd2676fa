/*
 * Holds a chart's pixel size, integer value ranges, grid step sizes, margins and an alignment
 * code, and turns them into a CoordinateMapper on demand. Callers set steps, margins and alignment
 * first and then call buildTransform, which copies those values into a LinearMapper or an
 * AnchoredMapper. toPixel passes every conversion to that mapper. Until buildTransform has run
 * once, transform is null and toPixel throws a NullPointerException.
 */
package com.lanbelor.jchartlib;

import android.graphics.PointF;

import com.lanbelor.jchartlib.coordinate.AnchoredMapper;
import com.lanbelor.jchartlib.coordinate.CoordinateMapper;
import com.lanbelor.jchartlib.coordinate.LinearMapper;

/**
 * Axis for a chart.
 *
 */
public class ChartAxis {

    protected int maxX;
    protected int maxY;
    protected int minX;
    protected int minY;

    private int width = 0;
    private int height = 0;


    private int xMajorStep;
    private int yMajorStep;
    private int xMinorStep;
    private int yMinorStep;
    /**
     * Alignment is the bit-OR of one X flag and one Y flag; the default 33 takes the LinearMapper
     * branch in buildTransform.
     */
    private int alignment = AxisAlignment.X_LEFT.getValue() | AxisAlignment.Y_BOTTOM.getValue();

    /**
     * These are the nine legal codes, one for each pairing of X_LEFT, X_MIDDLE or X_RIGHT with
     * Y_BOTTOM, Y_MIDDLE or Y_TOP. X flags use bits 1, 2 and 4 and Y flags use bits 8, 16 and 32,
     * so every pairing gives a distinct value.
     */
    private static final int[] VALID_ALIGNMENTS = new int[]{
            AxisAlignment.X_LEFT.getValue() | AxisAlignment.Y_BOTTOM.getValue(),
            AxisAlignment.X_MIDDLE.getValue() | AxisAlignment.Y_BOTTOM.getValue(),
            AxisAlignment.X_RIGHT.getValue() | AxisAlignment.Y_BOTTOM.getValue(),

            AxisAlignment.X_LEFT.getValue() | AxisAlignment.Y_MIDDLE.getValue(),
            AxisAlignment.X_MIDDLE.getValue() | AxisAlignment.Y_MIDDLE.getValue(),
            AxisAlignment.X_RIGHT.getValue() | AxisAlignment.Y_MIDDLE.getValue(),

            AxisAlignment.X_LEFT.getValue() | AxisAlignment.Y_TOP.getValue(),
            AxisAlignment.X_MIDDLE.getValue() | AxisAlignment.Y_TOP.getValue(),
            AxisAlignment.X_RIGHT.getValue() | AxisAlignment.Y_TOP.getValue()
    };
    /**
     * All margins start at zero, so the mapper spreads the value range over the full width and
     * height until margins are set.
     */
    protected float marginLeft = 0f;
    protected float marginRight = 0f;
    protected float marginTop = 0f;
    protected float marginBottom = 0f;
    private CoordinateMapper transform;

    /**
     * Width and height are in pixels and the ranges are in chart units; all four step sizes stay 0
     * until their setters run.
     */
    public ChartAxis(int width, int height, int minX, int maxX, int minY,
                     int maxY) {
        this.width = width;
        this.height = height;
        this.maxX = maxX;
        this.maxY = maxY;
        this.minX = minX;
        this.minY = minY;
    }

    public final int getXMinorStep() {
        return xMinorStep;
    }

    /**
     * Transform a chart point to a pixel point, measured from the upper-left corner.
     *
     * @param pixel A chart point
     * @return A corresponding pixel point for direct drawing.
     */
    public final PointF toPixel(PointF pixel) {
        return transform.toPixel(pixel);

    }

    /**
     * Linear search over VALID_ALIGNMENTS. A code outside the list, such as 3 (X_LEFT | X_MIDDLE),
     * is ignored without error and the previous alignment stays.
     */
    public final void setAlignment(int alignment) {
        boolean isValid = false;
        for (int a : VALID_ALIGNMENTS) {
            if (alignment == a) {
                isValid = true;
                break;
            }
        }

        if (isValid) {
            this.alignment = alignment;
        }
    }

    public final int getYMinorStep() {
        return yMinorStep;
    }

    public final void setXMinorStep(int xMinorStep) {
        this.xMinorStep = xMinorStep;
    }

    public final int getXMajorStep() {
        return xMajorStep;
    }

    public final void setYMinorStep(int yMinorStep) {
        this.yMinorStep = yMinorStep;
    }

    public final int getYMajorStep() {
        return yMajorStep;
    }

    public final void setXMajorStep(int xMajorStep) {
        this.xMajorStep = xMajorStep;
    }

    /**
     * Size, ranges and margins are read at this moment, so later changes take effect only after
     * calling this again. 33 is X_LEFT | Y_BOTTOM and 34 is X_MIDDLE | Y_BOTTOM. Every other
     * alignment maps values to pixels as 33 does.
     */
    public final void buildTransform() {
        switch (alignment) {
            case 33:
            default:
                // The margins array is built fresh on each call in left, top, right, bottom order.
                // BaseMapper relies on that order when it subtracts indices 0 and 2 from the width
                // and 1 and 3 from the height.
                this.transform = new LinearMapper(width, height
                        , minX, maxX, minY, maxY, new float[]{marginLeft, marginTop, marginRight, marginBottom});
                break;
            case 34:
                this.transform = new AnchoredMapper(width, height
                        , minX, maxX, minY, maxY, new float[]{marginLeft, marginTop, marginRight, marginBottom});
                break;
        }
    }

    public final void setYMajorStep(int yMajorStep) {
        this.yMajorStep = yMajorStep;
    }

    /**
     * For minX -5 and maxX 15 this returns 20.
     */
    public final int getRangeX() {
        int difference = maxX - minX;

        return difference;
    }

    public final int getMaxX() {
        return maxX;
    }

    public final int getMaxY() {
        return maxY;
    }

    public final int getMinX() {
        return minX;
    }

    public final int getMinY() {
        return minY;
    }

    /**
     * Sets each margin to 30 pixels, not back to zero. With width 300 this leaves 240 pixels
     * across for the x range.
     */
    public final void resetMargins() {
        marginLeft = 30f;
        marginRight = 30f;
        marginTop = 30f;
        marginBottom = 30f;
    }

    public final int getAlignment() {
        return this.alignment;
    }

}
