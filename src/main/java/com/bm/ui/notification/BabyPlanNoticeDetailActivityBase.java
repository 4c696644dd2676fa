/*
 * Shows one baby-plan record passed in the intent under "data", with its name as header and title,
 * its description, and a check box bound to its checked flag. Toggling the box writes the flag
 * back to the record and saves the record to the data store straight away.
 */
package com.bm.ui.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bm.R;
import com.bm.data.entity.BabyPlanRecord;
import com.bm.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.babyplan_notice_detail)
public class BabyPlanNoticeDetailActivityBase extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @ViewById(R.id.titleView)
    protected TextView titleView;
    @ViewById(R.id.descView)
    protected TextView descView;
    @ViewById(R.id.checkBox)
    protected CheckBox checkBox;
    private BabyPlanRecord record;

    @AfterViews
    protected final void setupViews() {
        header.setBackOnClickLinstener(this);
        header.setupLeftButton();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("data")) {
                record = (BabyPlanRecord) bundle.getSerializable("data");
            }
        }
        header.setHeaderTitle(record.getName());
        titleView.setText(record.getName());
        descView.setText(record.getDesc());
        checkBox.setChecked(record.isChecked());
        // The listener is attached after the initial setChecked, so loading the stored state does
        // not trigger a save.
        checkBox.setOnCheckedChangeListener(this);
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
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // CompoundButton only fires this callback when the state changes, so setting the same
        // value here does not loop.
        checkBox.setChecked(checked);
        record.setChecked(checked);
        dataStore.saveBabyPlanRecord(record);
    }
}
