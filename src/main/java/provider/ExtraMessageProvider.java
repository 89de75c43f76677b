package provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ixvebex.pc.R;
import com.ixvebex.pc.chat.activity.IMLocationDetailActivity;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息样式 for location messages, which carry their readable address in the message extra (JSON
 * {"address": ...}, written by LocationPlugin): shows the place name and that address; a tap opens
 * IMLocationDetailActivity with the message as extra "location".
 */
public class ExtraMessageProvider extends BaseMessageItemProvider<LocationMessage> {

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof LocationMessage;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(parent.getContext(), parent, R.layout.fccs_item_location_message);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, LocationMessage locationMessage, Message message, int position) {
        HouseMessageProvider.showText(holder, R.id.fccs_location_msg_poi, locationMessage.getPoi());
        HouseMessageProvider.showText(holder, R.id.fccs_location_msg_address, addressOf(locationMessage));
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, LocationMessage locationMessage, Message message, int position) {
        Intent intent = new Intent(holder.getContext(), IMLocationDetailActivity.class);
        intent.putExtra("location", locationMessage);
        holder.getContext().startActivity(intent);
        return true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, LocationMessage locationMessage) {
        String poi = locationMessage.getPoi();
        return new SpannableString(TextUtils.isEmpty(poi) ? "[位置]" : "[位置]" + poi);
    }

    /** The "address" of the extra JSON; "" when there is no extra or it isn't such JSON. */
    private static String addressOf(LocationMessage locationMessage) {
        String extra = locationMessage.getExtra();
        if (TextUtils.isEmpty(extra)) {
            return "";
        }
        try {
            return new JSONObject(extra).optString("address");
        } catch (JSONException e) {
            return "";
        }
    }
}
