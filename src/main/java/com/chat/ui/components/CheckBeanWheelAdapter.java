/*
 * Wheel text adapter over a list of CheckBean items, showing each item's title in normal style.
 */
package com.chat.ui.components;

import android.content.Context;
import android.graphics.Typeface;

import com.bm.data.entity.ui.CheckBean;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

final class CheckBeanWheelAdapter extends AbstractWheelTextAdapter {

    private List<CheckBean> items = new ArrayList<CheckBean>();

    protected CheckBeanWheelAdapter(Context context) {
        super(context);
    }

    /**
     * Returns null instead of throwing when the index is at or past the list size.
     */
    public Object getItem(int index) {
        return index < items.size() ? items.get(index) : null;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy; null is ignored and the previous
     * list stays.
     */
    public void setItems(List<CheckBean> items) {
        if (items != null)
            this.items = items;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return index >= items.size() ? null : items.get(index).getTitle();
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    protected int getTextStyle() {
        return Typeface.NORMAL;
    }
}
