/*
 * Stand-in for Aliyun VOD player's IAliyunVodPlayer; only its prepared-listener type is used.
 */
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {
    interface OnPreparedListener {
        void onPrepared();
    }
}
