/*
 * Shows one doctor's profile after views are bound. It sets up the header and a default avatar,
 * then reads a Doctor from the intent's "data" extra. From that doctor it fills the name, title,
 * hospital with department, specialty and description, and loads a circular avatar through
 * ImageLoader. The header's left button is the only click that is handled; it closes the screen.
 */
package com.bm.ui.communication;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bm.R;
import com.bm.data.entity.Doctor;
import com.bm.ui.BaseActivity;
import com.bm.util.Logger;
import com.bm.util.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 医生信息
 */
@EActivity(R.layout.activity_doctor_info)
public class DoctorInfoActivity extends BaseActivity implements
        View.OnClickListener
{
    @ViewById(R.id.doctor_name)
    protected TextView nameText;

    @ViewById(R.id.doctor_title)
    protected TextView titleText;

    @ViewById(R.id.doctor_hospital)
    protected TextView hospitalText;

    @ViewById(R.id.doctor_good_at)
    protected TextView goodAtText;

    @ViewById(R.id.doctor_introduction)
    protected TextView descriptionText;

    @ViewById(R.id.doctor_avatar)
    protected ImageView avatarImage;

    /**
     * Set only when the intent carries a "data" extra; otherwise it stays null.
     */
    private Doctor doctor;

    @AfterViews
    protected final void showDoctorInfo()
    {
        // The title is cleared first so a screen without doctor data still shows a blank header.
        header.setHeaderTitle("");
        header.setBackOnClickLinstener(this);
        header.setupLeftButton();

        // default image
        avatarImage.setBackgroundResource(R.drawable.moren_img);

        Bundle data = this.getIntent().getExtras();
        Logger.logToLogcat("data是不是空:" + data);
        // Without a "data" extra the screen keeps only the empty header and default image.
        if (data != null && data.containsKey("data"))
        {
            // The extra must be a Doctor, or this cast throws ClassCastException.
            doctor = (Doctor) data.get("data");

            // header
            header.setHeaderTitle(doctor.getDoctorname());

            // doctor name
            nameText.setText(doctor.getDoctorname());

            // technical
            String tech = Util.nullToEmpty(doctor.getTechnical());
            titleText.setText(tech);

            // hospital && dept name
            hospitalText.setText(Util.nullToEmpty(doctor.getHospitalname()) + " "
                    + Util.nullToEmpty(doctor.getDeptname()));

            // good at
            goodAtText.setText(Util.nullToEmpty(doctor.getGoodAt()));

            // description
            descriptionText.setText(Util.nullToEmpty(doctor.getDescr()));

            // avatar
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().displayer(new CircleBitmapDisplayer());
            // Disk caching lets the avatar be reused on later loads; the circle displayer rounds
            // it when shown.
            builder.cacheOnDisk(true);
            DisplayImageOptions options = builder.build();
            ImageLoader.getInstance().displayImage(Util.getDoctorAvatarUrl(doctor), this.avatarImage, options);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Only the header's left button closes the screen; other ids fall through and do nothing.
        switch (v.getId())
        {
            case R.id.bm__top_left_text:
                this.finish();
                break;
        }
    }
}
