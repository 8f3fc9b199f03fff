/*
 * Lets the user pick a supply-and-demand category from a tree of up to three levels, shown side by
 * side in three lists at the bottom of the screen. onCreate finds the views and attaches one
 * adapter per level to its ManyClass list. It then sets the button listeners and fetches the root
 * categories over HTTP with a fixed module parameter. Each tap highlights one row and hides the
 * deeper lists; if the tapped node has children, it fills and shows the next list. Every tap also
 * overwrites category and categoryName, so the node tapped last wins, and confirm passes that pair
 * to the registered listener and closes the dialog.
 */
package com.tellalin.lathe.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.mine.ManyClassDialogAdapter;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.entity.classification.AllClassificationBean;
import com.tellalin.lathe.entity.classification.AllClassificationContentBean;
import com.tellalin.lathe.entity.classification.AllSonListBean;
import com.tellalin.lathe.entity.classification.ManyClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class EquipmentSupplyDemandClassDialog extends Dialog {
    public EquipmentSupplyDemandClassDialog(Context context) {
        super(context);
    }

    public EquipmentSupplyDemandClassDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected EquipmentSupplyDemandClassDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private TextView mTvReturn;
    private TextView mTvTitle;
    private TextView mTvDetermine;
    private ListView mLvOne;
    private ListView mLvTow;
    private ListView mLvThree;
    private View mViewTwo;
    private View mViewThree;

    /**
     * Each display list is handed to its adapter in setAdapter and afterwards only cleared and
     * refilled, never reassigned, so the dialog keeps changing the same object the adapter was
     * given.
     */
    private ArrayList<ManyClass> mOneTitleDetails = new ArrayList<>();
    /**
     * Raw nodes for each level; a row position in a list equals an index here, because each
     * display list is built from these in order.
     */
    private List<AllClassificationContentBean> oneLevelClassificationList = new ArrayList<>();
    private ArrayList<ManyClass> mTowTitleDetails = new ArrayList<>();
    private List<AllSonListBean> towLevelClassificationList = new ArrayList<>();
    private ArrayList<ManyClass> mThreeTitleDetails = new ArrayList<>();
    private List<AllSonListBean> threeLevelClassificationList = new ArrayList<>();
    private ManyClassDialogAdapter oneDialogAdapter;
    private ManyClassDialogAdapter towDialogAdapter;
    private ManyClassDialogAdapter threeDialogAdapter;
    private String strTitle;
    /**
     * Id and name of the node tapped last at any level; both stay null until the first tap, so
     * confirm forwards nothing before a selection.
     */
    private String category;
    private String categoryName;

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before init, or every findViewById there returns null.
        setContentView(R.layout.layout_class_dialog);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);//底部
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        // Order matters: views must exist before adapters attach, and adapters must exist before
        // the response handler notifies them.
        init();
        setAdapter();
        setListener();
        getClassificationModule();
    }

    private void init() {
        mTvReturn = findViewById(R.id.id_tv_return);
        mTvTitle = findViewById(R.id.id_tv_title);
        mTvDetermine = findViewById(R.id.id_tv_determine);
        mLvOne = findViewById(R.id.id_lv_one);
        mLvTow = findViewById(R.id.id_lv_tow);
        mLvThree = findViewById(R.id.id_lv_three);

        mViewTwo = findViewById(R.id.id_view_tow);
        mViewThree = findViewById(R.id.id_view_three);
    }

    private void setAdapter() {
        oneDialogAdapter = new ManyClassDialogAdapter(getContext(), mOneTitleDetails);
        mLvOne.setAdapter(oneDialogAdapter);

        towDialogAdapter = new ManyClassDialogAdapter(getContext(), mTowTitleDetails);
        mLvTow.setAdapter(towDialogAdapter);

        threeDialogAdapter = new ManyClassDialogAdapter(getContext(), mThreeTitleDetails);
        mLvThree.setAdapter(threeDialogAdapter);
    }


    //获取一级分类
    private void getClassificationModule() {
        Map<String, String> params = new HashMap<>();
        params.put("module", "11");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged, leaving the first list empty and
                        // nothing selectable.
                        LogUtils.i("供求分类" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供求分类" + response);
                        // Expects a body whose data object holds a content list of root nodes.
                        AllClassificationBean bean = JSON.parseObject(response, AllClassificationBean.class);
                        // Reassigned rather than refilled; only the display list built from it is
                        // tied to an adapter.
                        oneLevelClassificationList = bean.getData().getContent();
                        setOneClassification();
                    }
                });
    }

    private void setOneClassification() {
        mOneTitleDetails.clear();
        for (int i = 0; i < oneLevelClassificationList.size(); i++) {
            mOneTitleDetails.add(new ManyClass(false, oneLevelClassificationList.get(i).getCategoryName()));
        }
        oneDialogAdapter.notifyDataSetChanged();
        // Picking a root first hides both deeper lists and their separators, so a root without
        // children leaves only the first list visible.
        mLvOne.setOnItemClickListener((parent, view, position, id) -> {
            mLvTow.setVisibility(View.GONE);
            mLvThree.setVisibility(View.GONE);
            mViewTwo.setVisibility(View.GONE);
            mViewThree.setVisibility(View.GONE);
            setOneClassificationData(position);
        });
    }

    private void setOneClassificationData(int position) {
        // Clearing every flag and then setting one leaves exactly one highlighted row in this
        // level.
        for (ManyClass mc : mOneTitleDetails) {
            mc.setShow(false);
        }
        mOneTitleDetails.get(position).setShow(true);
        oneDialogAdapter.notifyDataSetChanged();

        List<AllSonListBean> sonList = oneLevelClassificationList.get(position).getSonList();
        // Second-level children arrive already parsed as a list; a null or empty list makes the
        // root a leaf, and in both branches the root becomes the current selection.
        if (sonList != null && sonList.size() != 0) {
            category = oneLevelClassificationList.get(position).getId();
            categoryName = oneLevelClassificationList.get(position).getCategoryName();
            towLevelClassificationList.clear();
            towLevelClassificationList.addAll(sonList);
            setTowClassification();
            mLvTow.setVisibility(View.VISIBLE);
            mViewTwo.setVisibility(View.VISIBLE);
        } else {
            category = oneLevelClassificationList.get(position).getId();
            categoryName = oneLevelClassificationList.get(position).getCategoryName();
        }
    }


    private void setTowClassification() {
        mTowTitleDetails.clear();
        for (int i = 0; i < towLevelClassificationList.size(); i++) {
            mTowTitleDetails.add(new ManyClass(false, towLevelClassificationList.get(i).getCategoryName()));
        }
        towDialogAdapter.notifyDataSetChanged();
        // Re-registered on every refill; the handler reads the current second-level list by tapped
        // position.
        mLvTow.setOnItemClickListener((parent, view, position, id) -> {
            mLvThree.setVisibility(View.GONE);
            mViewThree.setVisibility(View.GONE);
            setTowClassificationData(position);
            LogUtils.i("position" + position);

        });
    }

    private void setTowClassificationData(int position) {
        for (ManyClass mc : mTowTitleDetails) {
            mc.setShow(false);
        }
        mTowTitleDetails.get(position).setShow(true);
        towDialogAdapter.notifyDataSetChanged();

        // Third-level children come as a JSON array string, parsed with fastjson only when
        // non-empty; for example, tapping a second-level node that has children records its own id
        // until a third-level row is tapped.
        String sonList = towLevelClassificationList.get(position).getSonList();
        if (StringUtils.isNotEmpty(sonList)) {
            List<AllSonListBean> threeLevelList = JSON.parseArray(sonList, AllSonListBean.class);
            threeLevelClassificationList.clear();
            threeLevelClassificationList.addAll(threeLevelList);
            setThreeClassification();
            category = towLevelClassificationList.get(position).getId();
            categoryName = towLevelClassificationList.get(position).getCategoryName();
            mLvThree.setVisibility(View.VISIBLE);
            mViewThree.setVisibility(View.VISIBLE);
        } else {
            category = towLevelClassificationList.get(position).getId();
            categoryName = towLevelClassificationList.get(position).getCategoryName();
        }
    }

    private void setThreeClassification() {
        mThreeTitleDetails.clear();
        for (int i = 0; i < threeLevelClassificationList.size(); i++) {
            mThreeTitleDetails.add(new ManyClass(false, threeLevelClassificationList.get(i).getCategoryName()));
        }
        threeDialogAdapter.notifyDataSetChanged();
        mLvThree.setOnItemClickListener((parent, view, position, id) -> {
            LogUtils.i("position" + position);
            setTreeClassificationData(position);
        });
    }

    private void setTreeClassificationData(int position) {
        // Third-level rows have no deeper list, so a tap only records the node and moves the
        // highlight.
        category = threeLevelClassificationList.get(position).getId();
        categoryName = threeLevelClassificationList.get(position).getCategoryName();
        for (ManyClass mc : mThreeTitleDetails) {
            mc.setShow(false);
        }
        mThreeTitleDetails.get(position).setShow(true);
        threeDialogAdapter.notifyDataSetChanged();
    }

    private void setListener() {
        // Return closes without reporting anything, even if a category was already tapped.
        mTvReturn.setOnClickListener(view -> {
            dismiss();
        });

        // Confirm always dismisses, but calls the listener only when one is set and a category
        // name has been chosen.
        mTvDetermine.setOnClickListener(view -> {
            if (onMyItemClickListener != null && StringUtils.isNotEmpty(categoryName)) {
                onMyItemClickListener.OnSupplyDemandClassPopClickListener(category, categoryName);
            }
            dismiss();
        });
    }

    /**
     * Receives the chosen id and name on confirm; may stay null, in which case confirm only closes
     * the dialog.
     */
    OnSupplyDemandClassDialogClickListener onMyItemClickListener;

    public void setOfferClassDialogClickListener(OnSupplyDemandClassDialogClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public interface OnSupplyDemandClassDialogClickListener {
        void OnSupplyDemandClassPopClickListener(String category, String categoryName);
    }
}
