/*
 * Base screen for dated check records, shown as an expandable list in which each group holds item
 * subtrees copied from a catalogue tree. initViews builds that catalogue under rootBean from the
 * "data" extra, sets up the adapter and then hands over to the subclass's loadRecordList, which
 * may call loadChildRecords to rebuild stored groups in the background and merge them through
 * showRecords on the UI thread. A new group comes from the calendar button: showDatePicker,
 * onDateSet keeps the texts, and onDismiss calls addRecord unless the dialog was cancelled.
 * Tapping a group's last child row opens a CascadePickerDialog, whose confirm copies the chosen
 * node into addCheckItem.
 */
package com.bm.ui.check;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.adapter.CheckListAdapter;
import com.bm.adapter.CheckPosition;
import com.bm.data.dao.CheckRecordChildDao;
import com.bm.data.dao.CheckRecordGroupDao;
import com.bm.data.dao.base.Repository;
import com.bm.data.entity.CheckEntity;
import com.bm.data.entity.CheckRecordChild;
import com.bm.data.entity.CheckRecordGroup;
import com.bm.data.entity.interfaces.HasSended;
import com.bm.data.entity.ui.CheckBean;
import com.bm.offline.task.upload.AbstractRecordUploadTask;
import com.bm.ui.BaseActivity;
import com.chat.ui.components.CascadePickerDialog;
import com.bm.util.DateUtils2;
import com.bm.util.Logger;
import com.bm.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.apache.http.util.TextUtils;

