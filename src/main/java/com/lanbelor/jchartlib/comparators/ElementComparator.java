/*
 * Sorts drawable elements by ascending z-order, so lower getZOrder values come first; arguments
 * that are not Renderable fail the casts.
 */
package com.lanbelor.jchartlib.comparators;

import com.lanbelor.jchartlib.drawable.Renderable;

import java.util.Comparator;

public final class ElementComparator implements Comparator {
	 @Override
	public int compare(Object lhs, Object rhs) {
		Renderable shape1 = (Renderable) lhs;
		Renderable shape2 = (Renderable) rhs;
		return (shape1.getZOrder() - shape2.getZOrder());
	}
}
