/*
 * Builds an app-update dialog that shows the new and current versions and a description from a
 * CompareBean. It routes its upgrade and cancel buttons to listeners supplied later. An optional
 * first boolean argument marks the update as forced.
 */
package com.chat.ui.components;

import com.bm.R;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import rjfsdo.sharoncn.android.updateutil.entity.CompareBean;

public final class UpdateDialog extends BaseDialogBuilder implements View.OnClickListener {
	private LayoutInflater inflater;
	private boolean forceUpdate = false;
	private ImageView iconView;
	private TextView versionCodeText;
	private TextView versionNameText;
	private TextView versionCodeNowText;
	private TextView descriptionText;
	private Button positiveButton;
	private Button negativeButton;

	/**
	 * Only the first vararg value is read, and none means not forced. Appending "" turns each bean
	 * value into text, so a null reference shows as "null". With a null bean the labels keep their
	 * layout text.
	 */
	public UpdateDialog(Context context, CompareBean bean, boolean... fupdate) {
		super(context);
		inflater = LayoutInflater.from(context);
		compareBean = bean;
		if (fupdate != null && fupdate.length > 0) {
			forceUpdate = fupdate[0];
		}
		View view = inflater.inflate(R.layout.item_init_update_info, null);
		setView(view);
		iconView = (ImageView) view.findViewById(R.id.item_init_update_icon);
		versionCodeText = (TextView) view.findViewById(R.id.item_init_update_verCode);
		versionNameText = (TextView) view.findViewById(R.id.item_init_update_verName);
		versionCodeNowText = (TextView) view.findViewById(R.id.item_init_update_verCodeNow);
		descriptionText = (TextView) view.findViewById(R.id.item_init_update_description);
		positiveButton = (Button) view.findViewById(R.id.item_init_update_btn_upgrade);
		negativeButton = (Button) view.findViewById(R.id.item_init_update_btn_cancel);
		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
		iconView.setBackgroundResource(R.drawable.appicon);
		if (compareBean != null) {
			versionCodeText.setText(compareBean.getVc() + "");
			versionNameText.setText(compareBean.getVn() + "");
			versionCodeNowText.setText(compareBean.getVersionCodeNow() + "");
			descriptionText.setText(compareBean.getDescr() + "");
		}
	}

	public final void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public final void onDialogCreated(AlertDialog dialog) {
		if (forceUpdate) {
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		}
	}

	private View.OnClickListener positiveListener;
	private View.OnClickListener negativeListener;
	private CompareBean compareBean;

	public final void setPositiveListener(View.OnClickListener listener) {
		this.positiveListener = listener;
	}

	public final void setNegativeListener(View.OnClickListener listener) {
		this.negativeListener = listener;
	}

	@Override
	public final void onClick(View view) {
		android.view.View.OnClickListener listener = null;
		switch (view.getId()) {
		case R.id.item_init_update_btn_upgrade:
			listener = positiveListener;
			break;
		case R.id.item_init_update_btn_cancel:
			listener = negativeListener;
			break;
		}
		if (listener != null) {
			listener.onClick(view);
		}
	}
}
