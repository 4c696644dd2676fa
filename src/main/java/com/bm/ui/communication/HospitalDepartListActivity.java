/*
 * Shows one hospital's name, English name, phone and address, and lists its departments. The
 * hospital arrives as a serialized HospitalEntity under the "data" extra, and without it the
 * header fields and title stay unset and no departments are loaded. loadDeparts runs in the
 * background, fetches department data by hospital id through sessionHelper, and hands the parsed
 * results to the @UiThread setDepartList. Tapping a department opens HospitalDoctorListActivity_
 * with the hospital and department ids as "hid" and "did". The intro button opens
 * HospitalDescAcitivity_ with the hospital.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.adapter.HospitalDepartAdapter;
import com.bm.data.adapter.HospitalDepartTypes;
import com.bm.data.entity.HospitalDepart;
import com.bm.data.entity.HospitalEntity;
import com.bm.ui.BaseActivity;
import com.bm.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(2130903109)
public class HospitalDepartListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @ViewById(2131493238)
    protected TextView hospitalNameView;

    @ViewById(2131493240)
    protected TextView englishNameView;

    @ViewById(2131493242)
    protected TextView telView;

    @ViewById(2131493244)
    protected TextView addressView;

    @ViewById(2131493247)
    protected ListView departList;

    @ViewById
    protected View introButton;

    /**
     * setDepartList fetches this adapter back from the list and casts it, so the list must keep an
     * adapter of this type.
     */
    private HospitalDepartAdapter departAdapter;

    /**
     * Stays null when the extras lack "data". loadDeparts then does nothing, so the department
     * list stays empty.
     */
    private HospitalEntity hospital;

    @AfterViews
    protected final void initViews() {
        header.setBackOnClickLinstener(this);
        header.hideRightButton();

        introButton.setOnClickListener(this);

        Bundle bundle = this.getIntent().getExtras();
        // containsKey only checks that the key is present, and the cast still assumes that
        // whatever is stored under "data" is a HospitalEntity.
        if (bundle != null && bundle.containsKey("data")) {
            hospital = (HospitalEntity) bundle.getSerializable("data");
        }

        if (hospital != null) {
            hospitalNameView.setText(hospital.getHospitalname());
            englishNameView.setText(hospital.getE_name());
            telView.setText(hospital.getTel());
            addressView.setText(hospital.getAddress());

            //设置标题
            header.setHeaderTitle(hospital.getHospitalname());
        }

        departAdapter = new HospitalDepartAdapter(this);
        departList.setOnItemClickListener(this);
        departList.setAdapter(departAdapter);

        // The network check runs once, here. With no network the list stays empty and nothing
        // tells the user.
        if (Util.checkNetwork(this)) {
            loadDeparts();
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
    protected void setDepartList(ListView listView, Object object) {
        HospitalDepartAdapter adapter = (HospitalDepartAdapter) listView.getAdapter();
        adapter.setItems((List<HospitalDepart>) object);
        adapter.notifyDataSetChanged();
    }

    @UiThread
    protected void showToastOnUiThread(String message) {
        Util.showToast(this, message);
    }

    @Background
    protected void loadDeparts() {
        if (hospital != null) {
            String departData = this.sessionHelper.getHospitalDeptData(hospital.getId());
            // Null or empty data shows the failure toast and returns early, leaving the list as it
            // was.
            if (TextUtils.isEmpty(departData)) {
                showToastOnUiThread("获取部门列表失败");
                return;
            }

            try {
                HospitalDepartTypes departTypes = new HospitalDepartTypes();
                ArrayList<HospitalDepart> departs = departTypes.parseList(departData);
                // A null parse result leaves the list as it is. Parse exceptions are printed and shown as a toast.
                if (departs != null) {
                    setDepartList(departList, departs);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToastOnUiThread("获取部门列表失败");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131492966:
                finish();
                break;
            case 2131493237:
                Bundle bundle = new Bundle();
                // Without a hospital the bundle is sent empty, so the description screen gets no
                // "data" extra.
                if (hospital != null) {
                    bundle.putSerializable("data", hospital);
                }
                this.openActivity(HospitalDescAcitivity_.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        HospitalDepart depart = (HospitalDepart) adapter.getItem(position);

        Bundle bundle = new Bundle();
        // Both ids come from the entities and go under the same "hid" and "did" keys that
        // DepartmentDoctorListActivity reads from its intent.
        bundle.putString("hid", hospital.getId());
        bundle.putString("did", depart.getId());
        this.openActivity(HospitalDoctorListActivity_.class, bundle);
    }

}
