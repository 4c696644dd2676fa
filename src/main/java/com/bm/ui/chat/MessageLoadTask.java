/*
 * Loads one page of chat messages between the activity's two accounts in the background, marks
 * them read and then fills the message adapter on the UI thread. Through ChatActivity's static
 * handler, it schedules a RefreshRunnable so the pull-to-refresh indicator closes no sooner than
 * two seconds after loading began. The first load fills an empty adapter and pins the list to the
 * bottom with auto-scroll. Later loads append items and turn both off so the view does not jump.
 */
package com.bm.ui.chat;

import android.os.AsyncTask;
import android.widget.AbsListView;

import com.bm.data.entity.TalkMessage;

import java.util.ArrayList;
import java.util.List;

final class MessageLoadTask extends AsyncTask {

    final ChatActivity activity;
    private long startTime = 0L;

    MessageLoadTask(ChatActivity chatActivity) {
        super();
        activity = chatActivity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        Integer[] integers = (Integer[]) params;
        startTime = System.currentTimeMillis();
        List<TalkMessage> list;
        // A missing or empty params array falls back to page 0.
        int page = integers != null && integers.length > 0 ? integers[0] : 0;
        list = activity.dataStore.getTalkMessages(activity.otherAccount, activity.myAccount,
                page);
        activity.dataStore.markMessagesRead(activity.otherAccount, activity.myAccount);
        long loadtime = System.currentTimeMillis() - startTime;
        // Pads the spinner to a two-second minimum: a 700 ms load gives a 1300 ms delay, and a
        // 2500 ms load gives 0.
        if (loadtime < 2 * 1000L)
            publishProgress(new Integer[]{(int) (2 * 1000L - loadtime)});
        else
            publishProgress(new Integer[]{0});
        return list;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<TalkMessage> list = (List) result;
        if (null == list)
            list = new ArrayList<TalkMessage>();
        if (activity.messageAdapter.getCount() == 0) {
            activity.messageAdapter.setItems(list);
            activity.listView.setStackFromBottom(true);
            activity.listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        } else {
            activity.messageAdapter.addItems(list);
            activity.listView.setStackFromBottom(false);
            activity.listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
        }
        activity.messageAdapter.notifyDataSetChanged();
        super.onPostExecute(list);
    }

    @Override
    protected final void onProgressUpdate(Object... params) {
        Integer[] integers = (Integer[]) params;
        ChatActivity.handler.removeCallbacks(null);
        ChatActivity.handler.postDelayed(new RefreshRunnable(this), integers[0]);
        super.onProgressUpdate(integers);
    }

}
