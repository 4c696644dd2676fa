/*
 * A vertical panel that shows time slots as rows of clickable buttons, columnCount per row.
 * setData sorts the slots in ascending order with getDate and starts a new row each time the slot
 * index reaches a multiple of columnCount. It fills each row through addCell and pads the last row
 * with invisible cells. About 100 ms later it posts a RowHeightEqualizer so that every row takes
 * the height of the tallest row. Each button carries its DoctorTimepart as its tag and sends
 * clicks through onClick to the single listener given to setOnPanelItemClickListener.
 */
package com.chat.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.data.entity.DoctorTimepart;
import com.bm.data.entity.GroupedTimeparts;
import com.bm.util.DateUtils2;
import com.bm.util.Logger;
import com.bm.e.sort.MethodComparator;
import com.bm.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 显示时间段的面板<br/>
 * 不可选择，只能点击<br/>
 * 使用该面板时需要注意面板填充的父视图的宽度或高度需要是确定的或不是wrap–content的<br/>
 * 不然每行按钮的布局可能不一致<br/>
 * <p>
 * 设置title<br/>
 * setTitle(String text);<br/>
 * 设置时间段数据<br/>
 * setData(GroupedTimeparts groupedTimeparts)<br/>
 * 添加面板的点击事件<br/>
 * setOnPanelItemClickListener(View.OnClickListener listener)
 * <p/>
 * 
 * 
 */
public final class TimePartPanel extends LinearLayout implements View.OnClickListener {
	/**
	 * One listener shared by all cells; while it is null, clicks are ignored.
	 */
	private OnClickListener panelClickListener;
	/**
	 * Package-visible for RowHeightEqualizer; holds each row's cell_content group, not the
	 * inflated row root, indexed by row number.
	 */
	List<ViewGroup> rows = new ArrayList<ViewGroup>();
	private Context context;
	private LayoutInflater inflater;
	private LinearLayout rowContainer;
	private TextView titleView;
	private GroupedTimeparts groupedTimeparts;
	private List<DoctorTimepart> timeParts;
	
	public TimePartPanel(Context context) {
		this(context, null);
	}

