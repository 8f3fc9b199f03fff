package com.tellalin.lathe.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.lathe.R;
import com.tellalin.lathe.bus.CircleListBus;
import com.tellalin.lathe.entity.circle.CircleBean;
import com.tellalin.lathe.utlis.TimeFormat;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Circle posts of the feed, a card and "my circle". The row's buttons post CircleListBus with the
 * post: 1 share, 2 collect, 3 comment, 4 delete (own posts only); a tap on the avatar posts 6 with
 * the poster's user id, as these screens read it.
 */
public class CircleListRecyclerAdapter extends BaseRecyclerViewAdapter<CircleListRecyclerAdapter.CircleViewHolder, CircleBean> {

    /** False on a screen that handles no CircleListBus: the share, collect, comment and delete buttons stay hidden. */
    public boolean showActions = true;

    public CircleListRecyclerAdapter(Context context, List<CircleBean> list) {
        super(context, list);
    }

    @Override
    public CircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CircleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_circle, parent, false));
    }

    /** The event of a tap on the avatar; null leaves the avatar without action. */
    protected CircleListBus userEvent(CircleBean entity) {
        return new CircleListBus(entity.getUserId(), CircleListBus.CIRCLE_GET_USER_INFO);
    }

    protected boolean canDelete(CircleBean entity) {
        return entity.getUserId() != null && entity.getUserId().equals(SPUtils.get(context, "userId", ""));
    }

    /** The administrator's list also dials the poster and shows the post's state. */
    protected boolean administration() {
        return false;
    }

    public class CircleViewHolder extends BaseRecyclerViewHolder<CircleBean> {
        ImageView mIvHead = itemView.findViewById(R.id.id_iv_head_portrait);
        ImageView mIvPicture = itemView.findViewById(R.id.id_iv_picture);
        TextView mTvName = itemView.findViewById(R.id.id_tv_name);
        TextView mTvIdentity = itemView.findViewById(R.id.id_tv_identity);
        TextView mTvStatus = itemView.findViewById(R.id.id_tv_status);
        TextView mTvTime = itemView.findViewById(R.id.id_tv_release_time);
        TextView mTvContent = itemView.findViewById(R.id.id_tv_content);
        TextView mTvAddress = itemView.findViewById(R.id.id_tv_address);
        TextView mTvCollect = itemView.findViewById(R.id.id_tv_collect);
        TextView mTvComment = itemView.findViewById(R.id.id_tv_comment);

        public CircleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setEntityView(CircleBean entity) {
            GlideUtils.loadCircularImg(context, entity.getAvatar(), mIvHead);
            mTvName.setText(entity.getUserName());
            mTvIdentity.setText(entity.getUserType());
            mTvStatus.setText(entity.getStatus() == 1 ? "启用" : "屏蔽");
            mTvStatus.setVisibility(administration() ? View.VISIBLE : View.GONE);
            mTvTime.setText(new TimeFormat(context, entity.getUpdateTime()).getTime());
            mTvContent.setText(entity.getTitle());
            mTvAddress.setText(entity.getDistrict());
            mTvCollect.setText((entity.isCollect() ? "已收藏 " : "收藏 ") + entity.getCountCollect());
            mTvComment.setText("评论 " + entity.getCountComment());
            // The cover is the video's first frame when there is a video, else the first picture.
            String cover = StringUtils.isNotEmpty(entity.getVideoUrl()) ? entity.getVideoPic()
                    : StringUtils.isEmpty(entity.getPic()) ? "" : entity.getPic().split(",")[0];
            mIvPicture.setVisibility(StringUtils.isEmpty(cover) ? View.GONE : View.VISIBLE);
            if (StringUtils.isNotEmpty(cover)) {
                ImageLoaderManager.loadImage(context, cover, mIvPicture);
            }
            CircleListBus user = userEvent(entity);
            mIvHead.setOnClickListener(user == null ? null : v -> EventBus.getDefault().post(user));
            post(R.id.id_tv_share, entity, CircleListBus.CIRCLE_SHARE, showActions);
            post(R.id.id_tv_collect, entity, CircleListBus.CIRCLE_COLLECT, showActions);
            post(R.id.id_tv_comment, entity, CircleListBus.CIRCLE_COMMENT, showActions);
            post(R.id.id_tv_delete, entity, CircleListBus.CIRCLE_DELETE, showActions && canDelete(entity));
            post(R.id.id_tv_phone, entity, CircleListBus.CIRCLE_PHONE, administration());
        }

        /** Shows the button when wanted; a tap posts the event with the post. */
        private void post(int id, CircleBean entity, int type, boolean shown) {
            View button = itemView.findViewById(id);
            button.setVisibility(shown ? View.VISIBLE : View.GONE);
            button.setOnClickListener(v -> EventBus.getDefault().post(new CircleListBus(entity, type)));
        }
    }
}
