/*
 * Lists the public platform contacts in a pull-to-refresh list and opens a PlatformTalkActivity_
 * chat screen for the tapped contact. loadData sets up the header, empty text and adapter.
 * onResume and pull-to-refresh both go through loadContacts, which starts a RefreshContactsTask
 * only when the network check passes and no load is flagged as running. refreshContacts re-reads
 * the contacts from the data store, closes the refresh indicator and switches between the empty
 * view and the list.
 */
package com.bm.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bm.adapter.ContactAdapter;
import com.bm.data.entity.ContactInfo;
import com.bm.ui.PullRefreshListActivity;
import com.bm.util.Logger;
import com.bm.util.TaskRunner;
import com.bm.util.Util;

/**
 * 公众平台界面
 */
public class PlatformAcitivity extends PullRefreshListActivity<ContactInfo> implements
        View.OnClickListener {
    /**
     * Null until loadData runs, so refreshContacts and onItemClicked depend on loadData having run
     * first.
     */
    ContactAdapter adapter;
    /**
     * 标示请求联系人数据的状态
     */
    boolean loadingContacts = false;

    private void loadContacts() {
        if (Util.checkNetwork(this) && !loadingContacts)
            TaskRunner.execute(new RefreshContactsTask(this), new Void[0]);
    }

    @Override
    protected final void loadData() {
        header.setHeaderTitle(2131165299);
        header.setBackOnClickLinstener(this);
        header.setRightBtnOnClicklistener(this);
        header.hideRightButton();
        showEmptyTextById(2131165306);
        adapter = new ContactAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected final void onItemClicked(AdapterView<?> parent, int which) {
        ContactInfo obj = (ContactInfo) adapter.getItem(which);
        Bundle bundle = new Bundle();
        // A null item still opens the chat screen, just without the "contact" extra.
        if (obj != null)
            bundle.putSerializable("contact", obj);
        openActivity(PlatformTalkActivity_.class, bundle);

    }

    @Override
    protected final boolean onItemLongClicked(int which) {
        return false;
    }

    @Override
    protected final void requestRefresh() {
        loadContacts();
    }

    public final void refreshContacts() {
        items = dataStore.getPublicContacts();
        Logger.logToLogcat("公众平台账号数量:" + items.size());
        pullListView.onRefreshComplete();
        if (items != null) {
            if (items.size() == 0)
                showEmptyView();
            else
                hideEmptyView();
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Only this one view id is handled, and it closes the screen; every other click falls
        // through and does nothing, including the header's right button, which also routes here.
        case 2131492966:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Util.checkNetwork(this))
            loadContacts();
    }
}
