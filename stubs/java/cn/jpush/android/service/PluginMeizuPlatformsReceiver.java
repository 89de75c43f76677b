/*
 * Stand-in for JPush's Meizu plugin receiver. It takes the Meizu callbacks of its base class;
 * with no JPush server there is nothing to forward them to.
 */
package cn.jpush.android.service;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;

public class PluginMeizuPlatformsReceiver extends MzPushMessageReceiver {
}
