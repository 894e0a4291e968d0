// Stands in for the engine SDK's NetStats: an empty class, since nothing here reads its members.
package com.netease.nrtc.sdk.common.statistics;

public class NetStats {
}
