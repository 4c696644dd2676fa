/*
 * Binds ContactInfo rows to a name, an online status and a circular avatar loaded through
 * Universal Image Loader. getViewHolder finds the row's views once, and bindView stores the holder
 * as the row tag, fills the common fields and then calls bindExtra. Subclasses can override
 * getViewHolder and bindExtra to add views and data of their own.
 */
package com.bm.adapter;

import com.bm.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bm.data.entity.ContactInfo;
import com.bm.util.Util;

/**
 * 联系人列表Adapter
 * 
 * 
 */
public class ContactAdapter extends BaseListAdapter<com.bm.data.entity.ContactInfo> {
	public ContactAdapter(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.adapter_contact;
	}

	/**
	 * Overridable so a subclass with extra views can return its own holder; bindView stores
	 * whatever is returned as the tag.
	 */
	protected ContactViewHolder getViewHolder(View view) {
		ContactViewHolder holder = (ContactViewHolder) view.getTag();
		if (holder == null) {
			holder = new ContactViewHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.txt_name);
			holder.statusView = (TextView) view.findViewById(R.id.txt_status);
			holder.avatarView = (ImageView) view.findViewById(R.id.img_avatar);
		}
		return holder;
	}

	@Override
	protected final void bindView(int position, View view) {
		ContactViewHolder holder = getViewHolder(view);
		view.setTag(holder);

		ContactInfo item = getItem(position);

		Util.logObject(item);

		String realname = item.getRealname();
		String username = item.getUsername();
		// A real name that is empty or the literal text "null" falls back to the username, e.g.
		// realname "null" shows the username.
		String name = (TextUtils.isEmpty(realname) || "null".equalsIgnoreCase(realname)) ? username
			: realname;
		holder.nameView.setText(name);

		String status = item.getStatus();
		// An empty or literal "null" status shows the fixed offline text instead.
		if (TextUtils.isEmpty(status) || "null".equalsIgnoreCase(status)) {
			holder.statusView.setText("离线");
		} else {
			holder.statusView.setText(status);
		}

		// 设置头像
		holder.avatarView.setImageResource(R.drawable.tone_loadingavatar);
		String imagePath = Util.getContactHeadUrl(item);
		if (!Util.isBlankOrNullString(imagePath)) {
			DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
			// Downloads are cached on disk and shown cropped to a circle.
			builder.cacheOnDisk(true);
			DisplayImageOptions options = builder.displayer(new CircleBitmapDisplayer()).build();
    		ImageLoader.getInstance().displayImage(imagePath, holder.avatarView, options);
		}

		bindExtra(holder, item);
	}

	/**
	 * 填充额外数据, 需要时由外部重写
	 */
	protected void bindExtra(ContactViewHolder holder, com.bm.data.entity.ContactInfo item) {

	}
}
