/*
 * Binds ContactInfo rows into card layouts with a name, an online status and a circular avatar.
 * The view holder is built on the first bind and stored as the row's tag. Rows without an avatar
 * URL cancel any pending image load for the recycled view and clear its image.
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
 * 检索医生列表Adapter
 */
public final class ContactCardAdapter extends BaseListAdapter<ContactInfo> {
	public ContactCardAdapter(Context context) {
		super(context);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.adapter_contact_card;
	}

	@Override
	protected final void bindView(int position, View view) {
		ContactCardViewHolder holder = (ContactCardViewHolder) view.getTag();
		if (holder == null) {
			holder = new ContactCardViewHolder(this);
			holder.avatarView = (ImageView) view.findViewById(R.id.img_card_avatar);
			holder.statusView = (TextView) view.findViewById(R.id.txt_card_status);
			holder.nameView = (TextView) view.findViewById(R.id.txt_name);
		}
		view.setTag(holder);
		
		ContactInfo item = getItem(position);
		
		//名称
		String realname = item.getRealname();
		String username = item.getUsername();
		// An empty or literal "null" real name falls back to the username.
		String name = (TextUtils.isEmpty(realname) || "null".equalsIgnoreCase(realname)) ? username : realname;
		holder.nameView.setText(name);
		
		//在线状态
		String status = item.getStatus();
		// An empty or literal "null" status shows the offline text.
		if (TextUtils.isEmpty(status) || "null".equalsIgnoreCase(status)) {
			holder.statusView.setText("离线");
		} else {
			holder.statusView.setText(status);
		}
		
		//头像
		holder.avatarView.setBackgroundResource(R.drawable.tone_loadingavatar);
		String imagePath = Util.getContactHeadUrl(item);
		if (!TextUtils.isEmpty(imagePath)) {
			DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
			builder.cacheOnDisk(true);
			DisplayImageOptions options = builder.displayer(new CircleBitmapDisplayer()).build();
    		ImageLoader.getInstance().displayImage(imagePath, holder.avatarView, options);
		} else {
			// Cancelling keeps a load started for this view's earlier contact from landing on this
			// row, and clearing the drawable leaves only the placeholder background.
			ImageLoader.getInstance().cancelDisplayTask(holder.avatarView);
			holder.avatarView.setImageDrawable(null);
		}
	}
}
