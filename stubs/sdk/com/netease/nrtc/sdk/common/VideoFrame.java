// Stands in for the engine SDK's VideoFrame: an empty class, since nothing here reads its members.
package com.netease.nrtc.sdk.common;

public class VideoFrame {
}
