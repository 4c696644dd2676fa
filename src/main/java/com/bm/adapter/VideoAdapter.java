/*
 * Binds Video items to rows with a title, a count, a cover image and a badge. The cover address is
 * built from the video's picture path and loaded through ImageLoader with disk caching. When there
 * is no path, a fixed drawable is used instead.
 */
package com.bm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bm.data.entity.Video;
import com.bm.util.Util;

import org.apache.http.util.TextUtils;

/**
 * 视频列表的适配器
 *
 */
public final class VideoAdapter extends BaseListAdapter<Video> {

	public VideoAdapter(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return 2130903192;
	}

	@Override
	protected void bindView(int position, View convertView) {
		VideoHolder holder = (VideoHolder) convertView.getTag();
		if(holder == null) {
			holder = new VideoHolder(this);
			holder.title = (TextView) convertView.findViewById(2131493585);
			holder.count = (TextView) convertView.findViewById(2131493548);
			holder.cover = (ImageView) convertView.findViewById(2131493584);
			holder.freeBadge = (ImageView) convertView.findViewById(2131493587);
		}
		convertView.setTag(holder);
		
		Video video = (Video) getItem(position);
		holder.title.setText(Util.nullToEmpty(video.getTitle()));
		holder.count.setText(Util.nullToEmpty(video.getCount()));
		
		// Only the exact string "1" shows the badge; null, "0" or any other value hides it. Hiding
		// it explicitly stops recycled rows from keeping a previous badge.
		if("1".equals(video.isfree)) {
			holder.freeBadge.setVisibility(View.VISIBLE);
		} else {
			holder.freeBadge.setVisibility(View.GONE);
		}
		
		String coverUriEnd = video.getPicture();
		if(!TextUtils.isEmpty(coverUriEnd) && !"null".equalsIgnoreCase(coverUriEnd)) {
			// A path such as "img/a.jpg" becomes "/img/a.jpg" before the host prefix is added,
			// while "/img/a.jpg" is used as is.
			if(!coverUriEnd.startsWith("/")) {
				coverUriEnd = "/" + coverUriEnd;
			}
			coverUriEnd = "http://cdn.example" + coverUriEnd;
			DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
			builder.cacheOnDisk(true);
			DisplayImageOptions options = builder.displayer(new SimpleBitmapDisplayer()).build();
			ImageLoader.getInstance().displayImage(coverUriEnd, holder.cover, options);
		} else {
			// An empty path or the text "null" sets the fallback image directly, which also
			// replaces any cover left by a recycled row.
			holder.cover.setImageResource(2130837755);
		}
	}

}