@EActivity
public abstract class CheckBaseActivity extends BaseActivity implements
		DatePickerDialog.OnDateSetListener, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener,
		View.OnClickListener, AdapterView.OnItemLongClickListener, ExpandableListView.OnChildClickListener {
	
	@ViewById
	protected ProgressBar progressBar;

	@ViewById
	protected ExpandableListView checkList;

	/** 数据源跟节点 **/
	protected CheckBean rootBean;

	protected CheckListAdapter adapter;

	private String dateText;
	
	private String weekText;

	protected Calendar calendar;

	/**
	 * Groups shown in the list; addRecord rejects a new one by title and showRecords skips one
	 * whose id is already here.
	 */
	private List<CheckBean> records;
	
	private CascadePickerDialog selectDialog;
	
	/**
	 * Group whose last child row was tapped, read back when the picker's confirm button is
	 * clicked.
	 */
	private int groupPosition;
	
	/**
	 * Reset to false each time the date dialog opens and set by onCancel; onDismiss runs after
	 * both a cancel and a confirmed date, so this flag tells them apart.
	 */
	private boolean cancelled = false;

	/**
	 * Only level-2 records choose which catalogue nodes are copied, but every record, at any
	 * level, then sets a value inside those copies. Example: records A (level 2) and A1 (level 3
	 * under A) copy A with its subtree, then A1's value lands in the copy's child.
	 */
	private void attachChildRecords(CheckBean root, List<CheckRecordChild> children) {
		List<CheckRecordChild> level2 = new ArrayList<CheckRecordChild>();
		List<CheckRecordChild> others = new ArrayList<CheckRecordChild>();
		List<String> ids = new ArrayList<String>();
		for (CheckRecordChild checkRecordChild : children) {
			if (2 == checkRecordChild.level) {
				level2.add(checkRecordChild);
				ids.add(checkRecordChild.getId());
			} else {
				others.add(checkRecordChild);
			}
		}
		
		// 从根节点树中找出与二级子项记录对应的节点，再把记录的值设置到节点上
		List<CheckBean> allNodes = new ArrayList<CheckBean>();
		// Nodes are searched in rootBean's tree and copied, so each group keeps its own values.
		collectMatchingBeans(ids, allNodes, rootBean);
		for (CheckRecordChild r : children) {
			attachRecord(allNodes, r);
		}
		// Replaces the group's children with the copies, so the nodes of one group never alias
		// rootBean or another group.
		root.setChildBean(allNodes);
	}
	
	/**
	 * Depth-first search by id. A match at this level sets the value and ends this level's loop,
	 * but a match found inside a child's subtree does not, so later siblings and their subtrees
	 * are still searched.
	 */
	private void attachRecord(List<CheckBean> allNodes,
			CheckRecordChild record) {
		String id = record.getId();
		for (CheckBean checkBean : allNodes) {
			if (id.equals(checkBean.getId())) {
				Logger.logToLogcat("设置Value开始------------------");
				checkBean.setValue(record.getProjectvalue());
				Util.logObject(record);
				Util.logObject(checkBean);
				Logger.logToLogcat("设置Value结束------------------");
				break;
			} else {
				List<CheckBean> children = checkBean.getChildBean();
				if (!Util.isEmptyCollection(children)) {
					attachRecord(children, record);
				}
				continue;
			}
		}
		
	}
	
	/**
	 * Pre-order walk that includes root itself. If several nodes share an id, a copy of each of
	 * them is added.
	 */
	private void collectMatchingBeans(List<String> ids, List<CheckBean> result, CheckBean root) {
		String id = root.getId();
		if (ids.contains(id)) {
			Logger.logToLogcat("查找到ID：" + id);
			result.add(copyNode(root));
		}
		List<CheckBean> children = root.getChildBean();
		if (!Util.isEmptyCollection(children)) {
			for (CheckBean checkBean : children) {
				collectMatchingBeans(ids, result, checkBean);
			}
		}
	}
	
	/**
	 * Compares titles with equals, so two different nodes with the same title count as present.
	 */
	protected static boolean containsTitle(List<CheckBean> target, CheckBean given) {
		for (CheckBean checkBean : target) {
			if (checkBean.getTitle().equals(given.getTitle())) {
				return true;
			}
		}
		return false;
	}
	
	private static boolean containsTitleText(List<CheckBean> target, String text) {
		for (CheckBean checkBean : target) {
			if (text.equals(checkBean.getTitle())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * A tree node with its own subtree and no values, so that a group does not share it with
	 * rootBean or with another group.
	 */
	private CheckBean copyNode(CheckBean node) {
		CheckBean copy = new CheckBean(node);
		buildChildBeans(copy);
		return copy;
	}

	/**
	 * Leaf when getChildren is null; otherwise the child entities are fetched by id from
	 * dataStore, converted and expanded recursively, one query per node with children.
	 */
	private void buildChildBeans(CheckBean root) {
		if (root.getChildren() != null) {
			List<CheckBean> children = Util.toCheckBeans(dataStore.getCheckEntitiesByIds(root.getChildren()));
			root.setChildBean(children);
			if (children != null) {
				for (CheckBean child : children) {
					buildChildBeans(child);
				}
			}
		}
	}

	/**
	 * The group reuses the bean's id (a UUID from addRecord), takes the "date weekday" title as
	 * its date title and the subclass's getType as its flag.
	 */
	protected final CheckRecordGroup createGroup(CheckBean checkBean) {
		CheckRecordGroup group = new CheckRecordGroup();
		group.setId(checkBean.getId());
		group.setUserid(((BaseApplication) getApplication()).getUserInfo().getId());
		group.setDatetitle(checkBean.getTitle());
		group.setCreatedate(new Date().getTime());
		group.setFlag(getType());
		return group;
	}

	@AfterViews
	protected final void initViews() {
		// Created before loadRecordList, since a subclass's showDatePicker may use it right away.
		calendar = Calendar.getInstance(Locale.getDefault());
		CheckEntity data = (CheckEntity) getIntent().getSerializableExtra(
				"data");
		// With no "data" extra rootBean stays null, and neither the header title nor the catalogue
		// tree is set.
		if (data != null) {
			// 根节点
			rootBean = new CheckBean(data);
		}
		if (rootBean != null) {
			header.setHeaderTitle(rootBean.getTitle());
			buildChildBeans(rootBean);
		}
		setupHeader();
		// records and adapter must exist before loadRecordList, because it can reach addRecord or
		// showRecords at once.
		records = new ArrayList<CheckBean>();
		adapter = new CheckListAdapter(this);
		checkList.setOnItemLongClickListener(this);
		checkList.setOnChildClickListener(this);
		checkList.setAdapter(adapter);
		loadRecordList();
	}

	protected abstract void addCheckItem(int groupPosition, CheckBean checkBean);

	/**
	 * Only child rows are deleted; a position with no bean does nothing. The server delete is
	 * queued in the background, then the local row and the adapter row are removed.
	 */
	protected final void deleteRecord(CheckPosition position) {
		CheckBean child = position.bean;
		CheckBean group = (CheckBean) adapter.getGroup(position.groupPosition);
		if (child != null) {
			// 删除子记录
			removeChildRecord(child.getId(), group.getId());
			dataStore.deleteCheckRecordChildren(child.getId(), group.getId());
			adapter.removeChild(position.groupPosition, position.childPosition);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Runs off the UI thread. The answer marks the record sent or unsent: a successful one, as the
	 * offline upload does, so OfflineTaskService does not send it again; a failed one (an edit made
	 * offline) so that OfflineTaskService sends it on reconnect.
	 */
	@Background
	protected void saveChildResult(CheckRecordChild record) {
		String answer = sessionHelper.addVisitSub(record, getSubType());
		Logger.logToLogcat("添加记录返回:" + answer);
		storeSended(new CheckRecordChildDao(this), record, AbstractRecordUploadTask.isAccepted(answer));
	}

	@Background
	protected void saveGroupResult(CheckRecordGroup group) {
		String answer = sessionHelper.addVisit(group);
		Logger.logToLogcat("添加组记录返回:" + answer);
		storeSended(new CheckRecordGroupDao(this), group, AbstractRecordUploadTask.isAccepted(answer));
	}

	/** Posted to the UI thread, so that it runs after the screen's own local save of the record. */
	private <T extends HasSended> void storeSended(final Repository<T> dao, final T record,
			final boolean sent) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				record.setSended(sent);
				dataStore.insertSilently(dao, record);
			}
		});
	}

	/**
	 * Rejects an empty date or weekday text, including the literal text "null", so no group is
	 * made without a chosen date.
	 */
	protected final void addRecord(String dateText, String weekText) {
		if (TextUtils.isEmpty(dateText) || TextUtils.isEmpty(weekText)
				|| "null".equalsIgnoreCase(dateText)
				|| "null".equalsIgnoreCase(weekText)) {
			// 没有选择日期
			return;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(dateText).append(" ").append(weekText);
		// Title is the date text, a space, then the weekday text; this is also the key for the
		// duplicate check below.
		String dateTextCN = sb.toString();
		if (containsTitleText(records, dateTextCN)) {
			showToast("记录已经存在");
		} else {
			CheckBean bean = new CheckBean();
			bean.setTitle(dateTextCN);
			bean.setId(Util.generateUuid());
			// Shown only if the subclass's local save returns true.
			if (saveRecord(bean)) {
				records.add(bean);
				adapter.setItems(records);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Merges by id: a bean whose id is already listed is dropped, not replaced, and a bean with a
	 * null id is always added.
	 */
	@UiThread
	protected void showRecords(List<CheckBean> records) {
		for (CheckBean bean : records) {
			boolean known = false;
			for (CheckBean r : this.records) {
				known |= bean.getId() != null && bean.getId().equals(r.getId());
			}
			if (!known) {
				this.records.add(bean);
			}
		}
		adapter.setItems(this.records);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Pre-order: the node's own record comes first, then each descendant's. Every record in the
	 * subtree gets the same pid (the group id) and subid (the picked top node's id), while id,
	 * level, title, input type, unit and value come from each node.
	 */
	protected final void flattenRecords(List<CheckRecordChild> records, CheckBean bean, String groupId, String childId) {
		CheckRecordChild record = new CheckRecordChild();
		record.setId(bean.getId());
		record.setPid(groupId);
		record.setSubid(childId);
		record.setLevel(bean.getLevel());
		record.setCreatedate(new Date().getTime());
		record.setProjectname(bean.getTitle());
		record.setType(bean.getInputType() + "");
		record.setUnit(bean.getUnit());
		record.setProjectvalue(bean.getValue());
		record.setFlag(getSubType());
		records.add(record);
		List<CheckBean> children = bean.getChildBean();
		if (children != null) {
			if (children.size() > 0) {
				for (CheckBean c : children) {
					flattenRecords(records, c, groupId, childId);
				}
				return;
			}
		}
	}
	
	@Background
	protected void removeChildRecord(String id, String pid) {
		Logger.logToLogcat("删除子记录返回:" + sessionHelper.deleteVisitSub(id, pid, getSubType()),
				"CheckBaseActivity");
	}

	/** 组记录的类型标识 **/
	protected abstract String getType();

	/** 子项记录的类型标识 **/
	protected abstract String getSubType();

	/** 保存数据 **/
	protected abstract boolean saveRecord(CheckBean record);

	protected abstract void loadRecordList();

	protected void setupHeader() {
		header.setBackOnClickLinstener(this);
		header.setRightBtnOnClicklistener(this);
		header.setRightButtonSize(Util.dpToPxWithLog(this, 35),
				Util.dpToPxWithLog(this, 35));
		header.setRightButtonText("");
		header.setRightButtonBackgroud(R.drawable.calendar);
	}

	protected void showDatePicker() {
		// Always opens on today's date whatever was chosen before.
		calendar.setTime(new Date());
		cancelled = false;
		DatePickerDialog dialog = new DatePickerDialog(this, this,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.setOnCancelListener(this);
		dialog.setOnDismissListener(this);
		dialog.setTitle("诊断日期");
		dialog.show();
	}

	/**
	 * Runs off the UI thread. Each group is rebuilt as a bean with its stored title and id, and
	 * its child records are read with one query per group; showRecords is not called when there
	 * are no groups.
	 */
	@Background
	protected void loadChildRecords() {
		// 先获取组记录列表
		List<CheckRecordGroup> groups = queryGroups();
		List<CheckBean> dataList = null;
		if (groups == null || groups.size() == 0) {
			// 没有产检组记录
		} else {
			dataList = new ArrayList<CheckBean>();
			for (CheckRecordGroup group : groups) {
				CheckBean checkBean = new CheckBean();
				checkBean.setTitle(group.getDatetitle());
				checkBean.setId(group.getId());
				dataList.add(checkBean);
			}
		}
		if (!Util.isEmptyCollection(dataList)) {
			for (CheckBean checkBean : dataList) {
				// 根据组ID查子项
				List<CheckRecordChild> children = dataStore
						.getCheckRecordChildren(checkBean.getId());
				Logger.logVerbose("CheckBaseActivity", "获取子项记录：" + checkBean.getId(), 1);
				if (!Util.isEmptyCollection(children)) {
					Logger.logVerbose("CheckBaseActivity", "获取子项记录数量："+ children.size(), 1);
					attachChildRecords(checkBean, children);
				} else {
					Logger.logVerbose("CheckBaseActivity", "获取子项记录为空", 1);
				}
			}
			showRecords(dataList);
		}
	}

	protected abstract List<CheckRecordGroup> queryGroups();

	@Override
	public void onCancel(DialogInterface dialog) {
		cancelled = true;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Returning false leaves the long click unconsumed.
		return false;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Only a tap on a group's last child row opens the picker, whose items are rootBean's
		// top-level children.
		if (childPosition == adapter.getChildrenCount(groupPosition) - 1) {
			this.groupPosition = groupPosition;
			selectDialog = new CascadePickerDialog(this);
			selectDialog.setItems(rootBean.getChildBean())
				.setPrimaryTextBlue()
				.setSecondaryTextRed()
				.setPrimaryTextLarge()
				.setSecondaryTextLarge()
				.setConfirmListener(this);
			selectDialog.show();
		}
		return false;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Only keeps the texts; the group is added later by onDismiss.
		calendar.set(year, monthOfYear, dayOfMonth);
		dateText = DateUtils2.formatDate(calendar.getTime());
		int day = calendar.get(Calendar.DAY_OF_WEEK);
		weekText = DateUtils2.getWeekdayName(this, calendar.getTime());
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!cancelled) {
			addRecord(dateText, weekText);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_right_btn:
			showDatePicker();
			break;
		case R.id.bm__top_left_text:
			finish();
			break;
		// The selected node is copied with a fresh subtree so values entered in this group do not
		// change rootBean or other groups.
		case R.id.confirm:
			int groupPosition2 = this.groupPosition;
			CheckBean group = selectDialog.getPrimarySelected();
			CheckBean secondarySelected = selectDialog.getSecondarySelected();
			// 把选中的子项加入到对应的组中
			addCheckItem(groupPosition2, copyNode(secondarySelected));
			break;
		}
	}
}
