/*
 * Reacts to an answered call. A voice call in CallInActivity switches to the connected fragment,
 * and other call types only pass the event on.
 */
package com.bm.ui.im;

import com.bm.voip.listener.EmptyVoIPListener;

final class CallStateListener extends EmptyVoIPListener
{
	final CallInActivity activity;

	CallStateListener(CallInActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCallAnswered(String callId)
	{
		switch (this.activity.callType)
		{
		case VOICE:
			this.activity.showFragment(this.activity.connectedFragment);
			break;

		default:
			break;
		}

		super.onCallAnswered(callId);
	}
}
