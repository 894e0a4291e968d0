// Stands in for the engine SDK's RtcParameters: keeps typed values by key, and answers from a
// small table of known keys whether each is writable and whether it may change during a call.
package com.netease.nrtc.engine.rawapi;

import java.util.HashMap;
import java.util.Map;

public class RtcParameters {
    // key -> {writable, changeable during a call}
    private static final Map<String, boolean[]> KNOWN_KEYS = Map.of(
            "audio.quality", new boolean[] {true, false},
            "video.max_bitrate", new boolean[] {true, true});

    private final Map<String, Object> values = new HashMap<>();

    public void setInteger(String key, Integer value) { values.put(key, value); }
    public void setFloat(String key, Float value) { values.put(key, value); }
    public void setString(String key, String value) { values.put(key, value); }
    public void setBoolean(String key, Boolean value) { values.put(key, value); }
    public void setObject(String key, Object value) { values.put(key, value); }

    public Object get(String key) {
        return values.get(key);
    }

    public static boolean writeSupported(String key) {
        boolean[] rules = KNOWN_KEYS.get(key);
        return rules != null && rules[0];
    }

    public static boolean runtimeSupported(String key) {
        boolean[] rules = KNOWN_KEYS.get(key);
        return rules != null && rules[1];
    }
}
