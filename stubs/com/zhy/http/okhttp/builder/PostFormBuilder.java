// Stand-in for okhttputils' PostFormBuilder: a POST whose params go into a form body.
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    @Override
    protected Request buildRequest(Request.Builder builder) {
        // A null url ends up in the callback's onError through build(), whereas the library's
        // build() throws it.
        if (url == null) {
            throw new IllegalArgumentException("url is null");
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getKey() != null && param.getValue() != null) {
                form.add(param.getKey(), param.getValue());
            }
        }
        return builder.url(url).post(form.build()).build();
    }
}
