/*
 * Shows a grid of albums for one of three fixed ranges, chosen by the "time" intent extra, and
 * opens a pager on the tapped item. onCreate wires the header, grid and adapter. Only if the
 * network check passes does it map the extra to a title and a start/end pair and hand them to
 * loadAlbums, which runs an AlbumLoadTask. That task reads remoteDataManager, adapter, loadingView
 * and emptyView directly, so they must be set before loadAlbums runs.
 */
package com.bm.ui.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.bm.R;
import com.bm.adapter.AlbumAdapter;
import com.bm.data.entity.Album;
import com.bm.net.RemoteDataManager;
import com.bm.ui.BaseActivity;
import com.bm.util.TaskRunner;
import com.bm.util.Util;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private GridView gridView;
	/**
	 * Package-private, like the next three fields, so AlbumLoadTask can reach them from its
	 * callbacks.
	 */
	RemoteDataManager remoteDataManager;
	AlbumAdapter adapter;
	TextView emptyView;
	View loadingView;

	private void loadAlbums(String visitStart, String visitEnd) {
		AlbumLoadTask task = new AlbumLoadTask(this);

		TaskRunner.execute(task, new String[] { visitStart, visitEnd });
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			this.finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_album);
		remoteDataManager = RemoteDataManager.getInstance(this);

		header.hideRightButton();
		header.setBackOnClickLinstener(this);
		LayoutInflater inflater = LayoutInflater.from(this);

		// Inflated with no parent; AlbumLoadTask swaps it in for emptyView while a load runs.
		loadingView = inflater.inflate(R.layout.layout_loading, null);
		gridView = (GridView) findViewById(R.id.ablum_simpleGridView);

		adapter = new AlbumAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

		emptyView = (TextView) findViewById(R.id.album_empty_view);
		String title = getIntent().getStringExtra("time");
		// With no network nothing is loaded and the title stays unset. For example, extra "2" sets
		// time_two and requests "13" to "24". A value other than "1", "2" or "3" loads nothing.
		if (Util.checkNetwork(this)) {
			if (title.equals("1")) {
				header.setHeaderTitle(R.string.time_one);
				loadAlbums("1", "12");
			} else if (title.equals("2")) {
				header.setHeaderTitle(R.string.time_two);
				loadAlbums("13", "24");
			} else if (title.equals("3")) {
				header.setHeaderTitle(R.string.time_three);
				loadAlbums("25", "40");
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		List<Album> albums = adapter.getItems();
		Intent intent = new Intent();
		intent.setClass(this, ViewImageActivity.class);
		// Sends the whole current list along with the tapped index, so the pager opens at that
		// item and can swipe through the rest. The cast needs adapter.getItems() to hold an
		// ArrayList at run time.
		intent.putExtra("data", (ArrayList<Album>) albums);
		intent.putExtra("position", position);
		startActivity(intent);
	}

}
