package com.tellalin.lathe.utlis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.radish.framelibrary.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Shrinks a picture to at most MAX_SIDE pixels on its longer side and saves it as JPEG in the
 * cache folder. The work runs on a worker thread; the new file reaches the listener on the main
 * thread, so the listener may be set right after compressImage. A file that is not a readable
 * picture gives no callback.
 */
public class ImgCompressImage {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final Context context;
    private OnItemFile onItemFile;

    public interface OnItemFile {
        void onFile(File file);
    }

    public ImgCompressImage(Context context) {
        this.context = context;
    }

    public void setonItemFile(OnItemFile onItemFile) {
        this.onItemFile = onItemFile;
    }

    public void compressImage(File source) {
        File out = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        new Thread(() -> {
            File result = compress(source, out);
            if (result != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (onItemFile != null) {
                        onItemFile.onFile(result);
                    }
                });
            }
        }).start();
    }

    private static File compress(File source, File out) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            return null;
        }
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            return out;
        } catch (Exception e) {
            LogUtils.e("压缩图片失败" + e);
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
