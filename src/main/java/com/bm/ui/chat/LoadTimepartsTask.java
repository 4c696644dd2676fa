/*
 * Loads the doctor's bookable time slots from now to the end of the week and shows them grouped.
 * doInBackground requests slots for activity.doctorMobile between the current Unix seconds and
 * DateUtils2.endOfWeekSeconds of today, and parses the reply into a list. onPostExecute groups the
 * list with Util.groupTimepartsByWeek and passes the groups to DoctorDetailActivity.showTimeparts.
 */
package com.bm.ui.chat;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bm.data.adapter.DoctorTimepartTypes;
import com.bm.data.entity.DoctorTimepart;
import com.bm.data.entity.GroupedTimeparts;
import com.bm.util.DateUtils2;
import com.bm.util.Util;

import java.util.Date;
import java.util.List;

final class LoadTimepartsTask extends AsyncTask<Object, Object, List<DoctorTimepart>> {

    final DoctorDetailActivity activity;

    LoadTimepartsTask(DoctorDetailActivity activity) {
        this.activity = activity;
    }

    private List<DoctorTimepart> loadTimeparts() {
        // Stays null when the reply is empty or parsing throws; onPostExecute treats that like an
        // empty list.
        List<DoctorTimepart> list = null;

        Date today = new Date(System.currentTimeMillis());
        long startWeek = DateUtils2.toUnixSeconds(today);//开始时间
        long endWeek = DateUtils2.endOfWeekSeconds(today);//结束时间
        String timepartsString =
                activity.sessionHelper.getDoctorTimePart(
                        activity.doctorMobile, startWeek, endWeek);//医生的一览表
        if (!TextUtils.isEmpty(timepartsString)) {
            try {
                DoctorTimepartTypes doctorTimepartTypes = new DoctorTimepartTypes();
                list = doctorTimepartTypes.parseList(timepartsString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    protected List<DoctorTimepart> doInBackground(Object... params) {
        return loadTimeparts();
    }

    @Override
    protected void onPostExecute(List<DoctorTimepart> result) {
        // A null or empty result returns early, leaving any panels already shown untouched.
        if (result == null || result.size() == 0)
            return;

        List<GroupedTimeparts> groupedItems =
                Util.groupTimepartsByWeek(result);
        activity.showTimeparts(groupedItems);//显示一览表

        super.onPostExecute(result);
    }
}
