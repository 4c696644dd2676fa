/*
 * Pull-to-refresh list showing at most one contact, the first doctor found for the current user's
 * mobile number; a tap opens a chat. loadData sets up the header and adapter and calls
 * loadContacts, which also serves refreshes. loadContacts runs on a worker thread (@Background),
 * while markLoadStart and updateContacts run on the main thread (@UiThread). The two main-thread
 * methods share lastLoadTime to decide how long the refresh indicator stays up.
 */
package com.bm.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bm.adapter.ContactDoctorAdapter;
import com.bm.data.LocalDataManager;
import com.bm.data.entity.ContactInfo;
import com.bm.data.entity.UserInfo;
import com.bm.ui.PullRefreshListActivity;
import com.bm.util.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public class ContactListActivity extends PullRefreshListActivity<ContactInfo> implements
        android.view.View.OnClickListener {

    /**
     * Set by markLoadStart and read by updateContacts; it must be set before any updateContacts
     * call.
     */
    private Date lastLoadTime;
    private ContactDoctorAdapter contactAdapter;

    @Override
    protected final void loadData() {
        this.header.setHeaderTitle(2131165290);
        this.header.setBackOnClickLinstener(this);
        this.header.hideRightButton();

        this.showEmptyTextById(2131165311);
        this.hideEmptyView();

        UserInfo userInfo = this.getCurrentUser();

        // The adapter receives the current user's VoIP account.
        contactAdapter = new ContactDoctorAdapter(this, userInfo.getVoipAccount());
        listView.setLayoutAnimation(Util.createListAnimation());
        listView.setAdapter(contactAdapter);

        loadContacts();
    }

    @Override
    protected final void onItemClicked(AdapterView<?> adapterView, int i) {
        ContactInfo contactInfo = (ContactInfo) contactAdapter.getItem(i);
        if (contactInfo != null) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("contact", contactInfo);

            openActivity(TalkActivity_.class, bundle);

        }
    }

    @Override
    protected final boolean onItemLongClicked(int i) {
        // Long presses are not handled; returning false leaves the event unconsumed.
        return false;
    }

    @Override
    protected final void requestRefresh() {
        loadContacts();
    }

    @Background
    protected void loadContacts() {
        // Both @UiThread calls are queued to the main thread in call order, so markLoadStart
        // stamps lastLoadTime before updateContacts reads it.
        markLoadStart();

        LocalDataManager dataStore = this.dataStore;
        UserInfo user = this.getCurrentUser();

        final ContactInfo doctor = dataStore.getFirstDoctor(user.getUsermobile());
        List<ContactInfo> contacts = new ArrayList<ContactInfo>();
        // No doctor yields an empty list, which updateContacts shows as the empty view.
        if (doctor != null)
            contacts.add(doctor);

        updateContacts(contacts);
    }

    @UiThread
    protected void markLoadStart() {
        lastLoadTime = new Date();
        this.hideEmptyView();
    }

    @UiThread
    protected void updateContacts(List<ContactInfo> contacts) {
        if (contacts == null || contacts.size() <= 0) {
            this.showEmptyView();
        } else {
            this.hideEmptyView();
        }

        // keep the refresh indicator visible for at least two seconds
        final Date currentTime = new Date();
        final long durationMillis = currentTime.getTime() - lastLoadTime.getTime();
        final long millis = 10 * 200L;
        // When the load took 2000 ms or more, the completion is posted at once.
        if (durationMillis < millis) {
            listView.removeCallbacks(null);
            listView.postDelayed(new ContactRefreshRunnable(this), millis - durationMillis);
        } else {
            listView.post(new ContactRefreshRunnable(this));
        }

        // The adapter gets the new list at once; only the end of the refresh indicator is delayed.
        contactAdapter.setItems(contacts);
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131492966:
                this.finish();
                break;
        }
    }
}
