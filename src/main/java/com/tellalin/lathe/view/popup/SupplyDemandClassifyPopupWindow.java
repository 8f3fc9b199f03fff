/*
 * Fills the list popup with top-level categories fetched over HTTP and keeps mIds parallel to the
 * rows, so a row's position picks its id. The constructor seeds 全部 with the id "" and starts a
 * request. A reply with data rebuilds both lists and sets loaded, which stops show from asking
 * again. Errors only log, so later shows retry. A selection passes the id and the name to the
 * listener.
 */
package com.tellalin.lathe.view.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.entity.classification.AllClassificationBean;
import com.tellalin.lathe.entity.classification.AllClassificationContentBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The category filter of the supply/demand lists: 全部 (id "") then the top-level supply/demand
 * categories from /category/getList/root/all (module 11). The listener gets the id and the name.
 * The list loads when the popup is made, and again on show until it has loaded.
 */
public class SupplyDemandClassifyPopupWindow extends BaseListPopupWindow {

    /**
     * Index i holds the id of row i, and entry 0 is "" for 全部; the reply handler rewrites this
     * list together with the rows.
     */
    private final List<String> mIds = new ArrayList<>();
    private OnSupplySeekClassifyPopClickListener mListener;
    private boolean loaded;

    public SupplyDemandClassifyPopupWindow(Activity activity, ImageView arrow) {
        super(activity, arrow);
        List<String> names = new ArrayList<>();
        names.add("全部");
        mIds.add("");
        setNames(names);
        loadClassification();
    }

    private void loadClassification() {
        Map<String, String> params = new HashMap<>();
        params.put("module", "11");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("供求分类" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AllClassificationBean bean = JSON.parseObject(response, AllClassificationBean.class);
                        // No response code is checked here: any reply whose content is present
                        // counts as loaded. An empty content list also counts, which leaves only
                        // 全部.
                        if (bean == null || bean.getData() == null || bean.getData().getContent() == null) {
                            return;
                        }
                        List<String> names = new ArrayList<>();
                        names.add("全部");
                        // mIds is rewritten before setNames replaces the rows, so both end at the
                        // same length. For example, two categories A and B give the rows 全部, A, B
                        // and the ids "", idA, idB.
                        mIds.clear();
                        mIds.add("");
                        for (AllClassificationContentBean content : bean.getData().getContent()) {
                            names.add(content.getCategoryName());
                            mIds.add(content.getId());
                        }
                        setNames(names);
                        loaded = true;
                    }
                });
    }

    @Override
    public void show(View anchor, int x, int y) {
        if (!loaded) {
            // A show before the first reply opens with only 全部. If a request is still pending,
            // this starts another one, and each success rebuilds both lists the same way.
            loadClassification();
        }
        super.show(anchor, x, y);
    }

    public void setSupplySeekClassifyPopClickListener(OnSupplySeekClassifyPopClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSelected(int position, String name) {
        if (mListener != null) {
            // Position 0 gives "" for 全部, and any other position gives the id stored beside that
            // row's name.
            mListener.OnSupplySeekClassifyPopClickListener(mIds.get(position), name);
        }
    }

    public interface OnSupplySeekClassifyPopClickListener {
        void OnSupplySeekClassifyPopClickListener(String id, String name);
    }
}
