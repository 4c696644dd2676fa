/*
 * Shows one order passed in the intent and drives a single action button from its status: 0 offers
 * payment, and 2 offers a free call that stays disabled behind a countdown until the reserved
 * time. setupViews fills the fields and calls refreshButton. checkOrderStatus and pay run in the
 * background and post their messages and redraws through the @UiThread methods. checkOrderStatus
 * can change the shared order's status and then redraw the button.
 */
package com.bm.ui.account;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.data.adapter.OrderStatusTypes;
import com.bm.data.entity.OrderEntity;
import com.bm.data.entity.OrderStatus;
import com.bm.data.entity.event.RefreshOrderEvent;
import com.bm.data.entity.event.RefreshUserEvent;
import com.bm.net.RemoteDataManager;
import com.bm.ui.BaseActivity;
import com.bm.ui.im.ImPhoneCallActivity_;
import com.bm.util.DateUtils2;
import com.bm.util.Logger;
import com.bm.util.Util;

import de.greenrobot.event.EventBus;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_order_detail)
public class OrderDetailAcitivity extends BaseActivity implements View.OnClickListener, Chronometer.OnChronometerTickListener {

	//订单状态
	@ViewById(R.id.text_order_status)
	protected TextView statusText;

	//订单号
	@ViewById(R.id.text_order_number)
	protected TextView orderNumberText;

	//创建时间
	@ViewById(R.id.text_create_time)
	protected TextView createTimeText;

	//坐诊医生
	@ViewById(R.id.text_doctor_name)
	protected TextView doctorNameText;

	//医院
	@ViewById(R.id.text_hospital_name)
	protected TextView hospitalNameText;

	//预约时间
	@ViewById(R.id.text_make_time)
	protected TextView reserveTimeText;

	//价格
	@ViewById(R.id.text_price)
	protected TextView priceText;

	//联系电话
	@ViewById(R.id.text_phone)
	protected TextView phoneText;

	//问诊描述
	@ViewById(R.id.text_description)
	protected TextView descriptionText;

	//操作按钮
	@ViewById
	protected Button actionButton;

	//倒计时
	@ViewById
	protected Chronometer countdownTimer;

	/**
	 * Set only from the "data" extra; without it setupViews fills nothing and never calls
	 * refreshButton.
	 */
	private OrderEntity order;

	/**
	 * Stays null if the reservation time fails to parse; startCountdown then does nothing.
	 */
	private Date reserveDate;

