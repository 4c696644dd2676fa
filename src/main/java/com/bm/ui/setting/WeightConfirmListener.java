/*
 * Validates the weight typed into the profile dialog as a number from 1 to 500 and, when its
 * formatted form differs from the stored weight, shows it with "kg" and calls setLoading(true).
 */
package com.bm.ui.setting;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.bm.util.Util;

import java.text.DecimalFormat;

/**
 * 修改体重确认响应
 */
final class WeightConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * 对使用的activity的引用
	 */
	final ProfileEditActivity activity;

	/**
	 * 构造方法
	 * @param profileEditActivity	使用的activity
	 */
	WeightConfirmListener(ProfileEditActivity profileEditActivity) {
		activity = profileEditActivity;
	}

	/*
	 * 更新体重（non-Javadoc）
	 * @see android.content.DialogInterface$OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
    	String weight = activity.weightEdit.getText().toString();
        if(TextUtils.isEmpty(weight) || !Util.isNumeric(weight) ||
        		500 < Double.parseDouble(weight) || 1 > Double.parseDouble(weight)) {
        	activity.showToast("请正确输入体重");
        } else {
        	// "#.##" keeps at most two decimals and drops trailing zeros, so 60.50 becomes "60.5",
        	// 72.126 becomes "72.13" and 65 stays "65"; that string is what is compared with
        	// getWeight.
        	String w = new DecimalFormat("#.##").format(Double.parseDouble(weight));
        	if(!TextUtils.isEmpty(w) && !(w.equals(activity.userInfo.getWeight()))) {
	            activity.weightText.setText(w+"kg");
	            activity.setLoading(true);
        	}
        	dialog.dismiss();
        }		
	}
}
