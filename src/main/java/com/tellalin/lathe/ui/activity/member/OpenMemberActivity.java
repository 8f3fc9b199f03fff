/*
 * Loads two things when the screen opens: the user's current membership label and the list of
 * plans. The plans appear in a single-choice list whose picked index is kept in selected.
 * showPrice recomputes the price line from planPrice and couponCounts whenever the plans arrive, a
 * row is tapped or a coupon event comes in. pay posts the chosen plan, plus the coupon id only
 * when the coupon applies. Whatever the answer, its message appears in a dialog that also offers a
 * way to customer service.
 */
package com.tellalin.lathe.ui.activity.member;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.lathe.R;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.DiscountSelEvent;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.member.MemberModelBean;
import com.tellalin.lathe.entity.member.MyMemberBean;
import com.tellalin.lathe.entity.member.MyMemberListBean;
import com.tellalin.lathe.entity.mine.DiscountBean;
import com.tellalin.lathe.ui.activity.mine.CustomerServiceActivity;
import com.tellalin.lathe.ui.activity.mine.MyDiscountListActivity;
import com.tellalin.lathe.utlis.DateUtils;
import com.tellalin.lathe.view.TitleBuilderView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 开通会员: the user's member state, the member plans (only those of the moduleType extra when one
 * is given), a coupon picked through MyDiscountListActivity (where = OPEN_VIP, answered by
 * DiscountSelEvent) and paying through /pay/wx/prepay. The payment side answers unpaid; its
 * message is shown and the member state is read again from the server.
 */
public class OpenMemberActivity extends MyBaseActivity {

    private TextView mTvMemberState, mTvCoupon, mTvPayPrice;
    private BaseQuickAdapter<MemberModelBean.DataBean, BaseViewHolder> adapter;
    private String moduleType;
    /**
     * Index into the adapter's data of the picked plan. Because it starts at 0, the first plan
     * counts as picked as soon as the list arrives, and it is not reset when a new list replaces
     * the old one.
     */
    private int selected = 0;
    /**
     * Null until a DiscountSelEvent arrives. The coupon then stays picked when the plan changes,
     * and couponCounts decides again for each plan.
     */
    private DiscountBean coupon;