	/**
	 * Defaults to 4 and may be changed by the attribute or by setColumnCount; zero makes setData
	 * throw ArithmeticException at i / columnCount.
	 */
	private int columnCount = 4;
	private TimePartPanel(Context context,AttributeSet attrs) {
		super(context, null);
		this.context = context;
		inflater = LayoutInflater.from(context);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.current);
		int count = typedArray.getIndexCount();
		int attr;
		for (int i = 0; i < count; i++) {
			attr = typedArray.getIndex(i);
			switch (attr) {
			case 1:
				// 每行单元格个数
				columnCount = typedArray.getInteger(attr, 4);
				break;
			default:
			}
		}
		typedArray.recycle();
		setOrientation(LinearLayout.VERTICAL);
		setMinimumHeight(100);
		// 加载面板布局
		View contentView = inflater.inflate(R.layout.listpanel, this);
		rowContainer = (LinearLayout) contentView
				.findViewById(R.id.row_container);
		titleView = (TextView) contentView.findViewById(R.id.panel_title);
	}

	/**
	 * Passing true as the first flag adds an invisible placeholder, and timepart may then be null;
	 * without the flag, a clickable slot is added.
	 */
	private void addCell(int rowIndex, 	DoctorTimepart timepart,
			boolean... filled) {
		boolean isFilledPart = false;
		if (filled != null && filled.length > 0) {
			isFilledPart = filled[0];
		}
		// rows.get throws for an index out of range; the check below only catches a null entry.
		ViewGroup rowView = rows.get(rowIndex);
		if (rowView == null) {
			Logger.logToLogcat("添加列时，获取的列容器为空！");
			return;
		}
		View cellView = inflater.inflate(R.layout.listpanel_cell, null);
		// 设置宽度为平均分割总宽度
		LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		cellParams.weight = 1;
		cellParams.setMargins(5, 5, 5, 5);
		rowView.addView(cellView, cellParams);
		if (isFilledPart) {
			// INVISIBLE rather than GONE keeps the placeholder's space, so cells in the last row
			// stay as wide as cells in full rows.
			cellView.setVisibility(View.INVISIBLE);
		} else {
			Button itemView = (Button) cellView.findViewById(R.id.item_content);
			itemView.setOnClickListener(this);
			try {
				// The slot value is parsed as seconds and multiplied by 1000 for Date's
				// milliseconds, so "3600" becomes 3,600,000 ms; if parsing fails, the exception is
				// caught and the button keeps its layout text.
				Date _date = new Date((Long.parseLong(timepart.getDoctortimepart())*1000L));
				itemView.setText(DateUtils2.formatHourMinute(_date));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The tag lets the click listener get this DoctorTimepart back from the clicked view.
			itemView.setTag(timepart);
			// Only the exact string "1" disables the button; any other value, including null,
			// leaves it enabled.
			if("1".equals(timepart.isbuy)){
				// 已购买,设置按钮不可用
				itemView.setEnabled(false);
			}else{
				itemView.setEnabled(true);
			}
		}
	}

	/**
	 * 填充数据
	 * 
	 * @param groupedTimeparts
	 */
	public void setData(GroupedTimeparts groupedTimeparts) {
		this.groupedTimeparts = groupedTimeparts;
		this.timeParts = groupedTimeparts.getTimeParts();
		Logger.logToLogcat("refresh");
		// Views and rows are cleared before the empty check, so empty data leaves an empty panel.
		rowContainer.removeAllViews();
		rows.clear();
		if (timeParts == null || timeParts.size() == 0) {
			Logger.logToLogcat("数据数量为0");
			return;
		}
		// 按日期升序排列
		try {
			Class<DoctorTimepart> predicate = DoctorTimepart.class;
			Method sortMethod = predicate.getMethod("getDate");
			// If getDate is missing or the sort fails, the list keeps its original order.
			Collections.sort(timeParts, new MethodComparator(sortMethod, "asc"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		int targetRowIndex = -1;
		for (int i = 0; i < timeParts.size(); i++) {
			// For example, with 4 columns, items 0 to 3 go to row 0 and item 4 goes to row 1.
			targetRowIndex = i / columnCount;
			// Rows are created in order, so the size equals the target index exactly when the
			// first item of a new row arrives.
			if (rows.size() == targetRowIndex) {
				Logger.logToLogcat("addRow------------");
				View rowView = inflater.inflate(R.layout.listpanel_row, null);
				ViewGroup row = (ViewGroup) rowView
						.findViewById(R.id.cell_content);
				rows.add(row);
				// 新建行视图并添加 LayoutParams(w,h)
				LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				rowParams.setMargins(5, 5, 5, 5);
				rowContainer.addView(rowView, rowParams);
			}
			// 添加列 每是columnCount的倍数的时候对应新的一行
			addCell(targetRowIndex, timeParts.get(i));
		}
		if (targetRowIndex != -1) {
			// 空行补足
			int count = rows.get(rows.size() - 1).getChildCount();
			int offset = columnCount - count;
			for (int i = 0; i < offset; i++) {
				addCell(targetRowIndex, null, true);
			}
			postInvalidate();
			// The delay lets layout measure the rows first, so the equalizer reads real heights
			// rather than 0.
			postDelayed(new RowHeightEqualizer(this), 100);
		}
	}

	@Override
	public void onClick(View v) {
		// 监听事件
		if (panelClickListener != null) {
			// v is the clicked Button, and its tag holds the slot's DoctorTimepart.
			panelClickListener.onClick(v);
		}
	}

	/**
	 * 设置每行单元格个数
	 * 
	 * @param columnCount
	 */
	public void setColumnCount(int columnCount) {
		// Only affects the next setData call; rows already built are not rebuilt.
		this.columnCount = columnCount;
	}

	/**
	 * 设置面板单元的点击事件，面板中所有可以点击的组件都被设置成了同一个监听
	 * 
	 * @param listener
	 */
	public void setOnPanelItemClickListener(OnClickListener listener) {
		panelClickListener = listener;
	}

	public void setTitle(int textId) {
		titleView.setText(context.getString(textId));
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}
}
