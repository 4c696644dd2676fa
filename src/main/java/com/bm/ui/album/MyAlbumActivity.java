/*
 * Entry screen for albums. Three tiles open AlbumActivity with "time" set to "1", "2" or "3", and
 * the header's right button opens a photo picker. The picker reports back through the
 * TransferListener methods, and onActivityResult must forward results to it. On success the picked
 * path goes as "photoname" to UpLoadPhotoActivity_, the subclass that carries out
 * UpLoadPhotoActivity's background and main-thread calls.
 */
package com.bm.ui.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.callback.TransferListener;
import com.bm.data.entity.UserInfo;
import com.bm.ui.BaseActivity;
import com.bramerel.ui.util.ImageMode;
import com.bramerel.ui.util.PhotoPicker;
import com.bm.util.Util;

public class MyAlbumActivity extends BaseActivity implements View.OnClickListener,
		TransferListener {
	private UserInfo userInfo;
	private PhotoPicker photoPicker;

	@Override
	public final void onSuccess(String uri) {
		Intent intent = new Intent();
		intent.setClass(this, UpLoadPhotoActivity_.class);
		intent.putExtra("photoname", uri);
		startActivity(intent);
	}

	@Override
	public final void onCancel(String s) {
	}

	@Override
	public final void onFailure(String s) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarded before the base class so the picker can handle the result of the request it
		// started.
		photoPicker.handleActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;
		case R.id.bm__top_right_btn:
			photoPicker.show2();
			break;
		case R.id.rec_top1:
			intent = new Intent();
			intent.putExtra("time", "1");
			intent.setClass(this, AlbumActivity.class);
			startActivity(intent);
			break;
		case R.id.rec_top2:
			intent = new Intent();
			intent.putExtra("time", "2");
			intent.setClass(this, AlbumActivity.class);
			startActivity(intent);
			break;
		case R.id.rec_top3:
			intent = new Intent();
			intent.putExtra("time", "3");
			intent.setClass(this, AlbumActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_my_album);
		header.setRightButtonBackgroud(R.drawable.icon_upload);
		header.setHeaderTitle(R.string.memory);
		header.setBackOnClickLinstener(this);
		header.setRightBtnOnClicklistener(this);
		header.setRightButtonText("");
		// Sizes the icon button to 32 by 32 dp, converted to pixels.
		header.setRightButtonSize(Util.dpToPxWithLog(this, 32),
				Util.dpToPxWithLog(this, 32));
		findViewById(R.id.rec_top1).setOnClickListener(this);
		findViewById(R.id.rec_top2).setOnClickListener(this);
		findViewById(R.id.rec_top3).setOnClickListener(this);
		userInfo = BaseApplication.getUserInfo();
		photoPicker = new PhotoPicker(this);
		photoPicker.setResultListener(this);
		photoPicker.setImageMode(ImageMode.IMAGE_NORMAL);
		// Picked files are prefixed with the user's mobile number, so userInfo must be non-null by
		// this point.
		photoPicker.setFileNamePrefix(userInfo.getUsermobile());
	}
}
