/*
 * Checks each requested permission against the activity, asks the user only for the missing ones,
 * and reports the outcome through PermissionListener with REQUEST_CODE. Each request that needs a
 * dialog registers its own one-shot launcher on the activity's ActivityResultRegistry under a
 * fresh key, launches it, and unregisters it when the answer arrives. Success always reports the
 * full requested list, including permissions that were already granted. Failure reports the
 * refused ones, or the full list when no answer came back.
 */
package com.evradex.business.common.util;

import android.Manifest;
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
 * Runtime permission requests that report to a listener, so the calling activity needs no
 * onRequestPermissionsResult of its own.
 */
public class QSPermissionUtil {

    /**
     * Reading and writing shared storage.
     */
    public static final String[] SDCARD = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The request code handed to the listener.
     */
    public static final int REQUEST_CODE = 1001;

    /**
     * Counter that gives every registration a distinct registry key ("QSPermissionUtil#0", "#1",
     * …), so two requests in flight never share a registry entry.
     */
    private static final AtomicInteger nextKey = new AtomicInteger();

    /**
     * Static helpers only; never instantiated.
     */
    private QSPermissionUtil() {
    }

    /**
     * Reports success at once when every permission is already granted; otherwise asks the user
     * for the missing ones and reports success, or failure with the refused ones.
     */
    public static void requestPermission(ComponentActivity activity, final PermissionListener listener,
                                         String... permissions) {
        // The list reported on success. For example, with READ granted and WRITE not, missing is
        // [WRITE] and only WRITE is asked for, yet success still reports [READ, WRITE].
        final List<String> all = Arrays.asList(permissions);
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Nothing is missing, so no dialog is shown and the listener is called synchronously. This
        // includes a call with no permissions at all, which succeeds with an empty list.
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onPermissionSucceed(REQUEST_CODE, all);
            }
            return;
        }
        // The callback must unregister its own launcher, but the launcher only exists once
        // register returns; this one-slot array lets the anonymous callback reach it later.
        final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        // This register overload takes no LifecycleOwner, so the entry stays until it is
        // unregistered explicitly, which the callback does.
        ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(
                "QSPermissionUtil#" + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        // Unregistered first, so the registry entry is freed even when there is no
                        // listener to notify.
                        holder[0].unregister();
                        List<String> refused = new ArrayList<>();
                        // The result map covers only the launched permissions, and any entry not
                        // TRUE counts as refused.
                        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                            if (!Boolean.TRUE.equals(entry.getValue())) {
                                refused.add(entry.getKey());
                            }
                        }
                        if (listener == null) {
                            return;
                        }
                        // An empty result map counts as failure; refused is then empty too, so the
                        // whole requested list is reported.
                        if (refused.isEmpty() && !result.isEmpty()) {
                            listener.onPermissionSucceed(REQUEST_CODE, all);
                        } else {
                            listener.onPermissionFailed(REQUEST_CODE, refused.isEmpty() ? all : refused);
                        }
                    }
                });
        holder[0] = launcher;
        // Only the missing permissions are requested.
        launcher.launch(missing.toArray(new String[0]));
    }

    public interface PermissionListener {
        void onPermissionSucceed(int requestCode, List<String> perms);

        void onPermissionFailed(int requestCode, List<String> perms);
    }
}
