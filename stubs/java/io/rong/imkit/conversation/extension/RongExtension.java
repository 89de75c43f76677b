/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversation.extension.RongExtension (the SDK is not served):
 * the input area under a conversation: a text box with a send button (sends a TextMessage), and a "+" button
 * that opens the panel of plugins the extension config gives for the conversation. A plugin's entry runs its
 * onClick; an activity it starts with startActivityForPluginResult reports back to its onActivityResult.
 * A plain view built in code.
 */
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class RongExtension extends LinearLayout {
    private final EditText inputEditText;
    private final GridLayout pluginBoard;
    private final FrameLayout pluginPager;
    private final List<IPluginModule> plugins = new ArrayList<>();
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;

    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputEditText = new EditText(context);
        inputEditText.setHint("输入消息");
        inputBar.addView(inputEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePluginBoard();
            }
        });
        inputBar.addView(plus);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputBar.addView(send);
        addView(inputBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pluginBoard = new GridLayout(context);
        pluginBoard.setColumnCount(4);
        pluginBoard.setVisibility(GONE);
        addView(pluginBoard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pluginPager = new FrameLayout(context);
        pluginPager.setVisibility(GONE);
        addView(pluginPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Ties the extension to its conversation screen and loads the conversation's plugins. */
    public void bindToConversation(Fragment fragment, Conversation.ConversationType conversationType, String targetId) {
        this.fragment = fragment;
        this.conversationType = conversationType;
        this.targetId = targetId;
        plugins.clear();
        plugins.addAll(RongExtensionManager.getInstance().getExtensionConfig().getPluginModules(conversationType, targetId));
        pluginBoard.removeAllViews();
        for (int i = 0; i < plugins.size(); i++) {
            pluginBoard.addView(pluginEntry(plugins.get(i), i));
        }
    }

    private View pluginEntry(final IPluginModule plugin, final int index) {
        Context context = getContext();
        LinearLayout entry = new LinearLayout(context);
        entry.setOrientation(VERTICAL);
        entry.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        entry.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(plugin.obtainDrawable(context));
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        entry.addView(icon, new LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setText(plugin.obtainTitle(context));
        entry.addView(title);
        entry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                plugin.onClick(fragment, RongExtension.this, index);
            }
        });
        return entry;
    }

    private void togglePluginBoard() {
        if (pluginBoard.getVisibility() == VISIBLE || pluginPager.getVisibility() == VISIBLE) {
            collapseExtension();
        } else {
            pluginBoard.setVisibility(VISIBLE);
        }
    }

    private void sendText() {
        String text = inputEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || targetId == null) {
            return;
        }
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
        inputEditText.setText("");
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    /** Shows a plugin's own panel in place of the plugin entries. */
    public void addPluginPager(View view) {
        pluginBoard.setVisibility(GONE);
        pluginPager.removeAllViews();
        pluginPager.addView(view);
        pluginPager.setVisibility(VISIBLE);
    }

    /** Closes the plugin entries and any plugin panel. */
    public void collapseExtension() {
        pluginBoard.setVisibility(GONE);
        pluginPager.removeAllViews();
        pluginPager.setVisibility(GONE);
    }

    /**
     * Starts an activity for a plugin; its result goes to that plugin's onActivityResult with this
     * requestCode (0..255). The plugin's place rides in the upper bits of the fragment's request code.
     */
    @SuppressWarnings("deprecation")
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule pluginModule) {
        if ((requestCode & ~0xff) != 0) {
            throw new IllegalArgumentException("requestCode must be less than 256");
        }
        int position = plugins.indexOf(pluginModule);
        if (position < 0) {
            throw new IllegalArgumentException("plugin is not on this extension");
        }
        fragment.startActivityForResult(intent, ((position + 1) << 8) + requestCode);
    }

    /** Hands a result of startActivityForPluginResult to its plugin; false when the code isn't one of those. */
    public boolean onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        int position = (requestCode >> 8) - 1;
        if (position < 0 || position >= plugins.size()) {
            return false;
        }
        plugins.get(position).onActivityResult(requestCode & 0xff, resultCode, data);
        return true;
    }
}
