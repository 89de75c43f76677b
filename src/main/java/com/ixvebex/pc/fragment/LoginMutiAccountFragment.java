/*
 * A non-cancelable dialog that lists the accounts passed in under "MUTI_USER_LIST" and reports the
 * one the user taps. onCreateView binds the views and builds the adapter. It then reads the
 * argument list, keeps only accounts whose status is 1 and gives that list to the adapter. onStart
 * sizes the window to full width and centers it. A tap calls the AccountChooseListener set through
 * setListener and closes the dialog.
 */
package com.ixvebex.pc.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.LoginMutiAccountAdapter;
import com.ixvebex.pc.bean.UserAccountStateData;

import util.ScreenUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 登录多个账户时，选择一个账户进行登录
 */
public class LoginMutiAccountFragment extends DialogFragment {

    @BindView(R.id.dialog_login_account_choose_recycler_view)
    RecyclerView mAccountRecyclerView;

    private Unbinder butterKnifeUnbinder;
    private LoginMutiAccountAdapter accountAdapter;
    private AccountChooseListener listener;
    private List<UserAccountStateData> accounts;

    private void setupRecyclerView() {
        accountAdapter = new LoginMutiAccountAdapter(getActivity(), accounts);
        mAccountRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAccountRecyclerView.setAdapter(accountAdapter);
        accountAdapter.setListener(new LoginMutiAccountAdapter.AccountClickListener() {
            @Override
            public void onAccountClick(int position) {
                // The position indexes the accounts field, which by then holds the same filtered
                // list the adapter shows.
                UserAccountStateData account = accounts.get(position);
                // Without a listener a tap does nothing, and since the dialog cannot be cancelled,
                // setListener should be called before it is shown.
                if (null != listener) {
                    listener.onAccountChosen(account);
                    dismiss();
                }
            }
        });
        mAccountRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_login_account_choose, container, false);
        butterKnifeUnbinder = ButterKnife.bind(this, view);

        setupRecyclerView();
        // The adapter is created before this, so the filtered list reaches it later through
        // setAccounts; with no arguments the field is just an empty list.
        accounts = new ArrayList<>();
        Bundle args = getArguments();
        if (args != null) {
            accounts = args.getParcelableArrayList("MUTI_USER_LIST");
            if (accounts != null) {
                Iterator<UserAccountStateData> iterator = accounts.iterator();
                while (iterator.hasNext()) {
                    UserAccountStateData userStatus = iterator.next();
                    // Filtering in place with the iterator avoids a
                    // ConcurrentModificationException; for example, 5 accounts with 2 not at
                    // status 1 leaves 3.
                    if (userStatus.getUserStatus() != 1) {
                        iterator.remove();
                    }
                }
                // Above 4 accounts the list height is fixed at 200dp, so it scrolls instead of
                // making the dialog taller; 4 or fewer keep the layout's own height.
                if (accounts.size() > 4) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAccountRecyclerView.getLayoutParams();
                    layoutParams.height = (int) ScreenUtil.dpToPx(getActivity(), 200F);
                    mAccountRecyclerView.setLayoutParams(layoutParams);
                }
                accountAdapter.setAccounts(accounts);
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where the dialog is destroyed before onCreateView has
        // run.
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null && dialog.getWindow() != null) {

            // Blocks dismissal by back press or outside touch, so the dialog closes only when an
            // account is picked.
            dialog.setCancelable(false);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            windowParams.gravity = Gravity.CENTER;

            window.setAttributes(windowParams);
        }
    }

    public void setListener(AccountChooseListener listener) {
        this.listener = listener;
    }

    public interface AccountChooseListener {

        void onAccountChosen(UserAccountStateData account);
    }
}
