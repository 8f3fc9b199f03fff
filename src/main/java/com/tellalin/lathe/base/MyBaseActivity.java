package com.tellalin.lathe.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of the app's activities. onCreate sets the layout from initLayout(), binds ButterKnife,
 * registers on EventBus when registerEventBus() says so, then runs the hooks in this order:
 * initBundle, initView, initTitle, initData, initListener.
 */
public abstract class MyBaseActivity extends AppCompatActivity {
    protected Activity mActivity;
    /**
     * True while this screen is in front (between onResume and onPause).
     */
    protected boolean show;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(initLayout());
        ButterKnife.bind(this);
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initBundle();
        initView();
        initTitle();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        show = true;
    }

    @Override
    protected void onPause() {
        show = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected abstract int initLayout();

    protected abstract void initBundle();

    protected abstract void initView();

    protected abstract void initTitle();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Subclasses with @Subscribe methods return true.
     */
    protected boolean registerEventBus() {
        return false;
    }

    public View findView(int id) {
        return findViewById(id);
    }
}
