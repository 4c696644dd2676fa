/*
 * Records one span of an MTextView's text: its range, its text and the span object.
 */
package com.chat.ui.components;

final class SpanInfo {
	public int start;
	public int end;
	public CharSequence text;
	public Object span;
	final MTextView owner;

	SpanInfo(MTextView mTextView) {
		owner = mTextView;
	}
}
