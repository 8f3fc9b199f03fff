// Stand-in for the area library's AreaLinkageMenuPoup (com.tellalin.arealibrary, not served by any
// registry): a drop-down with the provinces on the left ("全国" first) and the picked province's
// cities on the right. Picking "全国" calls the listener with ("", "全国"), meaning no filter;
// picking a city calls it with the city's id and name. The arrow, if any, points up while shown.
package com.tellalin.arealibrary.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tellalin.arealibrary.Area;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AreaLinkageMenuPoup extends PopupWindow {

    public interface OnAreaLinkageMenuClickListener {
        void OnLinkageMenuClickListener(String id, String name);
    }

    private final ImageView arrow;
    private OnAreaLinkageMenuClickListener listener;
    private List<Area> cities = Collections.emptyList();

    public AreaLinkageMenuPoup(Activity activity, ImageView arrow) {
        super(activity);
        this.arrow = arrow;
        List<Area> provinces = Area.provinces();
        List<String> provinceNames = new ArrayList<>();
        provinceNames.add("全国");
        for (Area province : provinces) {
            provinceNames.add(province.name);
        }
        ListView provinceList = new ListView(activity);
        provinceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        provinceList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_activated_1, provinceNames));
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView cityList = new ListView(activity);
        cityList.setAdapter(cityAdapter);
        cityList.setBackgroundColor(Color.parseColor("#F5F5F5"));

        provinceList.setOnItemClickListener((parent, view, position, id) -> {
            cities = position == 0 ? Collections.emptyList() : provinces.get(position - 1).children;
            cityAdapter.clear();
            for (Area city : cities) {
                cityAdapter.add(city.name);
            }
            if (position == 0 && listener != null) {
                listener.OnLinkageMenuClickListener("", "全国");
            }
        });
        cityList.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.OnLinkageMenuClickListener(cities.get(position).id, cities.get(position).name);
            }
        });

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(provinceList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(cityList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) (320 * activity.getResources().getDisplayMetrics().density));
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(() -> {
            if (this.arrow != null) {
                this.arrow.setRotation(0);
            }
        });
    }

    public void setOnAreaPopClickListener(OnAreaLinkageMenuClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor, int x, int y) {
        showAsDropDown(anchor, x, y);
        if (arrow != null) {
            arrow.setRotation(180);
        }
    }
}
