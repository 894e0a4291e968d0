/*
 * Receives RTC engine events and passes them to native code through the static nrtc_jni_* methods.
 * Most callbacks capture their arguments in a Runnable and queue it on a pool of two threads, so
 * the engine's calling thread returns at once and the native call happens later on a pool thread.
 * The audio frame filter instead calls native code directly on the engine's thread. Several
 * callbacks have empty bodies and forward nothing. Because two pool threads can run queued tasks
 * at the same time, native callbacks for back-to-back events may overlap or finish out of order.
 */
package com.netease.wrapper;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;
import com.netease.nrtc.sdk.common.AudioFrame;
import com.netease.nrtc.sdk.common.VideoFrame;
import com.netease.nrtc.sdk.common.statistics.NetStats;
import com.netease.nrtc.sdk.common.statistics.RtcStats;
import com.netease.nrtc.sdk.common.statistics.SessionStats;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtcEventHandler implements IRtcEventHandler {
    /**
     * Implemented in native code and bound through JNI by class and method name; each forwarding
     * callback below calls the one matching its event.
     */
    public static native void nrtc_jni_joined_channel_cb(int code, String audio_file,String video_file,int elapsed);
    public static native void nrtc_jni_leave_channel_cb(SessionStats stats);
    public static native void nrtc_jni_user_joined_cb(long id);
    public static native void nrtc_jni_user_leave_cb(long id, RtcStats stats, int event);
    public static native void nrtc_jni_protocol_incompatible_cb(int status);
    public static native void nrtc_jni_disconnect_server_cb(int code);
    public static native void nrtc_jni_network_quality_cb(long user, int value, NetStats stats);
    public static native void nrtc_jni_call_established_cb();
    public static native void nrtc_jni_device_event_cb(int code, String desc);
    public static native void nrtc_jni_video_frame_resolution_changed_cb(long channel, int videoWidth, int videoHeight, int rotation);
    public static native void nrtc_jni_video_fps_reported(long channel,int fps);
    public static native void nrtc_jni_first_video_frame_rendered_cb(long channel);
    public static native void nrtc_jni_first_video_frame_available_cb(long channel);
    public static native void nrtc_jni_user_mute_audio_cb(long uid,boolean muted);
    public static native void nrtc_jni_user_mute_video_cb(long uid,boolean muted);
    public static native void nrtc_jni_user_enable_video_cb(long uid,boolean enabled);
    public static native void nrtc_jni_av_recording_completion_cb(long uid,String filePath);
    public static native void nrtc_jni_audio_recording_completion_cb(String filePath);
    public static native void nrtc_jni_video_capturer_started_cb(boolean success);
    public static native void nrtc_jni_video_capturer_stopped_cb();
    public static native void nrtc_jni_connection_type_changed_cb(int newConnectionType);
    public static native void nrtc_jni_take_snapshot_result_cb(long channel,boolean success,String file);
    public static native boolean nrtc_jni_video_frame_filter_cb(VideoFrame videoFrame, boolean maybeDualInput);
    public static native boolean nrtc_jni_audio_frame_filter_cb(AudioFrame audioFrame);
    public static native void nrtc_jni_audio_device_changed_cb(int selected, Set<Integer> available);
    public static native void nrtc_jni_low_storage_space_warning_cb(long availableSize);
    public static native void nrtc_jni_report_speaker_cb(int activated, long[] users, int[] energies, int mixedEnergy);
    public static native void nrtc_jni_audio_mixing_event_cb(int event);
    public static native void nrtc_jni_live_event_cb(int event);
    public static native void nrtc_jni_session_stats_cb(SessionStats stats);
    /**
     * Created per handler instance; queued tasks wait without a limit and run on at most two
     * threads.
     */
    ExecutorService fixedThreadPool = Executors.newFixedThreadPool(2);

    public RtcEventHandler(){}
    /**
     * Arguments are final so the Runnable can capture them; the native call runs after this method
     * has already returned to the engine.
     */
    @Override
    public void onJoinedChannel(final int code, final String audio_file, final String video_file,
                                final int elapsed) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RtcEventHandler.nrtc_jni_joined_channel_cb(code,audio_file,video_file,elapsed);
            }
        };
        this.fixedThreadPool.execute(runnable);
    }


    @Override
    public void onLeaveChannel(final SessionStats stats) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RtcEventHandler.nrtc_jni_leave_channel_cb(stats);
            }
        };
        this.fixedThreadPool.execute(runnable);
    }


    @Override
    public void onUserJoined(final long id) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RtcEventHandler.nrtc_jni_user_joined_cb(id);
            }
        };
        this.fixedThreadPool.execute(runnable);
    }

    @Override
    public void onUserLeave(final long id, final RtcStats stats, final int event) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RtcEventHandler.nrtc_jni_user_leave_cb(id,stats,event);
            }
        };
        this.fixedThreadPool.execute(runnable);
    }

    @Override
    public void onProtocolIncompatible(final int status) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RtcEventHandler.nrtc_jni_protocol_incompatible_cb(status);
            }
        };
        this.fixedThreadPool.execute(runnable);
    }

    @Override
    public void onDisconnectServer(final int code) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RtcEventHandler.nrtc_jni_disconnect_server_cb(code);
            }
        };
        this.fixedThreadPool.execute(runnable);
    }

    @Override
    public void onNetworkQuality(final long user, final int value, final NetStats stats) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RtcEventHandler.nrtc_jni_network_quality_cb(user,value,stats);
            }
        };
        this.fixedThreadPool.execute(runnable);

    }

    @Override
    public void onCallEstablished() {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RtcEventHandler.nrtc_jni_call_established_cb();
            }
        };
        this.fixedThreadPool.execute(runnable);

    }

    @Override
    public void onDeviceEvent(final int code, final String desc) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RtcEventHandler.nrtc_jni_device_event_cb(code,desc);
            }
        };
        this.fixedThreadPool.execute(runnable);
    }

    /**
     * Resolution changes are not forwarded; the engine's call returns with no effect.
     */
    @Override
    public void onVideoFrameResolutionChanged(final long channel, final int videoWidth,
                                              final int videoHeight, final int rotation) {
    }

    @Override
    public void onVideoFpsReported(final long channel, final int fps) {
    }

    @Override
    public void onFirstVideoFrameRendered(final long channel) {
    }

    @Override
    public void onFirstVideoFrameAvailable(final long channel) {
    }

    @Override
    public void onVideoCapturerStarted(final boolean success) {
    }

    @Override
    public void onUserMuteAudio(final long uid, final boolean muted) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RtcEventHandler.nrtc_jni_user_mute_audio_cb(uid,muted);
            }
        };
        this.fixedThreadPool.execute(runnable);
    }

    @Override
    public void onUserMuteVideo(final long uid, final boolean muted) {
    }

    @Override
    public void onUserEnableVideo(final long uid, final boolean enabled) {
    }

    @Override
    public void onAVRecordingCompletion(final long uid, final String filePath) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RtcEventHandler.nrtc_jni_av_recording_completion_cb(uid,filePath);
            }
        };
        this.fixedThreadPool.execute(runnable);
    }

    @Override
    public void onAudioRecordingCompletion(final String filePath) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RtcEventHandler.nrtc_jni_audio_recording_completion_cb(filePath);
            }
        };
        this.fixedThreadPool.execute(runnable);

    }

    @Override
    public void onVideoCapturerStopped() {
    }

    @Override
    public void onConnectionTypeChanged(final int newConnectionType) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RtcEventHandler.nrtc_jni_connection_type_changed_cb(newConnectionType);
            }
        };
        this.fixedThreadPool.execute(runnable);

    }

    @Override
    public void onTakeSnapshotResult(final long channel, final boolean success, final String file) {
    }

    @Override
    public boolean onVideoFrameFilter(final VideoFrame videoFrame,final boolean maybeDualInput) {
        return false;
    }

    @Override
    public boolean onAudioFrameFilter(final AudioFrame audioFrame) {
        RtcEventHandler.nrtc_jni_audio_frame_filter_cb(audioFrame);
        return true;
    }

    @Override
    public void onAudioDeviceChanged(final int selected, final Set<Integer> available) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RtcEventHandler.nrtc_jni_audio_device_changed_cb(selected,available);
            }
        };
        this.fixedThreadPool.execute(runnable);

    }

    @Override
    public void onLowStorageSpaceWarning(final long availableSize) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RtcEventHandler.nrtc_jni_low_storage_space_warning_cb(availableSize);
            }
        };
        this.fixedThreadPool.execute(runnable);

    }

    @Override
    public void onReportSpeaker(final int activated, final long[] users, final int[] energies,
                                final int mixedEnergy) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RtcEventHandler.nrtc_jni_report_speaker_cb(activated,users,energies,mixedEnergy);
            }
        };
        this.fixedThreadPool.execute(runnable);

    }

    @Override
    public void onAudioMixingEvent(final int event) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RtcEventHandler.nrtc_jni_audio_mixing_event_cb(event);
            }
        };
        this.fixedThreadPool.execute(runnable);

    }

    @Override
    public void onLiveEvent(final int event) {
    }

    @Override
    public void onSessionStats(final SessionStats stats) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RtcEventHandler.nrtc_jni_session_stats_cb(stats);
            }
        };
        this.fixedThreadPool.execute(runnable);
    }
}
