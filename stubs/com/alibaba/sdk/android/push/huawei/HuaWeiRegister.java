// Stand-in for Alibaba Cloud push's HuaWeiRegister (Huawei channel; no registry serves the SDK):
// there is no push service here, so registering does nothing.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
