/*
 * Backs an expandable checklist in which each top-level CheckBean is a group and its child beans
 * are the children, plus one extra trailing child that shows an add-row layout. Each child row is
 * filled by addChildViews, which asks ItemViewFactory for one view per bean and then walks the
 * bean's nested beans into the same container. A parallel childMaps structure keeps one string map
 * per child row for entered values. getGroupView creates a group's outer list and getChildView
 * appends its row maps, so a group must be drawn before its children. Taps reaching onClick go to
 * the add and delete listeners set by the caller.
 */
package com.bm.adapter;

import com.bm.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.bm.data.entity.ui.CheckBean;
import com.bm.util.Logger;
import com.chat.ui.components.ItemViewFactory;
import com.chat.ui.components.TextViewPlus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public final class CheckListAdapter extends BaseExpandableListAdapter implements OnClickListener 
{
	private Context context;
	/**
	 * Groups shown by the list; their contents change only through setItems.
	 */
	private List<CheckBean> items = new ArrayList<CheckBean>();
	/**
	 * For each group, one key/value map of entered values per child row, meant to stay
	 * index-aligned with that group's child beans.
	 */
	private List<List<Map<String,String>>> childMaps = new ArrayList<List<Map<String, String>>>();
	
	private View.OnClickListener onAddClickListener;
	private View.OnClickListener onDeleteClickListener;
	private View.OnClickListener groupClickListener;
	/**
	 * Scratch field overwritten by every getChildrenCount call.
	 */
	private List<CheckBean> childBeans;
	
	private LayoutInflater inflater;
	private ItemViewFactory componentManager;
	
	public CheckListAdapter(Context context) 
	{
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		
		componentManager = ItemViewFactory.getInstance(context);
	    // Hands this adapter to the factory instance before any item view is created.
	    componentManager.setExpandableAdapter(this);
	}
	
	/** Add list data */
	public final void setItems(List<CheckBean> items) {
		// Null or empty input keeps the current items instead of clearing them; otherwise the list
		// is replaced with the given references in order.
		if(items != null && items.size() > 0){
			this.items.clear();
			for (CheckBean item : items) {
				this.items.add(item);
			}
		}
	}
	
	/** Remove child data which in the expand list view*/
	public final void removeChild(int groupPos, int childPos){
		// Removes the child at childPos from the list returned by getChildBean and, when it
		// exists, the matching value map so the two stay aligned; out-of-range positions do
		// nothing.
		if(groupPos < items.size()){
			List<CheckBean> childBeans = items.get(groupPos).getChildBean();
			if(childBeans != null && childPos < childBeans.size()){
				try {
					childBeans.remove(childPos);
					if(groupPos < childMaps.size() && childPos < childMaps.get(groupPos).size()){
						childMaps.get(groupPos).remove(childPos);
					}
				} catch (Exception e) {
					// Out of bounds
				}
			}
		}
	}
	
	/** Set input components value */
	public final void putChildValue(int groupPos, int childPos, String key,String value){
		// Stores one entered value for a child row; if getChildView has not yet created that row's
		// map, the exception is swallowed and the value is dropped.
		try {
			childMaps.get(groupPos).get(childPos).put(key, value);
		} catch (Exception e) {
			//Out of index
		}
	}
	
	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		// Returns null for the trailing add row, whose index equals the bean count, e.g. child 2
		// of a group with two beans.
		List<CheckBean> childBeans = items.get(groupPosition).getChildBean();
		
		if(childBeans != null && childPosition < childBeans.size()){
			return childBeans.get(childPosition);
		}
		
		return null;
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		Logger.logToLogcat("groupPosition:" + groupPosition + "    /childPosition:" + childPosition);
		
		
		// Relies on getGroupView having created this group's list. A missing row map is appended,
		// which lines up with childPosition only when rows are first requested in order, e.g. 0
		// then 1.
		List<Map<String, String>> data1 = childMaps.get(groupPosition);
		Map<String,String> smap;
	    if (childPosition >= data1.size()) {
			smap = new HashMap<String, String>();
			data1.add(smap);
		} else {
			smap = data1.get(childPosition);
		}
	    
		// The last position is the extra row counted by getChildrenCount's +1; with two beans,
		// position 2 inflates the add layout anew without reusing convertView.
		if (childPosition == getChildrenCount(groupPosition) - 1) {
			convertView = inflater.inflate(R.layout.checklist_child_add, null);
		} else {
			//初始化外部容器，添加到界面
			if (convertView == null || ((ViewGroup)convertView).getChildAt(0) instanceof TextViewPlus) {
				convertView = inflater.inflate(R.layout.checklist_child, null);
				
			}
			
			CheckChildViewHolder holder = (CheckChildViewHolder) convertView.getTag();
			if (holder == null) {
				holder = new CheckChildViewHolder(this);
				holder.childContainer = (LinearLayout) convertView.findViewById(R.id.layout_child_container);
			}
			convertView.setTag(holder);
			
			/** Begin add item views */
			CheckBean bean = items.get(groupPosition).getChildBean().get(childPosition);
			
			//添加内部组件
			if(holder.childContainer.getChildCount() > 0){
				holder.childContainer.removeAllViews();
			}
			LayoutParams lp = new LayoutParams(
					LayoutParams.MATCH_PARENT, 
					LayoutParams.WRAP_CONTENT);
			addChildViews(groupPosition,childPosition,holder.childContainer, bean,lp, smap );
			
		}
		
		return convertView;
	}


	/**
	 * Adds the factory view for this bean, then recurses depth-first into its nested beans, all
	 * sharing the row's positions and value map; a bean with two nested leaf beans yields three
	 * views.
	 */
	private void addChildViews(int groupPosition, int childPosition,ViewGroup container, CheckBean bean, LayoutParams lp, Map<String, String> data) {
		View childView = componentManager.createItemView(new CheckPosition(groupPosition, childPosition, bean),this, this, data);
		container.addView(childView,lp);
		List<CheckBean> beans = bean.getChildBean();
		if(beans != null){
			for (CheckBean childBean : beans) {
				addChildViews(groupPosition,childPosition,container,childBean, lp, data);
			}
		}
	}
	@Override
	public final int getChildrenCount(int groupPosition) {
		// One more than the bean count for the trailing add row, so a group whose bean list is
		// null still has that one row.
		childBeans = items.get(groupPosition).getChildBean();
		return ((childBeans != null) ? childBeans.size() : 0) + 1;
	}
	
	@Override
	public final Object getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		return items.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		// Pads childMaps with empty lists up to this group index so later child lookups can index
		// it; the first draw of group 3 on an empty childMaps adds four lists.
		while(groupPosition >= childMaps.size()){
			List<Map<String, String>> data1 = new ArrayList<Map<String,String>>();
			childMaps.add(data1);
		}
		
		if(convertView == null){
			convertView = inflater.inflate(R.layout.checklist_group, null);
		}
		CheckGroupViewHolder holder = (CheckGroupViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new CheckGroupViewHolder(this);
			holder.groupTitleView = (TextView) convertView.findViewById(R.id.txt_name_group);
			holder.groupCheckView = convertView.findViewById(R.id.img_check_group);
		}
		CheckBean item = items.get(groupPosition);
		if(item != null){
			holder.groupTitleView.setText("" + item.getTitle());
			
			// The group bean travels with the check view that is passed to onClick.
			holder.groupCheckView.setTag(item);
		}
		holder.groupCheckView.setOnClickListener(this);
		convertView.setTag(holder);
		
		return convertView;
	}

	@Override
	public final boolean hasStableIds() {
		// Ids are plain positions, which shift after removeChild.
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public final void setOnAddClickListener(OnClickListener clickListener) {
		this.onAddClickListener = clickListener;
	}
	
	public final void setOnDeleteClickListener(OnClickListener clickListener) {
		this.onDeleteClickListener = clickListener;
	}
	
	@Override
	public final void onClick(View view) {
		// Routes by view id: savenumber goes to the add listener and openbtn to the delete
		// listener, each skipped when unset.
		switch (view.getId()) {
		case R.id.savenumber:
			if(onAddClickListener != null){
				onAddClickListener.onClick(view);
			}
			break;
		
		case R.id.openbtn:
			if(onDeleteClickListener != null){
				onDeleteClickListener.onClick(view);
			}		
			break;
			
		case R.id.img_check_group:
			if(groupClickListener != null){
				groupClickListener.onClick(view);
			}
			
		default:
			break;
		}
	}

	@Override
	public final boolean isEmpty() {
		return items.size() == 0;
	}
}
