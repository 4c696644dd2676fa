/*
 * Pull-to-refresh list of doctor contacts from the local store. A tap opens a chat with the chosen
 * doctor, and a long press deletes one after confirmation. loadDoctors shows what the store holds.
 * reloadDoctors, used on refresh, on resume and on ContactChangedEvent, first fills an empty list
 * from the store, then starts RefreshDoctorListTask when online and not refreshing. Intent extras
 * saved in loadData are forwarded to TalkActivity_, and a "sendimage" extra closes this screen
 * once the chat opens. EventBus registration lasts from onResume to onPause.
 */
package com.bm.ui.chat;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bm.BaseApplication;
import com.bm.adapter.ContactDoctorAdapter;
import com.bm.data.LocalDataManager;
import com.bm.data.entity.ContactInfo;
import com.bm.data.entity.event.ContactChangedEvent;
import com.bm.data.entity.event.CountEvent;
import com.bm.ui.PullRefreshListActivity;
import com.bm.ui.communication.SearchDoctorActivity_;
import com.bm.util.Logger;
import com.bm.util.TaskRunner;
import com.bm.util.Util;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DoctorListActivity extends PullRefreshListActivity<ContactInfo> implements
        android.view.View.OnClickListener {

    ContactDoctorAdapter doctorAdapter;
    int selectedPosition = -1;
    /**
     * While this is true, reloadDoctors starts no RefreshDoctorListTask; this class only reads the
     * flag.
     */
    boolean refreshing = false;
    private Bundle extras;

    /**
     * Puts the store's list into items, ends the refresh indicator, shows or hides the empty view
     * by size, and refills the adapter.
     */
    final void loadDoctors() {
        LocalDataManager dataStore = this.dataStore;
        items = dataStore.getDoctorContacts();
        Logger.logToLogcat("医生数量:" + items.size());
        this.pullListView.onRefreshComplete();
        if (items != null) {

            if (items.size() == 0)
                showEmptyView();
            else
                hideEmptyView();

            doctorAdapter.setItems(items);
            doctorAdapter.notifyDataSetChanged();
        }
    }

    private void reloadDoctors() {
        // Stored doctors are shown first, so an empty list does not wait on the network task. A
        // list that already has items is not reloaded here.
        if (items == null || items.size() == 0)
            loadDoctors();

        // When offline, nothing beyond the local load happens.
        if (Util.checkNetwork(this)) {
            if (!refreshing) {
                TaskRunner.execute(new RefreshDoctorListTask(this));
            }
        }
    }

    @Override
    protected final void loadData() {

        this.header.setHeaderTitle(2131165462);
        this.header.setRightButtonText("");
        this.header.setBackOnClickLinstener(this);
        this.header.setRightBtnOnClicklistener(this);
        this.header.setRightButtonBackgroud(2130837948);
        // 35 dp is converted to pixels for both width and height, giving a square button.
        this.header.setRightButtonSize(Util.dpToPxWithLog(this, 35), Util.dpToPxWithLog(this, 35));

        this.emptyText.setText("");
        this.emptyText.setBackgroundResource(2130837759);
        this.hideEmptyView();

        String userId = BaseApplication.getUserInfo().getVoipAccount();

        doctorAdapter = new ContactDoctorAdapter(this, userId);
        // The adapter reports clicks to onClick, where the view with id 2131493538 carries its
        // ContactInfo as its tag.
        doctorAdapter.setOnItemClickListener(this);

        listView.setLayoutAnimation(Util.createListAnimation());
        listView.setAdapter(doctorAdapter);

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        extras = this.getIntent().getExtras();

    }

    @Override
    protected final void onItemClicked(AdapterView<?> paramAdapterView, int paramInt) {
        Bundle bundle = new Bundle();
        // Extras are copied first, so the "contact" put next replaces any extra with the same
        // name.
        if (extras != null)
            bundle.putAll(extras);
        bundle.putSerializable("contact", (ContactInfo) doctorAdapter.getItem(paramInt));
        openActivity(TalkActivity_.class, bundle);
        // With "sendimage", this list finishes, so backing out of the chat skips it.
        if (extras != null && extras.containsKey("sendimage")) {
            this.finish();
        }
    }

    @Override
    protected final boolean onItemLongClicked(int paramInt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(2131165263);
        builder.setMessage(2131165463);
        // The position goes to the delete listener; returning true consumes the long press.
        builder.setPositiveButton(2131165225, new DeleteContactClickListener(this, paramInt));
        builder.setNegativeButton(2131165226, new CancelClickListener(this));
        builder.create().show();
        return true;
    }

    @Override
    protected final void requestRefresh() {
        reloadDoctors();
    }

    @Override
    public final void onSecretGesture() {
        LocalDataManager dataStore = this.dataStore;
        List<ContactInfo> items = dataStore.getDoctorContacts();
        if (items != null) {
            // Logs the id, group, username and phone of each stored doctor, separated by slashes.
            for (ContactInfo item : items) {
                Logger.logToLogcat(
                        item.getId() + "/" + item.getGroup() + "/" + item.getUsername() + "/"
                                + item.getPhone());
            }
        }

        super.onSecretGesture();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131492966:
                this.finish();
                break;
            case 2131492968:
                this.openActivity(SearchDoctorActivity_.class);
                break;
            case 2131493538:
                Bundle bundle = new Bundle();
                if (extras != null)
                    bundle.putAll(extras);

                // Same forwarding as onItemClicked, but the contact comes from the clicked view's
                // tag.
                bundle.putSerializable("contact", (ContactInfo) view.getTag());
                openActivity(TalkActivity_.class, bundle);
                if (extras != null && extras.containsKey("sendimage")) {
                    this.finish();
                }
                break;
        }
    }

    public void onEventMainThread(ContactChangedEvent event) {
        reloadDoctors();
    }

    public void onEventMainThread(CountEvent event) {
        try {
            doctorAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so events arrive only while this screen is in
        // front.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // When online, reloadDoctors reads the store only if the list is empty; when offline, the
        // store is always read.
        if (Util.checkNetwork(this)) {
            this.reloadDoctors();
        } else {
            this.loadDoctors();
        }
        doctorAdapter.notifyDataSetChanged();
    }
}
