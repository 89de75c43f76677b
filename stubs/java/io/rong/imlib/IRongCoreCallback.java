/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.IRongCoreCallback (the SDK is not served): result callbacks
 * of the core client, called on the main thread.
 */
package io.rong.imlib;

public interface IRongCoreCallback {

    abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(IRongCoreEnum.CoreErrorCode errorCode);
    }

    abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(IRongCoreEnum.CoreErrorCode errorCode);
    }
}
