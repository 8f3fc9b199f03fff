// Stand-in for the media picker library's MediaItem (com.tellalin.mediapicker, not served by any
// registry): one picked file, by its local path.
package com.tellalin.mediapicker.item;

public class MediaItem {

    private final String path;

    public MediaItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