    @Override
    protected int initLayout() {
        return R.layout.activity_open_member;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initBundle() {
        moduleType = getIntent().getStringExtra("moduleType");
    }

    @Override
    protected void initView() {
        mTvMemberState = findViewById(R.id.tv_member_state);
        mTvCoupon = findViewById(R.id.tv_coupon);
        mTvPayPrice = findViewById(R.id.tv_pay_price);
        RecyclerView rv = findViewById(R.id.rv_member_model);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MemberModelBean.DataBean, BaseViewHolder>(R.layout.item_member_model) {
            @Override
            protected void convert(BaseViewHolder holder, MemberModelBean.DataBean item) {
                holder.setText(R.id.tv_model_name, item.getMemberTypeDesc())
                        .setText(R.id.tv_model_price, "¥" + item.getPrice())
                        .setText(R.id.tv_model_content, item.getServiceContent());
                // Highlights the row whose index in the data equals selected.
                holder.itemView.setSelected(getItemPosition(item) == selected);
            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setMiddleTitleText("开通会员")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        // The state request and the plan request run side by side with no ordering between them.
        // Each callback updates only its own views.
        getMemberState();
        Map<String, String> map = new HashMap<>();
        // Without the extra, no moduleType parameter is sent at all.
        if (StringUtils.isNotEmpty(moduleType)) {
            map.put("moduleType", moduleType);
        }
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.MEMBER_MODEL_GET_LIST))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("会员方案" + response);
                        MemberModelBean bean = JSON.parseObject(response, MemberModelBean.class);
                        // 000 is the success code these endpoints return. Any other code shows the
                        // server's message and leaves the list as it was.
                        if ("000".equals(bean.getCode())) {
                            adapter.setNewInstance(bean.getData());
                            // Prices plan 0 at once, since selected already points at it.
                            showPrice();
                        } else {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                        }
                    }
                });
    }

    /** The member state as the server keeps it: the first open membership, or none. */
    private void getMemberState() {
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.MINE_GET_MEMBER_LIST))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyMemberListBean bean = JSON.parseObject(response, MyMemberListBean.class);
                        String state = "你当前未开通会员";
                        if ("000".equals(bean.getCode()) && bean.getData() != null) {
                            for (MyMemberBean m : bean.getData()) {
                                if ("1".equals(m.getOpenStatus())) {
                                    // limitType 2 shows the remaining count; for example,
                                    // remainTimes 5 gives 剩余5条. Any other limitType shows the
                                    // expiry date as yyyy-MM-dd followed by 到期.
                                    state = m.getMemberTypeDesc() + " " + ("2".equals(m.getLimitType())
                                            ? "剩余" + m.getRemainTimes() + "条"
                                            : DateUtils.convertToString(m.getExpireTime(), "yyyy-MM-dd") + "到期");
                                    break;
                                }
                            }
                        }
                        // The label is set after the loop, so a failed code or null data still
                        // writes the not-opened text.
                        mTvMemberState.setText(state);
                    }
                });
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((a, view, position) -> {
            // notifyDataSetChanged rebinds every row so the previous pick loses its highlight, and
            // then the price follows the new plan.
            selected = position;
            adapter.notifyDataSetChanged();
            showPrice();
        });
        // This screen is opened with startActivity, not for a result. The chosen coupon comes back
        // as a DiscountSelEvent, which onEvent receives because registerEventBus returns true.
        findViewById(R.id.ll_coupon).setOnClickListener(v -> startActivity(
                new Intent(this, MyDiscountListActivity.class).putExtra("where", MyDiscountListActivity.OPEN_VIP)));
        findViewById(R.id.btn_open_member).setOnClickListener(v -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                pay();
            }
        });
    }

    /**
     * Delivery on the MAIN thread lets the handler update the TextViews directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscountSelEvent event) {
        coupon = event.getBean();
        showPrice();
    }

    private MemberModelBean.DataBean plan() {
        // Returns null while the plan list has not arrived or holds fewer than selected + 1
        // entries. pay turns that null into a prompt, and planPrice turns it into 0.
        return selected < adapter.getData().size() ? adapter.getData().get(selected) : null;
    }

    private BigDecimal planPrice() {
        MemberModelBean.DataBean plan = plan();
        // A missing plan or an empty price counts as 0. A price string that BigDecimal cannot
        // parse throws NumberFormatException.
        return new BigDecimal(plan == null || StringUtils.isEmpty(plan.getPrice()) ? "0" : plan.getPrice());
    }

    /** The picked coupon counts only where the plan's price reaches its useThreshold. */
    private boolean couponCounts() {
        // An empty useThreshold is read as 0, so such a coupon counts for every plan. For example,
        // a threshold of 100 counts for a 100 plan but not for a 99.9 one.
        return coupon != null && StringUtils.isNotEmpty(coupon.getAmountOfMoney()) && planPrice().compareTo(
                new BigDecimal(StringUtils.isEmpty(coupon.getUseThreshold()) ? "0" : coupon.getUseThreshold())) >= 0;
    }

    /** The plan's price less the coupon where it counts, never below 0. */
    private void showPrice() {
        BigDecimal price = planPrice();
        if (couponCounts()) {
            mTvCoupon.setText("-¥" + coupon.getAmountOfMoney());
            // With a coupon amount of 50 and a plan price of 30, 30 - 50 = -20 is raised to 0, and
            // the line shows 实付：¥0. toPlainString keeps the number out of exponent form.
            price = price.subtract(new BigDecimal(coupon.getAmountOfMoney())).max(BigDecimal.ZERO);
        } else if (coupon != null) {
            mTvCoupon.setText("满" + coupon.getUseThreshold() + "元可用");
        }
        mTvPayPrice.setText("实付：¥" + price.toPlainString());
    }

    private void pay() {
        MemberModelBean.DataBean plan = plan();
        if (plan == null) {
            ToastUtil.showShort(mActivity, "请选择会员方案");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("memberModelId", plan.getId());
        // The coupon id is sent only when the shown price used the coupon, so the request matches
        // what the user saw.
        if (couponCounts() && coupon.getId() != null) {
            map.put("couponId", coupon.getId());
        }
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.PAY_WX_PREPAY))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast: no dialog and no state refresh.
                        ToastUtil.showShort(mActivity, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("开通会员" + response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // The state is read again on every answer, success or not, so the label
                        // reflects whatever the server now holds.
                        getMemberState();
                        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                        dialog.setContentTxt(bean.getMessage());
                        dialog.setYesTxt("联系客服");
                        dialog.setCureTxt("知道了");
                        dialog.setOnSureButtonClickListener(d -> {
                            d.dismiss();
                            // The CUSTOMER_SERVICE type makes CustomerServiceActivity show the
                            // customer-service contact.
                            startActivity(new Intent(mActivity, CustomerServiceActivity.class).putExtra("type", "CUSTOMER_SERVICE"));
                        });
                        dialog.setOnCureButtonClickListener(Dialog::dismiss);
                        dialog.show();
                    }
                });
    }
}
