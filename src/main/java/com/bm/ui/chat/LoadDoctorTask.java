/*
 * Fetches the doctor record for activity.mobile in the background and parses it into
 * activity.doctor. Back on the UI thread, if a doctor resulted, it copies the doctor's mobile into
 * doctorMobile, starts LoadTimepartsTask and refreshes the shown doctor fields.
 */
package com.bm.ui.chat;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bm.data.adapter.DoctorTypeProvider;
import com.bm.util.TaskRunner;

final class LoadDoctorTask extends AsyncTask<Object, Object, Boolean> {

    final DoctorDetailActivity activity;

    LoadDoctorTask(DoctorDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true for any non-empty reply, even when parsing throws, so onPostExecute also
     * requires activity.doctor to be non-null.
     */
    private Boolean loadDoctorByMobile() {
        boolean result = false;

        String doctorInfo =
                activity.sessionHelper.getDoctorValue(activity.mobile);
        if (!TextUtils.isEmpty(doctorInfo)) {
            try {
                DoctorTypeProvider doctorTypes = new DoctorTypeProvider();
                // Written on the background thread and read on the UI thread in onPostExecute.
                activity.doctor = doctorTypes.parseObject(doctorInfo, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = true;
        }
        return result;
    }
    @Override
    protected Boolean doInBackground(Object... params) {
        return loadDoctorByMobile();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result && activity.doctor != null) {

            // Set before the timepart task starts because that task reads it as its request key.
            activity.doctorMobile=activity.doctor.getMobilephone();
            //加载时间片
            TaskRunner.execute(new LoadTimepartsTask(activity));

            //显示医生信息
            activity.refreshDoctorInfo();
        }
        super.onPostExecute(result);
    }
}
