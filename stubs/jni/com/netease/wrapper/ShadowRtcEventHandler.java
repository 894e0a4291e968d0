// Stands in for the game's native library: its side of RtcEventHandler's native callbacks, as a
// Robolectric shadow. Each callback adds one line, its name and its arguments, to calls.
package com.netease.wrapper;

import com.netease.nrtc.sdk.common.AudioFrame;
import com.netease.nrtc.sdk.common.statistics.NetStats;
import com.netease.nrtc.sdk.common.statistics.RtcStats;
import com.netease.nrtc.sdk.common.statistics.SessionStats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Builds each entry from the callback name and then each argument after one space: long[] and
 * int[] go through Arrays.toString, and anything else goes through String.valueOf, so a null
 * prints as "null". For example, report_speaker with activated 2, users {5, 7}, energies {3, 4}
 * and mixedEnergy 9 records "report_speaker 2 [5, 7] [3, 4] 9". The calls list is never cleared in
 * this file, so entries build up until a caller clears it.
 */
@Implements(RtcEventHandler.class)
public class ShadowRtcEventHandler {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private static void record(String name, Object... args) {
        StringBuilder line = new StringBuilder(name);
        for (Object arg : args) {
            line.append(' ').append(arg instanceof long[] ? Arrays.toString((long[]) arg)
                    : arg instanceof int[] ? Arrays.toString((int[]) arg) : String.valueOf(arg));
        }
        calls.add(line.toString());
    }

    @Implementation
    protected static void nrtc_jni_joined_channel_cb(int code, String audio_file, String video_file, int elapsed) {
        record("joined_channel", code, audio_file, video_file, elapsed);
    }

    @Implementation
    protected static void nrtc_jni_leave_channel_cb(SessionStats stats) {
        record("leave_channel", stats);
    }

    @Implementation
    protected static void nrtc_jni_user_joined_cb(long id) {
        record("user_joined", id);
    }

    @Implementation
    protected static void nrtc_jni_user_leave_cb(long id, RtcStats stats, int event) {
        record("user_leave", id, stats, event);
    }

    @Implementation
    protected static void nrtc_jni_protocol_incompatible_cb(int status) {
        record("protocol_incompatible", status);
    }

    @Implementation
    protected static void nrtc_jni_disconnect_server_cb(int code) {
        record("disconnect_server", code);
    }

    @Implementation
    protected static void nrtc_jni_network_quality_cb(long user, int value, NetStats stats) {
        record("network_quality", user, value, stats);
    }

    @Implementation
    protected static void nrtc_jni_call_established_cb() {
        record("call_established");
    }

    @Implementation
    protected static void nrtc_jni_device_event_cb(int code, String desc) {
        record("device_event", code, desc);
    }

    @Implementation
    protected static void nrtc_jni_user_mute_audio_cb(long uid, boolean muted) {
        record("user_mute_audio", uid, muted);
    }

    @Implementation
    protected static void nrtc_jni_av_recording_completion_cb(long uid, String filePath) {
        record("av_recording_completion", uid, filePath);
    }

    @Implementation
    protected static void nrtc_jni_audio_recording_completion_cb(String filePath) {
        record("audio_recording_completion", filePath);
    }

    @Implementation
    protected static void nrtc_jni_connection_type_changed_cb(int newConnectionType) {
        record("connection_type_changed", newConnectionType);
    }

    @Implementation
    protected static boolean nrtc_jni_audio_frame_filter_cb(AudioFrame audioFrame) {
        record("audio_frame_filter", audioFrame);
        return true;
    }

    @Implementation
    protected static void nrtc_jni_audio_device_changed_cb(int selected, Set<Integer> available) {
        record("audio_device_changed", selected, available);
    }

    @Implementation
    protected static void nrtc_jni_low_storage_space_warning_cb(long availableSize) {
        record("low_storage_space_warning", availableSize);
    }

    @Implementation
    protected static void nrtc_jni_report_speaker_cb(int activated, long[] users, int[] energies, int mixedEnergy) {
        record("report_speaker", activated, users, energies, mixedEnergy);
    }

    @Implementation
    protected static void nrtc_jni_audio_mixing_event_cb(int event) {
        record("audio_mixing_event", event);
    }

    @Implementation
    protected static void nrtc_jni_session_stats_cb(SessionStats stats) {
        record("session_stats", stats);
    }
}
