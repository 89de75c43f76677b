/*
 * Shows quick replies in a RecyclerView, one row per reply with its text, and passes a tapped
 * row's reply and position to the listener set by setOnItemClickListener. The adapter keeps its
 * own list: the constructor fills it, and setData replaces it and redraws every row.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.pc.R;
import com.ixvebex.pc.chat.bean.QuickReplyData;

import java.util.ArrayList;
import java.util.List;

/**
 * The adviser's quick replies, one row each; a tap reports the reply and its position (to send it
 * in the chat panel, or to edit it on the settings screen).
 */
public class QuickReplyAdapter extends RecyclerView.Adapter<QuickReplyAdapter.ReplyViewHolder> {

    private final Context context;
    /**
     * Holds its own copy of the items. Later changes to a list the caller passed in do not show
     * until setData is called again, and a null list leaves this empty.
     */
    private final List<QuickReplyData> replies = new ArrayList<>();
    private QuickReplyClickListener listener;

    public interface QuickReplyClickListener {
        void onClick(QuickReplyData data, int position);
    }

    public QuickReplyAdapter(Context context, List<QuickReplyData> replies) {
        this.context = context;
        if (replies != null) {
            this.replies.addAll(replies);
        }
    }

    public void setData(List<QuickReplyData> list) {
        // Clearing first makes setData replace the rows instead of adding to them. A null list
        // leaves the adapter with no rows.
        replies.clear();
        if (list != null) {
            replies.addAll(list);
        }
        // No per-item change is known, so every row is rebound.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(QuickReplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_quick_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(final ReplyViewHolder holder, int position) {
        holder.contentTv.setText(replies.get(position).getReply());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bind, because rows
                // can shift after binding. It is NO_POSITION while a row is being removed or the
                // data has just changed.
                int pos = holder.getAdapterPosition();
                // A tap before a listener is set, or on a row without a position, is ignored.
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onClick(replies.get(pos), pos);
                }
            }
        });
    }

    static class ReplyViewHolder extends RecyclerView.ViewHolder {
        TextView contentTv;

        ReplyViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per inflated row, so binding only sets the text.
            contentTv = itemView.findViewById(R.id.item_quick_reply_content_tv);
        }
    }
}
