/*
 * Stand-in for YCVideoPlayer's VideoViewManager (com.yc.video.player, library not served):
 * holds the global VideoPlayerConfig.
 */
package com.yc.video.player;

import com.yc.video.config.VideoPlayerConfig;

public class VideoViewManager {
    private static volatile VideoPlayerConfig config;

    private VideoViewManager() {
    }

    public static void setConfig(VideoPlayerConfig videoPlayerConfig) {
        config = videoPlayerConfig;
    }
}
