/*
 * Binds CogNews rows to a publish time, title, summary and image. The time is parsed by DateUtils2
 * and shown as a weekday followed by hour and minute. Images go through a loader created once per
 * adapter, and each row's image is cleared before a new request so a recycled row does not keep
 * the earlier picture.
 */
package com.bm.adapter;

import com.bm.R;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.data.entity.CogNews;
import com.bm.util.DateUtils2;
import com.bm.util.Util;
import com.bramerel.ui.util.ImageLoader;
import com.bramerel.ui.util.ImageRequest;

import java.util.Date;

import org.apache.http.util.TextUtils;

public final class NewsAdapter extends BaseListAdapter<CogNews>
{
	/**
	 * Created from the context in the constructor and shared by every row's image request.
	 */
	private ImageLoader imageLoader;

	public NewsAdapter(Context context) {
		super(context);
		imageLoader = ImageLoader.init(context);
	}


	/**
	 * Joins the weekday and time with a space; any parse or format failure yields an empty string,
	 * so the row still binds.
	 */
	private CharSequence formatPublishTime(CogNews item) {
		String result = "";
		try {
			Date date = DateUtils2.parseDateTime(item.getPublishTime());
			String week = DateUtils2.getWeekdayName(context, date);
			
			String dateStr = DateUtils2.formatHourMinute(date);
			result = week + " " + dateStr;
		} catch (Exception e) {
				
		}

		return result;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.adapter_news;
	}

	@Override
	protected final void bindView(int position, View view) {
		NewsViewHolder holder = (NewsViewHolder) view.getTag();
		if (holder == null) {
			holder = new NewsViewHolder(this);
			holder.timeView = (TextView) view.findViewById(R.id.txt_time);
			holder.titleView = (TextView) view.findViewById(R.id.txt_title);
			holder.summaryView = (TextView) view.findViewById(R.id.txt_summary);
			holder.imageView = (ImageView) view.findViewById(R.id.img_image);
		}
		view.setTag(holder);
		
		
		CogNews data = getItem(position);
		holder.timeView.setText(formatPublishTime(data));
		holder.titleView.setText(Util.nullToEmpty(data.getTitle()));
		holder.summaryView.setText(Util.nullToEmpty(data.getSummary()));
		
		//Image
		String urlImage = data.getUrlImage();
		// Cleared before loading, so a row with no URL shows no image.
		holder.imageView.setImageDrawable(null);
		if(!TextUtils.isEmpty(urlImage)){
			ImageRequest request = new ImageRequest(holder.imageView, urlImage);
			request.forceReload = true;
			request.autoResize = true;
			imageLoader.load(request);
		}
	}

}
