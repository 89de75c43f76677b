/*
 * Adds a location button that sends a location message to the current conversation. A click shows
 * LocationOptionDialog; its send action asks for location permissions and, once they are granted,
 * opens IMSendLocationActivity for result with request code 113 and dismisses the dialog.
 * onActivityResult turns the returned coordinates, address and image uri into a BD09
 * LocationMessage, puts the place name into its extra as JSON, and sends it. Unlike the other
 * plugins, it uses the extension's own conversation type instead of forcing a private chat.
 */
package app.chat.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.ixvebex.pc.R;
import com.ixvebex.pc.chat.activity.IMSendLocationActivity;
import com.ixvebex.pc.chat.view.LocationOptionDialog;

import app.util.PermissionRequester;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.location.RealTimeLocationType;
import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;

public class LocationPlugin implements IPluginModule {

    /**
     * Set on click; onActivityResult reads the target id and conversation type from it and does
     * nothing while it is null.
     */
    private RongExtension extension;

    public static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_share_location);
    }

    @Override
    public String obtainTitle(Context context) {
        return "位置";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        this.extension = extension;
        // Nothing is requested until the user confirms in this dialog; its SendListener starts the
        // permission flow.
        LocationOptionDialog dialog = new LocationOptionDialog();
        dialog.setSendListener(new LocationOptionDialog.SendListener() {
            @Override
            public void onSend() {
                try {
                    PermissionRequester.requestPermission(currentFragment.getActivity(),
                            "定位使用权限说明", "用于获取您的精准定位以便发送楼盘当前位置给用户",
                            new PermissionRequester.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    Intent intent = new Intent(currentFragment.getActivity(), IMSendLocationActivity.class);
                                    extension.startActivityForPluginResult(intent, 113, LocationPlugin.this);
                                    // The dialog closes only after the picker is launched, so on a
                                    // denied permission it stays open.
                                    dialog.dismiss();
                                }

                                @Override
                                public void onDenied() {

                                }
                            },
                            locationPermissions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show(currentFragment.getChildFragmentManager(), "optionDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, missing data and a click that never set the extension are all
        // ignored.
        if (requestCode == 113 && resultCode == Activity.RESULT_OK && data != null && extension != null) {
            // The 0 defaults are never sent: the hasExtra checks below drop any result without
            // both coordinates instead of sending a point at 0, 0.
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            String address = data.getStringExtra("address");
            String locuri = data.getStringExtra("locuri");
            String addressName = data.getStringExtra("addressName");
            // A null or blank locuri is rejected, because it is parsed into the message's image
            // Uri.
            if (data.hasExtra("latitude") && data.hasExtra("longitude") && locuri != null && !locuri.trim().isEmpty()) {
                // The coordinates are tagged as BD09, so the location activity must return them in
                // that system.
                MessageContent content = LocationMessage.obtain(latitude, longitude, address, Uri.parse(locuri), RealTimeLocationType.BD09);
                try {
                    // The readable place name travels in the message extra
                    JSONObject object = new JSONObject();
                    // For example, addressName "Town Hall" gives the extra {"address":"Town
                    // Hall"}; a null name removes the key, which leaves "{}".
                    object.put("address", addressName);
                    content.setExtra(object.toString());
                } catch (JSONException e) {
                    // On a JSON error the message is still sent, just without the extra.
                    e.printStackTrace();
                }
                // The fixed string is the second sendLocationMessage argument.
                RongIM.getInstance().sendLocationMessage(Message.obtain(extension.getTargetId(), extension.getConversationType(), content), "位置", null, null);
            }
        }
    }
}
