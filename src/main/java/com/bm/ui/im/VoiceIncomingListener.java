/*
 * Finishes the host activity of VoiceIncomingFragment whenever a call release arrives, without
 * checking the call id, then hands the event to EmptyVoIPListener.
 */
package com.bm.ui.im;

import com.bm.voip.listener.EmptyVoIPListener;

final class VoiceIncomingListener extends EmptyVoIPListener {
    
    final VoiceIncomingFragment fragment;
    
    VoiceIncomingListener(VoiceIncomingFragment activity) {
        this.fragment = activity;
    }
    
    @Override
    public final void onCallReleased(String callid)
    {
        fragment.getActivity().finish();
        super.onCallReleased(callid);
    }
    
}
