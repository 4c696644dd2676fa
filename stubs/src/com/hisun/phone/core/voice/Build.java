/*
 * Stand-in for the cloud VoIP/IM SDK's version constants (com.hisun.phone.core.voice.Build),
 * written from the app's one caller (Util.buildDeviceInfo).
 */
package com.hisun.phone.core.voice;

public final class Build {

    public static final class LIBVERSION {
        public static final String FULL_VERSION = "stand-in";
    }
}
