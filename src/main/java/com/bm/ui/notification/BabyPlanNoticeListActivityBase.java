/*
 * Lists the baby-plan records of one stage, taken from the "stage" intent extra, using a checkable
 * row adapter that is given the data store. The stage also picks the header title through
 * Util.getStringByIndex. Records are reloaded in onResume, so returning from the detail screen
 * shows any change. Tapping a row opens that detail screen with the record under "data".
 */
package com.bm.ui.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bm.R;
import com.bm.adapter.CheckableRecordAdapter;
import com.bm.data.entity.BabyPlanRecord;
import com.bm.ui.BaseActivity;
import com.bm.util.Util;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.babyplan_notice_list_item)
public class BabyPlanNoticeListActivityBase extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @ViewById(R.id.listView)
    protected ListView listView;
    private CheckableRecordAdapter adapter;
    private int stage = 0;
    private List<BabyPlanRecord> records;

    @AfterViews
    protected final void setupViews() {
        // A missing extra gives stage 0; a caller that puts -1 gets -1, since the default applies
        // only when the key is absent.
        stage = getIntent().getIntExtra("stage", 0);
        header.setHeaderTitle(Util.getStringByIndex(this, stage));
        header.setBackOnClickLinstener(this);
        header.setupLeftButton();
        listView.setOnItemClickListener(this);
        adapter = new CheckableRecordAdapter(this, dataStore);
        listView.setAdapter(adapter);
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
        // Uses the stage read in setupViews, which has run by now because onResume follows
        // onCreate.
        records = dataStore.getBabyPlanRecordsByType(getCurrentUser().getUsermobile(), stage);
        adapter.setItems(records);
        adapter.notifyDataSetChanged();
        super.onResume();
    }
}
