/*
 * Adds a quick-reply page to the chat extension that fills the input box with a saved reply.
 * onClick inflates the page, shows replies cached in preferences under "quick_reply", then asks
 * the server for the current list, caches it again and refreshes the adapter. Tapping a reply
 * copies its text into the input field, and the create button collapses the extension and opens
 * IMQuickReplyActivity. Each click builds a new page, adapter and request.
 */
package app.chat.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.pc.R;
import com.ixvebex.pc.chat.activity.IMQuickReplyActivity;
import com.ixvebex.pc.chat.bean.QuickReplyData;
import com.google.gson.Gson;

import app.util.PrefStore;

import callback.HttpCallback;

import http.HttpClient;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

import json.JsonUtils;

import adapter.QuickReplyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.core.content.ContextCompat;

public class QuickReplyPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_quick_reply);
    }

    @Override
    public String obtainTitle(Context context) {
        return "快捷回复";
    }

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension, int index) {
        // The view is inflated without a parent because the extension attaches it later as a
        // plugin page.
        View view = currentFragment.getActivity().getLayoutInflater().inflate(R.layout.rc_view_im_quick_reply, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.im_quick_reply_list_rv);
        Button createBtn = view.findViewById(R.id.im_quick_reply_create_btn);
        // Starts empty; the adapter's contents are replaced later through setData.
        final List<QuickReplyData> quickReplyDataList = new ArrayList<>();
        final QuickReplyAdapter adapter = new QuickReplyAdapter(currentFragment.getActivity(), quickReplyDataList);

        recyclerView.setLayoutManager(new LinearLayoutManager(currentFragment.getActivity()));
        recyclerView.setAdapter(adapter);

        // Show the cached replies first, then refresh them from the server
        String quickReplyJson = PrefStore.getDefault().getString("quick_reply");
        // An empty or missing cache leaves the list empty until the server answers.
        if (!TextUtils.isEmpty(quickReplyJson)) {
            adapter.setData(JsonUtils.parseList(quickReplyJson, QuickReplyData.class));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("chatToken", PrefStore.getDefault().getString("chatToken"));
        // The request sends the stored chatToken; on failure the list keeps the cached data.
        HttpClient.post(currentFragment.getActivity(), "chat/getAutoReplyList.do", params, new HttpCallback<List<QuickReplyData>>() {
            @Override
            public void onSuccess(List<QuickReplyData> quickReplyDataList) {
                String json = new Gson().toJson(quickReplyDataList);
                // The fresh list is saved as JSON so the next click can show it before the request
                // returns.
                PrefStore.getDefault().putStringAsync("quick_reply", json);
                adapter.setData(quickReplyDataList);
            }

            @Override
            public void onFailure(String msg) {
            }
        });

        adapter.setOnItemClickListener(new QuickReplyAdapter.QuickReplyClickListener() {
            @Override
            public void onClick(QuickReplyData data, int position) {
                // The reply replaces the whole input text and is not sent; the user still sends
                // it.
                extension.getInputEditText().setText(data.getReply());
            }
        });

        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extension collapses before the editor opens, which is started with
                // startActivity and gives no result back.
                extension.collapseExtension();
                Intent intent = new Intent(currentFragment.getActivity(), IMQuickReplyActivity.class);
                currentFragment.getActivity().startActivity(intent);
            }
        });

        // The inflated page is shown through the extension's plugin pager.
        extension.addPluginPager(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
