// Stand-in for the area library's AreaUntil (com.tellalin.arealibrary, not served by any
// registry): each get*Datas method shows a list dialog of provinces, of one province's cities or
// of one city's districts, and passes the picked area's name and id to the listener.
package com.tellalin.arealibrary.until;

import android.app.Activity;
import android.app.AlertDialog;

import com.tellalin.arealibrary.Area;

import java.util.Collections;
import java.util.List;

public class AreaUntil {

    public interface OnAreaClickListener {
        void OnProvinceClickListener(String name, String id);

        void OnCityClickListener(String name, String id);

        void OnCountyClickListener(String name, String id);
    }

    private interface Pick {
        void picked(Area area);
    }

    private final Activity activity;
    private OnAreaClickListener listener;

    public AreaUntil(Activity activity) {
        this.activity = activity;
    }

    public void setOnAreaClickListener(OnAreaClickListener listener) {
        this.listener = listener;
    }

    public void getProvinceDatas() {
        show("选择省份", Area.provinces(), area -> listener.OnProvinceClickListener(area.name, area.id));
    }

    public void getCityDatasName(String province) {
        show("选择城市", cities(province), area -> listener.OnCityClickListener(area.name, area.id));
    }

    public void getDistrictDatasName(String province, String city) {
        Area found = Area.find(cities(province), city);
        List<Area> districts = found == null ? Collections.emptyList() : found.children;
        show("选择区县", districts, area -> listener.OnCountyClickListener(area.name, area.id));
    }

    private static List<Area> cities(String province) {
        Area found = Area.find(Area.provinces(), province);
        return found == null ? Collections.emptyList() : found.children;
    }

    /** Nothing is shown when the list is empty (a name not in the data). */
    private void show(String title, List<Area> areas, Pick pick) {
        if (areas.isEmpty()) {
            return;
        }
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).name;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(names, (dialog, which) -> {
                    if (listener != null) {
                        pick.picked(areas.get(which));
                    }
                })
                .show();
    }
}
