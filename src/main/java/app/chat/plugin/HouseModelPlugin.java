/*
 * Adds a button that lets the user pick a new-house model and send it as a custom NewHouseMessage.
 * onClick stores the extension and opens IMHouseInfoListActivity for result with request code 105
 * and type 22. onActivityResult reads the chosen ChatHouseModelData, copies its fields into the
 * message, turning its numeric ids and area into strings, and sends it to the extension's target
 * in a private conversation.
 */
package app.chat.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.ixvebex.pc.R;
import com.ixvebex.pc.chat.activity.IMHouseInfoListActivity;
import com.ixvebex.pc.chat.bean.ChatHouseModelData;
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

public class HouseModelPlugin implements IPluginModule {

    private HouseModelPlugin self;

    /**
     * Kept from the click; onActivityResult takes the recipient's target id from it.
     */
    private RongExtension extension;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_share_house_model);
    }

    @Override
    public String obtainTitle(Context context) {
        return "发送户型";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        self = this;
        this.extension = extension;
        Intent intent = new Intent(currentFragment.getActivity(), IMHouseInfoListActivity.class);
        // Value 22 under this key sets the list activity's mode; HouseFloorPlugin passes 21 to the
        // same activity.
        intent.putExtra("extra_im_house_type", 22);
        extension.startActivityForPluginResult(intent, 105, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 105 with RESULT_OK is handled; a cancelled pick sends nothing.
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            // The chosen item comes back as a parcelable under this key, which the list activity
            // must use.
            ChatHouseModelData houseModelData = data.getParcelableExtra("item_house_model");
            NewHouseMessage houseMessage = new NewHouseMessage();
            houseMessage.setHouseNo(houseModelData.getHouseno());
            houseMessage.setHouseUse(houseModelData.getHouseuse());
            // The model id goes through String.valueOf because the message stores ids as strings;
            // the area and number id below are converted the same way.
            houseMessage.setHouseModelId(String.valueOf(houseModelData.getHousemodelid()));
            houseMessage.setBuildingType(houseModelData.getBuildingtype());
            // Type "2" with its label marks a house model, and "1" in HouseFloorPlugin marks a
            // floor listing.
            houseMessage.setHouseType("2");
            houseMessage.setHouseTypeText("新房户型");
            houseMessage.setFloor(houseModelData.getFloor());
            // This label plus the floor name is the message content and also the second
            // sendMessage argument.
            String content = "【新房房源】" + houseModelData.getFloor();
            houseMessage.setContent(content);
            houseMessage.setPhoto(houseModelData.getPhoto());
            houseMessage.setHouseFrame(houseModelData.getHouseframe());
            houseMessage.setHouseArea(String.valueOf(houseModelData.getHousearea()));
            houseMessage.setNumberId(String.valueOf(houseModelData.getNumberid()));
            // The short domain from preferences is attached unchanged.
            houseMessage.setShortDomain(PrefStore.getDefault().getString("short_domain"));
            // The callback methods are empty, so nothing happens on attach, success or error.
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
