/*
 * Edits a list of companies passed in through the "factoryBeans" extra and returns it to the
 * caller. The title's right text opens FactoryListActivity with request code 100, and a picked
 * company is appended unless an equal one is already present. FactoryBus events from EventBus
 * remove a company from the same list. The confirm button finishes with result code 666 and the
 * edited list in the "factoryBeans" extra. The adapter is built over factoryBeans itself, so every
 * change is made in place and followed by notifyDataSetChanged.
 */
package com.tellalin.lathe.ui.activity.offer;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.offer.FactoryRecyclerAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.FactoryBus;
import com.tellalin.lathe.entity.offer.FactoryBean;
import com.tellalin.lathe.view.TitleBuilderView;
import com.tellalin.lathe.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业管理
 */
public class FactoryManagerActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.id_recycler_view_factory_list)
    RecyclerView mRecyclerViewManufactorList;

    FactoryRecyclerAdapter factoryRecyclerAdapter;
    /**
     * Changed in place, because the adapter holds this same list.
     */
    ArrayList<FactoryBean> factoryBeans = new ArrayList<>();

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_factory_manager;
    }

    @Override
    protected void initView() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        wrapContentLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewManufactorList.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewManufactorList.setLayoutManager(wrapContentLinearLayoutManager);
        // Cleared before copying the incoming extra so the list holds exactly what was passed in;
        // a missing extra leaves it empty.
        factoryBeans.clear();
        ArrayList<FactoryBean> factoryBeans = (ArrayList<FactoryBean>) getIntent().getSerializableExtra("factoryBeans");
        if (factoryBeans != null) {
            this.factoryBeans.addAll(factoryBeans);
        }
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("企业管理")
                .setRightText("添加企业")
                .setRightTextListener(this)
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        setFactoryRecyclerAdapter();
    }

    private void setFactoryRecyclerAdapter() {
        factoryRecyclerAdapter = new FactoryRecyclerAdapter(mActivity, factoryBeans);
        mRecyclerViewManufactorList.setAdapter(factoryRecyclerAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker started in onClick: request code 100 with result code 666, which
        // FactoryListActivity sets when a row is confirmed.
        if (100 == requestCode && resultCode == 666) {
            FactoryBean factoryBean = (FactoryBean) data.getSerializableExtra("factoryBean");
            // The bean is marked as shown before the duplicate check.
            factoryBean.setShow(true);
            // indexOf finds duplicates through FactoryBean.equals; a match shows a toast and
            // leaves the list unchanged.
            if (factoryBeans.indexOf(factoryBean) != -1) {
                ToastUtil.showShort(mActivity, "已有改企业信息");
            } else {
                factoryBeans.add(factoryBean);
                factoryRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The same listener serves both title items, which are told apart by view id.
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_textview:
                UiManager.startActivityForResult(mActivity, FactoryListActivity.class, 100);
                break;
        }
    }


    @OnClick(R.id.id_btn_me_sure)
    public void onViewClicked() {
        Intent intent = new Intent();
        // Returns the whole edited list, including any additions and removals made on this screen.
        intent.putExtra("factoryBeans", factoryBeans);
        setResult(666, intent);
        finish();
    }

    @Override
    protected boolean registerEventBus() {
        // Registers this activity with EventBus so onEvent receives FactoryBus posts.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FactoryBus factoryBus) {
        FactoryBean factoryBean = factoryBus.getFactoryBean();
        // Removes the first element equal to the event's bean; if none matches, the list is
        // unchanged and only a redraw happens.
        factoryBeans.remove(factoryBean);
        factoryRecyclerAdapter.notifyDataSetChanged();
    }
}
