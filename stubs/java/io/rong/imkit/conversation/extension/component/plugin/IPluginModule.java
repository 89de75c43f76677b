/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversation.extension.component.plugin.IPluginModule (the SDK
 * is not served): one entry of the "+" panel of RongExtension.
 */
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

public interface IPluginModule {
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    /** The entry was tapped; index is its place in the panel. */
    void onClick(Fragment currentFragment, RongExtension extension, int index);

    /** The result of an activity started with RongExtension.startActivityForPluginResult. */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
