/*
 * Shows a popup menu over a chat message with three shortcut buttons, animating each one as it
 * appears. The constructor inflates the content and configures a focusable PopupWindow that closes
 * on outside touches. show tags the views with the message, places the window and starts the
 * animations. onClick copies the message text for the first shortcut, and every click closes the
 * window.
 */
package com.chat.ui.components;

import com.bm.R;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

import com.bm.data.entity.TalkMessage;
import com.bm.util.Logger;
import com.bm.util.Util;

public final class ChatMessagePopup implements View.OnClickListener {
	public ChatMessagePopup(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		clipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (popupWindow == null) {
			contentView = inflater.inflate(R.layout.activity_short_cut_popup, null);
			// 指定按钮点击事件
			contentView.findViewById(R.id.shortcut1).setOnClickListener(this);
			contentView.findViewById(R.id.shortcut2).setOnClickListener(this);
			contentView.findViewById(R.id.shortcut4).setOnClickListener(this);
			contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
			// 新建PopupWindow对象
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// 指定背景
			popupWindow.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.popup_bg));
			// 设置为可用的
			popupWindow.setTouchable(true);
			// 取得焦点可以编辑
			popupWindow.setFocusable(true);
			// 在外点击PopupWindow可以消失。
			popupWindow.setOutsideTouchable(true);
			// Applies the touch and focus settings given above to the window.
			popupWindow.update();
			popupWindow.setOnDismissListener(new PopupDismissListener(this));
		}
	}

	/**
	 * Fades the view in over 500 ms while scaling it from 0 to 1.2 about its centre. A second
	 * scale starts at 500 ms and runs from 1.2 back to 1 over 100 ms. fillAfter keeps each end
	 * state.
	 */
	private static void playPopAnimation(final View temp) {
		final AnimationSet expand = new AnimationSet(false);
		final float base = 1.2f;
		Animation anim = new AlphaAnimation(0f, 1f);
		anim.setDuration(500);
		anim.setFillAfter(true);
		anim.setInterpolator(new DecelerateInterpolator());
		expand.addAnimation(anim);
		anim = new ScaleAnimation(0f, base, 0f, base, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(500);
		anim.setFillAfter(true);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		expand.addAnimation(anim);
		anim = new ScaleAnimation(base, 1f, base, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(100);
		anim.setStartOffset(500);
		anim.setFillAfter(true);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		expand.addAnimation(anim);
		temp.startAnimation(expand);
	}

	/**
	 * Runs a FlipAnimation built from half the target's width and its full height. It lasts 500 ms
	 * with accelerating timing and is delayed by `dur` ms.
	 */
	private static void playDropAnimation(View target, int dur) {
		FlipAnimation animation = new FlipAnimation(target.getWidth() / 2, target.getHeight());
		animation.setDuration(500);
		animation.setStartOffset(dur);
		animation.setInterpolator(new AccelerateInterpolator());
		target.startAnimation(animation);
	}

	public final void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	/**
	 * The window's top-left is placed so that its bottom-right sits 50 px above the given point.
	 * For example, key_x 300, y 400 and a 200×100 view give a window at (100, 250). Each body
	 * starts its drop after a random 0–399 ms delay, so the three start out of step.
	 */
	public final void show(TalkMessage message, View parent, int key_x, int y) {
		contentView.findViewById(R.id.shortcut1_body).setTag(message);
		contentView.findViewById(R.id.shortcut2_body).setTag(message);
		contentView.findViewById(R.id.shortcut4_body).setTag(message);
		// the click handler reads the tag of the clickable view
		contentView.findViewById(R.id.shortcut1).setTag(message);
		int desx = key_x;
		int desy = y;
		Logger.logToLogcat("desx:" + desx + "  desy:" + desy);
		Logger.logToLogcat("mView.getWidth():" + contentView.getWidth() + "  mView.getHeight():" + contentView.getHeight());
		popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, desx - contentView.getWidth(), desy - contentView.getHeight() - 50);
		playDropAnimation(contentView.findViewById(R.id.shortcut1_body), (int) (Math.random() * 400));
		playDropAnimation(contentView.findViewById(R.id.shortcut2_body), (int) (Math.random() * 400));
		playDropAnimation(contentView.findViewById(R.id.shortcut4_body), (int) (Math.random() * 400));
		playPopAnimation(contentView.findViewById(R.id.shortcut1_icon));
		playPopAnimation(contentView.findViewById(R.id.shortcut2_icon));
		playPopAnimation(contentView.findViewById(R.id.shortcut4_icon));
		Logger.logToLogcat("popWindow show:" + popupWindow.isShowing());
	}

	public View contentView;
	public PopupWindow popupWindow;
	protected LayoutInflater inflater;
	private Context context;
	private ClipboardManager clipboard;

	/**
	 * Only shortcut1 has an action: it copies the content of a TalkMessage tag and shows a toast.
	 * shortcut2 and shortcut4 only fall through to dismiss.
	 */
	@Override
	public final void onClick(View v) {
		Object tag;
		switch (v.getId()) {
		case R.id.shortcut1:
			tag = v.getTag();
			if (tag != null && tag instanceof TalkMessage) {
				clipboard.setText(((TalkMessage) tag).getContent());
				Util.showToast(context, "内容已复制");
			}
			break;
		}
		dismiss();
	}
}
