/*
 * Shows picked images in a grid, followed by an add tile while there is room. setImages copies the
 * caller's list, appends an empty placeholder entry when fewer than maxImgCount images are
 * present, and records that in isAdded. Each holder then binds either the add icon or the image at
 * its position, loaded from the web or from a local file. Clicks report the position, or
 * JGApplication.IMAGE_ITEM_ADD for the add tile, to the registered listener.
 */
package com.tellalin.lathe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tellalin.lathe.R;
import com.tellalin.lathe.config.JGApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    private Context mContext;

    private LayoutInflater mInflater;

    private List<String> mData;

    private int maxImgCount; //允许选择图片的最大数

    private boolean isAdded; //是否额外添加了最后一个图片

    public ImagePickerAdapter(Context context, List<String> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        // Goes through setImages so the placeholder rule applies from the start; maxImgCount must
        // be assigned before this call because setImages compares against it.
        setImages(data);
    }

    private OnRecyclerViewItemClickListener listener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setImages(List<String> data) {
        // The list is copied, so later changes to the caller's list are not seen until setImages
        // runs again, and the placeholder never lands in the caller's list.
        this.mData = new ArrayList<>(data);
        //添加一张默认图片,限制图片张数
        if (getItemCount() < maxImgCount) {
            mData.add("");
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;

        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            String path = mData.get(position);
            // The empty placeholder path is never loaded, because this branch shows the add icon
            // instead.
            if (isAdded && position == getItemCount() - 1) {  //最后一个点击按钮
                iv_img.setImageResource(R.drawable.selector_image_add);
                clickPosition = JGApplication.IMAGE_ITEM_ADD;
            } else {

                if (path.startsWith("http") || path.startsWith("https")) {
                    Glide.with(mContext).load(path).into(iv_img);
                } else {
                    Glide.with(mContext).load(new File(path)).into(iv_img);
                }
                // Real images report their list position, which matches the caller's list since
                // the placeholder is always last.
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks made before a listener is set are ignored.
            if (listener != null)
                listener.onItemClick(v, clickPosition);
        }

    }

}
