// Stands in for the engine SDK's AudioFrame: an empty class, since nothing here reads its members.
package com.netease.nrtc.sdk.common;

public class AudioFrame {
}
