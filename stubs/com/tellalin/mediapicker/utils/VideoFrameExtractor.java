// Stand-in for the media picker library's VideoFrameExtractor (com.tellalin.mediapicker, not served
// by any registry): saves a video's first frame as a JPEG in the cache dir and returns its path.
package com.tellalin.mediapicker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VideoFrameExtractor {

    /** @throws IOException when the video has no readable frame or the JPEG cannot be written */
    public static String extractFirstFrame(Context context, String videoPath) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                throw new IOException("no frame in " + videoPath);
            }
            File out = new File(context.getCacheDir(), "frame_" + System.nanoTime() + ".jpg");
            try (FileOutputStream os = new FileOutputStream(out)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            return out.getAbsolutePath();
        } catch (IllegalArgumentException e) {
            throw new IOException("cannot read " + videoPath, e);
        } finally {
            retriever.release();
        }
    }
}
