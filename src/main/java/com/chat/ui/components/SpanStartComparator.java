/*
 * Orders SpanInfo objects by ascending start offset; because it is a raw Comparator, elements of
 * any other type fail the cast.
 */
package com.chat.ui.components;

import java.util.Comparator;

final class SpanStartComparator implements Comparator {
	final MTextView owner;
	SpanStartComparator(MTextView mTextView){
		owner=mTextView;
	}
	@Override
	public final int compare(Object lhs, Object rhs) {
		SpanInfo leftSpan = (SpanInfo) lhs;
		SpanInfo rightSpan = (SpanInfo) rhs;
		return leftSpan.start - rightSpan.start;
	}
}
