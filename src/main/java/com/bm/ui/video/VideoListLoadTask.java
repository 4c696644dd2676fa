/*
 * Loads one category's video list in the background. It fetches JSON through
 * activity.sessionHelper and parses it into activity.items. On the UI thread it fills the adapter
 * or shows the empty view, clears the loading flag and ends the pull refresh.
 */
package com.bm.ui.video;

import android.os.AsyncTask;

import com.bm.data.adapter.VideoTypeProvider;
import com.bm.data.entity.Video;

import java.util.List;

import org.apache.http.util.TextUtils;

final class VideoListLoadTask extends AsyncTask {

    final VideoListActivity activity;

    VideoListLoadTask(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        String[] strings = (String[]) params;

        // Stays null when no parameter is given or when the first tab's category is null.
        String type = null;
        if (strings != null && strings.length > 0) {
            type = strings[0];
        }

        String json = activity.sessionHelper.getVideoList(type);
        // An empty response leaves activity.items unchanged, so a previously loaded list stays on
        // screen.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        activity.items = new VideoTypeProvider().parseList(json);
        return activity.items;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<Video> images = (List<Video>) result;
        activity.loading = false;
        // Checks activity.items rather than the result, which is why the earlier list is kept
        // after an empty response.
        if (activity.items != null) {
            activity.adapter.setItems(activity.items);
            activity.adapter.notifyDataSetChanged();
            activity.hideEmptyView();
        }
        else {
            activity.showEmptyView();
        }

        activity.pullListView.onRefreshComplete();
        super.onPostExecute(images);
    }
}
