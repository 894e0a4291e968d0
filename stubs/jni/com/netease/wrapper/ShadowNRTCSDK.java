// Stands in for the game's native library: its side of NRTCSDK's native engine creation, as a
// Robolectric shadow.
package com.netease.wrapper;

import android.content.Context;

import com.netease.nrtc.engine.rawapi.IRtcEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NRTCSDK.class)
public class ShadowNRTCSDK {
    /** The engine that the native side keeps a reference to; null when creation failed. */
    public static IRtcEngine engine;

    @Implementation
    protected static boolean nrtc_create_rtc_engine(String appkey, String log_path, Context context) {
        engine = IRtcEngine.create(context, appkey, log_path, new RtcEventHandler());
        return engine != null;
    }
}
