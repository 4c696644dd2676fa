/*
 * Lists friendship messages from the data store in a pull-to-refresh list and lets the user act on
 * each one. loadData sets up the header, empty text and adapter, then refreshContacts reads every
 * message from the store again, toggles the empty view and ends the refresh a second later;
 * pull-to-refresh calls the same reload. Tapping an item opens a dialog whose buttons depend on
 * the message type. A content observer on the friendship table is registered only between onResume
 * and onPause.
 */
package com.bm.ui.chat;

import android.app.AlertDialog;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;

import com.bm.R;
import com.bm.adapter.FriendshipAdapter;
import com.bm.data.entity.FriendshipMessage;
import com.bm.ui.PullRefreshListActivity;
import com.bm.util.Logger;
import com.bm.util.Util;

public class NewFriendAcitivity extends PullRefreshListActivity<FriendshipMessage> implements OnClickListener {

    private static Handler handler = new Handler();

    /**
     * Built from the entity's simple name, so the table part of the URI follows that class name.
     */
    private static final Uri friendshipUri = Uri.parse("content://com.bm.provider.friendshipmessage/Table_" + FriendshipMessage.class.getSimpleName());

    private FriendshipAdapter adapter;
    private ContentObserver contentObserver = new FriendObserver(this, handler);

    static void removeFriendshipMessage(NewFriendAcitivity activity, int position) {
        // Deletes the store row for the item at this position; the in-memory list and adapter are
        // left as they are.
        FriendshipMessage message = activity.items.get(position);
        activity.dataStore.deleteFriendshipMessage(message.getId());
    }

    @Override
    protected final void onItemClicked(AdapterView<?> parent, int position) {
        Logger.logToLogcat("position:" + position);
        FriendshipMessage fm = (FriendshipMessage) adapter.getItem(position);
        String from = fm.getFrom();
        String type = fm.getType();
        Util.logObject(fm);
        // from messages offer accept or reject for the sender; remove and none offer deletion; any
        // other type opens no dialog.
        if ("from".equals(type)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.easy_dialog_title);
            builder.setMessage(R.string.friendship_request_tip);
            builder.setPositiveButton(R.string.easy_dialog_cool, new ActionClickListener(this, position, from));
            builder.setNegativeButton(R.string.easy_dialog_reject, new RejectClickListener(this, position, from));
            builder.create().show();
        } else if ("remove".equals(type) || "none".equals(type)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.easy_dialog_title);
            builder.setMessage(R.string.friendship_delete_tip);
            builder.setPositiveButton(R.string.easy_dialog_cool,
                                      new RemoveItemClickListener(this, position));
            builder.setNegativeButton(R.string.easy_dialog_no, new CancelClickListener2(this));
            builder.create().show();
        }
    }

    @Override
    protected final boolean onItemLongClicked(int position) {

        // Returning false leaves the long press unconsumed.
        return false;
    }

    final void refreshContacts() {
        // Replaces the whole list with a fresh read on every call.
        this.items = this.dataStore.getFriendshipMessages();
        // The refresh indicator ends one second later whether or not anything was read.
        handler.postDelayed(new RefreshCompleteRunnable(this), 1000);
        // A null result leaves the empty view and the adapter as they were.
        if (items != null) {
            Logger.logToLogcat("datas.size():" + items.size());
            if (items.size() == 0) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void requestRefresh() {
        // A pull reloads everything through the same path as the first load.
        refreshContacts();
    }


    @Override
    protected final void loadData() {
        header.setHeaderTitle(R.string.new_friend);
        hideOverlay();
        header.setBackOnClickLinstener(this);

        showEmptyTextById(R.string.friendship_empty_view);
        // The empty view stays hidden until refreshContacts knows whether there are any items.
        hideEmptyView();

        adapter = new FriendshipAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // 读取好友申请消息
        refreshContacts();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bm__top_left_text:
                finish();
                break;
            case R.id.bm__top_right_btn:
                // The right header button only logs the item count.
                Logger.logToLogcat("adapter.size:" + adapter.getCount());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // The observer lives only while the screen is in the foreground; onResume registers it
        // again.
        getContentResolver().unregisterContentObserver(contentObserver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // true also watches URIs below the table URI.
        getContentResolver().registerContentObserver(friendshipUri, true, this.contentObserver);
        super.onResume();
    }

}
