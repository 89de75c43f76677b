/*
 * Shows the message list screen. It sets the title and adds the conversation header fragment on
 * first creation. On each resume it reconnects the IM client from the stored token if the client
 * is disconnected, using the same main-process check as the conversation screen.
 */
package com.ixvebex.pc.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import app.conversation.ConversationHeaderFragment;
import app.util.PrefStore;

import com.ixvebex.pc.R;
import com.ixvebex.pc.config.App;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class IMConversationListActivity extends BaseActivity {
  @Override
  public int getLayoutId() {
    return R.layout.rc_activity_im_conversation_list;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle2("消息管理");
    // A restored instance already gets the fragment back from the fragment manager, so adding it
    // again would stack a second copy.
    if (savedInstanceState == null) {
      showConversationList();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED) {
      String rongToken = PrefStore.getDefault().getString("rongToken");
      if (!TextUtils.isEmpty(rongToken)) {
        connectRong(rongToken);
      }
    }
  }

  private void connectRong(String token) {
    // Skips connecting in any secondary process of the app, where the process name differs from
    // the package name.
    if (getApplicationInfo().packageName.equals(App.getCurrentProcessName(getApplicationContext()))) {
      RongIM.connect(token, new RongIMClient.ConnectCallback() {
        @Override
        public void onSuccess(String s) {
          App.getInstance().setUserId(s);
        }

        @Override
        public void onError(RongIMClient.ConnectionErrorCode errorCode) {
          App.getInstance().onConnectionError(errorCode);
        }

        @Override
        public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
          App.getInstance().onDatabaseOpened(status);
        }
      });
    }
  }

  private void showConversationList() {
    ConversationHeaderFragment fragment = new ConversationHeaderFragment();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.add(R.id.im_conversation_list_fl, fragment);
    transaction.commit();
  }
}
