/*
 * Stand-in for JPush's vivo plugin receiver. It takes the vivo callbacks of its base class; with
 * no JPush server there is nothing to forward them to.
 */
package cn.jpush.android.service;

import com.vivo.push.sdk.PushMessageReceiver;

public class PluginVivoMessageReceiver extends PushMessageReceiver {
}
