/*
 * Binds FriendshipMessage items into item_plan_consultation rows: name, round avatar and message
 * text. A FriendshipViewHolder stored in the view tag keeps the three views. Every field is
 * written on each bind, and empty ones are cleared, because row views are reused for other items.
 */
package com.bm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bm.R;
import com.bm.data.entity.FriendshipMessage;
import com.bm.util.Logger;
import com.bm.util.Util;

/**
 * 产检计划咨询好友列表适配器<br>
 * 数据绑定视图：
 * <ul>
 * <li>id:val_plan_consultation_name, 类型：TextView，显示名称</li>
 * <li>id:val_consultation_first, 类型：ImageView, 显示头像</li>
 * <li>id:val_consultation_describe, 类型：TextView, 描述</li>
 * <ul>
 */
public final class FriendshipAdapter extends BaseListAdapter<FriendshipMessage> {

	public FriendshipAdapter(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_plan_consultation;
	}

	/**
	 * xml：
	 * <ul>
	 * <li>id:val_plan_consultation_name</li>
	 * <li>id:val_consultation_first</li>
	 * <li>id:val_consultation_describe</li>
	 * <ul>
	 */
	@Override
	protected void bindView(int position, View view) {
		FriendshipViewHolder holder = (FriendshipViewHolder) view.getTag();
		if (holder == null) {
			holder = new FriendshipViewHolder(this);
			holder.messageView = (TextView) view.findViewById(R.id.val_consultation_describe);
			holder.nameView = (TextView) view.findViewById(R.id.val_plan_consultation_name);
			holder.avatarView = (ImageView) view.findViewById(R.id.val_consultation_first);
		}
		view.setTag(holder);
		FriendshipMessage message = getItem(position);
		// Exceptions while setting the name or loading the avatar are printed, and binding
		// continues with the message text.
		try {
			String name = message.getRealname();
			String avatar = message.getHead();
			holder.nameView.setText(Util.nullToEmpty(name));//设置当前产检者名字
			// Util.toAbsoluteFileUrl turns the stored avatar value into the URL ImageLoader
			// fetches; the image is cached on disk and drawn as a circle.
			if (!TextUtils.isEmpty(avatar)) {
				ImageView iv = holder.avatarView;
				Logger.logVerbose("FriendshipAdapter", "加载图片:" + avatar, Log.DEBUG);
				DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
				builder.cacheOnDisk(true);
				DisplayImageOptions imageOption = builder.displayer(new CircleBitmapDisplayer()).build();
				ImageLoader.getInstance().displayImage(Util.toAbsoluteFileUrl(avatar), iv, imageOption);//展示产检者头像
			} else {
				// Without the cancel, a load started for the row's previous item could finish
				// later and put that image back on this row.
				ImageLoader.getInstance().cancelDisplayTask(holder.avatarView);
				holder.avatarView.setImageDrawable(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(message.getMessage())) {
			holder.messageView.setText(message.getMessage());//展示咨询记录
		} else {
			// Cleared explicitly so a reused row does not show the previous item's message.
			holder.messageView.setText("");
		}
	}
}
