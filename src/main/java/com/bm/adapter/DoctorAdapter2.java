/*
 * Binds Doctor rows to name, technical, hospital and department text plus a circular avatar. The
 * view holder is built on the first bind and kept as the row tag, and the avatar is loaded through
 * Universal Image Loader only when the doctor has an image id.
 */
package com.bm.adapter;

import com.bm.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bm.data.entity.Doctor;
import com.bm.util.Util;

public final class DoctorAdapter2 extends BaseListAdapter<Doctor>
{

	public DoctorAdapter2(Context context){
		super(context);
	}


	@Override
	protected final int getLayoutId() {
		return R.layout.adapter_doctor2;
	}

	@Override
	protected final void bindView(int position, View view) {
		DoctorViewHolder2 holder = (DoctorViewHolder2) view.getTag();
		if (holder == null) {
			holder = new DoctorViewHolder2(this);
			holder.nameView = (TextView) view.findViewById(R.id.txt_name);
			holder.hospitalView = (TextView) view.findViewById(R.id.txt_hospital);
			holder.technicalView = (TextView) view.findViewById(R.id.txt_technical);
			holder.deptView = (TextView) view.findViewById(R.id.txt_dept);
			holder.avatarView = (ImageView) view.findViewById(R.id.img_doctor_avatar);
			holder.badgeView = (ImageView) view.findViewById(R.id.img_badge);
		}
		view.setTag(holder);

		Doctor item = getItem(position);
		// A null item leaves the recycled row's earlier contents in place.
		if (item != null) {
			// The placeholder is set first, so rows without an image id show the default avatar
			// rather than a recycled one.
			holder.avatarView.setImageResource(R.drawable.tone_loadingavatar);
			holder.nameView.setText(Util.nullToEmpty(item.getDoctorname()));
			holder.technicalView.setText(Util.nullToEmpty(item.getTechnical()));
			holder.hospitalView.setText(Util.nullToEmpty(item.getHospitalname()));
			holder.deptView.setText(Util.nullToEmpty(item.getDeptname()));
			
			if (!TextUtils.isEmpty(item.getDoctoridimg())) {
				// The avatar URL is a fixed base address followed by the doctor's image id.
				String imagePath = "http://file.example/" + item.getDoctoridimg();
				DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
				// Cached on disk and shown cropped to a circle.
				builder.cacheOnDisk(true);
				DisplayImageOptions options = builder.displayer(new CircleBitmapDisplayer()).build();
	    		ImageLoader.getInstance().displayImage(imagePath, holder.avatarView, options);
			}
		}
	}
}
