/*
 * Wires VideoCallInFragment's views through the AndroidAnnotations view-notifier protocol.
 * onCreate installs this fragment's notifier and registers itself as its listener, restoring the
 * previous notifier afterwards; onCreateView keeps the inflated root so findViewById can search
 * it. After the base onViewCreated registers the VoIP listener, the notifier calls onViewChanged,
 * which binds each @ViewById field and then runs setupCall, so setupCall sees bound views.
 */
package com.bm.ui.im;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoCallInFragmentWrapper extends VideoCallInFragment
		implements HasViews, OnViewChangedListener {

	private View contentView;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public final View findViewById(int id) {
		// Until onCreateView has run there is no layout, so lookups return null.
		if (contentView == null) {
			return null;
		}
		return contentView.findViewById(id);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The registration below attaches to this fragment's own notifier rather than whichever
		// was active, and the previous one is restored once super.onCreate returns.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.contentView = super.onCreateView(inflater, container,
				savedInstanceState);
		return contentView;
	}

	@Override
	public final void onViewChanged(HasViews hasViews) {
		acceptButton = (ImageButton) hasViews.findViewById(R.id.btn_accept_call);
		statusText = (TextView) hasViews.findViewById(R.id.communication_status_text);
		switchCameraButton = (ImageButton) hasViews
				.findViewById(R.id.communication_switch_camera);
		avatarImage = (ImageView) hasViews.findViewById(R.id.communication_avatar);
		videoContainer = hasViews.findViewById(R.id.video_container);
		timer = (Chronometer) hasViews.findViewById(R.id.communication_timer);
		hangupButton = (ImageButton) hasViews.findViewById(R.id.btn_hang_up);
		localViewContainer = (RelativeLayout) hasViews.findViewById(R.id.communication_local_image);
		videoView = (SurfaceView) hasViews.findViewById(R.id.communication_video_view);
		rejectButton = (ImageButton) hasViews.findViewById(R.id.btn_reject_call);
		incomingPanel = hasViews.findViewById(R.id.communication_incoming_panel);
		// Runs only after every field above is assigned, since setupCall dereferences them.
		setupCall();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// The base call registers the VoIP listener first; only then are the views bound and
		// setupCall run.
		super.onViewCreated(view, savedInstanceState);
		this.onViewChangedNotifier_.notifyViewChanged(this);
	}
}
