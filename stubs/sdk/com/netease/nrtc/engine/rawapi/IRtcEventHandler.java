// Stands in for the engine SDK's IRtcEventHandler: the engine events that RtcEventHandler receives.
package com.netease.nrtc.engine.rawapi;

import com.netease.nrtc.sdk.common.AudioFrame;
import com.netease.nrtc.sdk.common.VideoFrame;
import com.netease.nrtc.sdk.common.statistics.NetStats;
import com.netease.nrtc.sdk.common.statistics.RtcStats;
import com.netease.nrtc.sdk.common.statistics.SessionStats;

import java.util.Set;

/**
 * Declares only abstract callbacks, so every implementer must supply all of them, while the
 * IRtcEngine stub only ever calls onLeaveChannel, from leaveChannel.
 */
public interface IRtcEventHandler {
    void onJoinedChannel(int code, String audio_file, String video_file, int elapsed);
    void onLeaveChannel(SessionStats stats);
    void onUserJoined(long id);
    void onUserLeave(long id, RtcStats stats, int event);
    void onProtocolIncompatible(int status);
    void onDisconnectServer(int code);
    void onNetworkQuality(long user, int value, NetStats stats);
    void onCallEstablished();
    void onDeviceEvent(int code, String desc);
    void onVideoFrameResolutionChanged(long channel, int videoWidth, int videoHeight, int rotation);
    void onVideoFpsReported(long channel, int fps);
    void onFirstVideoFrameRendered(long channel);
    void onFirstVideoFrameAvailable(long channel);
    void onVideoCapturerStarted(boolean success);
    void onUserMuteAudio(long uid, boolean muted);
    void onUserMuteVideo(long uid, boolean muted);
    void onUserEnableVideo(long uid, boolean enabled);
    void onAVRecordingCompletion(long uid, String filePath);
    void onAudioRecordingCompletion(String filePath);
    void onVideoCapturerStopped();
    void onConnectionTypeChanged(int newConnectionType);
    void onTakeSnapshotResult(long channel, boolean success, String file);
    boolean onVideoFrameFilter(VideoFrame videoFrame, boolean maybeDualInput);
    boolean onAudioFrameFilter(AudioFrame audioFrame);
    void onAudioDeviceChanged(int selected, Set<Integer> available);
    void onLowStorageSpaceWarning(long availableSize);
    void onReportSpeaker(int activated, long[] users, int[] energies, int mixedEnergy);
    void onAudioMixingEvent(int event);
    void onLiveEvent(int event);
    void onSessionStats(SessionStats stats);
}
