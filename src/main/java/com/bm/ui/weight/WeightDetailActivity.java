/*
 * Detail screen for one saved weight record, passed in the "data" extra and compared against the
 * profile weight from the application's user info. It shows the record weight, the profile BMI,
 * the gain over the profile weight and the stored weekly gain. It then asks BodyIndexCalculator
 * for a status image and text. The gauge moves after a short delay through a posted GaugeUpdater,
 * and the share button opens the inherited screenshot dialog.
 */
package com.bm.ui.weight;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.data.entity.UserInfo;
import com.bm.data.entity.Weight;
import com.bramerel.ui.util.SlideIndicator;
import com.bm.util.BodyIndexCalculator;
import com.bm.util.Logger;
import com.bm.util.MiscUtils;
import com.bm.util.WeightResult;

import java.text.DecimalFormat;

public class WeightDetailActivity extends ContactChoiceListener implements DialogInterface.OnClickListener, View.OnClickListener {
	private ImageView statusImage;
	private TextView weightView;
	private TextView weightChangeView;
	private TextView bmiView;
	private TextView growGainView;
	private TextView statusView;
	private ImageView leftGaugeImage;
	private ImageView rightGaugeImage;
	private TextView currentWeightView;
	SlideIndicator gauge;
	private UserInfo userInfo;
	private String week = "";
	private Weight weightRecord;
	private Handler handler = new Handler();
	private double bmi;
	private Double weightDiff;
	private double currentWeight;
	private String currentWeightText;
	/**
	 * Handles header taps; the dialog-button overload of onClick is inherited from
	 * ContactChoiceListener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;
		case R.id.bm__top_right_btn:
			showScreenshotDialog();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weight_detail);
		
		header.setHeaderTitle(R.string.weight_detail_title);	
		header.setRightButtonText(R.string.share);	
		header.setRightBtnOnClicklistener(this);
		header.setBackOnClickLinstener(this);
		
		statusImage = (ImageView) findViewById(R.id.gauge_status);
		weightView = (TextView) findViewById(R.id.weight);
		currentWeightView = (TextView) findViewById(R.id.current_weight);
		weightChangeView = (TextView) findViewById(R.id.weigth_diff);
		bmiView = (TextView) findViewById(R.id.bmi);
		growGainView = (TextView) findViewById(R.id.weekly_average_change);
		statusView = (TextView) findViewById(R.id.weight_state);
		leftGaugeImage = (ImageView) findViewById(R.id.left_slider_image);
		rightGaugeImage = (ImageView) findViewById(R.id.right_slider_image);

		gauge = new SlideIndicator(0, 20);
		gauge.indicator = leftGaugeImage;
		gauge.track = rightGaugeImage;
		
		getApplication();
		userInfo = BaseApplication.getUserInfo();
		
		Bundle data = getIntent().getExtras();
		
		// Without a record, the screen keeps its empty layout and computes nothing.
		if (data == null || !data.containsKey("data"))
			return;
		
		weightRecord= (Weight) data.get("data");
		String originalWeight = userInfo.getWeight();
		currentWeightView.setText(originalWeight + "kg");
		String height = userInfo.getHeight();
		// Height is treated as centimetres: 60 kg at 160 cm gives 60 / (1.6 × 1.6) ≈ 23.44. If
		// height is empty or weight is not positive, bmi stays 0 and is still passed to the
		// calculator.
		if (height.length() > 0 && Double.parseDouble(originalWeight) > 0) {
			bmi = Double.parseDouble(originalWeight)
					/ ((Double.parseDouble(height) / 100)
							* (Double.parseDouble(height) / 100) );
			bmiView.setText(MiscUtils.roundTo2Decimals(bmi)+"");
		}
		//获取体重记录，显示该记录相关信息
		String weight1 = weightRecord.getWeight();
		Logger.logToLogcat("weight:"+weight1);
		week = weightRecord.getWeek();
		weightView.setText(weight1 + "kg");
		
		currentWeightText = userInfo.getWeight();
		currentWeight = Double.parseDouble(currentWeightText);
		
		// Positive when the record is above the profile weight, e.g. a record of 65 against a
		// profile of 60 shows 5.00 kg. A negative difference leaves the gain, status and gauge
		// unset.
		weightDiff = Double.parseDouble(weight1)-currentWeight;
		if (weightDiff >= 0) {
			//体重较孕早期或上一次自然生产时增长不足、增长过多，或为正常范围
			growGainView.setText(weightRecord.getGrowweigth()+"kg"); //平均周增长
			weightChangeView.setText(new DecimalFormat("0.00").format(weightDiff)+"kg"); //较孕早期增长
	
			// Throws NumberFormatException if the stored week is not a whole number.
			int w = Integer.parseInt(week);
			//正常范围内，上升或下降
			BodyIndexCalculator.initialize(this);
			// BodyIndexCalculator.initialize is called just before each calculate.
			WeightResult result = BodyIndexCalculator.calculate(bmi, currentWeight,
					Double.parseDouble(weightRecord.getWeight()),
					Double.parseDouble(weightRecord.getGrowweigth()), w);
			statusImage.setImageResource(result.imageResource);
			statusView.setText(result.statusText);
			// intValue truncates, so a 5.9 kg gain moves the gauge to 5.
			int diff = weightDiff.intValue();
			// Posted to run 500 ms later through the handler rather than set directly.
			handler.postDelayed(new GaugeUpdater(this, diff), 500);
		}
	}
	
}
