/*
 * Renders each child comment as one line of HTML. The author's name is shown in green, optionally
 * followed by 回复 and the green name of the user being replied to, then a colon and the content.
 * The whole line is turned into styled text with Html.fromHtml. getView reuses row views through
 * CommentViewHolder stored in the view tag.
 */
package adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.CommentChildItem;

import java.util.List;

/**
 * 子评论列表
 */
public class CommentAdapter extends BaseAdapter {

    private List<CommentChildItem> comments;
    private LayoutInflater inflater;
    private Context context;

    public CommentAdapter(Context context, List<CommentChildItem> comments) {
        this.context = context;
        this.comments = comments;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an id follows the row rather than the comment.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder commentViewHolder;
        if (null == convertView) {
            commentViewHolder = new CommentViewHolder();
            // Inflating with the parent and false applies the parent's layout params without
            // attaching the row, leaving the ListView to add it.
            convertView = inflater.inflate(R.layout.item_child_comment, parent, false);
            commentViewHolder.contentView = (TextView) convertView.findViewById(R.id.item_child_comment_content_tv);
            convertView.setTag(commentViewHolder);
        } else {
            commentViewHolder = (CommentViewHolder) convertView.getTag();
        }

        CommentChildItem item = comments.get(position);
        String commentText = "";
        // Example: author A replying to B with content ok builds <font
        // color='#4CAF50'>A</font>回复<font color='#4CAF50'>B</font>：ok, in which both names show
        // green.
        String name = highlightName(item.getUsername());
        if (!TextUtils.isEmpty(item.getReplyUsername())) {
            commentText = name + "回复" + highlightName(item.getReplyUsername()) + "：";
        } else {
            commentText = name + "：";
        }
        commentText += item.getContent();
        commentViewHolder.contentView.setText(Html.fromHtml(commentText));

        return convertView;
    }

    private String highlightName(String name) {
        // The colour is fixed; any change to it must stay in a form that Html.fromHtml accepts in
        // a font color attribute.
        return "<font color='#4CAF50'>" + name + "</font>";
    }

    class CommentViewHolder {
        private TextView contentView;
    }
}
