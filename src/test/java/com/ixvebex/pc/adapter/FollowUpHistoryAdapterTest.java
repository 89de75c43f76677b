package com.ixvebex.pc.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.Follow;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // App joins the build with its base classes
public class FollowUpHistoryAdapterTest {
    @Test
    public void bindsFollowRowsAndAppends() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        FollowUpHistoryAdapter adapter = new FollowUpHistoryAdapter(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);

        adapter.addFollows(Arrays.asList(follow("电话", "约看房"), follow("微信", "发了户型图")));
        adapter.addFollows(Arrays.asList(follow("面谈", "到访售楼处")));
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        assertEquals(3, adapter.getItemCount());
        assertEquals("到访售楼处", ((TextView) list.getChildAt(2).findViewById(R.id.history_item_content)).getText().toString());
        assertEquals("微信", ((TextView) list.getChildAt(1).findViewById(R.id.history_item_desc)).getText().toString());
        adapter.clearFollows();
        assertEquals(0, adapter.getItemCount());
    }

    private static Follow follow(String type, String text) {
        Follow f = new Follow();
        f.setCallTypeFormat(type);
        f.setFollowExplain(text);
        f.setFollowTimeFormat("2026-12-15 10:00");
        return f;
    }
}
