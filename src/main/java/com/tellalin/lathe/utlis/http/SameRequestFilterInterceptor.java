package com.tellalin.lathe.utlis.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sits in the chain for duplicate requests but lets every request through: the same request can
 * come from two places at once (MainActivity and MineFragment both send /user/userInfo/get and
 * /mine/getMemberFuseList), each filling its own screen from its reply, so dropping one would
 * leave that screen empty.
 */
public class SameRequestFilterInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
