// Stand-in for the media picker library's MediaPermissionManager (com.tellalin.mediapicker, not
// served by any registry): asks for the permissions to read pictures and videos (READ_MEDIA_* from
// Android 13, READ_EXTERNAL_STORAGE before) and calls back once they are granted or refused. The
// activity hands its onRequestPermissionsResult on to handlePermissionResult.
package com.tellalin.mediapicker.manager;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class MediaPermissionManager {

    public static final int REQUEST_CODE = 0x3d1;

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    private final Activity activity;
    private PermissionCallback pending;

    public MediaPermissionManager(Activity activity) {
        this.activity = activity;
    }

    public void requestImagePermission(PermissionCallback callback) {
        String[] wanted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        List<String> missing = new ArrayList<>();
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionGranted();
            return;
        }
        pending = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void handlePermissionResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        PermissionCallback callback = pending;
        pending = null;
        boolean granted = grantResults != null && grantResults.length > 0;
        for (int i = 0; granted && i < grantResults.length; i++) {
            granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied();
        }
    }
}
