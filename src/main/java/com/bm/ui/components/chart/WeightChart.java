/*
 * Renders a weight-gain chart. setWeightData turns weight records into a series of (week, weight
 * minus base) points that starts at the origin. setKeyPointEntity stores reference key points and
 * requests a redraw. When the chart is built, onChartBuilt turns those key points into three
 * polylines (upper, middle and lower), packs them into a ChartData holder, and hands each one to
 * the renderer as a highlighted path. The axes are fixed and aligned left and bottom.
 */
package com.bm.ui.components.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.bm.data.entity.Weight;
import com.bm.data.entity.ui.ChartKeyPointEntity;
import com.bm.util.Util;
import com.lanbelor.jchartlib.AxisAlignment;
import com.lanbelor.jchartlib.ChartRenderer;
import com.lanbelor.jchartlib.JChart;
import com.lanbelor.jchartlib.drawable.model.Highlight;
import com.lanbelor.jchartlib.drawable.model.MarkerType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rjfsdo.sharoncn.android.updateutil.Debugger;

public class WeightChart extends JChart
{
  /**
   * Reference points for the three guide lines; while this is null, onChartBuilt draws nothing.
   */
  private ChartKeyPointEntity keyPoint;

  public WeightChart(Context context)
  {
    this(context, null);
  }

  public WeightChart(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setAxisChangeable(false);
  }

  /**
   * Returns a new stroke-only paint with round caps and bevel joins; the width and antialiasing
   * are set later, in onChartBuilt.
   */
  private static Paint createStrokePaint(int color)
  {
    Paint paint = new Paint();
    paint.setColor(color);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStrokeJoin(Paint.Join.BEVEL);
    paint.setStrokeMiter(10.0F);
    paint.setStyle(Paint.Style.STROKE);
    return paint;
  }

  private static Paint withDashEffect(Paint paint)
  {
    float[] intervals = new float[4];
    intervals[0] = 5.0F;
    intervals[1] = 5.0F;
    intervals[2] = 5.0F;
    intervals[3] = 5.0F;
    // Alternates 5-unit dashes with 5-unit gaps, starting 1 unit into the pattern.
    paint.setPathEffect(new DashPathEffect(intervals, 1.0F));
    return paint;
  }

  /**
   * Adds nothing here; the key point lines are drawn from onChartBuilt.
   */
  @Override
  protected final void addKeyLine(ChartRenderer renderer)
  {
  }

  @Override
  protected int getCoordinateType()
  {
    // Combines the left x-axis flag and the bottom y-axis flag with a bitwise OR.
    return AxisAlignment.X_LEFT.getValue() | AxisAlignment.Y_BOTTOM.getValue();
  }

  public ChartKeyPointEntity getKeyPointEntity()
  {
    return this.keyPoint;
  }

  // Draws the upper (dashed), middle and lower (dashed) reference lines from the key points
  @Override
  protected final void onChartBuilt(ChartRenderer renderer)
  {
    if (this.keyPoint != null)
    {
      Util.logObject(this.keyPoint);
      ChartKeyPointEntity entity = this.keyPoint;
      ChartData chartData;
      if (entity == null)
      {
        chartData = null;
      }
      else
      {
        List<Paint> paints = new ArrayList<Paint>();
        paints.add(withDashEffect(createStrokePaint(Color.parseColor("#4b9260"))));
        paints.add(createStrokePaint(Color.parseColor("#4b9260")));
        paints.add(withDashEffect(createStrokePaint(Color.parseColor("#4b9260"))));
        List xValues = new ArrayList();
        List yValues = new ArrayList();
        // All three lines share the x positions start, break point and 40, so their points line up vertically.
        double[] weeks = { entity.getStart(), entity.getBreakPoint(), 40D };
        xValues.add(weeks);
        xValues.add(weeks);
        xValues.add(weeks);
        // Midpoints between the max and min bounds. For example, a break point max of 4 and min of
        // 2 give 3, and an end max of 16 and min of 10 give 13.
        double breakPointMiddle = (entity.getBreakPointMax() + entity.getBreakPointMin()) / 2.0D;
        double endMiddle = (entity.getEndMax() + entity.getEndMin()) / 2.0D;
        // Each line starts at height 0 at the start position, then passes through its own bound at
        // the break point and again at 40.
        yValues.add(new double[] { 0D, entity.getBreakPointMax(), entity.getEndMax() });
        yValues.add(new double[] { 0D, breakPointMiddle, endMiddle });
        yValues.add(new double[] { 0D, entity.getBreakPointMin(), entity.getEndMin() });
        chartData = new ChartData(this);
        chartData.xValues = xValues;
        chartData.yValues = yValues;
        chartData.paints = paints;
      }
      Util.logObject(chartData);
      List xLines = chartData.xValues;
      List yLines = chartData.yValues;
      List<Paint> linePaints = chartData.paints;
      // Takes the shorter of the two lists, so a mismatched x or y entry never indexes out of
      // range; here both lists hold three entries.
      int lineCount = xLines.size() > yLines.size() ? yLines.size() : xLines.size();
      for (int line = 0; line < lineCount; line++)
      {
        double[] xs = (double[])xLines.get(line);
        double[] ys = (double[])yLines.get(line);
        Paint paint = linePaints.get(line);
        // Pairs x and y values up to the length of the shorter array, which gives three points per
        // line here.
        int pointCount = xs.length > ys.length ? ys.length : xs.length;
        List points = new ArrayList();
        for (int point = 0; point < pointCount; point++)
          points.add(new PointF((float)xs[point], (float)ys[point]));
        Highlight highlight = new Highlight();
        // The width and antialiasing are applied to each paint just before it is wrapped, so every
        // line renders at width 2.
        paint.setStrokeWidth(2.0F);
        paint.setAntiAlias(true);
        highlight.setPaint(paint);
        highlight.thicken();
        highlight.setShadowColor(paint.getColor());
        highlight.setColor(paint.getColor());
        highlight.setKind(MarkerType.PATH);
        renderer.addPolyline(highlight, (PointF[])points.toArray(new PointF[0]), 2);
      }
    }
  }

  public void setKeyPointEntity(ChartKeyPointEntity keyPointEntity)
  {
    this.keyPoint = keyPointEntity;
    // Requests a redraw so the view reflects the new key points.
    invalidate();
  }

  public void setWeightData(String series, double baseWeight, List<Weight> weights)
  {
    Debugger.printLog("WeightChart", "Serialiser数据:" + Util.toJson(weights), 3);
    // A null list leaves the current series unchanged.
    if (weights != null)
    {
      List points = new ArrayList();
      // Every series starts at the origin, before any weight record.
      points.add(new PointF(0.0F, 0.0F));
      Iterator iterator = weights.iterator();
      while (iterator.hasNext())
      {
        Weight weight = (Weight)iterator.next();
        try
        {
          Double weightValue = Double.valueOf(Double.parseDouble(weight.getWeight()));
          // Y is the gain over baseWeight. For example, a base of 55 and weight "57.5" at week
          // "20" give the point (20, 2.5).
          points.add(new PointF(Float.parseFloat(weight.getWeek()), (float)(weightValue.doubleValue() - baseWeight)));
        }
        catch (Exception ignored)
        {
        }
      }
      setSeries(series, points);
    }
  }
}
