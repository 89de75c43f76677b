/*
 * Stand-in for JPush's Xiaomi plugin receiver. It takes the Xiaomi callbacks of its base class;
 * with no JPush server there is nothing to forward them to.
 */
package cn.jpush.android.service;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class PluginXiaomiPlatformsReceiver extends PushMessageReceiver {
}
