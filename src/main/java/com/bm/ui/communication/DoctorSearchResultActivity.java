/*
 * Lists the doctors from a search that are passed in the intent's "data" extra, or shows an empty
 * view when there are none. The adapter is always attached to the list, and the back button in the
 * header finishes the screen. Tapping a row reads the Doctor from the list's adapter and opens
 * DoctorDetailActivity_ with it under "data_doctor".
 */
package com.bm.ui.communication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.R;
import com.bm.adapter.DoctorAdapter2;
import com.bm.data.entity.Doctor;
import com.bm.ui.BaseActivity;
import com.bm.ui.chat.DoctorDetailActivity_;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索结果：医生
 */
@EActivity(R.layout.activity_doctor_search_result)
public class DoctorSearchResultActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener
{
    @ViewById
    protected TextView emptyView;

    @ViewById(R.id.doctor_search_list)
    protected ListView resultList;
    private DoctorAdapter2 adapter;

    /**
     * Stays null when the intent has no "data" extra.
     */
    private List<Doctor> doctors;

    @AfterViews
    protected final void showResults()
    {
        header.setHeaderTitle("查询结果");
        header.setBackOnClickLinstener(this);
        header.setupLeftButton();

        Bundle data = this.getIntent().getExtras();
        if (data != null && data.containsKey("data"))
        {
            // Unchecked cast; the extra must be a serialized list of Doctor for rows to render.
            doctors = (List<Doctor>) data.getSerializable("data");
        }

        // The adapter is attached even with no results, so the list is never left without one.
        adapter = new DoctorAdapter2(this);
        resultList.setOnItemClickListener(this);
        resultList.setAdapter(adapter);

        // A null or empty list shows the empty view; otherwise the empty view is hidden and the
        // items go to the adapter.
        if (doctors != null && doctors.size() > 0)
        {
            emptyView.setVisibility(View.GONE);

            adapter.setItems(doctors);
            adapter.notifyDataSetChanged();
        }
        else
        {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.bm__top_left_text:
                this.finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // The item comes from the adapter at the tapped position, so the detail screen gets the
        // same Doctor as the row.
        Doctor doctor = (Doctor) parent.getAdapter().getItem(position);
        Intent it = new Intent(DoctorSearchResultActivity.this,
                DoctorDetailActivity_.class);
        // The detail screen reads this doctor under the "data_doctor" key.
        it.putExtra("data_doctor", doctor);
        this.startActivity(it);
    }
}
