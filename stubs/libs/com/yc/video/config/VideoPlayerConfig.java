/*
 * Stand-in for YCVideoPlayer's global settings (com.yc.video.config.VideoPlayerConfig, library
 * not served): the values the app sets, built by newBuilder().
 */
package com.yc.video.config;

import android.content.Context;

import com.yc.kernel.factory.PlayerFactory;

public class VideoPlayerConfig {
    public final Context mContext;
    public final boolean mIsEnableLog;
    public final PlayerFactory mPlayerFactory;
    public final boolean mPlayOnMobileNetwork;

    private VideoPlayerConfig(Builder builder) {
        mContext = builder.context;
        mIsEnableLog = builder.isEnableLog;
        mPlayerFactory = builder.playerFactory;
        mPlayOnMobileNetwork = builder.playOnMobileNetwork;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Context context;
        private boolean isEnableLog;
        private PlayerFactory playerFactory;
        private boolean playOnMobileNetwork;

        private Builder() {
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setLogEnabled(boolean isEnableLog) {
            this.isEnableLog = isEnableLog;
            return this;
        }

        public Builder setPlayerFactory(PlayerFactory playerFactory) {
            this.playerFactory = playerFactory;
            return this;
        }

        /** Whether playing on a mobile network needs no prompt. */
        public Builder setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
            this.playOnMobileNetwork = playOnMobileNetwork;
            return this;
        }

        public VideoPlayerConfig build() {
            return new VideoPlayerConfig(this);
        }
    }
}
