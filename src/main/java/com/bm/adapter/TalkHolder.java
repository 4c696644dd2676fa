/*
 * Caches every view of one chat row, alongside the owning TalkAdapter. For the incoming side it
 * holds the text, image, time and avatar. For the outgoing side it holds the matching views plus
 * the send-failure container, resend button and progress bar.
 */
package com.bm.adapter;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class TalkHolder {
	//下面是接收方布局中的控件
	public TextView leftText;
	public ImageView leftImage;
	public TextView leftTime;
	public ImageView leftAvatar;
	//下面是发送方布局中的控件
	public ImageView rightImage;
	public TextView rightText;
	public TextView rightTime;
	public ImageView rightAvatar;
	public ViewGroup sendFailedContainer;
	public Button resendButton;
	public ProgressBar sendingProgress;
	final TalkAdapter adapter;

	TalkHolder(TalkAdapter adapter) {
		this.adapter = adapter;
	}
}
