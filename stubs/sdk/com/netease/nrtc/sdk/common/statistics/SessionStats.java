// Stands in for the engine SDK's SessionStats: an empty class, since nothing here reads its members.
package com.netease.nrtc.sdk.common.statistics;

public class SessionStats {
}
