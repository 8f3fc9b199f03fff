/*
 * Fills the shared list popup with identity names fetched over HTTP, starting with a local 全部 row
 * so the popup can be used before the reply arrives. The constructor shows that row and starts a
 * request, and a successful reply replaces every row. The loaded flag then stops show from asking
 * again, while a failure only logs, so each later show retries. A selection passes just the row
 * text to the listener.
 */
package com.tellalin.lathe.view.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.entity.user.UserType;
import com.tellalin.lathe.entity.user.UserTypeBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The identity filter: 全部 then the user types from /user/userType/getList. The listener gets the
 * identity name. The list loads when the popup is made, and again on show until it has loaded.
 */
public class MyIdentityPopupWindow extends BaseListPopupWindow {

    private OnIdentityPopClickListener mListener;
    /**
     * This is set only after a reply with code "000" and content, and stays false after errors or
     * other codes.
     */
    private boolean loaded;

    public MyIdentityPopupWindow(Activity activity, ImageView arrow) {
        super(activity, arrow);
        List<String> names = new ArrayList<>();
        names.add("全部");
        setNames(names);
        loadIdentities();
    }

    private void loadIdentities() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "0");
        // The size is Integer.MAX_VALUE, the largest value an int page size can take, requested
        // together with page 0.
        params.put("size", "2147483647");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/user/userType/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("身份列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UserTypeBean bean = JSON.parseObject(response, UserTypeBean.class);
                        if (bean != null && "000".equals(bean.getCode()) && bean.getData() != null
                                && bean.getData().getContent() != null) {
                            // The list is rebuilt from 全部 instead of appended to, so repeated
                            // successful loads never duplicate rows.
                            List<String> names = new ArrayList<>();
                            names.add("全部");
                            for (UserType type : bean.getData().getContent()) {
                                names.add(type.getName());
                            }
                            setNames(names);
                            loaded = true;
                        }
                    }
                });
    }

    @Override
    public void show(View anchor, int x, int y) {
        // A show before the first reply opens with only 全部, and the rows fill in when the reply
        // lands. If a request is still in flight, this starts another one, and each success
        // rebuilds the same full list.
        if (!loaded) {
            loadIdentities();
        }
        super.show(anchor, x, y);
    }

    public void setOnIdentityPopClickListener(OnIdentityPopClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSelected(int position, String name) {
        // Taps before a listener is set are dropped.
        if (mListener != null) {
            mListener.OnIdentityPopClickListener(name);
        }
    }

    public interface OnIdentityPopClickListener {
        void OnIdentityPopClickListener(String name);
    }
}
