/*
 * Carries a child row's group index, child index and bean to the item view factory.
 */
package com.bm.adapter;

import com.bm.data.entity.ui.CheckBean;

public final class CheckPosition {
	public CheckBean bean;
	public int groupPosition;
	public int childPosition;
	
	public CheckPosition(int groupPosition, int childPosition, CheckBean bean) {
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		this.bean = bean;
	}
}
