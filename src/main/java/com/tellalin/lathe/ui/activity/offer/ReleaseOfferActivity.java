/*
 * Collects an offer's title, category, content and factories and posts them. initData fills the
 * category grid with the module 1 category list, and the grid's adapter tracks the tapped
 * position. The factory list lives in factoryBeans: it is handed to FactoryManagerActivity and
 * replaced by whatever that screen returns, with the factory names shown joined. release checks
 * the input, then builds the form from the category id at the adapter's selected position and the
 * factory ids joined by commas. The screen closes only on success.
 */
package com.tellalin.lathe.ui.activity.offer;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.offer.PriceClassifyAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.classification.AllClassificationBean;
import com.tellalin.lathe.entity.classification.AllClassificationContentBean;
import com.tellalin.lathe.entity.offer.FactoryBean;
import com.tellalin.lathe.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 发布报价: a title, an offer category (module 1), the text and the factories of the offer, kept
 * through FactoryManagerActivity (extra "factoryBeans", result 666), sent to /price/add.
 */
public class ReleaseOfferActivity extends MyBaseActivity {
    /**
     * Request code that ties onActivityResult to the factory screen.
     */
    private static final int REQUEST_FACTORY = 200;

    private EditText mEtTitle, mEtContent;
    private TextView mTvFactory;
    private GridView mGridViewClassify;
    private PriceClassifyAdapter classifyAdapter;
    /**
     * The adapter shares this list by reference, so it is refilled in place rather than replaced.
     */
    private final List<AllClassificationContentBean> classifyList = new ArrayList<>();
    /**
     * Not final because the factory screen's result replaces the whole list, and the next visit to
     * that screen receives the new list.
     */
    private ArrayList<FactoryBean> factoryBeans = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_release_offer;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        mEtTitle = findViewById(R.id.id_et_offer_title);
        mEtContent = findViewById(R.id.id_et_offer_content);
        mTvFactory = findViewById(R.id.id_tv_offer_factory);
        mGridViewClassify = findViewById(R.id.id_grid_view_offer_classify);
        classifyAdapter = new PriceClassifyAdapter(mActivity, classifyList);
        mGridViewClassify.setAdapter(classifyAdapter);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("发布报价")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("module", "1");
        // Fetched without an Authorization header. Errors are only logged, which leaves the grid
        // empty.
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all")).params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价分类" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AllClassificationBean bean = JSON.parseObject(response, AllClassificationBean.class);
                        if ("000".equals(bean.getCode())) {
                            classifyList.clear();
                            // Clearing and then adding keeps the adapter's list reference valid
                            // while its contents change.
                            classifyList.addAll(bean.getData().getContent());
                            classifyAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        mGridViewClassify.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter holds the selection, and release reads it back from there.
            classifyAdapter.setSelectedPosition(position);
            classifyAdapter.notifyDataSetChanged();
        });
        mTvFactory.setOnClickListener(v -> startActivityForResult(
                new Intent(mActivity, FactoryManagerActivity.class).putExtra("factoryBeans", factoryBeans), REQUEST_FACTORY));
        findViewById(R.id.id_btn_offer_release).setOnClickListener(v -> release());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 is the result code the factory screen must set. Any other result, such as backing
        // out, keeps the current list.
        if (requestCode == REQUEST_FACTORY && resultCode == 666 && data != null) {
            // The returned ArrayList becomes the new list, so a factory removed there is also gone
            // here.
            factoryBeans = (ArrayList<FactoryBean>) data.getSerializableExtra("factoryBeans");
            List<String> names = new ArrayList<>();
            // Names are joined with 、; for example, factories A and B show as A、B, and an empty
            // list clears the label.
            for (FactoryBean bean : factoryBeans) {
                names.add(bean.getCorporateName());
            }
            mTvFactory.setText(TextUtils.join("、", names));
        }
    }

    private void release() {
        String title = mEtTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showShort(mActivity, "请输入报价标题");
            return;
        }
        // An empty list means the categories never loaded, so there is nothing to pick from.
        if (classifyList.isEmpty()) {
            ToastUtil.showShort(mActivity, "请选择报价分类");
            return;
        }
        // The double-click check comes after the input checks, so a tap with missing input still
        // shows its prompt.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // With no factories the ids join to an empty string, and factoryIds is still sent.
        List<String> ids = new ArrayList<>();
        for (FactoryBean bean : factoryBeans) {
            ids.add(bean.getId());
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("title", title);
        // The category id is looked up in classifyList at the adapter's selected position.
        map.put("category", classifyList.get(classifyAdapter.getSelectedPosition()).getId());
        map.put("content", mEtContent.getText().toString().trim());
        map.put("factoryIds", TextUtils.join(",", ids));
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.PRICE_ADD))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShort(mActivity, "发布失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("发布报价" + response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        ToastUtil.showShort(mActivity, bean.getMessage());
                        // On any other code the screen stays open with its input after the
                        // server's message, so the user can send again.
                        if ("000".equals(bean.getCode())) {
                            finish();
                        }
                    }
                });
    }
}
