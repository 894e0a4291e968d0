/*
 * Creates the native RTC engine and reads or changes engine state so that each engine call runs on
 * the Android main thread. When the caller is already on the main thread, the call runs directly.
 * Otherwise it is posted to the main looper, and the caller blocks on a one-count latch until the
 * posted task has written its result into a one-element array. The speaker setter is the
 * exception: it posts and returns without waiting. The stored Context is a separate static slot
 * that only setContext and getContext touch.
 */
package com.netease.wrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.netease.nrtc.engine.rawapi.IRtcEngine;

import java.util.concurrent.CountDownLatch;

public class NRTCSDK {
    public static native boolean nrtc_create_rtc_engine(String appkey, String log_path,Context context);
    public static void setContext(Context context){
        context_ = context;
    }
    public static Context getContext(){
        return  context_;
    }
    /**
     * Static and shared by every caller; it stays null until setContext is called.
     */
    private static Context context_ = null;
    /**
     * Returns the native creation result from whichever thread ran it, blocking non-main callers
     * until the main thread has finished the call.
     */
    public static boolean MyRunOnUiThread(final String appkey, final String log_path, final Context context){
        boolean ret;
        // Running directly on the main thread is required here, because posting to the main queue
        // and then waiting on it from that same thread would never let the task run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ret = nrtc_create_rtc_engine(appkey,log_path,context);
        }else {
            Handler handler = new Handler(Looper.getMainLooper());
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // A one-element array lets the anonymous Runnable hand back its result, since captured
            // locals must be effectively final.
            boolean[] create_result = {false};
            handler.post(new Runnable() {
                @Override
                public void run() {
                    create_result[0] = nrtc_create_rtc_engine(appkey,log_path,context);
                    countDownLatch.countDown();
                }
            });
            // Blocks until the posted task counts down. If the wait is interrupted, the stack
            // trace is printed and the array's initial false is returned.
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ret = create_result[0];
        }
        return ret;
    }
    /**
     * Posts and returns at once, so the speaker state may not have changed yet when this returns.
     * A later GetSpeakerOnUiThread from a background thread is posted after it on the same main
     * queue, so it runs after this change.
     */
    public static void SetSpeakerOnUiThread(final IRtcEngine engine,final boolean speak_on){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                engine.setSpeakerphoneOn(speak_on);
            }
        });
    }
    public static boolean GetSpeakerOnUiThread(final IRtcEngine engine){
        boolean ret;
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ret = engine.isSpeakerphoneOn();
        }else {
            Handler handler = new Handler(Looper.getMainLooper());
            CountDownLatch countDownLatch = new CountDownLatch(1);
            boolean[] speak_on = {false};
            handler.post(new Runnable() {
                @Override
                public void run() {

                    speak_on[0] = engine.isSpeakerphoneOn();
                    countDownLatch.countDown();
                }
            });
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ret = speak_on[0];
        }
        return ret;
    }
    public static int LeaveChannelOnUiThread(final IRtcEngine engine){
        Log.i("Leave Channel:","LeaveChannelOnUiThread");
        int ret;
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ret = engine.leaveChannel();
        }else {
            Handler handler = new Handler(Looper.getMainLooper());
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // Starts at 1, and that value is what the caller gets if the wait is interrupted
            // before the task has stored the real leave result.
            int[] leave_result = {1};
            handler.post(new Runnable() {
                @Override
                public void run() {

                    leave_result[0] = engine.leaveChannel();
                    countDownLatch.countDown();
                }
            });
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ret = leave_result[0];
        }
        return ret;
    }
}
