package com.lanbelor.jchartlib;

/**
 * Flags to identify the display and alignment of axis.
 *
 */
public enum AxisAlignment {

    /**
     * Each value is a distinct bit, so one X flag and one Y flag can be combined with |.
     */
    X_LEFT(1),
    X_MIDDLE(2),
    X_RIGHT(4),

    Y_TOP(8),
    Y_MIDDLE(16),
    Y_BOTTOM(32);

    int value;

    AxisAlignment(final int i) {
        value = i;
    }

    public final int getValue() {
        return value;
    }


    @Override
    public final String toString() {
        return "" + value;
    }
}
