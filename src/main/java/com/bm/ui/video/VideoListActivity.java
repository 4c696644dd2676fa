/*
 * Pull-to-refresh list of videos for one category, taken from the "category" intent extra (null
 * for the first tab). loadData sets up the adapter and empty view, then starts a load.
 * requestRefresh loads again, and VideoListLoadTask fills the items and clears the loading flag.
 * Tapping an item either shows a VIP prompt or opens the video in an external viewer.
 */
package com.bm.ui.video;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.bm.R;
import com.bm.adapter.VideoAdapter;
import com.bm.data.entity.Video;
import com.bm.ui.PullRefreshListActivity;
import com.bm.util.TaskRunner;
import com.bm.util.Util;

public class VideoListActivity extends PullRefreshListActivity<Video> {

    private String category;

    VideoAdapter adapter;
    boolean loading = false;

    private void loadVideos() {
        // Skips a new request while one is running; the flag is set here, when the task is
        // queued, and VideoListLoadTask clears it.
        if (loading) {
            return;
        }
        loading = true;

        VideoListLoadTask task = new VideoListLoadTask(this);
        TaskRunner.execute((task), category);
    }

    @Override
    protected final void onItemClicked(AdapterView<?> arg0, int position) {
        Video item = (Video) adapter.getItem(position);

        Util.logObject(item);

        // Stays 0 when VipLevel is missing or not a number, so such users take the non-VIP path.
        int level = 0;
        try {
            level = Integer.parseInt(getCurrentUser().VipLevel);
        }
        catch (Exception e) {
        }

        // The prompt appears for items whose isfree is "1" when the level is 0 or lower. For
        // example, VipLevel "2" skips it and plays.
        if (item != null && level <= 0 && "1".equals(item.isfree)) {
            // The positive button only closes the dialog. The negative button leads to the VIP
            // upgrade screen.
            new AlertDialog.Builder(this).setTitle(R.string.ket_dialog_title).setMessage("亲爱的妈咪，您还未成为VIP会员，升级后享受视频随心看哦")
                    .setPositiveButton(R.string.key_dialog_dismiss, new DialogDismissListener(this))
                    .setNegativeButton(R.string.key_dialog_ok, new VipUpgradeClickListener(this)).show();
        }
        else if (item != null) {
            // ACTION_VIEW with the video/mp4 type lets the system pick an installed player for the
            // prefixed URL.
            Uri uri = Uri.parse("http://media.example/" + item.getUrl());
            Intent it = new Intent(Intent.ACTION_VIEW);
            it.setDataAndType(uri, "video/mp4");
            startActivity(it);
        }
    }

    @Override
    protected final boolean onItemLongClicked(int arg0) {
        return false;
    }

    @Override
    protected final void requestRefresh() {
        loadVideos();
    }

    @Override
    protected final void loadData() {
        header.setVisibility(View.GONE);
        category = this.getIntent().getStringExtra("category");

        listView.setOnItemClickListener(this);

        adapter = new VideoAdapter(this);
        listView.setLayoutAnimation(Util.createListAnimation());
        listView.setAdapter(adapter);

        showEmptyText("暂无视频");
        animateNext = true;
        showEmptyView();

        loadVideos();
    }
}
