/*
 * First-visit variant of the check screen: groups are flagged "firstvisit" and child records
 * "firstvisitsub". On load it either makes today's group at once, when the user has no first-visit
 * records, or rebuilds stored groups. Picking an item flattens its subtree into child records
 * saved locally, and onClick handles confirmed deletes and saving an edited value before passing
 * every click to the base handler.
 */
package com.bm.ui.check;

import android.app.AlertDialog;
import android.view.View;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.adapter.CheckPosition;
import com.bm.data.entity.CheckRecordChild;
import com.bm.data.entity.CheckRecordGroup;
import com.bm.data.entity.ui.CheckBean;
import com.bm.util.DateUtils2;
import com.bm.util.Logger;
import com.bm.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.layout_act_checkitemadd)
public class FirstCheckActivity extends CheckBaseActivity {

	@Override
	protected final void addCheckItem(int groupPosition, CheckBean bean) {
		Logger.logToLogcat("onAddCheckItem--------------");
		
		CheckBean group = (CheckBean) adapter.getGroup(groupPosition);
		List<CheckRecordChild> childes = new ArrayList<CheckRecordChild>();
		String childId = bean.getId();
		String groupId = group.getId();
		// Example: picked node B with children B1 and B2 gives three records, each with pid set to
		// the group id and subid set to B's id.
		flattenRecords(childes, bean, groupId, childId);
		
		Logger.logToLogcat("pid:"+groupId+"   subid:"+childId);
		boolean success = true;
		for (CheckRecordChild checkRecordChild : childes) {
			// Only the picked top node's record is sent to the server; the descendants are stored
			// locally only.
			if (checkRecordChild.getId().equals(childId)) {
				saveChildResult(checkRecordChild);
			}
			// Non-short-circuit &, so every record is still saved after one fails.
			success = success & dataStore.saveCheckRecordChild(checkRecordChild);
		}
		if (!success) {
			Logger.logVerbose("FirstCheckActivity", "保存产检记录子项失败", 3);
		} else {
			if (group != null) {
				List<CheckBean> children = null;
				children = group.getChildBean();
				if (children == null) {
					children = new ArrayList<CheckBean>();
				}
				group.setChildBean(children);
				// Matched by title, so an item already in the group is not listed twice, although
				// its records were saved again.
				if (!containsTitle(children, bean)) {
					children.add(bean);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected final boolean saveRecord(CheckBean bean) {
		CheckRecordGroup group = createGroup(bean);
		// The server call is queued in the background; storeSended posts its result to the UI
		// thread, after this local save.
		saveGroupResult(group);
		// 存储组记录
		return dataStore.saveCheckRecordGroup(group);
	}

	@Override
	protected final String getType() {
		return "firstvisit";
	}

	@Override
	protected final String getSubType() {
		return "firstvisitsub";
	}

	@Override
	protected final void setupHeader() {
		header.setBackOnClickLinstener(this);
		hideOverlay();
	}

	@Override
	protected final void loadRecordList() {
		adapter.setOnAddClickListener(this);
		adapter.setOnDeleteClickListener(this);
		// 加载组列表
		boolean hasRecord = dataStore.hasFirstVisitRecords(((BaseApplication) getApplication()).getUserInfo().getId());
		// With no stored first-visit records, a group for today is created straight away.
		if (!hasRecord) {
			Logger.logVerbose("FirstCheckActivity", "没有记录", 3);
			// 直接以当天日期新建记录
			showDatePicker();
		} else {
			loadChildRecords();
		}
	}

	@Override
	protected final List<CheckRecordGroup> queryGroups() {
		return dataStore.getFirstVisitRecords(((BaseApplication) getApplication()).getUserInfo().getId());
	}
	
	@Override
	protected final void showDatePicker() {
		calendar.setTime(new Date());
		String dateText = DateUtils2.formatDate(calendar.getTime());
		int day = calendar.get(Calendar.DAY_OF_WEEK);
		String weekText = DateUtils2.getWeekdayName(this, calendar.getTime());
		addRecord(dateText, weekText);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.openbtn:
			// The tag holds the group and child positions and the child bean of the row.
			CheckPosition tag = (CheckPosition) v.getTag();
			Logger.logToLogcat("删除被点击：" + Util.toJson(tag));
			new AlertDialog.Builder(this)
			.setTitle("删除记录")
			.setMessage("确定要删除这条记录吗？")
			.setCancelable(false)
			.setPositiveButton(R.string.confirm, new DeleteRecordListener(this, tag))
			.setNegativeButton(R.string.cancel, null)
			.show();
			break;
		case R.id.savenumber:
			tag = (CheckPosition) v.getTag();
			Logger.logToLogcat("保存：" + Util.toJson(tag));
			CheckBean child = tag.bean;
			int groupPosition = tag.groupPosition;
			int childPosition = tag.childPosition;
			CheckBean group = (CheckBean) adapter.getGroup(groupPosition);
			Logger.logToLogcat("id:"+child.getId()+"   pid:"+group.getId());
			// 先查询，如果有，就设置值。
			CheckRecordChild record = dataStore.getCheckRecordChild(child.getId(), group.getId());
			Logger.logToLogcat("从数据库拿对象:"+Util.toJson(record));
			if (record != null) {
				record.setProjectvalue(child.getValue());
				dataStore.updateCheckRecordChild(record);
				saveChildResult(record);
				adapter.putChildValue(groupPosition, childPosition, child.getId(), child.getValue());
			}
			adapter.notifyDataSetChanged();
			showToast(R.string.save_success);
			break;
		}
		// Every click also goes to the base handler, which handles the back button and the
		// picker's confirm.
		super.onClick(v);
	}

}
