/*
 * Checks which RtcEventHandler events reach the native callbacks that ShadowRtcEventHandler
 * records. Most events are queued on the handler's fixedThreadPool, so those tests shut the pool
 * down and wait before reading calls. The audio frame filter is read at once, since its callback
 * has run by the time it returns. Video, snapshot and live events are expected to leave no
 * callback at all.
 */
package com.netease.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.nrtc.sdk.common.AudioFrame;
import com.netease.nrtc.sdk.common.VideoFrame;
import com.netease.nrtc.sdk.common.statistics.NetStats;
import com.netease.nrtc.sdk.common.statistics.RtcStats;
import com.netease.nrtc.sdk.common.statistics.SessionStats;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RtcEventHandlerTest {
    /**
     * JUnit makes a new instance per test, so each test gets a fresh handler and may shut down its
     * own pool.
     */
    private final RtcEventHandler handler = new RtcEventHandler();

    @Before
    public void setUp() {
        // calls is static, so it is cleared before each test.
        ShadowRtcEventHandler.calls.clear();
    }

    @Test
    public void queuedEventsReachTheirNatives() throws Exception {
        SessionStats session = new SessionStats();
        RtcStats rtc = new RtcStats();
        NetStats net = new NetStats();
        // A one-element set, so its printed form is fixed as [1] whatever the set's iteration
        // order.
        Set<Integer> devices = Set.of(1);
        handler.onJoinedChannel(0, "a.aac", "v.mp4", 30);
        handler.onLeaveChannel(session);
        handler.onUserJoined(42);
        handler.onUserLeave(42, rtc, 1);
        handler.onProtocolIncompatible(2);
        handler.onDisconnectServer(3);
        handler.onNetworkQuality(42, 4, net);
        handler.onCallEstablished();
        handler.onDeviceEvent(5, "mic");
        handler.onUserMuteAudio(42, true);
        handler.onAVRecordingCompletion(42, "av.mp4");
        handler.onAudioRecordingCompletion("a.aac");
        handler.onConnectionTypeChanged(6);
        handler.onAudioDeviceChanged(1, devices);
        handler.onLowStorageSpaceWarning(1024);
        // Arrays are recorded through Arrays.toString, so the expected text is [42, 43]; the bare
        // array would print a type and hash.
        handler.onReportSpeaker(2, new long[] {42, 43}, new int[] {7, 8}, 9);
        handler.onAudioMixingEvent(10);
        handler.onSessionStats(session);
        handler.fixedThreadPool.shutdown();
        assertTrue(handler.fixedThreadPool.awaitTermination(5, TimeUnit.SECONDS));
        // Compared as a set, so the order in which the pool runs the tasks does not matter.
        assertEquals(Set.of("joined_channel 0 a.aac v.mp4 30", "leave_channel " + session,
                "user_joined 42", "user_leave 42 " + rtc + " 1", "protocol_incompatible 2",
                "disconnect_server 3", "network_quality 42 4 " + net, "call_established",
                "device_event 5 mic", "user_mute_audio 42 true", "av_recording_completion 42 av.mp4",
                "audio_recording_completion a.aac", "connection_type_changed 6",
                "audio_device_changed 1 " + devices, "low_storage_space_warning 1024",
                "report_speaker 2 [42, 43] [7, 8] 9", "audio_mixing_event 10",
                "session_stats " + session), new HashSet<>(ShadowRtcEventHandler.calls));
        // The 18 events above each fire once; the size check catches duplicates that the set
        // comparison hides.
        assertEquals(18, ShadowRtcEventHandler.calls.size());
    }

    @Test
    public void audioFilterReachesNativeBeforeReturning() {
        AudioFrame frame = new AudioFrame();
        // No pool wait here: the callback is already in calls on return, and the true matches what
        // the native callback returns.
        assertTrue(handler.onAudioFrameFilter(frame));
        assertEquals(List.of("audio_frame_filter " + frame), ShadowRtcEventHandler.calls);
    }

    @Test
    public void videoAndLiveEventsStopInJava() throws Exception {
        handler.onVideoFrameResolutionChanged(1, 640, 480, 0);
        handler.onFirstVideoFrameRendered(1);
        handler.onTakeSnapshotResult(1, true, "shot.jpg");
        handler.onLiveEvent(1);
        // Answers false without any native callback.
        assertFalse(handler.onVideoFrameFilter(new VideoFrame(), false));
        // The pool is drained first so that a late task cannot land after the emptiness check.
        handler.fixedThreadPool.shutdown();
        assertTrue(handler.fixedThreadPool.awaitTermination(5, TimeUnit.SECONDS));
        assertTrue(ShadowRtcEventHandler.calls.isEmpty());
    }
}
