/*
 * Shows a swipeable gallery of the UploadImage list passed in the Intent under "picList", opening
 * on the page given by the "position" extra, with a delete action in the toolbar. onCreate reads
 * both extras, installs the delete icon, then calls initView. initView builds one ImageView per
 * picture, wraps them in a fresh PagerAdapter and titles the page "current/total". Deleting posts
 * the removed UploadImage on the default EventBus, removes it from the local list and calls
 * initView again to rebuild the pager. The fields pictures and position are shared by the delete
 * callback, the page listener and initView.
 */
package com.ixvebex.pc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.UploadImage;

import dialog.DialogAction;
import dialog.MaterialDialog;

import app.util.ActivityHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EditPicActivity extends BaseActivity {

    @BindView(R.id.edit_pic_pager)
    ViewPager mViewPager;

    private List<UploadImage> pictures;
    /**
     * Index of the page on screen. onPageSelected updates it, and the delete callback reads it to
     * choose which picture to remove.
     */
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_pic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        pictures = intent.getParcelableArrayListExtra("picList");
        position = intent.getIntExtra("position", 0);
        addDeleteAction();
        initView();
    }

    /**
     * 删除图片
     */
    private void addDeleteAction() {
        // The delete icon gets 15dp of padding on the left and right, converted to pixels, and
        // setToolbarActionView places it in the toolbar.
        ImageView deleteIcon = new ImageView(this);
        deleteIcon.setImageResource(R.drawable.ic_delete_black);
        deleteIcon.setPadding((int) ActivityHelper.dpToPx(this, 15), 0, (int) ActivityHelper.dpToPx(this, 15), 0);
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(EditPicActivity.this)
                        .title("提示")
                        .content("是否删除当前图片？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Guards against deleting from an empty list, which can happen
                                // once every picture has been removed while the page is still
                                // open.
                                if (pictures.isEmpty()) {
                                    return;
                                }
                                UploadImage value = pictures.get(position);
                                // The picture is posted before it is removed, so subscribers
                                // receive the same object that was shown.
                                EventBus.getDefault().post(value);
                                pictures.remove(position);
                                // After the last page is removed the index would point past the
                                // end, so it wraps to the first page. With 3 pictures and position
                                // 2, removal leaves 2 pictures and position becomes 0.
                                if (position >= pictures.size()) {
                                    position = 0;
                                }
                                initView();
                            }
                        }).build().show();
            }
        });
        setToolbarActionView(deleteIcon);
    }

    private void initView() {
        // Views are rebuilt from scratch on every call, so the adapter always matches the current
        // contents of pictures.
        final List<ImageView> views = new ArrayList<>();
        if (pictures != null) {
            for (UploadImage p : pictures) {
                ImageView photoView = new ImageView(this);
                Glide.with(this).load(p.getPic()).into(photoView);
                views.add(photoView);
            }
        }
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(position);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                EditPicActivity.this.position = position;
                // The title is 1-based: the third page of five reads "3/5".
                setTitle2((position + 1) + "/" + pictures.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first title uses the stored position, and an empty list shows "0/0" instead of
        // "1/0".
        setTitle2((pictures.isEmpty() ? 0 : position + 1) + "/" + pictures.size());
    }
}
