/*
 * Binds Album items to rows that show one cover image. Each row keeps its cover ImageView in an
 * AlbumHolder stored as the view's tag. Each bind loads the album thumbnail through the shared
 * ImageLoader with disk caching.
 */
package com.bm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bm.data.entity.Album;

/**
 * 相册列表的适配器
 *
 */
public final class AlbumAdapter extends BaseListAdapter<Album> {

	public AlbumAdapter(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return 2130903165;
	}

	@Override
	protected void bindView(int position, View convertView) {
		// A recycled row already carries its holder, so the findViewById lookup runs only once per
		// inflated row.
		AlbumHolder holder = (AlbumHolder) convertView.getTag();
		if(holder == null) {
			holder = new AlbumHolder(this);
			holder.cover = (ImageView) convertView.findViewById(2131493520);
		}
		holder.cover.setBackgroundResource(2130837755);
		Album album = (Album) getItem(position);
		// The thumb value is appended to a fixed prefix unchanged, so a thumb of "a.jpg" yields
		// the prefix followed by "a.jpg".
		String url = "http://cdn.example/album/" + album.getThumb();
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheOnDisk(true);
		DisplayImageOptions options = builder.displayer(new SimpleBitmapDisplayer()).build();
		ImageLoader.getInstance().displayImage(url, holder.cover, options);
		convertView.setTag(holder);
	}

}
