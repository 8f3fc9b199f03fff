/*
 * Lets the user report a supply entry. initView reads the supply id from the launching intent.
 * initData fills the list of report reasons and preselects the first one, and item clicks on that
 * list change the chosen reason. The submit button checks for a double tap, login and non-empty
 * text, then posts the content, supply id and reason to the server. A success response shows the
 * server's message and closes the screen.
 */
package com.tellalin.lathe.ui.activity.supply;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.other.CircleReportAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.view.TitleBuilderView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SupplyDemandReportActivity extends MyBaseActivity implements View.OnClickListener {
    //举报内容
    @BindView(R.id.id_et_remark)
    EditText mEtReleaseContent;
    @BindView(R.id.id_list_view_report)
    ListView mReportLv;
    /**
     * Rebuilt from the text box on each submit.
     */
    private String content;
    private CircleReportAdapter reportAdapter;
    /**
     * Text of the chosen reason. It starts as the adapter's first entry, so a submit without
     * touching the list still sends a reason.
     */
    private String reportType;
    private String supplyId;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_report;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Taken from the "supplyId" extra and sent unchanged. It is null when the intent carries
        // no such extra.
        supplyId = intent.getStringExtra("supplyId");
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this)
                .setMiddleTitleText("供应举报");
    }

    @Override
    protected void initData() {
        reportAdapter = new CircleReportAdapter(this);
        mReportLv.setAdapter(reportAdapter);
        // Selecting position 0 and reading index 0 for reportType keeps the highlighted row and
        // the value that will be sent in step from the start.
        reportAdapter.setSelectedPosition(0);
        reportType = reportAdapter.mReportContent[0];
    }

    @Override
    protected void initListener() {
        mReportLv.setOnItemClickListener((parent, view, position, id) -> {
            reportAdapter.setSelectedPosition(position);
            reportAdapter.notifyDataSetChanged();
            // The reason is read from the clicked row's tag, so this relies on the adapter tagging
            // each row with its report text.
            reportType = view.getTag().toString();
        });
    }

    @OnClick(R.id.id_btn_confirm_submission)
    public void onViewClicked() {
        // Both guards run before any input is read, so a rejected tap sends nothing and leaves the
        // form as is.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        content = mEtReleaseContent.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input counts as empty and shows a prompt
        // instead of submitting.
        if (TextUtils.isEmpty(content) || "".equals(content)) {
            ToastUtil.showShort(mActivity, "请输入举报内容！");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("supplyId", supplyId);
        map.put("reportType", reportType);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/complain/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(mActivity, "供应发布失败");
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);

                        // Only code "000" counts as success. Any other code leaves the screen open
                        // with no toast shown.
                        if ("000".equals(bean.getCode())) {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                            finish();
                        }
                    }
                });


    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back image, registered in initTitle through
        // setLeftTextOrImageListener, closes the screen. Other ids are ignored.
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            default:
                break;
        }
    }
}
