/*
 * Handles taps on slot items in DoctorDetailActivity's time-slot panels. It reads the
 * DoctorTimepart stored as the tapped view's tag and opens OrderActivity_ with that slot and the
 * activity's current doctor as the "timepart" and "doctor" extras.
 */
package com.bm.ui.chat;

import android.content.Intent;
import android.view.View;

import com.bm.data.entity.DoctorTimepart;
import com.bm.ui.pay.OrderActivity_;
import com.bm.util.Logger;
import com.bm.util.Util;

/**
 * 一览表点击事件
 */
final class TimePartClickListener implements View.OnClickListener{

    final DoctorDetailActivity activity;

    TimePartClickListener(DoctorDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        Logger.logToLogcat("时间片被点击:"+ Util.toJson(v.getTag()));
        // The view's tag must be a DoctorTimepart; any other tag type throws ClassCastException
        // here.
        DoctorTimepart timePart = (DoctorTimepart) v.getTag();
        Intent intent=new Intent(activity, OrderActivity_.class);
        intent.putExtra("timepart", timePart);
        intent.putExtra("doctor", activity.doctor);
        activity.startActivity(intent);
    }
}
