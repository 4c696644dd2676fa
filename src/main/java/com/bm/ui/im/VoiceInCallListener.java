/*
 * Stops the in-call timer and finishes the fragment's host activity on any call release, whatever
 * its id, then passes the event on to EmptyVoIPListener.
 */
package com.bm.ui.im;

import com.bm.voip.listener.EmptyVoIPListener;

final class VoiceInCallListener extends EmptyVoIPListener {
    
    final VoiceInCallFragment fragment;
    
    VoiceInCallListener(VoiceInCallFragment activity) {
        this.fragment = activity;
    }
    
    @Override
    public final void onCallReleased(String callid)
    {
        fragment.callTimer.stop();
        fragment.getActivity().finish();
        super.onCallReleased(callid);
    }
    
}
