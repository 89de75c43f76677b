/*
 * Stand-in for MobSDK's OperationCallback: the answer to an SDK operation.
 */
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable throwable);
}
