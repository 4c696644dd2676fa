/*
 * Turns the chart options into grid renderables in chart units. It adds one vertical line for each
 * x and one horizontal line for each y that falls on a major or minor step, plus value labels on
 * major steps. Lines go through LineFactory, and labels go through TextSpecFactory, LabelSpec and
 * TextFactory; each of these maps chart points to pixels with axis.toPixel. Results build up in
 * items, so a second call to either build method appends duplicates.
 */
package com.lanbelor.jchartlib.drawable;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;

import com.lanbelor.jchartlib.AxisAlignment;
import com.lanbelor.jchartlib.drawable.model.ChartOptions;
import com.lanbelor.jchartlib.drawable.model.Connector;
import com.lanbelor.jchartlib.drawable.model.LabelSpec;
import com.lanbelor.jchartlib.drawable.model.TextLabel;

import java.util.LinkedList;
import java.util.List;

/**
 * Draw the grid on a canvas.
 *
 */
public final class GridBuilder{
    /**
     * ChartRenderer wraps this list in a RenderLayer. Labels get z-order 2, while lines keep the
     * default of 0.
     */
    public List<Renderable> items;
    public ChartOptions axis;
    /**
     * One instance serves all calls, so labels with the same text color reuse one cached Paint.
     */
    public TextSpecFactory textFactory;

    public GridBuilder(ChartOptions axis) {
        items = new LinkedList<Renderable>();
        this.axis = axis;
        textFactory = new TextSpecFactory();
    }

    /**
     * Copies the label's fields into a LabelSpec, the type TextFactory builds from, and carries
     * the paint across separately.
     */
    private void addText(final TextLabel textSpec) {
        LabelSpec labelSpec = new LabelSpec(
                textSpec.position,
                textSpec.gravity,
                textSpec.text,
                textSpec.maxWidth,
                textSpec.angle);
        labelSpec.paint = textSpec.paint;
        TextFactory tf = new TextFactory(labelSpec);
        tf.axis = axis;
        Renderable item = tf.create();
        item.setZOrder(2);
        items.add(item);
    }

    /**
     * Build the grid of X coordinate.
     */
    public void buildXGrid() {
        int startX = axis.getMinX();
        int stopX = axis.getMaxX();
        int xMajorStep = axis.getXMajorStep();
        int xMinorStep = axis.getXMinorStep();
        // Visits every integer from minX to maxX inclusive, so the work grows with the range. For
        // 0..10 with major step 5 and minor step 1, x values 0, 5 and 10 get solid lines and
        // labels, and the rest get dashed lines.
        for (int x = startX; x <= stopX; x++) {
            // Major wins when a value is a multiple of both steps. A step of zero makes the
            // remainder throw ArithmeticException. Negative values work too, since -10 % 5 is 0.
            if (x % xMajorStep == 0) { // Major step
                if (axis.isShowLabels()) {
                    // createTextSpec takes getSpacing as its text size, the background color as
                    // params[0] and getPaddingLeft as params[1], which it uses as the text color
                    // and paint-cache key. X labels sit at minY, at the foot of each line.
                    addText(textFactory.createTextSpec(
                            new Point(x, axis.getMinY()),
                            x + "",
                            axis.getSpacing(),
                            axis.getBackgroundColor(),
                            axis.getPaddingLeft()
                    ));
                }
                Paint paint = new Paint();
                paint.setColor(axis.getLineColor());
                paint.setStrokeWidth(axis.getTextSize());
                paint.setStyle(Paint.Style.STROKE);

                Connector connector = new Connector();
                connector.startPoint = new Point(x, axis.getMinY());
                connector.endPoint = new Point(x, axis.getMaxY());
                connector.paint = paint;
                LineFactory lineFactory = new LineFactory(connector);
                lineFactory.axis = axis;
                Renderable item = lineFactory.create();
                items.add(item);
            } else if (x % xMinorStep == 0) { //MinorStep
                Paint paint = new Paint();
                paint.setColor(axis.getTextColor());

                paint.setStrokeWidth(axis.getLineWidth());
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Dashes of 2 on and 2 off with phase 1 set the minor lines apart from the solid
                // major ones.
                paint.setPathEffect(new DashPathEffect(new float[]{2f, 2f, 2f, 2f}, 1));

                Connector connector = new Connector();
                connector.startPoint = new Point(x, axis.getMinY());
                connector.endPoint = new Point(x, axis.getMaxY());
                connector.paint = paint;
                LineFactory lineFactory = new LineFactory(connector);
                lineFactory.axis = axis;
                Renderable item = lineFactory.create();
                items.add(item);
            }
        }
    }

    /**
     * Build grid for Y coordinate.
     */
    public void buildYGrid() {
        int startY = axis.getMinY();
        int stopY = axis.getMaxY();
        int yMajorStep = axis.getYMajorStep();
        int yMinorStep = axis.getYMinorStep();
        for (int y = startY; y <= stopY; y++) {
            if (y % yMajorStep == 0) { // Major step

                // Y labels depend on isShowAxis, while X labels depend on isShowLabels.
                if (axis.isShowAxis()) {
                    int x = axis.getMinX();
                    // When the X_MIDDLE bit is set, labels move to the middle of the x range using
                    // integer division, so 0..9 gives x 4.
                    if ((axis.getAlignment() & AxisAlignment.X_MIDDLE.getValue()) == AxisAlignment.X_MIDDLE.getValue()) {
                        x = axis.getMinX() + (axis.getMaxX() - axis.getMinX()) / 2;
                    }

                    addText(textFactory.createTextSpec(
                            new Point(x, y),
                            y + "",
                            axis.getSpacing(),
                            axis.getBackgroundColor(),
                            axis.getPaddingLeft()
                    ));
                }
                Paint paint = new Paint();
                paint.setColor(axis.getLineColor());
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(axis.getTextSize());

                Connector connector = new Connector();
                // Horizontal lines reach 100 chart units past each end of the x range before they
                // are mapped to pixels.
                connector.startPoint = new Point(axis.getMinX() - 100, y);
                connector.endPoint = new Point(axis.getMaxX() + 100, y);
                connector.paint = paint;
                LineFactory lineFactory = new LineFactory(connector);
                lineFactory.axis = axis;
                Renderable item = lineFactory.create();
                items.add(item);
            } else if (y % yMinorStep == 0) { //MinorStep
                Paint paint = new Paint();
                paint.setColor(axis.getTextColor());
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setPathEffect(new DashPathEffect(new float[]{2f, 2f, 2f, 2f}, 1));
                paint.setStrokeWidth(axis.getLineWidth());

                Connector connector = new Connector();
                connector.startPoint = new Point(axis.getMinX() - 100, y);
                connector.endPoint = new Point(axis.getMaxX() + 100, y);
                connector.paint = paint;
                LineFactory lineFactory = new LineFactory(connector);
                lineFactory.axis = axis;
                Renderable item = lineFactory.create();
                items.add(item);
            }
        }
    }
}
