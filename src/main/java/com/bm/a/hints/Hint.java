/*
 * Rule pairing a test on text with the replacement message it yields.
 */
package com.bm.a.hints;

public interface Hint {

	boolean matches(String string);

	String getMessage(String string);
}
