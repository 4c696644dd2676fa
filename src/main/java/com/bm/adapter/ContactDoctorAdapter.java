package com.bm.adapter;

import com.bm.R;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.data.LocalDataManager;
import com.bm.data.adapter.DoctorTypeProvider;
import com.bm.data.entity.ContactInfo;
import com.bm.data.entity.Doctor;
import com.bm.util.Util;

import org.apache.http.util.TextUtils;

/**
 * 联系人列表Adapter
 */
public final class ContactDoctorAdapter extends ContactAdapter implements OnClickListener {
	private LocalDataManager messageManager;
	private String voipAccount;
	private OnClickListener onItemClickListener;

	public ContactDoctorAdapter(Context context, String myVoipAccount) {
		super(context);
		this.messageManager = LocalDataManager.getInstance(context);

		if (TextUtils.isEmpty(myVoipAccount)) {
			throw new RuntimeException("Parameter myVoip can not be empty.");
		}

		this.voipAccount = myVoipAccount;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.adapter_contact_doctor;
	}

	@Override
	protected final QuadTextHolder getViewHolder(View view) {
		QuadTextHolder holder = (QuadTextHolder) view.getTag();
		if (holder == null) {
			holder = new QuadTextHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.txt_name);
			holder.valueView = (TextView) view.findViewById(R.id.txt_value);
			holder.extraView = (TextView) view.findViewById(R.id.txt_extra);
			holder.statusView = (TextView) view.findViewById(R.id.txt_status);
			holder.avatarView = (ImageView) view.findViewById(R.id.img_avatar);
			holder.nameView2 = (TextView) view.findViewById(R.id.txt_name2);
			holder.nameView2.setOnClickListener(this);
			holder.timeView = (TextView) view.findViewById(R.id.txt_count);
		}
		return holder;
	}

	public final void setOnItemClickListener(OnClickListener clickListener) {
		this.onItemClickListener = clickListener;
	}

	@Override
	protected final void bindExtra(ContactViewHolder baseHolder, ContactInfo contact) {
		QuadTextHolder holder = (QuadTextHolder) baseHolder;
		holder.nameView2.setTag(contact);

		String extraContent = contact.getExtra();
		try {
			DoctorTypeProvider provider = new DoctorTypeProvider();
			Doctor doctor = provider.parseObject(extraContent, true);
			Util.logObject(doctor);
			holder.valueView.setText(doctor.getTechnical());
			holder.extraView.setText(doctor.getHospitalname());
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			int count = messageManager.countMessages(contact.getVoipAccount(), voipAccount);
			if (count > 0) {
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(Util.formatCount(count));
			} else {
				holder.timeView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// nop
		}
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.txt_name2:
			if (onItemClickListener != null) {
				onItemClickListener.onClick(view);
			}
			break;

		default:
			break;
		}
	}

}
