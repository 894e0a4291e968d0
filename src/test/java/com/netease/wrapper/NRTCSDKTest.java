/*
 * Checks NRTCSDK's engine creation, speaker and leave calls from a test thread that is not the
 * main looper's thread, and once from the main thread itself. Engine creation ends in
 * ShadowNRTCSDK, which keeps what IRtcEngine.create returned, so tests read the engine from that
 * static field. The leave test instead counts the native callbacks that ShadowRtcEventHandler
 * records.
 */
package com.netease.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.LooperMode.Mode.INSTRUMENTATION_TEST;
import static org.robolectric.annotation.LooperMode.Mode.PAUSED;

import android.content.Context;
import android.os.Looper;

import com.netease.nrtc.engine.rawapi.IRtcEngine;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The test thread stands in for the game thread: in INSTRUMENTATION_TEST it is not the main one. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(INSTRUMENTATION_TEST)
public class NRTCSDKTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // calls is static and outlives each test, so it is emptied first; otherwise the leave
        // test's size check of 1 could count earlier events.
        ShadowRtcEventHandler.calls.clear();
    }

    @Test
    public void createsEngineThroughMainThreadFromGameThread() {
        // Guards the premise of the class comment: on the main thread this case would not exercise
        // the game-thread path.
        assertFalse(Thread.currentThread() == Looper.getMainLooper().getThread());
        assertTrue(NRTCSDK.MyRunOnUiThread("appkey", "/tmp", context));
        assertNotNull(ShadowNRTCSDK.engine);
        // An empty app key makes IRtcEngine.create return null, so the shadow stores null and
        // reports false, which also clears the engine left by the call above.
        assertFalse(NRTCSDK.MyRunOnUiThread("", "/tmp", context));
        assertNull(ShadowNRTCSDK.engine);
    }

    @Test
    @LooperMode(PAUSED)
    public void createsEngineDirectlyOnMainThread() {
        // Posting here would wait on the looper that this thread runs, and never return.
        assertTrue(NRTCSDK.MyRunOnUiThread("appkey", "/tmp", context));
        assertNotNull(ShadowNRTCSDK.engine);
    }

    @Test
    public void speakerChangeIsReadBackThroughMainThread() {
        assertTrue(NRTCSDK.MyRunOnUiThread("appkey", "/tmp", context));
        // Setting true and then false, each read back, rules out a getter that always answers the
        // same value.
        NRTCSDK.SetSpeakerOnUiThread(ShadowNRTCSDK.engine, true);
        assertTrue(NRTCSDK.GetSpeakerOnUiThread(ShadowNRTCSDK.engine));
        NRTCSDK.SetSpeakerOnUiThread(ShadowNRTCSDK.engine, false);
        assertFalse(NRTCSDK.GetSpeakerOnUiThread(ShadowNRTCSDK.engine));
    }

    @Test
    public void leaveChannelReturnsEngineCodeAndReachesNative() throws Exception {
        // Built directly, not through MyRunOnUiThread, so the test holds the handler and can drain
        // its thread pool.
        RtcEventHandler handler = new RtcEventHandler();
        IRtcEngine engine = IRtcEngine.create(context, "appkey", "/tmp", handler);
        assertEquals(0, NRTCSDK.LeaveChannelOnUiThread(engine));
        // shutdown then awaitTermination lets the queued leave task finish before calls is read;
        // without it the list may still be empty.
        handler.fixedThreadPool.shutdown();
        assertTrue(handler.fixedThreadPool.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(1, ShadowRtcEventHandler.calls.size());
        // Only the prefix is checked, since SessionStats has no toString and prints with its
        // identity hash.
        assertTrue(ShadowRtcEventHandler.calls.get(0).startsWith("leave_channel "));
    }
}
