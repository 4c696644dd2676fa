package com.bm.util;

import android.content.Context;

import com.bm.R;

/**
 * 按孕前BMI评估孕期体重增长：孕早期（13周及以前）看总增长 0.5~2kg，之后看平均周增长是否在推荐范围内。
 */
public final class BodyIndexCalculator {
	private static Context context;

	private BodyIndexCalculator() {
	}

	public static void initialize(Context ctx) {
		context = ctx.getApplicationContext();
	}

	/**
	 * @param bmi 孕前BMI
	 * @param origWeight 孕前体重（kg）
	 * @param weight 当前体重（kg）
	 * @param growWeight 平均周增长（kg）
	 * @param weeks 孕周
	 */
	public static WeightResult calculate(double bmi, double origWeight, double weight, double growWeight, int weeks) {
		double low, high, value;
		if (weeks <= 13) {
			low = 0.5;
			high = 2;
			value = weight - origWeight;
		} else {
			value = growWeight;
			if (bmi < 18.5) {
				low = 0.44;
				high = 0.58;
			} else if (bmi < 25) {
				low = 0.35;
				high = 0.50;
			} else if (bmi < 30) {
				low = 0.23;
				high = 0.33;
			} else {
				low = 0.17;
				high = 0.27;
			}
		}
		if (value < low) {
			return new WeightResult(R.drawable.weight_status_low, context.getString(R.string.weight_status_low));
		}
		if (value > high) {
			return new WeightResult(R.drawable.weight_status_high, context.getString(R.string.weight_status_high));
		}
		return new WeightResult(R.drawable.weight_status_normal, context.getString(R.string.weight_status_normal));
	}
}
