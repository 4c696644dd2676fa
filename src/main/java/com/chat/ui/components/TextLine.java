/*
 * One laid-out line: its height plus two parallel lists, where spans and offsets at the same index
 * belong together. toString prints the height followed by each span:offset pair.
 */
package com.chat.ui.components;

import java.util.ArrayList;

final class TextLine{
	public int height;
	final MTextView owner;
	public ArrayList<Object> spans;
	public ArrayList<Integer> offsets;

	TextLine(MTextView mTextView) {
		owner = mTextView;
		spans = new ArrayList<Object>();
		offsets = new ArrayList<Integer>();
	}

	@Override
	public String toString() {
		StringBuilder info = new StringBuilder("height:" + height + "   ");
		for (int i = 0; i < spans.size(); i++) {
			info.append(spans.get(i) + ":" + offsets.get(i));
		}
		return info.toString();
	}
}
