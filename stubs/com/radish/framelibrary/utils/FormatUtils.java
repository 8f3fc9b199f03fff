// Stand-in for com.radish.framelibrary.utils.FormatUtils (private library, served by no registry):
// tells a video URL from an image one by its file extension.
package com.radish.framelibrary.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class FormatUtils {
    private static final Set<String> VIDEO = new HashSet<>(Arrays.asList(
            "mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "rm", "rmvb", "mpg", "mpeg", "m4v", "webm", "ts"));

    /** "video" when the path ends in a video extension, otherwise "image". */
    public static String getFileType(String url) {
        if (url == null) {
            return "image";
        }
        String path = url.split("[?#]", 2)[0];
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        return VIDEO.contains(ext) ? "video" : "image";
    }
}
