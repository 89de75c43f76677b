/*
 * Renders HouseMessage cards in the chat list and supplies their conversation-list summary. It
 * also holds two static helpers that the other message providers here call. showText sets a view's
 * text and hides it when the text is empty. joinNonEmpty builds one " | "-separated line from
 * optional fields.
 */
package provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ixvebex.pc.R;
import com.ixvebex.pc.chat.message.HouseMessage;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * 二手房消息样式: shows a HouseMessage as a card (type, title, picture, estate, layout | area | floor,
 * price) and sums it up in the conversation list by its title.
 */
public class HouseMessageProvider extends BaseMessageItemProvider<HouseMessage> {

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof HouseMessage;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(parent.getContext(), parent, R.layout.fccs_item_house_message);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, HouseMessage houseMessage, Message message, int position) {
        showText(holder, R.id.fccs_house_msg_type, houseMessage.getHouseTypeText());
        showText(holder, R.id.fccs_house_msg_title, houseMessage.getContent());
        showText(holder, R.id.fccs_house_msg_area, houseMessage.getAreaName());
        // Layout, building area and floor share one line. Absent fields are skipped, and the line
        // hides when all three are empty.
        showText(holder, R.id.fccs_house_msg_info, joinNonEmpty(" | ", houseMessage.getHouseFrame(), houseMessage.getBuildArea(), houseMessage.getFloor()));
        showText(holder, R.id.fccs_house_msg_price, houseMessage.getPrice());
        AsyncImageView picture = holder.getView(R.id.fccs_house_msg_pic);
        // The picture is hidden when there is no URL. setAvatar still runs, with 0 as the
        // placeholder resource.
        picture.setVisibility(TextUtils.isEmpty(houseMessage.getFloorImagePic()) ? View.GONE : View.VISIBLE);
        picture.setAvatar(houseMessage.getFloorImagePic(), 0);
    }

    @Override
    public Spannable getSummarySpannable(Context context, HouseMessage houseMessage) {
        // An empty title falls back to "[房源]", so the list never shows a blank summary.
        return new SpannableString(TextUtils.isEmpty(houseMessage.getContent()) ? "[房源]" : houseMessage.getContent());
    }

    /** Sets the text, hiding the view when there is none. */
    static void showText(ViewHolder holder, int viewId, String text) {
        // A null text is set as "" so the view keeps no stale text from a recycled row.
        holder.setText(viewId, text == null ? "" : text);
        // Null and empty both hide the view with GONE, so the rest of the layout closes up.
        holder.getView(viewId).setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** The non-empty parts joined by the separator, e.g. ("3室2厅", "", "6/18") gives "3室2厅 | 6/18". */
    static String joinNonEmpty(String separator, String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                // The separator goes in only before the second and later kept parts, so there is
                // never a leading or trailing separator. If every part is empty, the result is "".
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
