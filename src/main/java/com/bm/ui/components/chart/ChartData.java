/*
 * Holds parallel lists of x arrays, y arrays and paints, one entry per chart line.
 */
package com.bm.ui.components.chart;

import android.graphics.Paint;

import java.util.List;

final class ChartData
{
  public List<double[]> xValues;
  public List<double[]> yValues;
  final WeightChart chart;
  public List<Paint> paints;

  ChartData(WeightChart chart)
  {
    this.chart = chart;
  }
}
