/*
 * Lists the user's orders as bills in a pull-to-refresh list. loadData configures the header,
 * adapter and empty-state text, then starts a MyBillLoadTask. A pull refresh starts another load
 * task, and tapping a row opens BillDetailAcitivity_ with that order in the "data" extra.
 */
package com.bm.ui.pay;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.adapter.OrderAdapter2;
import com.bm.data.entity.OrderEntity;
import com.bm.data.entity.UserInfo;
import com.bm.ui.PullRefreshListActivity;
import com.bm.util.TaskRunner;
import com.bm.util.Util;

public class MyBillActivity extends PullRefreshListActivity<OrderEntity>
		implements View.OnClickListener {

	OrderAdapter2 adapter;

	UserInfo user;

	@Override
	protected final void loadData() {
		header.setHeaderTitle("我的账单");
		header.hideRightButton();
		header.setBackOnClickLinstener(this);

		// The returned application is not used; the user comes from BaseApplication's static
		// getter.
		getApplication();
		user = BaseApplication.getUserInfo();
		adapter = new OrderAdapter2(this);
		listView.setLayoutAnimation(Util.createListAnimation());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		showEmptyTextById(R.string.no_bill);
		animateNext = true;
		showEmptyView();
		loadOrders();
	}

	@Override
	protected final void onItemClicked(AdapterView<?> parent, int position) {
		final OrderEntity order = (OrderEntity) adapter.getItem(position);
		final Intent intent = new Intent(MyBillActivity.this,
				BillDetailAcitivity_.class);
		intent.putExtra("data", order);
		startActivity(intent);
	}

	@Override
	protected final boolean onItemLongClicked(int position) {
		// Returning false leaves long presses unhandled.
		return false;
	}

	@Override
	protected final void requestRefresh() {
		loadOrders();
	}

	private void loadOrders() {
		TaskRunner.execute(new MyBillLoadTask(this), new Void[0]);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;
		default:
			break;
		}
	}

}
