// Stand-in for the media picker library's UriToFileUtils (com.tellalin.mediapicker, not served by
// any registry): the one helper the app calls.
package com.tellalin.mediapicker.utils;

public class UriToFileUtils {

    /** Puts suffix before the file name's extension: ("/a/b.jpg", "_new") gives "/a/b_new.jpg". */
    public static String addPrefix(String path, String suffix) {
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot <= slash + 1) {
            return path + suffix;
        }
        return path.substring(0, dot) + suffix + path.substring(dot);
    }
}
