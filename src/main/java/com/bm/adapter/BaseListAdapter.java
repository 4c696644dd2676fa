/*
 * Provides list storage and view recycling for the list adapters. Subclasses supply a layout and a
 * bindView; getView inflates a row only when no recycled view is given, then delegates binding.
 * Every method that changes the list runs onDataChanged, so subclasses can reorder it in place.
 * Only setItems and removeItem also call notifyDataSetChanged, so after addItem, addItems or
 * clearItems the caller must notify.
 */
package com.bm.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bm.util.Logger;

import java.util.List;

/**
 * 简单ListAdapter的封装，子类只需要实现两个方法：{@link #getLayoutId()}和{@link #bindView(int, View)}
 * 
 * @param <T>
 *            list的item类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	/**
	 * This is the list passed to setItems, not a copy, so changes made here also change the
	 * caller's list. It stays null until setItems runs.
	 */
	protected List<T> items;
	protected DisplayMetrics displayMetrics;

	public BaseListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		displayMetrics = context.getResources().getDisplayMetrics();
	}

	/**
	 * @return item的布局文件id
	 */
	protected abstract int getLayoutId();

	public final synchronized void removeItem(int position) {
		// Positions outside 0 to size minus one are ignored: with three items, position 3 or -1
		// does nothing.
		if (items != null && items.size() > position && position >= 0) {
			items.remove(position);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * 绑定视图，在这里对convertView进行适当的初始化
	 * 
	 * @param position
	 *            表项所在listview中的位置
	 * @param convertView
	 *            表项视图控件
	 */
	protected abstract void bindView(int position, View convertView);

	/**
	 * 在列表末尾添加表项
	 * 
	 * @param item
	 *            要添加的表项
	 */
	public final void addItem(T item) {
		if (item != null)
			try {
				items.add(item);
				onDataChanged(items);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	/**
	 * 设置显示的项目，替换掉原有的项目
	 * @param items 新的项目
	 */
	public final void setItems(List<T> items) {
		this.items = items;
		// Any reordering done in onDataChanged happens before the notify, so the views redraw from
		// the final order.
		onDataChanged(items);
		this.notifyDataSetChanged();
	}
	
	/**
	 * 获取当前显示的项目
	 * @return 当前显示的项目
	 */
	public final List<T> getItems() {
		return items;
	}

	/**
	 * 在列表末尾添加指定的项目
	 * 
	 * @param items
	 *            要添加的表项
	 */
	public final void addItems(List<T> items) {
		if (items != null)
			try {
				Logger.logToLogcat("datas == null?"+(this.items == null));
				this.items.addAll(items);
				onDataChanged(this.items);
			} catch (Exception e) {
				e.printStackTrace();
			}

	}

	/**
	 * 清空数据集，但是不删除列表
	 */
	public final void clearItems() {
		if (items == null)
			return;
		synchronized (items) {
			if (items != null) {
				items.clear();
				onDataChanged(items);
			}
		}
	}

	/**
	 * 数据集改变时回调，适合与子类重载，来给数据排序
	 * 
	 * @param data
	 *            改变后的数据集
	 */
	protected void onDataChanged(List<T> data) {
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public T getItem(int position) {
		// Out-of-range positions throw from List.get; null is returned only when no list has been
		// set.
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(getLayoutId(), null);
		}
		bindView(position, convertView);
		return convertView;
	}
}
