package com.bm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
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
		AlbumHolder holder = (AlbumHolder) convertView.getTag();
		if(holder == null) {
			holder = new AlbumHolder(this);
			holder.cover = (ImageView) convertView.findViewById(2131493520);
		}
		// Reset on every bind so a recycled row starts from the placeholder, not the previous
		// album's picture.
		holder.cover.setBackgroundResource(2130837755);
		Album album = (Album) getItem(position);
		// The thumb value is appended as is to a fixed album path.
		String url = "http://cdn.example/album/" + album.getThumb();
		e_2 builder = new e_2();
		builder.i = true;
		d_2 options = builder.a(new com.a.a.b.c.b()).a();
		f_2.a().a(url, holder.cover, options);
		convertView.setTag(holder);
	}

}
