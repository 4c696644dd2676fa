/*
 * Stand-in for the cloud VoIP/IM SDK's video renderer factory (org.webrtc.videoengine.ViERenderer),
 * written from the video call screens: a plain SurfaceView for the local preview; no video is drawn.
 */
package org.webrtc.videoengine;

import android.content.Context;
import android.view.SurfaceView;

public class ViERenderer {

    public static SurfaceView CreateLocalRenderer(Context context) {
        return new SurfaceView(context);
    }
}
