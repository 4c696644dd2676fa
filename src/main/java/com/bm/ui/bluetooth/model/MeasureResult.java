/*
 * Mutable holder; entries starts empty, not null, and both times start null.
 */
package com.bm.ui.bluetooth.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 胎心仪的一条监护记录：起止时间和逐次采样
 */
public class MeasureResult {

	public Date startTime;

	public Date endTime;

	public List<RecordEntry> entries = new ArrayList<RecordEntry>();
}
