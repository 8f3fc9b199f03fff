/*
 * Shows an order's details and lets the user confirm the order. initView reads the "id" and "type"
 * extras. initData fetches the detail and fills the bound views. The confirm button posts the
 * order id and closes the screen on success. type 1 selects the order endpoints for both requests
 * and any other value selects the fuse-order endpoints, so the two requests always target the same
 * kind of order.
 */
package com.tellalin.lathe.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.mine.OrderBean;
import com.tellalin.lathe.entity.mine.OrderDetailBean;
import com.tellalin.lathe.utlis.DateUtils;
import com.tellalin.lathe.view.TitleBuilderView;

import java.util.HashMap;

import okhttp3.Call;

public class OrderDetailActivity extends MyBaseActivity {

    @BindView(R.id.tv_vip_type)
    TextView tvVipType;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_vip_info)
    TextView tvVipInfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_ok_time)
    TextView tvOkTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tvStateTime)
    TextView tvStateTime;
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * Order id from the "id" extra, sent as orderId by both requests; it is null if the extra is
     * absent.
     */
    private String id;
    /**
     * From the "type" extra, default 1; the value 1 picks the order endpoints, and any other value
     * picks the fuse-order ones.
     */
    int type;
    @BindView(R.id.textView21)
    TextView tvOkTimeLabel;
    @Override
    protected int initLayout() {
        return R.layout.activity_order_detail1;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setMiddleTitleText("订单详情")
                .setMiddleTitleTextColor("#ffffff")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initData() {

        String orderUrl;
        if (type == 1) {
            orderUrl = "/mine/getOrderDetail";
        } else {
            orderUrl = "/mine/getFuseOrderDetail";
        }
        LogUtils.i(InterfaceUrl.getInterfaceUrl(orderUrl));

        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", id);

        GetBuilder builder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl(orderUrl))
                .params(params);
        // The Authorization header is added only when a token is present, so without a token the
        // detail request goes out with no header; the confirm request always adds the header.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token()))
        {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("订单详情"+response);
                        OrderDetailBean detailBean = JSON.parseObject(response, OrderDetailBean.class);
                        // Views are filled only when the code is "000"; any other code, or a
                        // network error, leaves the layout as it was inflated.
                        if (detailBean.getCode().equals("000")) {
                            OrderBean data = detailBean.getData();
                            // limitType "2" shows a count with a 条 suffix, e.g. times 5 gives
                            // "5条"; "1" and every other value show the start and expiry dates as a
                            // yyyy-MM-dd range.
                            if ("1".equals(data.getLimitType())) {
                                tvStateTime.setText("开通时长");
                                tvTime.setText(DateUtils.convertToString(data.getStartTime(), "yyyy-MM-dd") + " 至 " + DateUtils.convertToString(data.getExpireTime(), "yyyy-MM-dd"));
                            } else if ("2".equals(data.getLimitType())) {
                                tvStateTime.setText("开通条数");
                                tvTime.setText(data.getTimes() + "" + "条");
                            }else {
                                tvStateTime.setText("开通时长");
                                tvTime.setText(DateUtils.convertToString(data.getStartTime(), "yyyy-MM-dd") + " 至 " + DateUtils.convertToString(data.getExpireTime(), "yyyy-MM-dd"));
                            }
                            tvOrderNumber.setText(data.getOrderNo());
                            // The member type description is used first; when it is empty, the
                            // fuse-order name is shown instead.
                            if (StringUtils.isEmpty(data.getMemberTypeDesc())) {
                                tvVipType.setText(data.getMemberFuseName());
                            }else {
                                tvVipType.setText(data.getMemberTypeDesc());
                            }
                            tvTotalPrice.setText("¥" + data.getPriceDisc());
                            // An empty coupon price is shown as -¥0, so the discount row is not
                            // left blank.
                            if (StringUtils.isNotEmpty(data.getCouponPrice())) {
                                tvDiscountPrice.setText("-¥" + data.getCouponPrice());
                            }else {
                                tvDiscountPrice.setText("-¥0");
                            }
                            tvRealPrice.setText("¥" + data.getPaidPrice());
                            tvVipInfo.setText(data.getServiceContent());
                            tvName.setText(data.getUserName());
                            tvPhone.setText(data.getUserPhone());
                            // The confirm time and its label are shown or hidden
                            // together; an order not yet confirmed has none (0).
                            if (data.getConfirmTime() > 0) {
                                tvOkTime.setVisibility(View.VISIBLE);
                                tvOkTimeLabel.setVisibility(View.VISIBLE);

                                tvOkTime.setText(DateUtils.convertToString(data.getConfirmTime(), "yyyy-MM-dd HH:mm:ss"));
                            }else {
                                tvOkTime.setVisibility(View.GONE);
                                tvOkTimeLabel.setVisibility(View.GONE);
                            }
                            // The pay time is taken from the order's start time.
                            tvPayTime.setText(DateUtils.convertToString(data.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
                            // The button is enabled only for an order not yet confirmed, so an
                            // order that is already confirmed cannot be confirmed again from this
                            // screen.
                            btnOk.setEnabled(!data.isConfirm());

                        }


                    }
                });
    }

    @Override
    protected void initListener() {

    }


    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // Posts the order id to the confirm endpoint for this type. On code "000" it shows a toast
        // and finishes. On any other code, or on an error, it only logs and the screen stays open.
        String orderUrl;
        if ( type == 1) {
            orderUrl = "/mine/order/confirm";
        }else {
            orderUrl = "/mine/fuseOrder/confirm";
        }

        LogUtils.i(InterfaceUrl.getInterfaceUrl(orderUrl));

        HashMap params = new HashMap<>();
        params.put("orderId",id);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl(orderUrl))
                .params(params)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("订单详情"+response);
                        BaseBean detailBean = JSON.parseObject(response, BaseBean.class);
                        if (detailBean.getCode().equals("000")) {
                            ToastUtil.showShort("确认成功");
                            finish();
                        }


                    }
                });
    }
}
