/*
 * Binds saved LocalUserCacheData entries to rows that show the user name. Each row has two
 * separate callbacks: the whole row reports a pick, and the delete view reports a delete request,
 * both by position. The adapter changes nothing itself, and a null list shows no rows.
 */
package com.ixvebex.pc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.LocalUserCacheData;

import java.util.List;

/**
 * The saved logins under the user-name field: a tap picks one, the cross asks to delete it. The
 * list is the caller's; it changes it and calls notifyDataSetChanged.
 */
public class LoginUserPopupAdapter extends RecyclerView.Adapter<LoginUserPopupAdapter.UserViewHolder> {

    private final Context context;
    /**
     * Held by reference: rows read it at bind time, so the caller must change it before calling
     * notifyDataSetChanged.
     */
    private final List<LocalUserCacheData> users;
    /**
     * Either listener may be null; that tap then does nothing.
     */
    private ItemClickListener itemListener;
    private DeleteClickListener deleteListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface DeleteClickListener {
        void onDeleteClick(int position);
    }

    public LoginUserPopupAdapter(Context context, List<LocalUserCacheData> users) {
        this.context = context;
        this.users = users;
    }

    public void setItemListener(ItemClickListener listener) {
        this.itemListener = listener;
    }

    public void setDeleteListener(DeleteClickListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_login_user_popup, parent, false));
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, int position) {
        // Only the user name is bound from each entry.
        holder.nameTv.setText(users.get(position).getUserName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, because after a delete the rows below move up
                // and a position kept from binding could name the wrong entry; NO_POSITION is
                // dropped.
                int pos = holder.getAdapterPosition();
                if (itemListener != null && pos != RecyclerView.NO_POSITION) {
                    itemListener.onItemClick(pos);
                }
            }
        });
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same position rule applies to delete; the position indexes the caller's
                // list.
                int pos = holder.getAdapterPosition();
                if (deleteListener != null && pos != RecyclerView.NO_POSITION) {
                    deleteListener.onDeleteClick(pos);
                }
            }
        });
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        /**
         * Declared as a plain View, so any view type in the layout can serve as the delete
         * control.
         */
        View deleteIv;

        UserViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_login_user_popup_name_tv);
            deleteIv = itemView.findViewById(R.id.item_login_user_popup_delete_iv);
        }
    }
}
