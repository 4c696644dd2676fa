/*
 * Mutable value holder that splits a chart axis into two ranges: start to breakPoint and
 * breakPoint to the end, each with its own minimum and maximum. The constructor sets every field,
 * and the getters and setters read and replace fields one at a time. Nothing checks that minimums
 * stay below maximums or that breakPoint lies inside the axis.
 */
package com.bm.data.entity.ui;

/**
 * Description:曲线图中 图表不同的坐标区间占比不同的各个关键点的实体
 */
public class ChartKeyPointEntity {
    //起始点的坐标
    private double start = 0;
    //start ---- breakPoint 段的最大值
    private double breakPointMax;
    //start ---- breakPoint 段的最小值
    private double breakPointMin;
    //一个断裂点的坐标，默认是12 纵坐标的倍数
    private int breakPoint = 12;
    //breakPoint ---- end 段的最大值
    private double endMax;
    //breakPoint ---- end 段的最小值
    private double endMin;

    /**
     * Each argument maps onto one field, so the defaults of start 0 and breakPoint 12 only matter
     * if a subclass or reflection skips this constructor.
     */
    public ChartKeyPointEntity(double start, double breakPointMax, double breakPointMin, int breakPoint, double endMax, double endMin) {
        this.start = start;
        this.breakPointMax = breakPointMax;
        this.breakPointMin = breakPointMin;
        // breakPoint is an int, unlike the double range bounds, so a fractional break position
        // cannot be stored.
        this.breakPoint = breakPoint;
        this.endMax = endMax;
        this.endMin = endMin;
    }

    public int getBreakPoint() {
        return breakPoint;
    }

    public double getBreakPointMax() {
        return breakPointMax;
    }

    public double getBreakPointMin() {
        return breakPointMin;
    }

    public double getEndMax() {
        return endMax;
    }

    public double getEndMin() {
        return endMin;
    }

    public double getStart() {
        return start;
    }

    public void setBreakPoint(int breakPoint) {
        this.breakPoint = breakPoint;
    }

    public void setBreakPointMax(double breakPointMax) {
        this.breakPointMax = breakPointMax;
    }

    public void setBreakPointMin(double breakPointMin) {
        this.breakPointMin = breakPointMin;
    }

    public void setEndMax(double endMax) {
        this.endMax = endMax;
    }

    public void setEndMin(double endMin) {
        this.endMin = endMin;
    }

    public void setStart(double start) {
        this.start = start;
    }
}
