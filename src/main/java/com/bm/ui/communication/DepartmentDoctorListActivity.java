/*
 * Shows the doctors of one hospital department, reading the hospital and department ids from the
 * "hid" and "did" intent extras. initViews wires the header back button and the list, then starts
 * loadDoctors only when Util.checkNetwork passes, so with no network the list stays empty and no
 * message appears. loadDoctors runs off the main thread and reports back only through the
 * @UiThread methods, which toggle the progress bar, fill the adapter or show a toast. Tapping a
 * row sends that Doctor, serialized under "data_doctor", to DoctorDetailActivity_.
 */
package com.bm.ui.communication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bm.adapter.DoctorAdapter2;
import com.bm.data.adapter.DoctorTypeProvider;
import com.bm.data.entity.Doctor;
import com.bm.ui.BaseActivity;
import com.bm.ui.chat.DoctorDetailActivity_;
import com.bm.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 科室的医生列表
 */
@EActivity(2130903099)
public class DepartmentDoctorListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @ViewById(2131493126)
    protected ListView doctorList;

    @ViewById
    protected ProgressBar progressBar;

    /**
     * Created in initViews. setDoctorList fetches it back through the ListView and casts it, so
     * the list must keep an adapter of this type or that cast fails.
     */
    private DoctorAdapter2 doctorAdapter;

    // 医院信息
    private String hospitalId;
    /**
     * Both ids stay null when the starting intent lacks the extras, and they are passed to
     * getDoctorData as they are.
     */
    private String departmentId;

    @AfterViews
    protected final void initViews() {
        header.setHeaderTitle("所属科室医生");
        header.setBackOnClickLinstener(this);
        header.hideRightButton();

        doctorList.setOnItemClickListener(this);
        //初始化医生列表
        doctorAdapter = new DoctorAdapter2(this);
        doctorList.setAdapter(doctorAdapter);

        Intent intent = this.getIntent();
        hospitalId = intent.getStringExtra("hid");
        departmentId = intent.getStringExtra("did");

        if (Util.checkNetwork(this)) {
            loadDoctors();
        }
    }

    @Override
    @UiThread
    protected void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @UiThread
    protected void setDoctorList(ListView listView, Object object) {
        // The adapter is read from the list rather than the field, and the object is assumed to be
        // a List of Doctor through an unchecked cast.
        DoctorAdapter2 adapter = (DoctorAdapter2) listView.getAdapter();
        adapter.setItems((List<Doctor>) object);
        adapter.notifyDataSetChanged();
    }

    @UiThread
    protected void showToastOnUiThread(String message) {
        Util.showToast(this, message);
    }

    @Background
    protected void loadDoctors() {
        // Each @UiThread method called from this background thread is queued to the main thread
        // instead of running here.
        setViewVisibility(progressBar, View.VISIBLE);
        String doctorData = this.sessionHelper.getDoctorData(hospitalId, departmentId);
        // Null or empty session data counts as failure: a toast, the bar hidden again, and the
        // list left as it was.
        if (TextUtils.isEmpty(doctorData)) {
            showToastOnUiThread("获取医生列表失败");
            setViewVisibility(progressBar, View.GONE);
            return;
        }

        try {
            DoctorTypeProvider doctorTypeProvider = new DoctorTypeProvider();
            ArrayList<Doctor> doctors = doctorTypeProvider.parseList(doctorData);
            if (doctors != null) {
                setDoctorList(doctorList, doctors);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setViewVisibility(progressBar, View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131492966:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        Doctor doctor = (Doctor) adapter.getItem(position);

        Bundle bundle = new Bundle();
        bundle.putSerializable("data_doctor", doctor);
        this.openActivity(DoctorDetailActivity_.class, bundle);
    }

}
