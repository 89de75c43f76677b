/*
 * Stand-in for Aliyun VOD upload SDK's VodHttpClientConfig (retries and timeouts). The stand-in
 * uploads to a local folder, so only the retry count matters: a failed copy is tried again.
 */
package com.alibaba.sdk.android.vod.upload.session;

public class VodHttpClientConfig {
    final int maxRetryCount;
    final int connectionTimeout;
    final int socketTimeout;

    VodHttpClientConfig(Builder builder) {
        maxRetryCount = builder.maxRetryCount;
        connectionTimeout = builder.connectionTimeout;
        socketTimeout = builder.socketTimeout;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public static class Builder {
        private int maxRetryCount = 2;
        private int connectionTimeout = 15000;
        private int socketTimeout = 15000;

        public Builder setMaxRetryCount(int maxRetryCount) {
            this.maxRetryCount = maxRetryCount;
            return this;
        }

        public Builder setConnectionTimeout(int connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
            return this;
        }

        public Builder setSocketTimeout(int socketTimeout) {
            this.socketTimeout = socketTimeout;
            return this;
        }

        public VodHttpClientConfig build() {
            return new VodHttpClientConfig(this);
        }
    }
}
