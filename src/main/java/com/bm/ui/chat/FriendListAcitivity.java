/*
 * Pull-to-refresh list of friend contacts; a tap opens the friend's detail page and a long press
 * offers deletion. loadFriends starts RefreshFriendListTask only when online and not already
 * refreshing. loadStoredFriends fills the list from the local store. Intent extras captured in
 * loadData are forwarded to FriendDetailActivity_, and "sendimage" closes this list once the
 * detail page opens.
 */
package com.bm.ui.chat;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bm.adapter.ContactAdapter;
import com.bm.data.LocalDataManager;
import com.bm.data.entity.ContactInfo;
import com.bm.ui.PullRefreshListActivity;
import com.bm.util.Logger;
import com.bm.util.TaskRunner;
import com.bm.util.Util;

public class FriendListAcitivity extends PullRefreshListActivity<ContactInfo> implements
		android.view.View.OnClickListener {
	ContactAdapter friendAdapter;
	int selectedPosition = -1;
	boolean refreshing = false;

	private Bundle extras;

	/**
	 * Takes the activity as a parameter. Reads friend contacts from the store into items, ends the
	 * refresh indicator, shows or hides the empty view by size, and refills the adapter.
	 */
	static void loadStoredFriends(FriendListAcitivity acitivity) {
		LocalDataManager dataStore = acitivity.dataStore;
		acitivity.items = dataStore.getFriendContacts();
		Logger.logToLogcat("朋友数量:" + acitivity.items.size());
		acitivity.pullListView.onRefreshComplete();
		if (acitivity.items != null) {
			if (acitivity.items.size() == 0)
				acitivity.showEmptyView();
			else
				acitivity.hideEmptyView();

			acitivity.friendAdapter.setItems(acitivity.items);
			acitivity.friendAdapter.notifyDataSetChanged();
		}
	}

	private void loadFriends() {
		// When offline, or while refreshing is true, nothing is started.
		if (Util.checkNetwork(this)) {
			if (!refreshing)
				TaskRunner.execute(new RefreshFriendListTask(this));
		}
	}

	@Override
	protected final void loadData()
	{
		this.header.setHeaderTitle(2131165468);
		this.header.setRightButtonText(2131165209);
		this.header.setBackOnClickLinstener(this);
		this.header.setRightBtnOnClicklistener(this);
		// The right button is given text and a listener but is then hidden.
		this.header.hideRightButton();
		
		this.friendAdapter = new ContactAdapter(this);
		this.listView.setAdapter(this.friendAdapter);
		this.listView.setOnItemClickListener(this);
        this.listView.setOnItemLongClickListener(this);
        
        this.extras = this.getIntent().getExtras();
	}


	@Override
	protected final void onItemClicked(AdapterView<?> paramAdapterView, int paramInt) {
	    ContactInfo contactInfo = (ContactInfo) friendAdapter.getItem(paramInt);
		Intent intent = new Intent(this, FriendDetailActivity_.class);
		// Extras are added after "data", so if an incoming extra has the same key, its value is
		// the one delivered.
		intent.putExtra("data", contactInfo);
		
		if (extras != null)
			intent.putExtras(extras);

		startActivity(intent);
		
		if (extras != null && extras.containsKey("sendimage")) {
			this.finish();
		}
	}

	@Override
	protected final boolean onItemLongClicked(int paramInt) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
		localBuilder.setTitle(2131165263);
		localBuilder.setMessage(2131165463);
		// The position goes to the delete listener; returning true consumes the long press.
		localBuilder.setPositiveButton(2131165225, new DeleteFriendClickListener(this, paramInt));
		localBuilder.setNegativeButton(2131165226, new CancelDialogClickListener(this));
		final AlertDialog ad = localBuilder.create();
		ad.show();
		return true;
	}
	
	@Override
	protected final void requestRefresh() {
		loadFriends();
	}

	@Override
	public final void onSecretGesture() {
		sessionHelper.logDebugInfo();
		super.onSecretGesture();
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
			case 2131492966:
				this.finish();
				break;
			case 2131492968:
				// The view with id 2131492968 triggers the same network refresh as a pull.
				this.loadFriends();
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// loadFriends checks the network again itself.
		if (Util.checkNetwork(this))
			this.loadFriends();
	}
}
