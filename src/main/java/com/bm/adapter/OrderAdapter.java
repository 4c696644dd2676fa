/*
 * Binds OrderEntity items into item_order_page3 rows: order number, doctor, hospital, a date built
 * from the reserve timestamp, and a status label coloured by its status. Status codes arrive as
 * strings and are matched against a per-adapter table of OrderStatus2 entries, with
 * OrderStatus2.UNKNOWN as the fallback.
 */
package com.bm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bm.R;
import com.bm.data.entity.OrderEntity;
import com.bm.util.DateUtils2;
import com.bm.util.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**订单列表
 * @see OrderEntity
 */
public final class OrderAdapter extends BaseListAdapter<OrderEntity> {

	/**
	 * 订单状态
	 *
	 */
	
	private List<OrderStatus2> statusList;
	/**
	 * Builds the status table for codes 0 to 5, each with a label, text colour, payable flag and
	 * visibility; codes 0 and 1 are red, 2 is green, and 3 to 5 are grey.
	 */
	public OrderAdapter(Context context) {
		super(context);
		statusList = new ArrayList<OrderStatus2>();
		statusList.add(new OrderStatus2(0, "待支付", Color.argb(255, 255, 0, 0), true, 0));
		statusList.add(new OrderStatus2(1, "待通话", Color.argb(255, 255, 0, 0), false, 0));
		statusList.add(new OrderStatus2(2, "免费通话", Color.argb(255, 1, 133, 17), true, 0));
		statusList.add(new OrderStatus2(3, "服务结束", Color.argb(255, 156, 156, 156), false, View.GONE));
		statusList.add(new OrderStatus2(4, "订单关闭", Color.argb(255, 156, 156, 156), false, View.GONE));
		statusList.add(new OrderStatus2(5, "订单过期", Color.argb(255, 156, 156, 156), false, View.GONE));
	}

	/**
	 * 根据订单状态码查询对应的订单状态
	 * @param status: 订单状态
	 */
	private OrderStatus2 findStatus(String status) {
		// Non-numeric codes and codes missing from the table both yield UNKNOWN rather than null:
		// "3" gives 服务结束 in grey, while "7" or "abc" gives 未知.
		OrderStatus2 orderStatus = OrderStatus2.UNKNOWN;
		try {
			int s = Integer.parseInt(status);
			//遍历状态列表进行匹配
			for (OrderStatus2 item : statusList) {
				if (item.code == s) {
					orderStatus = item;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderStatus;
	}
	
	/**
	 * 预约时间转预约日期
	 */
	private static String formatReserveTime(String reserveTime) {
		String orderTime = null;
		try {
			// The value is in seconds, hence the ×1000: "86400" becomes a Date one day after the
			// epoch. A null or non-numeric value returns null, which bindView shows as empty text.
			Date date = new Date(Long.parseLong(reserveTime) * 1000);
			orderTime = DateUtils2.formatDate(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderTime;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.item_order_page3;
	}
	
	@Override
	protected void bindView(int position, View view) {
		OrderViewHolder holder = (OrderViewHolder) view.getTag();
		if (holder == null) {
			holder = new OrderViewHolder(this);
			holder.numberView = (TextView) view.findViewById(R.id.val_order_number);//订单号
			holder.doctorView = (TextView) view.findViewById(R.id.val_order_doctor_name);//医生姓名
			holder.timeView = (TextView) view.findViewById(R.id.val_order_time);//预计就诊时间
			holder.hospitalView = (TextView) view.findViewById(R.id.val_hospital_name);//医院名称
			holder.statusView = (TextView) view.findViewById(R.id.val_order_status);//订单状态
		}
		view.setTag(holder);
		OrderEntity order = getItem(position);
		holder.numberView.setText(Util.nullToEmpty(order.getOrderNumber()));//设置订单号
		holder.doctorView.setText(Util.nullToEmpty(order.getDoctorname()));//设置医生姓名
		holder.hospitalView.setText(Util.nullToEmpty(order.getHospitalname()));//设置医院
		holder.timeView.setText(Util.nullToEmpty(formatReserveTime(order.getReserveTime())));//设置就诊时间
		OrderStatus2 status = findStatus(order.getStatus());//比对订单状态与实际
		if (status != null) {
			holder.statusView.setText(status.label);//设置订单状态以及对应的显示文字颜色
			holder.statusView.setTextColor(status.color);
		}
	}
}
