// Stands in for the engine SDK's RtcConfig: the channel settings that RtcConfigHelper fills.
package com.netease.nrtc.engine.rawapi;

import java.util.List;

public class RtcConfig {
    public long channel;
    public byte[] encryptToken;
    public int encrypt_type;
    public int userType;
    public int peerUserType;
    public List<List<String>> turn;
    public List<String> proxy;
}
