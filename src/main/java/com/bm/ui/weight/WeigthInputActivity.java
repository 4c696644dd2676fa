/*
 * Entry screen for a new weight record, using the same layout as the detail screen. onCreate reads
 * the profile weight, height and the week value from BaseApplication and shows the BMI. The input
 * button opens a numeric dialog, and its confirmed text goes to applyWeightInput, which validates
 * it, computes the gain and weekly average, and updates status and gauge. The header button then
 * saves a record built by captureScreen, posts a WeightEvent and becomes a share button. State
 * lives in package fields so the dialog listeners and the static helper can reach it.
 */
package com.bm.ui.weight;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.data.LocalDataManager;
import com.bm.data.entity.UserInfo;
import com.bm.data.entity.Weight;
import com.bm.data.entity.event.WeightEvent;
import com.chat.ui.components.EditDialogBuilder;
import com.bramerel.ui.util.SlideIndicator;
import com.bm.util.BodyIndexCalculator;
import com.bm.util.DateUtils2;
import com.bm.util.MiscUtils;
import com.bm.util.Util;
import com.bm.util.WeightResult;
import com.bm.e.sort.MethodComparator;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class WeigthInputActivity extends ContactChoiceListener implements DialogInterface.OnClickListener, View.OnClickListener {

	ImageView gaugeImage; //状态表情
	
	private View saveButton;
	private UserInfo userInfo;
	SlideIndicator gauge;
	private ImageView leftGaugeImage;
	private ImageView rightGaugeImage;

	TextView weightView;
	TextView diffView;
	Double averageChange;
	TextView averageChangeView;
	private TextView bmiView;
	private TextView currentWeightView;
	TextView statusView;
	double originalWeight;
	double bmi;
	/**
	 * Stays empty until a valid weight is applied; saving checks only this field.
	 */
	String inputWeight = "";
	String week = "";
	private Weight newRecord;
	private String username;
	private double height;
	Double weightDiff;
	/**
	 * Once true, the header button shares instead of saving.
	 */
	private boolean saved = false;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;
		// Before a save, this header button saves the record; after it, the button opens the
		// screenshot dialog.
		case R.id.bm__top_right_btn:
			// 分享
			if (saved)
				showScreenshotDialog();
			else {
				boolean valid = false;
				if (TextUtils.isEmpty(inputWeight)) {
					Util.showToastByRes(this, R.string.weight_empty_input);
				} else {
					valid = true;
				}
				
				if (valid) {
					// Builds a fresh record with a new id and today's date, not the one built
					// during input.
					newRecord = captureScreen();
					try {
						LocalDataManager dbHelper = LocalDataManager.getInstance(this);
						dbHelper.saveWeight(newRecord);
						Util.showToastByRes(this, R.string.save_success);
						header.setRightButtonText(R.string.share);
						saved = true;
						saveButton.setEnabled(false);
						//发送体重更新的事件，通知主界面更新
						EventBus.getDefault().post(new WeightEvent(newRecord));
					}
					catch (Exception e) {
						// On failure, saved stays false, so the user can try saving again.
						e.printStackTrace();
						Util.showToastByRes(this, R.string.save_failed);
					}
				}
			}
			
			break;
		case R.id.saveButton:
			// The dialog cannot be cancelled by back or outside taps. InputConfirmListener
			// receives the typed text, and DismissListener only closes the dialog.
			EditDialogBuilder builder = new EditDialogBuilder(this);
			builder.setCancelable(false);
			builder.setTitle(R.string.input_weight);
			builder.setIcon(R.drawable.input_icon);
			builder.showTip();
			builder.setNumericInput();

			builder.setPositiveButton(R.string.cancel, new DismissListener(this));
			builder.setNegativeButton(2131165225, new InputConfirmListener(this, builder));
			builder.show();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 根据初始体重，计算平均周增长
	 */
	private double computeWeeklyChange(double currentWeight, int gestation) {
		// The gestation argument is overwritten by the parsed week. It matters only when week is
		// not a number, and then the caller's 0 makes the result 0.
		try {
			gestation = Integer.parseInt(week);
		} catch (Exception ex) {
			
		}
		
		// Gain over the profile weight per week: 62 kg now, 60 kg at the start and week 10 give
		// (62000 − 60000) / 10 / 1000 = 0.2 kg.
		return gestation != 0 ? (currentWeight * 1000 - this.originalWeight * 1000) / gestation / 1000 : 0;
	}
	
	/**
	 * 计算平均周增长 = （本次体重-上一次记录体重）/ 本次孕周-上次记录孕周；
	 * @param currentWeight 本次体重
	 * @return 平均增长
	 */
	private Double computeAverageChange(double currentWeight) {
			// Falls back to the per-week gain over the profile weight when there is no history, or
			// when the only record is from the same week.
			LocalDataManager dbHelper = LocalDataManager.getInstance(this);
			List<Weight> weights = dbHelper.getWeeklyWeights(username);
			Date today = new Date(System.currentTimeMillis());
			if (weights == null || weights.size() == 0) {
				//没有历史记录
				return computeWeeklyChange(currentWeight, 0);
			} else {
				if (weights.size() == 1) {
					Weight lastWeight = weights.get(0);
					if (week.equals(lastWeight.getWeek()))
						//如果孕周相同 按系统初始体重处理
						return computeWeeklyChange(currentWeight, 0);
				}
				
				//如果不同孕周，按平均周 = （本次体重-上一次记录体重）/ 本次孕周-上次记录孕周；
				Method m;
				try {
					m = Weight.class.getMethod("getDate");
					// Records are sorted by getDate through reflection, and the first element
					// after sorting is the reference record.
					Collections.sort(weights, new MethodComparator(m));
					Weight lastWeight = weights.get(0);

					double lw = Double.parseDouble(lastWeight.getWeight());
					//计算两次孕周差值
					Date picd = DateUtils2
							.parseDate(Util.formatDateString(lastWeight.getDate()));
					// Counts whole weeks between that record's date and today, e.g. 15 days gives
					// 2. Under 7 days, the average is 0.
					int gestation = (int) (Math.abs(Util.daysBetween(picd, today)) / 7L);
					double average = gestation != 0 ? 
							(currentWeight * 1000 - lw * 1000 ) / gestation / 1000 : 0;
					
					return average;
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				}
			}
			
			// Reached only if getDate cannot be found.
			return 0.0d;
	}
	
	/**
	 * 校验输入的体重，计算并显示增长与状态
	 */
	static void applyWeightInput(WeigthInputActivity activity, String value) {
		// Three checks in order: the text must be non-empty, parse as a number, and not fall below
		// the profile weight. Each failure shows its own toast and changes no state.
		boolean valid = false;
		double w = 0.0d;
		if (TextUtils.isEmpty(value)) {
			Util.showToastByRes(activity, R.string.weight_illegal_input);
		} else {
			try {
				w = Double.parseDouble(value);
				valid = true;
			} catch (Exception ex) {
				Util.showToastByRes(activity, R.string.weight_illegal_input);
			}
		}
		
		boolean validRecord = false;
		if (valid) {
			// For example, with a profile weight of 60 kg, 59.5 is rejected and 60 is accepted
			// with a gain of 0.
			if (w - activity.originalWeight < 0) {
				Util.showToastByRes(activity, R.string.weight_diff_illegal);
			} else {
				validRecord = true;
			}
		}
		
		if (validRecord) {
			activity.inputWeight = value;
			activity.weightDiff = w - activity.originalWeight;
			//计算 平均周 = （本次体重-上一次记录体重）/ 本次孕周-上次记录孕周；
			activity.averageChange = activity.computeAverageChange(w);
			//显示体重，状态
			activity.weightView.setText(MiscUtils.roundTo2Decimals(w)+" kg");
			activity.averageChangeView.setText(MiscUtils.roundTo2Decimals(activity.averageChange)+"kg"); //平均周增长
			activity.diffView.setText(MiscUtils.roundTo2Decimals(activity.weightDiff)+"kg"); //较孕早期增长
	
			// Throws NumberFormatException if week is not a whole number.
			int weeks = Integer.parseInt(activity.week);
			// A temporary record supplies the rounded weekly gain to the calculator; it is not
			// saved.
			Weight captured = activity.captureScreen();
	
			BodyIndexCalculator.initialize(activity);
			WeightResult result = BodyIndexCalculator.calculate(activity.bmi, activity.originalWeight,
					Double.parseDouble(captured.getWeight()),
					Double.parseDouble(captured.getGrowweigth()), weeks);
			activity.gaugeImage.setImageResource(result.imageResource);
			activity.statusView.setText(result.statusText);
			int diff = activity.weightDiff.intValue();
			// Set immediately, unlike the detail screen's delayed update; intValue truncates a 2.7
			// kg gain to 2.
			activity.gauge.setProgress(diff);
		}
	}
	
	/**
	 * 生成一条体重记录
	 */
	final Weight captureScreen() {
		Weight weight = new Weight();
		weight.setDate(DateUtils2.formatDate(new Date()));
		// The weekly gain is stored as text rounded to two decimals.
		weight.setGrowweigth(String.valueOf(MiscUtils.roundTo2Decimals(averageChange)));
		// Every call gives a new id, so each save carries a distinct id.
		weight.setId(Util.generateUuid());
		weight.setName(username);
		weight.setWeek(week);
		weight.setWeight(inputWeight);
		
		return weight;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.weight_detail);
		
		header.setHeaderTitle(R.string.weight_detail_title);	
		header.setRightButtonText(R.string.saving);	
		header.setRightBtnOnClicklistener(this);
		header.setBackOnClickLinstener(this);
		
		saveButton = findViewById(R.id.saveButton);
		gaugeImage = (ImageView) findViewById(R.id.gauge_status);
		weightView = (TextView) findViewById(R.id.weight);
		currentWeightView = (TextView) findViewById(R.id.current_weight);
		diffView = (TextView) findViewById(R.id.weigth_diff);
		bmiView = (TextView) findViewById(R.id.bmi);
		averageChangeView = (TextView) findViewById(R.id.weekly_average_change);
		statusView = (TextView) findViewById(R.id.weight_state);
		leftGaugeImage = (ImageView) findViewById(R.id.left_slider_image);
		rightGaugeImage = (ImageView) findViewById(R.id.right_slider_image);

		gauge = new SlideIndicator(0, 20);
		gauge.indicator = leftGaugeImage;
		gauge.track = rightGaugeImage;
		
		saveButton.setOnClickListener(this);

		getApplication();
		userInfo = BaseApplication.getUserInfo();
		username = userInfo.getUsermobile();
	
		String weight = userInfo.getWeight();
		getApplication();
		// Week is kept as text and parsed again wherever it is used.
		week = BaseApplication.getPregnancyWeeksRemaining()+"";
		String height = userInfo.getHeight();
		currentWeightView.setText(weight + "kg");
		// A parse failure skips the remaining steps, leaving bmi at 0 and the BMI text unset.
		try {
			originalWeight = Double.parseDouble(weight);
			this.height = Double.parseDouble(height);
			// Height is in centimetres: 60 kg at 160 cm gives 60 / 2.56 ≈ 23.44.
			bmi = originalWeight / ((this.height * this.height) / 10000);
			bmiView.setText(MiscUtils.roundTo2Decimals(bmi)+"");
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
}
