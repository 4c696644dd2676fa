/*
 * Loads albums off the UI thread for AlbumActivity and updates its views. onPreExecute puts the
 * loading view in place of the empty view, doInBackground fetches one range, and onPostExecute
 * undoes the swap and shows either the list or the empty view.
 */
package com.bm.ui.album;

import android.os.AsyncTask;
import android.view.View;

import com.bm.data.entity.Album;
import com.bm.util.CryptoUtils;
import com.bm.util.MiscUtils;
import com.bm.util.Util;

import java.util.List;

final class AlbumLoadTask extends AsyncTask {
	final AlbumActivity activity;

	AlbumLoadTask(AlbumActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		String[] strings = (String[]) params;
		List<Album> home = null;
		if (strings != null && strings.length >= 2) {
			String visitStart = strings[0];
			String visitEnd = strings[1];
			// Sets a fresh random session key before each remote call.
			CryptoUtils.setSessionKey(MiscUtils.randomDigits());
			String userId = activity.getUserMobile();
			home = activity.remoteDataManager.findCycle(userId, visitStart,
					visitEnd);
		}
		return home;
	}

	@Override
	protected final void onPostExecute(Object result) {
		List<Album> albums = (List<Album>) result;
		// Undoes the swap made in onPreExecute before either branch below runs.
		Util.replaceView(activity.loadingView, activity.emptyView, false);
		if (albums == null) {
			activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			// An empty list is shown the same way as a failed load.
			if (albums.size() > 0) {
				activity.emptyView.setVisibility(View.GONE);
				activity.adapter.setItems(albums);
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.emptyView.setVisibility(View.VISIBLE);
			}

			super.onPostExecute(albums);
		}
	}

	@Override
	protected final void onPreExecute() {
		Util.replaceView(activity.emptyView, activity.loadingView, true);
		super.onPreExecute();
	}
}
