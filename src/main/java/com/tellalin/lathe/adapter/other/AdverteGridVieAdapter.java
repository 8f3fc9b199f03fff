/*
 * Binds a list of image URL strings to grid cells, one rounded image per cell. getCount sizes the
 * grid from the list. getView inflates a cell or reuses a recycled one through a ViewHolder kept
 * in the view's tag, then loads the URL at that position into the cell's ImageView.
 */
package com.tellalin.lathe.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.lathe.R;

import java.util.List;

public class AdverteGridVieAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference as passed in. A null list gives zero cells through getCount, so no cell is
     * requested.
     */
    private List<String> mDatas;

    public class ViewHolder {
        private ImageView mShowIv;
    }

    public AdverteGridVieAdapter(Context context, List<String> adverteList) {
        this.mContext = context;
        this.mDatas = adverteList;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled cell is available, so the layout is inflated and
        // its ImageView is cached in the tag. Recycled cells skip findViewById and reuse the
        // cached view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_imageview, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mShowIv = convertView.findViewById(R.id.item_imageview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every bind reloads the image, so a recycled cell shows the URL for its new position, not
        // the one it held before.
        String image = mDatas.get(position);
        ImageLoaderManager.loadRoundImage(mContext,image,viewHolder.mShowIv,20);
        return convertView;
    }

}
