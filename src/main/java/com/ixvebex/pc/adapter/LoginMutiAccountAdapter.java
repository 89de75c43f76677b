/*
 * Lists UserAccountStateData entries, each shown as the account label followed by its user id, and
 * reports a tapped row's position to one listener. Inside the adapter the list is never null: a
 * null argument to the constructor or to setAccounts becomes an empty list.
 */
package com.ixvebex.pc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.UserAccountStateData;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts bound to one mobile number, to pick the one to log in with; a tap reports its
 * position.
 */
public class LoginMutiAccountAdapter extends RecyclerView.Adapter<LoginMutiAccountAdapter.AccountViewHolder> {

    private final Context context;
    /**
     * Kept by reference, not copied, so the caller's later changes show after a refresh.
     */
    private List<UserAccountStateData> accounts;
    private AccountClickListener listener;

    public interface AccountClickListener {
        void onAccountClick(int position);
    }

    public LoginMutiAccountAdapter(Context context, List<UserAccountStateData> accounts) {
        this.context = context;
        this.accounts = accounts == null ? new ArrayList<UserAccountStateData>() : accounts;
    }

    public void setAccounts(List<UserAccountStateData> accounts) {
        this.accounts = accounts == null ? new ArrayList<UserAccountStateData>() : accounts;
        notifyDataSetChanged();
    }

    public void setListener(AccountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountViewHolder(LayoutInflater.from(context).inflate(R.layout.item_login_muti_account, parent, false));
    }

    @Override
    public void onBindViewHolder(final AccountViewHolder holder, int position) {
        UserAccountStateData account = accounts.get(position);
        // Only the user id is shown; an id of 1024 reads as "账号 1024".
        holder.accountTv.setText("账号 " + account.getUserId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time; NO_POSITION, for a row leaving the list, sends
                // nothing, and so does a missing listener.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onAccountClick(pos);
                }
            }
        });
    }

    static class AccountViewHolder extends RecyclerView.ViewHolder {
        TextView accountTv;

        /**
         * The one text view is found once per holder.
         */
        AccountViewHolder(View itemView) {
            super(itemView);
            accountTv = itemView.findViewById(R.id.item_login_muti_account_tv);
        }
    }
}
