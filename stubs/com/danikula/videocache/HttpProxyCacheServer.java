// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache), which no
// registry serves: no local proxy or cache; getProxyUrl hands back the URL unchanged, so videos
// play straight from their source.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    /** The cache limits have nothing to act on here: there is no cache. */
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder maxCacheSize(long bytes) {
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(context);
        }
    }
}
