/*
 * Singleton that turns text into the message of the first matching rule in a static, ordered rule
 * list.
 */
package com.bm.a.hints;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class HintChain implements Hint {

	private static List<Hint> rules = new ArrayList(); //需要提示的规则不断添加到此
	private static final HintChain instance = new HintChain();

	private HintChain() {
	}

	public static HintChain getInstance(Context context) {
		// Rules are added only on the first call, so later contexts are ignored; the MatchHint,
		// CheckHint, DefaultHint order sets priority.
		if (rules.size() == 0) {
			rules.add(new MatchHint(context));
			rules.add(new CheckHint(context));
			rules.add(new DefaultHint(context));
		}
		return instance;
	}

	@Override
	public String getMessage(String text) {
		if (!TextUtils.isEmpty(text)) {
			// Only the first matching rule is applied
			for (Hint hint : rules) {
				if (hint.matches(text)) {
					text = hint.getMessage(text);
					break;
				}
			}
		}
		// Empty text, or text no rule matches, comes back unchanged.
		return text;
	}

	@Override
	public boolean matches(String string) {
		// The chain itself never matches.
		return false;
	}
}
