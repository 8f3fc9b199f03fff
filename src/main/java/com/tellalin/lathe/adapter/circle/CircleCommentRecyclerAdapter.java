/*
 * Binds each CircleCommentBean to a row with avatar, name line, text and a formatted time, and
 * turns an avatar tap into an EventBus event. onCreateViewHolder inflates the row, the holder's
 * fields look up its views once when the holder is built, and setEntityView fills them each time
 * the row is bound to another comment. The avatar listener is set again at every bind, so a
 * recycled row always carries the user of the comment it now shows.
 */
package com.tellalin.lathe.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.tellalin.lathe.R;
import com.tellalin.lathe.bus.CircleListBus;
import com.tellalin.lathe.entity.circle.CircleBean;
import com.tellalin.lathe.entity.circle.CircleCommentBean;
import com.tellalin.lathe.utlis.TimeFormat;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The comments of a circle post ("name 回复 name"). A tap on a commenter's avatar posts
 * CircleListBus type 6 with a post holding that user's id, as the details screen reads it.
 */
public class CircleCommentRecyclerAdapter extends BaseRecyclerViewAdapter<CircleCommentRecyclerAdapter.CommentViewHolder, CircleCommentBean> {

    public CircleCommentRecyclerAdapter(Context context, List<CircleCommentBean> list) {
        super(context, list);
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_circle_comment, parent, false));
    }

    public class CommentViewHolder extends BaseRecyclerViewHolder<CircleCommentBean> {
        /**
         * Field initialisers run after the super constructor has stored itemView, so these lookups
         * find the views of this row.
         */
        ImageView mIvHead = itemView.findViewById(R.id.id_iv_head_portrait);
        TextView mTvName = itemView.findViewById(R.id.id_tv_name);
        TextView mTvContent = itemView.findViewById(R.id.id_tv_content);
        TextView mTvTime = itemView.findViewById(R.id.id_tv_release_time);

        public CommentViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setEntityView(CircleCommentBean entity) {
            GlideUtils.loadCircularImg(context, entity.getAvatar(), mIvHead);
            // With no parent user name the line is only the commenter, e.g. "A"; with one, a reply
            // reads "A 回复 B".
            mTvName.setText(StringUtils.isEmpty(entity.getParentUserName()) ? entity.getUserName()
                    : entity.getUserName() + " 回复 " + entity.getParentUserName());
            mTvContent.setText(entity.getContent());
            mTvTime.setText(new TimeFormat(context, entity.getCreateTime()).getTime());
            mIvHead.setOnClickListener(v -> {
                // Only the user id is set on this otherwise empty CircleBean, so receivers of
                // CIRCLE_GET_USER_INFO get no other post data from a comment.
                CircleBean user = new CircleBean();
                user.setUserId(entity.getUserId());
                EventBus.getDefault().post(new CircleListBus(user, CircleListBus.CIRCLE_GET_USER_INFO));
            });
        }
    }
}
