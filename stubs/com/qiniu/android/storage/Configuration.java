/*
 * Holds upload settings copied once from a Builder into final fields, so changing the Builder
 * after build() leaves an existing Configuration as it was.
 */
package com.qiniu.android.storage;

/**
 * Stand-in for Qiniu's upload configuration (qiniu-android-sdk 8.x; the served 7.5.2 lacks
 * useConcurrentResumeUpload and concurrentTaskCount): timeouts, https, concurrent chunked upload
 * and the resumable-upload recorder. The stand-in's UploadManager stores files locally, so these
 * are kept, not used.
 */
public final class Configuration {
    public final int connectTimeout;
    public final int responseTimeout;
    public final boolean useHttps;
    public final boolean useConcurrentResumeUpload;
    public final int concurrentTaskCount;
    public final Recorder recorder;
    public final KeyGenerator keyGen;

    private Configuration(Builder builder) {
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
        useHttps = builder.useHttps;
        useConcurrentResumeUpload = builder.useConcurrentResumeUpload;
        concurrentTaskCount = builder.concurrentTaskCount;
        recorder = builder.recorder;
        keyGen = builder.keyGen;
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 10;
        private boolean useHttps = true;
        private boolean useConcurrentResumeUpload = false;
        private int concurrentTaskCount = 3;
        private Recorder recorder;
        private KeyGenerator keyGen;

        /** Seconds. */
        public Builder connectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        /** Seconds. */
        public Builder responseTimeout(int timeout) {
            responseTimeout = timeout;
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

        public Builder concurrentTaskCount(int concurrentTaskCount) {
            this.concurrentTaskCount = concurrentTaskCount;
            return this;
        }

        public Builder recorder(Recorder recorder) {
            this.recorder = recorder;
            return this;
        }

        public Builder recorder(Recorder recorder, KeyGenerator keyGen) {
            this.recorder = recorder;
            this.keyGen = keyGen;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
