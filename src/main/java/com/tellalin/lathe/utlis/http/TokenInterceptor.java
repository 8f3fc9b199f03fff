package com.tellalin.lathe.utlis.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Renews an expired access token. A request that carried a token and got 401 back is sent once
 * more with a new token, got from /oauth/token with the stored refresh token (reply:
 * {access_token, refresh_token}). Without a stored refresh token, or if renewing fails, the 401
 * goes back to the caller. Requests are never given a token they did not carry.
 */
public class TokenInterceptor implements Interceptor {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.code() != 401 || request.header("Authorization") == null) {
            return response;
        }
        String token = renew(request.header("Authorization"));
        if (token == null) {
            return response;
        }
        response.close();
        return chain.proceed(request.newBuilder().header("Authorization", "bearer" + token).build());
    }

    /**
     * Returns a usable access token, or null. When another request has renewed it meanwhile, the
     * stored one is used as it is.
     */
    private static synchronized String renew(String sentHeader) {
        String stored = JGApplication.getAccess_token();
        if (StringUtils.isNotEmpty(stored) && !sentHeader.equals("bearer" + stored)) {
            return stored;
        }
        String refreshToken = JGApplication.getRefresh_token();
        if (StringUtils.isEmpty(refreshToken)) {
            return null;
        }
        Request request = new Request.Builder()
                .url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.OAUTH_TOKEN))
                .post(new FormBody.Builder()
                        .add("grant_type", "refresh_token")
                        .add("refresh_token", refreshToken)
                        .build())
                .build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JSONObject reply = JSON.parseObject(response.body().string());
            String access = reply == null ? null : reply.getString("access_token");
            if (StringUtils.isEmpty(access)) {
                return null;
            }
            JGApplication.setAccess_token(access);
            if (StringUtils.isNotEmpty(reply.getString("refresh_token"))) {
                JGApplication.setRefresh_token(reply.getString("refresh_token"));
            }
            return access;
        } catch (Exception e) {
            LogUtils.e("刷新token失败" + e);
            return null;
        }
    }
}
