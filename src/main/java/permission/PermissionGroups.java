/*
 * Holds arrays of runtime permissions to request together; the microphone group asks only for
 * audio recording.
 */
package permission;

import android.Manifest;

/**
 * Runtime permissions by group.
 */
public final class PermissionGroups {

    public static final String[] MICROPHONE = new String[]{Manifest.permission.RECORD_AUDIO};

    private PermissionGroups() {
    }
}
