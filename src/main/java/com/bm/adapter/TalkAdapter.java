/*
 * Binds chat messages to rows whose layout holds an incoming half and an outgoing half. Each
 * message shows one half, chosen by comparing its sender with myId, ignoring case. On each side, a
 * Renderer from RendererRegistry may take the message into the image view; otherwise the text body
 * is shown. onDataChanged keeps the list sorted by date. Clicks on bubble images and the resend
 * button go to listeners set from outside, and long clicks on images go to the row's parent.
 * setMyId must be called first, because rows are left untouched while it is empty.
 */
package com.bm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bm.data.entity.TalkMessage;
import com.bm.e.bubble.MessageSide;
import com.bm.e.bubble.Renderer;
import com.bm.e.bubble.RendererRegistry;
import com.bm.e.sort.MethodComparator;
import com.bm.e.time.TimeFormatter;
import com.bm.util.Logger;
import com.bm.util.Util;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 聊天界面适配器
 * 
 */
public final class TalkAdapter extends BaseListAdapter<TalkMessage> implements
		View.OnClickListener, View.OnLongClickListener {

	/**
	 * Receives clicks on the bubble image of either side, routed through onClick.
	 */
	private View.OnClickListener avatarClickListener;
	/**
	 * Receives clicks on a row's resend button; the clicked button carries its TalkMessage as the
	 * tag.
	 */
	private View.OnClickListener resendClickListener;
	/**
	 * Attached directly to each row's left avatar, whose tag holds the message's getFrom value.
	 */
	private View.OnClickListener leftAvatarClickListener;
	private View.OnClickListener rightAvatarClickListener;
	private TimeFormatter dateHelper;
	private Renderer messageRenderer;
	/**
	 * Compared case-insensitively with each message's getFrom to pick the side. While it is null
	 * or empty, bindView returns before changing any visible content, so recycled rows keep their
	 * old content.
	 */
	private String myId;
	private String otherAvatarUrl;

	public TalkAdapter(Context context) {
		super(context);
		dateHelper = TimeFormatter.getInstance(context);
		messageRenderer = RendererRegistry.getInstance(context);
	}

	@Override
	protected int getLayoutId() {
		return 2130903189;
	}

	@Override
	protected void bindView(int position, View convertView) {
		TalkMessage message = (TalkMessage) getItem(position);
		if (message == null)
			return;
		TalkHolder holder = (TalkHolder) convertView.getTag();
		if (holder == null) {
			holder = new TalkHolder(this);
			holder.leftImage = (ImageView) convertView
					.findViewById(2131493575);
			holder.leftAvatar = (ImageView) convertView
					.findViewById(2131493572);
			holder.leftText = (TextView) convertView
					.findViewById(2131493574);
			holder.leftTime = (TextView) convertView
					.findViewById(2131493573);
			holder.rightImage = (ImageView) convertView.findViewById(2131493583);
			holder.rightAvatar = (ImageView) convertView.findViewById(2131493577);
			holder.rightText = (TextView) convertView.findViewById(2131493582);
			holder.rightTime = (TextView) convertView
					.findViewById(2131493578);
			holder.resendButton = (Button) convertView
					.findViewById(2131493580);
			holder.sendFailedContainer = (ViewGroup) convertView
					.findViewById(2131493579);
			holder.sendingProgress = (ProgressBar) convertView
					.findViewById(2131493581);
		}
		convertView.setTag(holder);

		String sender = message.getFrom();
		if (TextUtils.isEmpty(myId) || TextUtils.isEmpty(sender)) {
			return;
		}
		holder.leftAvatar.setOnClickListener(leftAvatarClickListener);
		holder.rightAvatar.setOnClickListener(rightAvatarClickListener);
		holder.leftAvatar.setTag(message.getFrom());
		holder.rightAvatar.setTag(message.getFrom());
		holder.leftImage.setOnLongClickListener(this);
		holder.rightImage.setOnLongClickListener(this);
		// Both text views start hidden, so a reused row never shows text from the other side or
		// from a previous message.
		holder.rightText.setVisibility(View.GONE);
		holder.leftText.setVisibility(View.GONE);
		if (TextUtils.isEmpty(myId) || TextUtils.isEmpty(sender)) {
			return;
		}
		if (myId.equalsIgnoreCase(sender)) {// 是我发送的
			// The view hidden here is the one shown in the incoming branch, and vice versa, so
			// only one half is visible per row.
			convertView.findViewById(2131493571)
					.setVisibility(View.GONE);
			convertView.findViewById(2131493576)
					.setVisibility(View.VISIBLE);
			String msgBody = message.getContent();
			// A true result from render shows the image and leaves the text hidden. A false result
			// hides the image and shows the body, unless it is empty or "null" in any letter case.
			if (messageRenderer
					.render(message, holder.rightImage, MessageSide.MESSAGE_RIGHT)) {
				holder.rightImage.setVisibility(View.VISIBLE);
			} else {
				holder.rightImage.setVisibility(View.GONE);
				if (TextUtils.isEmpty(msgBody)
						|| "null".equalsIgnoreCase(msgBody)) {
					holder.rightText.setVisibility(View.GONE);
				} else {
					holder.rightText.setVisibility(View.VISIBLE);
					holder.rightText
							.setText(msgBody);
				}
			}
			holder.rightImage.setOnClickListener(this);
			// A URL set through setMyAvatarUrl overrides the one Util.getAvatarUrlByJid derives
			// from the sender. If both are empty, no load starts and the view keeps its previous
			// image.
			String avatarUrl = Util.getAvatarUrlByJid(message.getFrom());
			if(!TextUtils.isEmpty(myAvatarUrl)) avatarUrl = myAvatarUrl;
			if (!TextUtils.isEmpty(avatarUrl)) {
				DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().displayer(new CircleBitmapDisplayer());
				builder.cacheOnDisk(true);
				builder.showImageOnFail(2130837857);
				DisplayImageOptions options = builder.build();
				ImageLoader.getInstance().displayImage(avatarUrl, holder.rightAvatar, options);
			}
			holder.rightTime
					.setText(dateHelper.format(message.getDate()) + "");
			// The message is stored on the resend button, so resendClickListener can read which
			// message to send again from the tag.
			holder.resendButton.setTag(message);
			holder.resendButton.setOnClickListener(this);

			// Send flag -1 shows the container with the progress bar and no resend button. 0 hides
			// the whole container. Any other value, such as 1, shows the resend button and hides
			// the progress bar.
			int sendFlag = message.getSendFlag();
			switch (sendFlag) {
			case -1:
				holder.sendFailedContainer.setVisibility(View.VISIBLE);
				holder.sendingProgress.setVisibility(View.VISIBLE);
				holder.resendButton.setVisibility(View.GONE);
				break;
			case 0:
				holder.sendFailedContainer.setVisibility(View.GONE);
				break;
			default:
				holder.sendFailedContainer.setVisibility(View.VISIBLE);
				holder.resendButton.setVisibility(View.VISIBLE);
				holder.resendButton
						.setBackgroundResource(2130837884);
				holder.sendingProgress.setVisibility(View.GONE);
				break;
			}
		} else {// 别人发送的
			convertView.findViewById(2131493571)
					.setVisibility(View.VISIBLE);
			convertView.findViewById(2131493576).setVisibility(
					View.GONE);
			String msgBody = message.getContent();
			if (messageRenderer.render(message, holder.leftImage,
					MessageSide.MESSAGE_LEFT)) {
				holder.leftImage.setVisibility(View.VISIBLE);
			} else {
				holder.leftImage.setVisibility(View.GONE);
				if (TextUtils.isEmpty(msgBody)
						|| "null".equalsIgnoreCase(msgBody)) {
					holder.leftText.setVisibility(View.GONE);
				} else {
					holder.leftText.setVisibility(View.VISIBLE);
					holder.leftText.setText(msgBody);
				}
			}
			holder.leftImage.setOnClickListener(this);
			// Every incoming row uses the single otherAvatarUrl, not a per-sender address; if it
			// is empty, no load starts.
			String avatarUrl = otherAvatarUrl;
			if (!TextUtils.isEmpty(avatarUrl)) {
				DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().displayer(new CircleBitmapDisplayer());
				builder.cacheOnDisk(true);
				builder = builder.displayer(new SimpleBitmapDisplayer());
				builder.showImageOnFail(2130837855);
				DisplayImageOptions options = builder.build();
				ImageLoader.getInstance().displayImage(avatarUrl, holder.leftAvatar, options);
			}
			holder.leftTime
					.setText(dateHelper.format(message.getDate()) + "");
		}
	}



	/**
	 * @param l
	 *            左边头像的点击监听
	 */
	public void setLeftAvatarClickListener(View.OnClickListener l) {
		this.leftAvatarClickListener = l;
	}

	/**
	 * @param l
	 *            右边头像的点击监听
	 */
	public void setRightAvatarClickListener(View.OnClickListener l) {
		this.rightAvatarClickListener = l;
	}

	/**
	 * @param l
	 *            气泡图片的点击监听
	 */
	public void setAvatarClickListener(View.OnClickListener l) {
		this.avatarClickListener = l;
	}

	/**
	 * @param l
	 *            重发消息的点击监听
	 */
	public void setResendClickListener(View.OnClickListener l) {
		this.resendClickListener = l;
	}

	/**
	 * 移除指定消息id的消息
	 * 
	 * @param oldId
	 *            id
	 */
	public void removeMessageById(String oldId) {
		// Removes every message whose id equals oldId, then re-sorts through onDataChanged. It
		// does not notify, so callers must call notifyDataSetChanged to refresh the rows.
		synchronized (items) {
			Iterator<TalkMessage> it = items.iterator();
			while (it.hasNext()) {
				TalkMessage message = it.next();
				Logger.logVerbose("TalkAdapter",
						"oldid:" + oldId + ",msgid:" + message.getId(), 3);
				if (message.getId().equals(oldId)) {
					it.remove();
				}
			}
			onDataChanged(items);
		}
	}

	/**
	 * 获取指定消息id对应的positon，没找到则返回-1
	 * 
	 * @param id
	 *            要查找的消息id
	 * @return 指定消息id对应的positon，没找到则返回-1
	 */
	public int indexOfMessage(String id) {
		// A blank id or an unset list returns -1. Otherwise the first match wins, so with
		// duplicate ids the lowest position is returned.
		if (Util.isBlankOrNullString(id))
			return -1;
		if (items == null)
			return -1;
		int count = items.size();
		for (int i = 0; i < count; i++) {
			if (id.equals(items.get(i).getId()))
				return i;
		}
		return -1;
	}

	/**
	 * The reflected getDate method is static and shared by all TalkAdapters. Each adapter builds
	 * its own comparator on first use and repeats the lookup at that point.
	 */
	private static Method dateGetter;
	private MethodComparator<TalkMessage> dateComparator;

	@Override
	protected void onDataChanged(List<TalkMessage> data) {
		try {
			if (dateGetter == null || dateComparator == null) {
				dateGetter = TalkMessage.class.getMethod("getDate");
				dateComparator = new MethodComparator<TalkMessage>(dateGetter,
						"asc");
			}
			// The list is sorted in place, so the list passed to setItems is reordered for the
			// caller too. On any exception, the stack trace is printed and the list keeps its
			// order.
			Collections.sort(data, dateComparator);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		Logger.logToLogcat("点击事件-------------------");
		// The cases use the ids looked up in bindView: the right and left bubble images both go to
		// avatarClickListener, and the resend button goes to resendClickListener.
		switch (v.getId()) {
		case 2131493583:
			if (avatarClickListener != null) {
				avatarClickListener.onClick(v);
			}
			break;
		case 2131493580:
			if (resendClickListener != null) {
				resendClickListener.onClick(v);
			}
			break;
		case 2131493575:
			Logger.logToLogcat("左边图片被点击-------------------");
			if (avatarClickListener != null) {
				avatarClickListener.onClick(v);
			}
		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		((View) v.getParent()).performLongClick();
		return true;
	}


	public void setMyAvatarUrl(String myAvatarUrl) {
		this.myAvatarUrl = myAvatarUrl;
	}


	private String myAvatarUrl;


	public void setMyId(String myId) {
		// Rows bound before this is set stay unbound, so set it before setItems or notify
		// afterwards.
		this.myId = myId;
	}

	public void setOtherAvatarUrl(String otherAvatarUrl) {
		this.otherAvatarUrl = otherAvatarUrl;
	}
}
