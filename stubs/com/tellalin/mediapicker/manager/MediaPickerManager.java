// Stand-in for the media picker library's MediaPickerManager (com.tellalin.mediapicker, not served
// by any registry). start() opens Android's own picker (ACTION_GET_CONTENT, or ACTION_PICK where no
// app takes that) for images and/or videos; the caller's onActivityResult reads the result with
// getSelectedPaths/getSelectedMediaItems, which turn the returned URIs into local file paths
// (a file:// URI's path; content:// is copied into the cache dir). Android's picker shows no
// preselection, so the result is the preselected items followed by the new picks, at most
// maxSelectCount of them, as the library's full selection would be.
package com.tellalin.mediapicker.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.tellalin.mediapicker.item.MediaItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MediaPickerManager {

    // The last start()'s request, which the result is read against.
    private static Context appContext;
    private static int lastMaxCount = Integer.MAX_VALUE;
    private static List<String> lastPreselected = new ArrayList<>();

    private final Activity activity;
    private boolean multiSelect;
    private boolean showImage = true;
    private boolean showVideo;
    private int maxSelectCount = 9;
    private final List<String> preselected = new ArrayList<>();

    private MediaPickerManager(Activity activity) {
        this.activity = activity;
    }

    public static MediaPickerManager with(Activity activity) {
        return new MediaPickerManager(activity);
    }

    public MediaPickerManager multiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return this;
    }

    public MediaPickerManager showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public MediaPickerManager showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public MediaPickerManager maxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
        return this;
    }

    public MediaPickerManager preselected(List<MediaItem> items) {
        preselected.clear();
        if (items != null) {
            for (MediaItem item : items) {
                if (item.getPath() != null) {
                    preselected.add(item.getPath());
                }
            }
        }
        return this;
    }

    /** false starts with nothing selected. */
    public MediaPickerManager showLastSelected(boolean showLastSelected) {
        if (!showLastSelected) {
            preselected.clear();
        }
        return this;
    }

    public void start(int requestCode) {
        appContext = activity.getApplicationContext();
        lastMaxCount = multiSelect ? Math.max(1, maxSelectCount) : 1;
        lastPreselected = new ArrayList<>(preselected);
        String type = showImage && showVideo ? "*/*" : showVideo ? "video/*" : "image/*";
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE);
        if (showImage && showVideo) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        if (multiSelect) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Uri store = showImage ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Intent pick = new Intent(Intent.ACTION_PICK, store);
            if (multiSelect) {
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            activity.startActivityForResult(pick, requestCode);
        }
    }

    /** The selection as local file paths; empty when nothing was picked. */
    public static ArrayList<String> getSelectedPaths(Intent data) {
        ArrayList<String> paths = new ArrayList<>(lastPreselected);
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
            if (data.getData() != null && !uris.contains(data.getData())) {
                uris.add(data.getData());
            }
        }
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (paths.size() < lastMaxCount && path != null && !paths.contains(path)) {
                paths.add(path);
            }
        }
        return paths;
    }

    public static ArrayList<MediaItem> getSelectedMediaItems(Intent data) {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (String path : getSelectedPaths(data)) {
            items.add(new MediaItem(path));
        }
        return items;
    }

    private static String toPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) || appContext == null) {
            return null;
        }
        ContentResolver resolver = appContext.getContentResolver();
        String name = uri.getLastPathSegment();
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // no name from the provider: keep the URI's last segment
        }
        File dir = new File(appContext.getCacheDir(), "picked");
        dir.mkdirs();
        File out = new File(dir, System.nanoTime() + "_" + (name == null ? "media" : name.replace('/', '_')));
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            out.delete();
            return null;
        }
    }
}
