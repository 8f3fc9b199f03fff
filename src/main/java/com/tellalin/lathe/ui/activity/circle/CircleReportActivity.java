/*
 * Lets a logged-in user report a circle post. It reads the post id from the launching intent,
 * shows a list of reasons with the first one preselected, and posts the chosen reason, the typed
 * text and the id to the complaint endpoint. The list's click listener keeps reportType equal to
 * the highlighted row, and a successful response closes the page.
 */
package com.tellalin.lathe.ui.activity.circle;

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

import okhttp3.Call;

/**
 * 圈子举报页面
 */
public class CircleReportActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Tag of the highlighted row, sent as the report's reason.
     */
    private String reportType;
    private String content;

    private CircleReportAdapter reportAdapter;

    @BindView(R.id.id_list_view_report)
    ListView mReportLv;
    @BindView(R.id.circle_release_content_et)
    EditText mEtReleaseContent;
    String circleId;

    @Override
    protected void initView() {
        // The post id comes from the "circleId" extra and is sent with the report unchanged.
        circleId=getIntent().getStringExtra("circleId");

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this)
                .setMiddleTitleText("圈子举报");
    }

    @Override
    protected void initData() {
        reportAdapter = new CircleReportAdapter(this);
        mReportLv.setAdapter(reportAdapter);
        // Row 0 is highlighted and its text is taken as reportType, so a report can be sent
        // without touching the list.
        reportAdapter.setSelectedPosition(0);
        reportType = reportAdapter.mReportContent[0];
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_report_circle;
    }

    @Override
    protected void initListener() {
        // The adapter redraws its rows with the new highlight before reportType is updated.
        mReportLv.setOnItemClickListener((parent, view, position, id) -> {
            reportAdapter.setSelectedPosition(position);
            reportAdapter.notifyDataSetChanged();
            // The tag on the row's view becomes the value sent, not the position.
            reportType = view.getTag().toString();
        });

    }

    /**
     * 点击确认提交操作
     */
    @OnClick(R.id.id_btn_confirm_submission)
    public void onViewClicked() {
        // A second quick press is ignored.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // If againJudgeLogin returns false, the submission stops here.
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        // Trimmed, so text made only of spaces counts as empty.
        content = mEtReleaseContent.getText().toString().trim();

        if (TextUtils.isEmpty(content) || "".equals(content)) {
            ToastUtil.showShort(mActivity, "请输入举报内容！");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("circleId", circleId);
        map.put("reportType", reportType);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/complain/add"))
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
                        // Only code "000" closes the page; the server message is shown for every
                        // response that parses, whether it succeeded or not.
                        if ("000".equals(bean.getCode())) {
                            finish();
                        }
                        ToastUtil.showShort(mActivity, bean.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview://返回
                finish();
                break;
            default:
        }
    }
}
