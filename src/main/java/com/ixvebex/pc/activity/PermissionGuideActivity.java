/*
 * Explains the app's permissions and records that the user has read them. initPermissionList fills
 * a RecyclerView with four fixed rows, each holding an icon, a title and a description from
 * resources. onCreate then builds a tips sentence whose trailing policy title is tinted green and
 * opens JustWebActivity when tapped. Tapping the agree button stores permission_read_bool as true
 * in the permission_read preferences and closes the screen.
 */
package com.ixvebex.pc.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.util.DipEdgeDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.PermissionInfoAdapter;
import com.ixvebex.pc.bean.PermissionInfoData;

import java.util.ArrayList;
import java.util.List;

public class PermissionGuideActivity extends BaseActivity {
    @BindView(R.id.activity_permission_guide_header_rl)
    RelativeLayout mRLHeader;
    @BindView(R.id.activity_permission_guide_recycler_view)
    RecyclerView mRvList;
    @BindView(R.id.activity_permission_guide_tips_tv)
    TextView mTvTips;
    private PermissionInfoAdapter permissionAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_guide;
    }

    /**
     * Rows appear in insertion order: camera, microphone, photos, notifications. The decoration
     * only spaces them and does not change the data.
     */
    protected void initPermissionList() {
        List<PermissionInfoData> permissionList = new ArrayList<>();
        PermissionInfoData permission1 = new PermissionInfoData(getResources().getDrawable
                (R.drawable.ic_permission_camera), getString(R.string.permission_camera_title),
                getString(R.string.permission_camera_content));
        PermissionInfoData permission2 = new PermissionInfoData(getResources().getDrawable
                (R.drawable.ic_permission_mic), getString(R.string.permission_mic_title),
                getString(R.string.permission_mic_content));
        PermissionInfoData permission3 = new PermissionInfoData(getResources().getDrawable
                (R.drawable.ic_permission_pic), getString(R.string.permission_photo_title),
                getString(R.string.permission_photo_content));
        PermissionInfoData permission4 = new PermissionInfoData(getResources().getDrawable
                (R.drawable.ic_permission_notification), getString(R.string.permission_notification_title),
                getString(R.string.permission_notification_content));
        permissionList.add(permission1);
        permissionList.add(permission2);
        permissionList.add(permission3);
        permissionList.add(permission4);
        permissionAdapter = new PermissionInfoAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new DipEdgeDecoration());
        mRvList.setAdapter(permissionAdapter);
        // The data is handed over after the adapter is attached, so setData is what fills the
        // visible list.
        permissionAdapter.setData(permissionList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before initPermissionList, because that method uses mRvList.
        ButterKnife.bind(this);
        initPermissionList();
        String tips = "您可以在系统中关闭授权，或者进入APP内容设置、删除、修改个人信息，可能影响部分功能的正常使用，使用APP前请仔细阅读";
        String tipsClick = "《安居置业顾问APP隐私政策》";
        // The link text is appended last, so both spans can be placed by counting back from the
        // end of the combined string.
        tips += tipsClick;
        SpannableString spannableStringTips = new SpannableString(tips);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(PermissionGuideActivity.this, JustWebActivity.class);
                intent.putExtra("extra_web_url", "http://member.homeadviser.example/adviserUserServiceProtocol.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Uses the paint's link color and removes the default underline that ClickableSpan
                // would draw.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        // The range is the final tipsClick.length() characters. The 15-character title therefore
        // covers positions length-15 up to length, and no other text in the sentence.
        spannableStringTips.setSpan(clickableSpan, tips.length() - tipsClick.length(), tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#1DA838"));
        spannableStringTips.setSpan(colorSpan, tips.length() - tipsClick.length(), tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView ignores taps on the ClickableSpan.
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());
        mTvTips.setText(spannableStringTips);
    }

    @OnClick({R.id.activity_permission_agree_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.activity_permission_agree_tv:
                SharedPreferences preferences = getSharedPreferences("permission_read",
                        MODE_PRIVATE);  //私有数据
                // commit writes the flag synchronously, so it is saved before finish() closes the
                // screen.
                preferences.edit().putBoolean("permission_read_bool", true).commit();
                finish();
                break;
        }
    }
}
