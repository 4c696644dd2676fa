/*
 * Binds Doctor items into item_payment_doctor rows. Each row view keeps a DoctorViewHolder as its
 * tag, so the findViewById lookups happen once per view. bindView then writes the name, title,
 * hospital and department, and starts an asynchronous avatar load through the shared ImageLoader.
 */
package com.bm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bm.R;
import com.bm.data.entity.Doctor;
import com.bm.util.Util;

/**
 * 医生列表Adapter
 *
 */
public final class DoctorAdapter extends BaseListAdapter<Doctor> {

    public DoctorAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_payment_doctor;
    }

    @Override
    protected void bindView(int position, View view) {
    	// A view seen for the first time has no tag; after that the same holder is reused for
    	// every item bound to that view.
    	DoctorViewHolder holder = (DoctorViewHolder) view.getTag();
        if (holder == null) {
            holder = new DoctorViewHolder(this);
            holder.nameView = (TextView) view.findViewById(R.id.val_doctor_name);//医生姓名
            holder.hospitalView = (TextView) view.findViewById(R.id.val_hospital);//医院名
            holder.titleView = (TextView) view.findViewById(R.id.title);//医生职称
            holder.deptView = (TextView) view.findViewById(R.id.val_department);//科室
            holder.photoView = (ImageView) view.findViewById(R.id.img_doctor_head);//医生头像
            holder.iconView = (ImageView) view.findViewById(R.id.img_doctor_authentication);// 认证icon
        }
        view.setTag(holder);
        final Doctor d = getItem(position);
        if (d != null) {
        	// Reset to the default image first, so a reused row does not keep the previous
        	// doctor's photo while loading or when this doctor has no image URL.
        	holder.photoView.setImageResource(R.drawable.appoint_expert_default);
        	holder.nameView.setText(Util.nullToEmpty(d.getDoctorname()));//医生姓名
        	holder.titleView.setText(Util.nullToEmpty(d.getTechnical()));//医生职位
        	holder.hospitalView.setText(Util.nullToEmpty(d.getHospitalname()));//所在医院名称
        	holder.deptView.setText(Util.nullToEmpty(d.getDeptname()));//所在科室名称
        	//加载医生头像
        	String imgURL = d.getDoctoridimg();//医生头像存储URL
        	if (!TextUtils.isEmpty(imgURL)) {
        		// Stored values are relative paths, so the file host is prepended; circle display
        		// and disk caching are set on each call.
        		imgURL = "http://file.example/" + imgURL;
				DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
				builder.cacheOnDisk(true);
				DisplayImageOptions imageOption = builder.displayer(new CircleBitmapDisplayer()).build();
				ImageLoader.getInstance().displayImage(imgURL, holder.photoView, imageOption);//展示医生头像
        	}
        }
    }
}
