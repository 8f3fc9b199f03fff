// Stand-in for Alibaba Cloud push's CloudPushService (no registry serves the SDK). There is no push
// service here: register always reports onFailed("-1", "push is not available here").
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {

    /** Nothing here logs, so the level has no effect. */
    public void setLogLevel(int level) {
    }

    public void register(Context context, CommonCallback callback) {
        callback.onFailed("-1", "push is not available here");
    }
}
