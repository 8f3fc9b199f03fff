/*
 * Shows the first coupon of the given list: its amount after a ¥ sign, plus a fixed usage note.
 * Tapping the close icon dismisses. Tapping anywhere else on the content opens the discount list
 * screen with where set to MINE and then dismisses.
 */
package com.tellalin.lathe.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.radish.framelibrary.utils.UiManager;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.mine.DiscountBean;
import com.tellalin.lathe.ui.activity.mine.MyDiscountListActivity;

import java.util.List;

public class GetDiscountDialog extends Dialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    List<DiscountBean> list;

    public GetDiscountDialog(Context context, List<DiscountBean> list) {
        super(context, R.style.CustomDialog);
        this.list=list;
        initView(context);
    }

    private void initView(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_get_discount, null);
        ButterKnife.bind(this, view);

        // The list must hold at least one element, because get(0) throws on an empty list; any
        // later elements are ignored.
        tvPrice.setText("¥"+list.get(0).getAmountOfMoney());

        String format = String.format("注：仅限购买一年及以上会员使用（供求会员、广告推广会员）", list.get(0).getUseThreshold());
        tvTime.setText(format);

        ivClose.setOnClickListener(v -> dismiss());

        // The root view's handler catches taps not consumed by child views such as the close icon.
        view.setOnClickListener(v -> {
            Bundle bundle=new Bundle();
            bundle.putString( "where", "MINE");
            UiManager.startActivity(getContext(), MyDiscountListActivity.class, bundle);
            dismiss();
        });
        setContentView(view);
    }
}
