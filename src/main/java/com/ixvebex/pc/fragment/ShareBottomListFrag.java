/*
 * Shows a bottom-anchored dialog that lists share actions in a single grid row and reports the
 * tapped action through a ShareBottomListener. onCreateView binds the views, reads the optional
 * without_save_img argument, builds the item list and then wires the adapter. The caller supplies
 * the listener with setListener, and any item tap or the cancel button dismisses the dialog.
 * onStart restyles the dialog window each time the fragment starts.
 */
package com.ixvebex.pc.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ShareBottomAdapter2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.ShareBottomItem;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ShareBottomListFrag extends DialogFragment {

    @BindView(R.id.share_list_rv)
    RecyclerView rvList;

    private ShareBottomAdapter2 adapter;

    /**
     * Items are built in onCreateView and indexed by adapter position in the click handler, so
     * this list must match the adapter's data.
     */
    private List<ShareBottomItem> items;

    private Unbinder unbinder;

    private ShareBottomListener listener;

    /**
     * When true, the save-image item is left out; only the arguments bundle sets it.
     */
    private boolean withoutSaveImg;

    public ShareBottomListFrag() {
        this.withoutSaveImg = false;
    }

    private void initAdapter() {

        adapter = new ShareBottomAdapter2(R.layout.item_share_bottom);
        // The span count equals the item count so every entry fits one row: four columns normally,
        // three when the save item is omitted. Three items are always added, so the span is never
        // zero.
        rvList.setLayoutManager(new GridLayoutManager(getActivity(), items.size()));
        rvList.setAdapter(adapter);
        adapter.setList(items);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The item's type code, not its position, selects the callback, because positions
                // shift when the save item is missing: 1 calls onSaveImage, 2 onMomentShare, 3
                // onWechatShare, 4 onCopyLink.
                int type = items.get(i).getType();
                switch (type) {
                    case 1:
                        if (listener != null) listener.onSaveImage();
                        break;
                    case 2:
                        if (listener != null) listener.onMomentShare();
                        break;
                    case 3:
                        if (listener != null) listener.onWechatShare();
                        break;
                    case 4:
                        if (listener != null) listener.onCopyLink();
                        break;
                }
                // Dismissal follows every tap, even when no listener was set.
                dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_share_bottom_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        if(bundle != null) {
            boolean hideSaveImg = bundle.getBoolean("without_save_img", false);
            withoutSaveImg = hideSaveImg;
        }

        items = new ArrayList<>();

        if(!withoutSaveImg)
            items.add(new ShareBottomItem(1, R.drawable.ic_share_save_image, "存到相册"));
        items.add(new ShareBottomItem(2, R.drawable.ic_share_moment, "微信朋友圈"));
        items.add(new ShareBottomItem(3, R.drawable.ic_share_wechat, "微信好友"));
        items.add(new ShareBottomItem(4, R.drawable.ic_share_link, "复制链接"));

        // initAdapter reads both rvList and items, so it must follow the binding and the list
        // construction above.
        initAdapter();

        return view;
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(0));//设置window背景为透明
            window.setWindowAnimations(R.style.animate_dialog);
            setCancelable(true);
        }
    }

    /**
     * Only the cancel button is routed here by the binding class, and it just closes the dialog.
     */
    @OnClick(R.id.share_cancel)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.share_cancel:
                dismiss();
                break;
        }
    }

    public void setListener(ShareBottomListener listener) {
        this.listener = listener;
    }

    public interface ShareBottomListener {

        void onSaveImage();
        void onMomentShare();
        void onWechatShare();
        void onCopyLink();

    }
}
