/*
 * Runs the wrapper once, end to end, from the game-thread side and prints each result instead of
 * asserting it. It sets the context, creates the engine, lists missing permissions, fills an
 * RtcConfig from JSON and an RtcParameters through RtcParamHelper, toggles the speaker and leaves
 * the channel. The engine used by the later calls is read from ShadowNRTCSDK.engine, which only
 * MyRunOnUiThread sets, so creation has to come first.
 */
package com.netease.wrapper;

import static org.robolectric.annotation.LooperMode.Mode.INSTRUMENTATION_TEST;

import android.content.Context;

import com.netease.nrtc.engine.rawapi.IRtcEngine;
import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.nrtc.engine.rawapi.RtcParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/**
 * Drives the library the way the game's native side does, from its own (game) thread, while the
 * main looper runs on another. Run with: mvn -B test -Dtest=NativeCallerExample
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(INSTRUMENTATION_TEST)
public class NativeCallerExample {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        NRTCSDK.setContext(context);
        System.out.println("context set: " + (NRTCSDK.getContext() == context));

        // A non-empty key, so creation succeeds and ShadowNRTCSDK.engine holds an engine.
        boolean created = NRTCSDK.MyRunOnUiThread("example-app-key", "/tmp/nrtc-log", context);
        IRtcEngine engine = ShadowNRTCSDK.engine;
        System.out.println("engine created: " + created);

        System.out.println("permissions to grant: " + RtcConfigHelper.CheckPermission(context));

        RtcConfig config = new RtcConfig();
        // dispatch is a JSON string inside the outer JSON, hence the double escaping. Traced as in
        // RtcConfigHelperTest: channel 10086, token "10086", turn [[turn1:3478, turn2:3478]],
        // proxy [proxy1:8080].
        RtcConfigHelper.SetRtcConfigByJson(config, "{\"cid\":10086,\"dispatch\":"
                + "\"{\\\"turnaddrs\\\":[[\\\"turn1:3478\\\",\\\"turn2:3478\\\"]],"
                + "\\\"proxyaddrs\\\":[\\\"proxy1:8080\\\"]}\"}");
        System.out.println("config: channel " + config.channel + ", token "
                + new String(config.encryptToken) + ", turn " + config.turn
                + ", proxy " + config.proxy);

        RtcParamHelper paramHelper = new RtcParamHelper();
        RtcParameters params = new RtcParameters();
        // video.max_bitrate is in RtcParameters' table as changeable during a call, so the
        // printout shows true.
        paramHelper.setInt(params, "video.max_bitrate", 800000);
        paramHelper.setString(params, "audio.quality", "high");
        System.out.println("parameters: video.max_bitrate " + params.get("video.max_bitrate")
                + " (changeable during a call: " + paramHelper.runTimeSupported("video.max_bitrate")
                + "), audio.quality " + params.get("audio.quality"));

        NRTCSDK.SetSpeakerOnUiThread(engine, true);
        System.out.println("speaker on: " + NRTCSDK.GetSpeakerOnUiThread(engine));

        // Returns the engine's code, 0 here, while onLeaveChannel queues its native callback on
        // the handler's pool.
        System.out.println("leave channel: " + NRTCSDK.LeaveChannelOnUiThread(engine));
        // The leave event reaches the native side on the handler's pool, a moment later.
        while (ShadowRtcEventHandler.calls.isEmpty()) {
            Thread.yield();
        }
        System.out.println("native callbacks: " + ShadowRtcEventHandler.calls);
    }
}
