/*
 * Lists the baby-plan notifications for the stage in the "stage" intent extra, with the header
 * title picked from that stage. The first time a user's phone has no stored notifications, the
 * notification.json asset is parsed, tagged with the phone and passed to saveNotifications, which
 * stores them and then calls refreshNotifications. onResume also refreshes the list. Tapping a row
 * opens the setup screen with that notification under "data".
 */
package com.bm.ui.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bm.R;
import com.bm.adapter.BabyPlanNotificationAdapter;
import com.bm.data.entity.BabyPlanNotification;
import com.bm.ui.BaseActivity;
import com.bm.util.Util;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.babyplan_notification_list)
public class BabyPlanNotificationActivityBase extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @ViewById(R.id.notificationListView)
    protected ListView listView;
    private BabyPlanNotificationAdapter adapter;
    private int stage;
    /**
     * Only filled while seeding from the asset; the rows shown come from the data store.
     */
    private List<BabyPlanNotification> notifications;

    @AfterViews
    protected final void setupViews() {
        stage = getIntent().getIntExtra("stage", 0);
        header.setHeaderTitle(Util.getStringByIndex(this, stage));
        header.setBackOnClickLinstener(this);
        header.setupLeftButton();

        listView.setOnItemClickListener(this);
        adapter = new BabyPlanNotificationAdapter(this);
        listView.setAdapter(adapter);

        try {
            String phone = getCurrentUser().getUsermobile();
            // The asset is loaded only when the store holds nothing for this phone, so later
            // visits read the stored copy instead of reparsing it.
            if (!dataStore.hasBabyPlanNotifications(phone)) {
                String json = Util.readStreamToString(getAssets().open("notification.json"));
                notifications = Util.getGson().fromJson(json, new TypeToken<List<BabyPlanNotification>>() {
                }.getType());
                if (notifications != null && notifications.size() > 0) {
                    for (BabyPlanNotification notification : notifications) {
                        notification.setPhone(phone);
                    }
                }
                saveNotifications(notifications);
            }
        } catch (IOException e) {
            // A failed asset read is only logged and nothing is saved, so seeding is tried again
            // on the next setup.
            e.printStackTrace();
        }

    }

    @Background
    protected void saveNotifications(List<BabyPlanNotification> records) {
        dataStore.saveBabyPlanNotifications(records);
        // Refreshing after the save lets the first visit show the seeded rows.
        refreshNotifications();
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
        BabyPlanNotification record = (BabyPlanNotification) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", record);
        openActivity(NotificationSetupActivity_.class, bundle);
    }

    @Override
    protected void onResume() {
        refreshNotifications();

        super.onResume();
    }

    @UiThread
    protected void refreshNotifications() {
        // Filters by phone and by the stage read in setupViews, so each stage screen shows only
        // its own notifications.
        List<BabyPlanNotification> items = dataStore.getBabyPlanNotifications(getCurrentUser().getUsermobile(), stage);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }
}
