/*
 * Shows the baby-plan home screen: three expandable stage sections above a list of unchecked plan
 * records for the current stage. The first time a user's phone has no stored records, the
 * babyplan.json asset is parsed, tagged with that phone and handed to saveRecords, which stores
 * them and then calls refreshRecords. onResume also calls refreshRecords, so the list is rebuilt
 * whenever the screen returns. Taps on records or sections go through onItemClick and onPair to
 * the other baby-plan screens.
 */
package com.bm.ui.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bm.BaseApplication;
import com.bm.R;
import com.bm.adapter.BabyPlanRecordAdapter;
import com.bm.data.entity.BabyPlanRecord;
import com.bm.ui.BaseActivity;
import com.chat.ui.components.ExpandableItem;
import com.chat.ui.components.PairCallback;
import com.bm.util.Util;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.babyplan_notice_list)
public class BabyPlanActivityBase extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PairCallback {
    @ViewById
    protected ListView recordListView;
    @ViewById(R.id.firstItem)
    protected ExpandableItem firstItem;
    @ViewById(R.id.secondItem)
    protected ExpandableItem secondItem;
    @ViewById(R.id.thirdItem)
    protected ExpandableItem thirdItem;
    private BabyPlanRecordAdapter adapter;
    private List<BabyPlanRecord> records;

    @AfterViews
    protected final void setupViews() {
        header.setHeaderTitle(R.string.babyplan_title);
        header.setBackOnClickLinstener(this);
        header.setupLeftButton();

        recordListView.setOnItemClickListener(this);
        adapter = new BabyPlanRecordAdapter(this);
        recordListView.setAdapter(adapter);

        firstItem.setOnExpandableItemClickListener(this);
        // Only the first section starts expanded.
        firstItem.setExpanded(true);
        secondItem.setOnExpandableItemClickListener(this);
        thirdItem.setOnExpandableItemClickListener(this);
        try {
            String phone = getCurrentUser().getUsermobile();
            // Seeding runs only while the store has nothing for this phone, so the asset is not
            // saved again on later visits.
            if (!dataStore.hasBabyPlanRecords(phone)) {
                String json = Util.readStreamToString(getAssets().open("babyplan.json"));
                records = Util.getGson().fromJson(json, new TypeToken<List<BabyPlanRecord>>() {
                }.getType());
                // Every parsed record is tagged with the current user's phone, the same key used
                // to check and query the store.
                if (records != null && records.size() > 0) {
                    for (BabyPlanRecord record : records) {
                        record.setPhone(phone);
                    }
                }
                saveRecords(records);
            }
        } catch (IOException e) {
            // A failed asset read is only logged and nothing is saved, so seeding is tried again
            // on the next setup.
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bm__top_left_text:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BabyPlanRecord record = (BabyPlanRecord) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", record);
        openActivity(BabyPlanNoticeDetailActivity_.class, bundle);
    }

    @Override
    protected void onResume() {
        refreshRecords();
        super.onResume();
    }

    @Override
    public final void onPair(View raw, View clicked) {
        // Stays -1 if raw is none of the three sections; a click in secondItem, for example, sends
        // stage 1.
        int stage = -1;
        if (raw == firstItem) {
            stage = 0;
        } else if (raw == secondItem) {
            stage = 1;
        } else if (raw == thirdItem) {
            stage = 2;
        }
        // Clicks on any view other than the header or body fall back to the notice list screen.
        Class<?> clazz = BabyPlanNoticeListActivity_.class;
        switch (clicked.getId()) {
            case R.id.bm__exItemHeader:
                clazz = BabyPlanNoticeListActivity_.class;
                break;
            case R.id.bm__itemBody:
                clazz = BabyPlanNotificationActivity_.class;
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("stage", stage);
        openActivity(clazz, bundle);
    }

    @Background
    protected void saveRecords(List<BabyPlanRecord> records) {
        dataStore.saveBabyPlanRecords(records);
        refreshRecords();
    }

    @UiThread
    protected void refreshRecords() {
        long duration = ((BaseApplication) getApplication()).getPregnancyWeeksRemaining();
        int stage = 0;
        // Example: 12 gives stage 0, 20 gives stage 1, and 28 or more gives stage 2.
        if (duration < 13) {
            // 第一阶段
            stage = 0;
        } else if (duration >= 13 && duration < 28) {
            // 第二阶段
            stage = 1;
        } else {
            // 第三阶段
            stage = 2;
        }
        // Only unchecked records are fetched, so a record ticked on the detail screen is gone when
        // this screen resumes.
        List<BabyPlanRecord> items = dataStore.getUncheckedBabyPlanRecords(getCurrentUser().getUsermobile(), stage);
        if (items == null) {
            items = new ArrayList<>();
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        Util.setListViewHeightByChildren(recordListView);
    }
}
