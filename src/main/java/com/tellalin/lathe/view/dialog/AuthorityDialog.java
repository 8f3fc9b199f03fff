/*
 * Shows a consent dialog with agree and decline buttons plus a privacy link. Every constructor
 * calls initView, which inflates the layout and sends both button taps to the dialog's own
 * onClick. It also removes the title bar and sizes and dims the window. Declining only dismisses.
 * Agreeing leaves the dialog open and calls the listener registered through
 * setOnAuthorityClickListener, so the caller decides what happens next. The privacy text starts a
 * web activity from the context kept in mContext.
 */
package com.tellalin.lathe.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.tellalin.lathe.R;
import com.tellalin.lathe.ui.activity.other.MyWebActivity;

public class AuthorityDialog extends Dialog implements View.OnClickListener {
    /**
     * Null until setOnAuthorityClickListener is called; onClick checks it, so tapping agree before
     * registration does nothing.
     */
    private OnAuthorityClickListener onAuthorityClickListener;
    private Context mContext;

    public AuthorityDialog(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    public AuthorityDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView(context);
    }

    protected AuthorityDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView(context);

    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_dialog_authority, null);
        TextView idTvNoAgree = inflate.findViewById(R.id.id_tv_no_agree);
        TextView idTvAgree = inflate.findViewById(R.id.id_tv_agree);
        idTvNoAgree.setOnClickListener(this);
        idTvAgree.setOnClickListener(this);
        // Must run before any content is set, because Android rejects window feature requests once
        // the content view exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setContentView(inflate);
        setCanceledOnTouchOutside(false);// 点击对话框以外的区域不关闭
        //获取对话框当前的参值
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Plain assignment replaces every other flag in the window attributes, leaving only the
        // dim flag; dimAmount 0.4 sits on a 0 (no dimming) to 1 (fully dark) scale.
        p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND; //背景变暗
        p.dimAmount = 0.4f; //背景变暗程度
        dialogWindow.setAttributes(p);//设置生效
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        findViewById(R.id.id_tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps caught by the utility's guard are ignored, so one burst of taps
                // starts only one web activity.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, MyWebActivity.class)
                        .putExtra("name", "极光隐私政策")
                        .putExtra("url", "https://www.jiguang.cn/license/privacy"));
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_no_agree:
                dismiss();
                break;

            // Agree does not dismiss; the registered listener must close the dialog if that is
            // wanted.
            case R.id.id_tv_agree:
                if (onAuthorityClickListener != null) {
                    onAuthorityClickListener.OnAuthorityClickListener();
                }
                break;
        }
    }

    public void setOnAuthorityClickListener(OnAuthorityClickListener onAuthorityClickListener) {
        this.onAuthorityClickListener = onAuthorityClickListener;
    }

    public interface OnAuthorityClickListener {
        public void OnAuthorityClickListener();
    }
}
