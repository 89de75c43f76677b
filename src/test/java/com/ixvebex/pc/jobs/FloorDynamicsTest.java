package com.ixvebex.pc.jobs;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.ixvebex.pc.AppTest;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.IndexActivity;
import com.ixvebex.pc.fragment.DynamicsFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Floor dynamics (J67-J70): browse, delete, publish / re-edit, play. */
@Config(qualifiers = "w400dp-h2400dp")
public class FloorDynamicsTest extends AppTest {

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }

    /** The row of a list that shows the text. */
    static View row(View root, int listId, String text) {
        RecyclerView list = root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (allText(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Logs in as lily (置业顾问, dynamics allowed, paid) and opens her 发动态 slot. */
    private View lilysDynamics() {
        server.grantMembership(1002, 30);
        IndexActivity index = open(loginAs("lily", "lily123"));
        idleUntil("adviser detail", () -> server.requests().toString().contains("adviserDetail.do"));
        click(index, R.id.main_bottom_nav_customer_layout);
        idleUntil("dynamics", () -> fragment(index, DynamicsFragment.class) != null
                && allText(fragment(index, DynamicsFragment.class).getView()).contains("星河湾二期"));
        return fragment(index, DynamicsFragment.class).getView();
    }

    private boolean stored(int dynamicId) {
        for (JsonElement d : server.data("dynamics")) {
            if (d.getAsJsonObject().get("dynamicId").getAsInt() == dynamicId) return true;
        }
        return false;
    }

    @Test
    public void browseMyDynamicsAndDeleteOne() {
        View list = lilysDynamics();
        String shown = allText(list);
        assertTrue(shown, shown.contains("钱塘府D2户型仅剩少量房源。\n") && shown.contains("审核中"));
        assertTrue(shown, shown.contains("审核不通过，原因：图片不清晰，请重新上传"));
        assertTrue(shown, shown.contains("二期共推出3幢高层住宅"));      // the developer's post of her floor
        assertFalse(shown, shown.contains("带你看星河湾园林"));          // another adviser's post

        row(list, R.id.fragment_dynamics_recycler_view, "钱塘府D2").findViewById(R.id.item_dynamics_delete).performClick();
        AlertDialog confirm = (AlertDialog) latestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("deleted", () -> !stored(6002));
        idleUntil("list reloaded", () -> !allText(list).contains("钱塘府D2"));
        assertEquals("删除成功", toast());
        assertTrue(stored(6001) && stored(6003));
    }
}
