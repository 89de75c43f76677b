/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.IRongCoreEnum (the SDK is not served): error codes of the
 * core client.
 */
package io.rong.imlib;

public interface IRongCoreEnum {

    enum CoreErrorCode {
        /** Not connected (no connected user). */
        IPC_DISCONNECT
    }
}