	/**
	 * Both amounts are parsed as doubles, so a balance of "10.5" against a price of "12" fails. A
	 * null or unparsable value also counts as not enough, and every false result shows a toast.
	 */
	private boolean hasEnoughBalance() {
		try {
			getApplication();
			if(Double.parseDouble(BaseApplication.getUserInfo().getVirtualMoney()) >= Double.parseDouble(order.getCurrency())) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		showToast("余额不足");
		return false;
	}

	@AfterViews
	protected final void setupViews() {
		header.setHeaderTitle(R.string.order_detail);
		header.setBackOnClickLinstener(this);
		header.setVisibility(View.VISIBLE);

		// The status label comes ready-made in "status_text"; it is not derived from the order's
		// status here.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			if(bundle.containsKey("data")) {
				order = (OrderEntity) bundle.getSerializable("data");
			}
			if(bundle.containsKey("status_text")) {
				statusText.setText(bundle.getString("status_text"));
			}
		}
		if(order != null) {
			doctorNameText.setText(Util.isBlankOrNullString(order.getDoctorname()) ? "" : order.getDoctorname());
			hospitalNameText.setText(Util.isBlankOrNullString(order.getHospitalname()) ? "" : order.getHospitalname());
			try {
				// Timestamps arrive in seconds and are scaled to milliseconds, so "60" becomes
				// 60000. A bad value leaves the field as laid out.
				Date date = new Date(Long.parseLong(order.getCreateDate()) * 1000l);
				createTimeText.setText(DateUtils2.formatDate(date));
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				reserveDate = new Date(Long.parseLong(order.getReserveTime()) * 1000l);//服务时间
				String dateText = DateUtils2.formatDate(reserveDate);
				String weekdayDate = DateUtils2.getShortWeekdayName(this, reserveDate);
				String timeText = DateUtils2.formatHourMinute(reserveDate);
				reserveTimeText.setText(new StringBuilder(String.valueOf(dateText)).append(" ").append(weekdayDate).append(" ").append(timeText).toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			descriptionText.setText(TextUtils.isEmpty(order.getDescription()) ? "" : order.getDescription());

			orderNumberText.setText(TextUtils.isEmpty(order.getOrderNumber()) ? "" : order.getOrderNumber());
			String priceString = order.getCurrency();
			priceString = TextUtils.isEmpty(priceString) ? "0" : priceString;
			priceText.setText(String.format(getString(R.string.order_detail_price_value), priceString));
			phoneText.setText(TextUtils.isEmpty(order.getReservePhone()) ? "" : order.getReservePhone());

			// Set before refreshButton so that ticks of any countdown it starts reach
			// onChronometerTick.
			countdownTimer.setOnChronometerTickListener(this);
			refreshButton();
			//免费通话状态且有网络时，刷新订单状态
			if("2".equals(order.getStatus()) && Util.checkNetwork(this)) {
				checkOrderStatus(false);
			}
		}
	}

	@UiThread
	protected void showMessage(String msg) {
		showToast(msg);
	}

	@UiThread
	protected void startCountdown(Date date, long offset) {
		if(date != null) {
			Date now = new Date();
			long t = date.getTime() - offset;
			Logger.logToLogcat("offset:" + offset);
			Logger.logToLogcat("time:" + DateUtils2.formatDateTime(date));
			// A target at or before now starts no timer.
			if(t > now.getTime()) {
				Logger.logToLogcat(SystemClock.elapsedRealtime() + "");
				Logger.logToLogcat(new Date().getTime() + "");
				// Chronometer counts on the elapsedRealtime clock, so the wall-clock target is
				// shifted by elapsedRealtime minus now. With t = 1090000, now = 1000000 and
				// elapsedRealtime = 50000, the base is 140000, which is 90 s ahead.
				long _t = t + SystemClock.elapsedRealtime() - now.getTime();
				countdownTimer.setBase(_t);
				countdownTimer.start();
			}
		}
	}

	/**
	 * Parses the server's reply for the order with OrderStatusTypes, and a null result shows a
	 * retry message. Status 1 either opens the call screen (when the order status is "2" and
	 * showToast is true) or stores the new order status and redraws the button. Any other status
	 * turns the countdown text into a timer.
	 */
	@Background
	protected void checkOrderStatus(boolean showToast) {
		if(order != null) {
			String result = RemoteDataManager.editDateOrder(order.getID());
			Logger.logToLogcat(result);
			OrderStatus response = new OrderStatusTypes().parseObject(result, true);
			if(response == null) {
				showMessage("确认订单状态失败,请稍候重试");
			} else {
				if(response.getStatus() == 1) {
					//点击免费通话时直接进入通话
					if("2".equals(response.orderstatus) && showToast) {
						// The doctor id is dialled as the target number, so it must be non-blank
						// and digits only.
						final String targetPhone = order.getDoctid();
						if(Util.isBlankOrNullString(targetPhone) || !TextUtils.isDigitsOnly(targetPhone)) {
							showMessage("电话号码不合法");
							return ;
						}
						Bundle bundle = new Bundle();
						bundle.putString("extra_realname_caller", order.getDoctorname());
						bundle.putString("extra_phone_caller", getCurrentUser().getUsermobile());
						bundle.putString("extra_phone_target", targetPhone);//用于电话拨打
						bundle.putString("extra_display_caller", getCurrentUser().getUsermobile());
						bundle.putString("extra_display_target", targetPhone);//对方名称
						bundle.putString("extra_userdata", order.getID());//订单ID
						openActivity(ImPhoneCallActivity_.class, bundle);
						finish();
					} else {
						//更新数据状态
						order.setStatus(response.orderstatus);
						refreshButton();
					}
				} else {
					String tip = response.getCountdown();
					if(!"0".equals(tip) && !Util.isBlankOrNullString(tip)) {
						Logger.logToLogcat(tip);
						//解析倒计时文本中的小时、分、秒
						int hours = 0;
						try {
							if(tip.contains("小时")) {
								String _hours = tip.substring(0, tip.indexOf("小时"));
								hours = Integer.parseInt(_hours);
								tip = tip.replace(_hours + "小时", "");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						Logger.logToLogcat(hours + "");
						int minutes = 0;
						try {
							if(tip.contains("分")) {
								String _minutes = tip.substring(0, tip.indexOf("分"));
								minutes = Integer.parseInt(_minutes);
								tip = tip.replace(_minutes + "分", "");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						Logger.logToLogcat(minutes + "");
						int seconds = 0;
						try {
							if(tip.contains("秒")) {
								String _seconds = tip.substring(0, tip.indexOf("秒"));
								seconds = Integer.parseInt(_seconds);
								tip.replace(_seconds + "秒", "");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						Logger.logToLogcat(seconds + "");
						// For that example the target is now + 3600000 + 1200000 + 5000 = now +
						// 4805000 ms.
						Date tipDate = new Date(new Date().getTime() + hours * 60 * 60 * 1000 + minutes * 60 * 1000 + seconds * 1000);
						startCountdown(tipDate, 0);
					}
				}
			}
		}
	}
	
	@UiThread
	protected void showMessageRes(int msgId) {
		showToast(msgId);
	}

	/**
	 * Hides the button first, so a null order, a non-numeric status or any status other than 0 or
	 * 2 leaves it hidden. The click listener is reattached on each call.
	 */
	@UiThread
	protected void refreshButton() {
		actionButton.setOnClickListener(this);
		actionButton.setVisibility(View.GONE);
		if(order != null) {
			try {
				switch(Integer.parseInt(order.getStatus())) {
				case 0: //待支付
					actionButton.setVisibility(View.VISIBLE);
					actionButton.setEnabled(true);
					actionButton.setText("去支付");
					break;
				// The countdown targets the reservation time, so until then onChronometerTick
				// keeps the button disabled.
				case 2://免费通话
					actionButton.setVisibility(View.VISIBLE);
					actionButton.setText("免费通话");
					actionButton.setEnabled(true);
					//显示倒计时
					startCountdown(reserveDate, 0);
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	//支付订单
	@Background
	protected void pay() {
		// A blank reply, or one containing "网络错误", counts as a network error. Otherwise the JSON
		// "result" field picks the message, and a JSON failure reports the outcome as unknown.
		String result = RemoteDataManager.updateOrderStatus(order.getID(), getCurrentUser().getUsermobile(), order.getOrderNumber(), order.getCurrency());
		if(Util.isBlankOrNullString(result) || result.contains("网络错误")) {
			showMessageRes(R.string.toast_net_error);
		} else {
			try {
				JSONObject jo = new JSONObject(result);
				int _result = jo.getInt("result");
				switch (_result) {
				case 1:
					showMessage("支付成功");
					EventBus.getDefault().post(new RefreshOrderEvent());
					EventBus.getDefault().post(new RefreshUserEvent());
					finish();
					break;
				case -2:
					showMessage("币值不够");
					break;
				case -1:
					showMessage("该订单已经被支付过");
					break;
				default:
					showMessage("支付失败，未知错误");
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				showMessage("支付结果未知，请稍候查看订单状态");
			}
		}
	}

	/**
	 * While the text contains ":-", the digits after its last '-' are taken as the seconds left
	 * and shown on the disabled button; "00:-45" gives 45, formatted from 45000 ms. Any other text
	 * ends the countdown: the free-call button is re-enabled and the timer is stopped.
	 */
	@Override
	public void onChronometerTick(Chronometer chronometer) {
		String result = chronometer.getText().toString();
		Logger.logToLogcat(result);
		if(result.contains(":-")) {
			String countdown = result.substring(result.lastIndexOf("-") + 1);
			try {
				long seconds = Long.parseLong(countdown);
				String durationText = DateUtils2.formatDuration(seconds * 1000);
				actionButton.setText("距咨询时间:" + durationText);
				actionButton.setEnabled(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			actionButton.setText("免费通话");
			actionButton.setEnabled(true);
			chronometer.stop();
		}
	}

	/**
	 * For the action button, status 0 pays only after the balance check. Status 2 rechecks the
	 * server with showToast true, so a confirmed free call opens the call screen. A null order or
	 * a non-numeric status is caught and ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;
		case R.id.actionButton:
			try {
				int status = Integer.parseInt(order.getStatus());
				Logger.logToLogcat("status:" + status);
				switch(status) {
				case 0: //去支付
					if(hasEnoughBalance()) {
						pay();
					}
				break;
				case 2: //免费通话
					checkOrderStatus(true);
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
