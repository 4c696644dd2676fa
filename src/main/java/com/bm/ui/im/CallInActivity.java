/*
 * Shows an incoming VoIP call. initCallView builds the three fragments, registers a
 * CallStateListener with VoipEventManager and reads the call id and type from the intent extras.
 * It then places the voice or video incoming fragment in the container. When the listener hears
 * that the call was answered, a voice call switches to connectedFragment through showFragment. The
 * listener is removed in both finish and onDestroy, and the back key is swallowed.
 */
package com.bm.ui.im;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.bm.R;
import com.bm.rest.events.VoipEventManager;
import com.bm.ui.BaseFragmentActivity;
import com.bm.ui.im.item.LabeledItem;
import com.bm.util.Logger;
import com.hisun.phone.core.voice.Device;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

// 只处理语音和视频呼叫
@EActivity(R.layout.layout_act_callin)
public class CallInActivity extends BaseFragmentActivity implements LabeledItem {

  private String callId;
  
  private Fragment voiceFragment;

  private Fragment videoFragment;
  
  /**
   * Package-visible so that CallStateListener can show it once a voice call is answered.
   */
  Fragment connectedFragment;

  private CallStateListener callStateListener;

  /**
   * Stays VOICE when the extras carry no call type.
   */
  Device.CallType callType = Device.CallType.VOICE;

    /**
     * replace drops whatever fragment the container holds. commit schedules the change rather than
     * running it immediately.
     */
    final void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment).commit();
    }

    @Override
    public final String getLabel() {
        // Null when the intent had no extras.
        return callId;
    }

    @Override
    public void finish() {
        // Removal runs here and again in onDestroy, so the listener is dropped whichever path ends
        // the screen.
        if (callStateListener != null) {
            VoipEventManager.removeListener(callStateListener);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (callStateListener != null) {
            VoipEventManager.removeListener(callStateListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps it from ever reaching the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @AfterViews
    protected final void initCallView() {
        header.setVisibility(View.GONE);
        videoFragment = new VideoCallInFragmentWrapper();
        voiceFragment = new VoiceIncomingFragmentViews();
        connectedFragment = new VoiceInCallFragmentViews();
        // The null check reuses one listener if initCallView runs again, for example after another
        // setContentView call.
        if (callStateListener == null) {
            callStateListener = new CallStateListener(this);
        }
        VoipEventManager.addListener(callStateListener);
        Bundle bundle = getIntent().getExtras();
        // Without extras, no fragment is shown and callId stays null, but the listener is still
        // registered.
        if (bundle != null) {
            this.callId = bundle.getString("com.ccp.phone.callid");
            if (bundle.containsKey("com.ccp.phone.calltype")) {
                // The cast throws ClassCastException if the extra holds something other than a
                // Device.CallType.
                callType = (Device.CallType) bundle.get("com.ccp.phone.calltype");
            }
            switch (callType) {
                case VOICE:
                    Logger.logToLogcat("语音通话-------------", new String[0]);
                    showFragment(voiceFragment);
                    break;
                case VIDEO:
                    Logger.logToLogcat("视频通话-------------", new String[0]);
                    showFragment(videoFragment);
                    break;
                default:
                    break;
            }
        }
    }

}
