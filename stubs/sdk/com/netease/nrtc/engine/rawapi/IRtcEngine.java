// Stands in for the engine SDK's IRtcEngine: creation, the permission check, the speakerphone
// state and leaving the channel, with no audio or video behind them.
package com.netease.nrtc.engine.rawapi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.netease.nrtc.sdk.common.statistics.SessionStats;

import java.util.ArrayList;
import java.util.List;

public class IRtcEngine {
    private static final String[] CALL_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    private final IRtcEventHandler handler;
    private boolean speakerphoneOn;

    private IRtcEngine(IRtcEventHandler handler) {
        this.handler = handler;
    }

    /** Returns no engine (null) when the app key is empty. */
    public static IRtcEngine create(Context context, String appKey, String logDir,
                                    IRtcEventHandler handler) {
        if (appKey == null || appKey.isEmpty()) {
            return null;
        }
        return new IRtcEngine(handler);
    }

    /** The permissions a call needs that the context has not been granted. */
    public static List<String> checkPermission(Context context) {
        List<String> missing = new ArrayList<>();
        for (String permission : CALL_PERMISSIONS) {
            if (context.checkCallingOrSelfPermission(permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    public void setSpeakerphoneOn(boolean on) {
        speakerphoneOn = on;
    }

    public boolean isSpeakerphoneOn() {
        return speakerphoneOn;
    }

    public int leaveChannel() {
        handler.onLeaveChannel(new SessionStats());
        return 0;
    }
}
