/*
 * Renders NewHouseMessage cards. The type label, title, price and photo are laid out the same for
 * every message. The two middle lines depend on the house type string: "2" gives layout details,
 * and anything else gives district and address. Each field goes through
 * HouseMessageProvider.showText, so missing ones collapse.
 */
package provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ixvebex.pc.R;
import com.ixvebex.pc.chat.message.NewHouseMessage;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * 楼盘消息样式: shows a NewHouseMessage as a card. House type "1" (新房楼盘, sent by HouseFloorPlugin) shows the
 * district and address; "2" (新房户型, sent by HouseModelPlugin) shows layout, area and use, then room and
 * building type. Summed up in the conversation list by its title.
 */
public class NewHouseMessageProvider extends BaseMessageItemProvider<NewHouseMessage> {

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof NewHouseMessage;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(parent.getContext(), parent, R.layout.fccs_item_new_house_message);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, NewHouseMessage houseMessage, Message message, int position) {
        HouseMessageProvider.showText(holder, R.id.fccs_new_house_msg_type, houseMessage.getHouseTypeText());
        HouseMessageProvider.showText(holder, R.id.fccs_new_house_msg_title, houseMessage.getContent());
        // Only the exact string "2" takes this branch. "1", null and any other value fall through
        // to the district and address lines.
        if ("2".equals(houseMessage.getHouseType())) {
            // Layout, area and use are joined with " | ", skipping empty ones. For example, ("3室",
            // "", "住宅") gives "3室 | 住宅".
            HouseMessageProvider.showText(holder, R.id.fccs_new_house_msg_line1, HouseMessageProvider.joinNonEmpty(" | ",
                    houseMessage.getHouseFrame(), houseMessage.getHouseArea(), houseMessage.getHouseUse()));
            // The second line holds room number and building type, and hides when both are empty.
            HouseMessageProvider.showText(holder, R.id.fccs_new_house_msg_line2, HouseMessageProvider.joinNonEmpty(" | ",
                    houseMessage.getHouseNo(), houseMessage.getBuildingType()));
        } else {
            // In the else branch each line holds one field alone, so an empty district or address
            // hides just that line.
            HouseMessageProvider.showText(holder, R.id.fccs_new_house_msg_line1, houseMessage.getArea());
            HouseMessageProvider.showText(holder, R.id.fccs_new_house_msg_line2, houseMessage.getAddress());
        }
        HouseMessageProvider.showText(holder, R.id.fccs_new_house_msg_price, houseMessage.getPrice());
        AsyncImageView picture = holder.getView(R.id.fccs_new_house_msg_pic);
        // The photo view is hidden when there is no URL, while setAvatar still receives it with
        // placeholder 0.
        picture.setVisibility(TextUtils.isEmpty(houseMessage.getPhoto()) ? View.GONE : View.VISIBLE);
        picture.setAvatar(houseMessage.getPhoto(), 0);
    }

    @Override
    public Spannable getSummarySpannable(Context context, NewHouseMessage houseMessage) {
        // An empty title falls back to "[楼盘]" in the conversation list.
        return new SpannableString(TextUtils.isEmpty(houseMessage.getContent()) ? "[楼盘]" : houseMessage.getContent());
    }
}
