/*
 * Holds layout data for one MTextView: a list of TextLine entries plus counters, bounds, scale and
 * spacing values.
 */
package com.chat.ui.components;

import java.util.ArrayList;

final class LineMetrics {
	public int lineCount;
	ArrayList<TextLine> lines;
	public int lineStart;
	public int lineEnd;
	public int lineIndex;
	public float lineScale;
	public float lineSpacing;
	final MTextView owner;

	LineMetrics(MTextView mTextView) {
		owner = mTextView;
	}

}
