/*
 * Feeds a ViewPager with one page per Video. setVideos builds every page up front and keeps them
 * in pageViews, indexed like videos. instantiateItem adds the cached page to the container and
 * returns the view itself as the page key, which isViewFromObject checks by identity. destroyItem
 * removes the page from the container but keeps it cached. Clicks on any page reach this adapter
 * and are forwarded to the listener from setItemClickListener, with the page's Video as the view's
 * tag.
 */
package com.bm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bm.data.entity.Video;

import java.util.ArrayList;
import java.util.List;

public final class VideoPagerAdapter extends PagerAdapter implements View.OnClickListener {

	private List<Video> videos = new ArrayList<Video>();
	private List<View> pageViews = new ArrayList<View>();
	private LayoutInflater inflater;
	private View.OnClickListener itemClickListener;
	
	public VideoPagerAdapter(Context mainActivity) {
		inflater = LayoutInflater.from(mainActivity);
	}

	@SuppressLint("InflateParams")
	private View createPage(Video video) {
		View page = inflater.inflate(2130903196, null);
		page.setOnClickListener(this);
		page.setId(33493162);
		page.setTag(video);
		
		View freeBadge = page.findViewById(2131493596);
		TextView titleView = (TextView) page.findViewById(2131493597);
		ImageView coverView = (ImageView) page.findViewById(2131493595);
		
		// An empty title hides the title view; otherwise the title is wrapped in a fixed prefix
		// and title brackets.
		if (TextUtils.isEmpty(video.getTitle())) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText("妈咪课堂：《" + video.getTitle() + "》");
		}
		
		if("1".equals(video.isfree)) {
			freeBadge.setVisibility(View.VISIBLE);
		} else {
			freeBadge.setVisibility(View.GONE);
		}
		
		String coverUriEnd = video.getPicture();
		// 纯数字表示本地图片资源id
		if (!TextUtils.isEmpty(coverUriEnd) && TextUtils.isDigitsOnly(coverUriEnd)) {
			coverView.setImageResource(Integer.parseInt(coverUriEnd));
		} else if(!TextUtils.isEmpty(coverUriEnd) && !"null".equalsIgnoreCase(coverUriEnd)) {
			// Same address building as in VideoAdapter: "img/a.jpg" becomes "/img/a.jpg" before
			// the host prefix. An empty or "null" picture leaves the cover as inflated.
			if(!coverUriEnd.startsWith("/"))
				coverUriEnd = "/" + coverUriEnd;
			coverUriEnd = "http://cdn.example" + coverUriEnd;
			DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
			builder.cacheOnDisk(true);
			DisplayImageOptions options = builder.displayer(new SimpleBitmapDisplayer()).build();
			ImageLoader.getInstance().displayImage(coverUriEnd, coverView, options);
		}
		
		return page;
	}

	/**
	 * @param itemClickListener 表项点击监听器
	 */
	public void setItemClickListener(View.OnClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * @param videos 视频列表
	 */
	public void setVideos(List<Video> videos) {
		// The list is kept by reference and every page is rebuilt at once. The pager is not
		// notified here, so callers must call notifyDataSetChanged after replacing the videos.
		this.videos = videos;
		pageViews.clear();
		for (Video video : videos) {
			pageViews.add(createPage(video));
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// For positions below the cache size, the modulo leaves the position unchanged; with three
		// cached pages, position 4 would map to page 1.
		container.removeView(pageViews.get(position % pageViews.size()));
	}

	@Override
	public int getCount() {
		if (videos != null && videos.size() != 0) {
			return videos.size();
		}
		return 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// 页视图控件
		View pageView = null;
		// On a cache miss the page is created and appended, so pageViews.get(position) returns it
		// when position equals the old cache size.
		if (position < pageViews.size()) {
			pageView = pageViews.get(position);
		}
		if (pageView == null) {
			pageView = createPage(videos.get(position));
			pageViews.add(pageView);
		}
		container.addView(pageView);
		return pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void onClick(View v) {
		if (itemClickListener != null) {
			itemClickListener.onClick(v);
		}
	}

}
