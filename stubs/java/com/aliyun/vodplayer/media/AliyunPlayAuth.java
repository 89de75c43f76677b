/*
 * Stand-in for Aliyun VOD player's AliyunPlayAuth (play-auth credentials). The code only creates
 * its builder; there is no player service to authorise against.
 */
package com.aliyun.vodplayer.media;

public class AliyunPlayAuth {
    public static class AliyunPlayAuthBuilder {
    }
}
