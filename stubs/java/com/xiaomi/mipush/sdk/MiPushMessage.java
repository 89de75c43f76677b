/*
 * Stand-in for the Xiaomi push SDK's MiPushMessage. No Xiaomi push service exists here, so none is
 * ever produced; the type exists for the receiver's callbacks.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
}
