/*
 * Runs one runtime-permission request through a fluent chain whose setters each return the same
 * object. start() collects the requested permissions not yet held. With none missing, it calls the
 * granted action. Without a live ComponentActivity, it reports the missing ones as denied without
 * asking. Otherwise it registers a one-off launcher with the activity's result registry and shows
 * the system dialog. On the answer it unregisters and checks again which permissions are still
 * missing before reporting.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks for runtime permissions: {@code with(activity).runtime().permission(...).onGranted(a)
 * .onDenied(b).start()}. Permissions already held call onGranted at once; otherwise the system
 * request runs through the activity and onGranted (all given, with the list) or onDenied (with the
 * refused ones) follows.
 */
public final class PermissionRequest {

    /**
     * Gives each registration its own registry key, so two requests in flight never share one.
     */
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Context context;
    private String[] permissions = new String[0];
    private PermissionAction<List<String>> granted;
    private PermissionAction<List<String>> denied;

    private PermissionRequest(Context context) {
        this.context = context;
    }

    public static PermissionRequest with(Context context) {
        return new PermissionRequest(context);
    }

    /** The runtime-permission request (this object). */
    public PermissionRequest runtime() {
        return this;
    }

    /** Same as {@link #runtime()}. */
    public PermissionRequest builder() {
        return this;
    }

    public PermissionRequest permission(String... permissions) {
        this.permissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    /** Same as {@link #permission(String...)}. */
    public PermissionRequest permissions(String... permissions) {
        return permission(permissions);
    }

    public PermissionRequest onGranted(PermissionAction<List<String>> action) {
        this.granted = action;
        return this;
    }

    public PermissionRequest onDenied(PermissionAction<List<String>> action) {
        this.denied = action;
        return this;
    }

    public void start() {
        final List<String> missing = missing();
        if (missing.isEmpty()) {
            // An empty list makes report() take the granted branch. If no permissions were given
            // at all, the list handed over is empty too.
            report(new ArrayList<String>());
            return;
        }
        // A non-ComponentActivity has no result registry, and a finishing activity cannot show the
        // dialog, so the missing permissions go straight to onDenied.
        if (!(context instanceof ComponentActivity) || ((Activity) context).isFinishing()) {
            report(missing);
            return;
        }
        ComponentActivity activity = (ComponentActivity) context;
        // The one-slot holder lets the callback reach the launcher, which the local variable
        // cannot do inside its own initializer.
        final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        // This register overload takes no lifecycle owner, so the entry stays registered until
        // unregister() runs in the callback.
        ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(
                "permission_request_" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        holder[0].unregister();
                        // The result map is ignored and the held permissions are checked again.
                        // For example, asking for two and getting one leaves a one-element list
                        // for onDenied.
                        report(missing());
                    }
                });
        holder[0] = launcher;
        launcher.launch(missing.toArray(new String[0]));
    }

    /** The requested permissions not held yet. */
    private List<String> missing() {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        return list;
    }

    private void report(List<String> refused) {
        if (refused.isEmpty()) {
            if (granted != null) {
                // The action gets a fresh copy of every requested permission, not only those
                // granted in the dialog.
                granted.onAction(new ArrayList<>(Arrays.asList(permissions)));
            }
        } else if (denied != null) {
            denied.onAction(refused);
        }
    }
}
