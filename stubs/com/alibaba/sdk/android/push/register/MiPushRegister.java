// Stand-in for Alibaba Cloud push's MiPushRegister (Xiaomi channel; no registry serves the SDK): there is no
// push service here, so registering does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}
