package com.tellalin.lathe.utlis;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.entity.mine.SavePhotoBean;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files to the file host as multipart/form-data: a "path" field with the folder (e.g.
 * "/avater", "/supply") and one "file" part per file. The host answers
 * {code:1, url:{https:[url, ...]}}, one url per file in order. The listener gets that reply on
 * the main thread; when the upload fails it gets a reply with code 0 and no urls.
 */
public class SavePhotoUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final String FAILED = "{\"code\":0,\"url\":{\"https\":[]}}";

    public interface UploadStateListener {
        void uploadState(SavePhotoBean bean);
    }

    public interface UploadStateUrlListener {
        void uploadState(SavePhotoBean bean);
    }

    /** Uploads one picture. */
    public static void savePhoto(File file, String dir, UploadStateListener listener) {
        upload(InterfaceUrl.SAVEPHOTO_URL, dir, Collections.singletonList(file), listener::uploadState);
    }

    /** Uploads one file of any kind, e.g. a video. */
    public static void saveFile(File file, String dir, UploadStateListener listener) {
        upload(InterfaceUrl.SAVE_FILE_URL, dir, Collections.singletonList(file), listener::uploadState);
    }

    /** Uploads several pictures in one request. */
    public static void savePhotoMore(Activity activity, String dir, List<File> files, UploadStateUrlListener listener) {
        upload(InterfaceUrl.SAVEPHOTOIMAGELIST_URL, dir, files, listener::uploadState);
    }

    private interface Result {
        void deliver(SavePhotoBean bean);
    }

    private static void upload(String path, String dir, List<File> files, Result result) {
        MultipartBody.Builder body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("path", dir);
        for (File file : files) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            body.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
        }
        String host = System.getProperty("lathe.file.host", InterfaceUrl.FILE_HANDLE);
        Request request = new Request.Builder().url(host + path).post(body.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("上传失败" + e);
                deliver(result, FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() != null ? response.body().string() : "";
                LogUtils.i("上传" + text);
                deliver(result, response.isSuccessful() ? text : FAILED);
            }
        });
    }

    private static void deliver(Result result, String json) {
        SavePhotoBean bean;
        try {
            bean = JSON.parseObject(json, SavePhotoBean.class);
        } catch (Exception e) {
            bean = null;
        }
        if (bean == null) {
            bean = JSON.parseObject(FAILED, SavePhotoBean.class);
        }
        SavePhotoBean delivered = bean;
        MAIN.post(() -> result.deliver(delivered));
    }
}
