/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel (the SDK
 * is not served): loads the connected user's conversations from the in-memory IM into live data that
 * ConversationListFragment shows.
 */
package io.rong.imkit.conversationlist.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListViewModel {
    private final MutableLiveData<List<Conversation>> conversationList = new MutableLiveData<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LiveData<List<Conversation>> getConversationListLiveData() {
        return conversationList;
    }

    /**
     * Reloads the list after delayTime ms. The in-memory IM gives the whole list at once, so loadMore and
     * isEventManual change nothing; when nobody is connected the list is empty.
     */
    public void getConversationList(boolean loadMore, boolean isEventManual, long delayTime) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RongCoreClient.getInstance().getConversationList(new IRongCoreCallback.ResultCallback<List<Conversation>>() {
                    @Override
                    public void onSuccess(List<Conversation> conversations) {
                        conversationList.setValue(conversations);
                    }

                    @Override
                    public void onError(IRongCoreEnum.CoreErrorCode errorCode) {
                        conversationList.setValue(new ArrayList<Conversation>());
                    }
                });
            }
        }, Math.max(0L, delayTime));
    }
}
