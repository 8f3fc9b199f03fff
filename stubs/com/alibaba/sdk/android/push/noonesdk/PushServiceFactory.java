// Stand-in for Alibaba Cloud push's PushServiceFactory (no registry serves the SDK): hands out the
// one CloudPushService stand-in, which has no push service behind it.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static final CloudPushService SERVICE = new CloudPushService();

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
