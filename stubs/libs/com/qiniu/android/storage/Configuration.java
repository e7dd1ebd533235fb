/*
 * Stand-in for Qiniu's upload settings (com.qiniu.android.storage.Configuration; the served 7.5.2
 * lacks useConcurrentResumeUpload and concurrentTaskCount). Own code: the values the app sets.
 */
package com.qiniu.android.storage;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;

/**
 * Immutable settings copied once from the Builder by build(). Of these, UploadManager reads only
 * connectTimeout, responseTimeout and concurrentTaskCount; useHttps, useConcurrentResumeUpload and
 * zone are carried but never used.
 */
public final class Configuration {
    /** Connect timeout in seconds. */
    public final int connectTimeout;
    /** Response timeout in seconds. */
    public final int responseTimeout;
    public final boolean useHttps;
    public final boolean useConcurrentResumeUpload;
    /** Uploads that may run at the same time. */
    public final int concurrentTaskCount;
    public final Zone zone;

    private Configuration(Builder builder) {
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
        useHttps = builder.useHttps;
        useConcurrentResumeUpload = builder.useConcurrentResumeUpload;
        concurrentTaskCount = builder.concurrentTaskCount;
        zone = builder.zone;
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private boolean useHttps = true;
        private boolean useConcurrentResumeUpload = false;
        private int concurrentTaskCount = 3;
        private Zone zone = FixedZone.zone1;

        public Builder() {
        }

        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder responseTimeout(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public Builder useConcurrentResumeUpload(boolean useConcurrentResumeUpload) {
            this.useConcurrentResumeUpload = useConcurrentResumeUpload;
            return this;
        }

        public Builder concurrentTaskCount(int count) {
            concurrentTaskCount = count;
            return this;
        }

        public Builder zone(Zone zone) {
            this.zone = zone;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
