/*
 * Adds a button that lets the user pick a new-house floor listing and send it as a custom
 * NewHouseMessage. onClick stores the extension and opens IMHouseInfoListActivity for result with
 * request code 104. onActivityResult reads the chosen ChatHouseFloorData, copies its fields into
 * the message and sends it to the extension's target in a private conversation.
 */
package app.chat.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.ixvebex.pc.R;
import com.ixvebex.pc.chat.activity.IMHouseInfoListActivity;
import com.ixvebex.pc.chat.bean.ChatHouseFloorData;
import com.ixvebex.pc.chat.message.NewHouseMessage;

import app.util.PrefStore;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import androidx.core.content.ContextCompat;

public class HouseFloorPlugin implements IPluginModule {

    private HouseFloorPlugin self;

    /**
     * Kept from the click; onActivityResult takes the recipient's target id from it.
     */
    private RongExtension extension;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_share_building);
    }

    @Override
    public String obtainTitle(Context context) {
        return "发送楼盘";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        self = this;
        this.extension = extension;
        Intent intent = new Intent(currentFragment.getActivity(), IMHouseInfoListActivity.class);
        // The list activity receives 21 under this key; HouseModelPlugin opens the same activity
        // with 22 and its own request code.
        intent.putExtra("extra_im_house_type", 21);
        extension.startActivityForPluginResult(intent, 104, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only our request code with RESULT_OK is handled, so a cancelled pick sends nothing.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            // The list activity must return the chosen item as a parcelable under this exact key.
            ChatHouseFloorData floorData = data.getParcelableExtra("item_house_floor");
            NewHouseMessage houseMessage = new NewHouseMessage();
            houseMessage.setArea(floorData.getArea());
            houseMessage.setAddress(floorData.getAdress());
            houseMessage.setPhoto(floorData.getPhoto());
            houseMessage.setFloor(floorData.getFloor());
            houseMessage.setPrice(floorData.getPrice());
            // Type "1" with its label marks a floor listing; HouseModelPlugin uses "2" for house
            // models.
            houseMessage.setHouseType("1");
            houseMessage.setHouseTypeText("新房楼盘");
            // Built from a fixed label plus the floor name, this string is both the message
            // content and the second sendMessage argument.
            String content = "【新房楼盘】" + floorData.getFloor();
            houseMessage.setContent(content);
            houseMessage.setNumberId(String.valueOf(floorData.getNumberid()));
            // The stored short domain is copied into the message as it is.
            houseMessage.setShortDomain(PrefStore.getDefault().getString("short_domain"));
            // The three callback methods are empty, so the plugin takes no action on attach,
            // success or error.
            RongIM.getInstance().sendMessage(
                    Message.obtain(extension.getTargetId(), Conversation.ConversationType.PRIVATE, houseMessage),
                    content, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode ErrorCode) {

                        }
                    });

        }
    }
}
