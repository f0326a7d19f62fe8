/*
 * Binds CommentBean entries into item_comment_layout rows for a RecyclerView that seems to scroll
 * without end. getItemCount reports Integer.MAX_VALUE, and onBindViewHolder wraps each position
 * back into the list with a modulo, so the comments repeat in order. Each row shows an avatar and
 * a line of text. The avatar is loaded through Glide unless anonymousState is 2. The text comes
 * from the score band and the comment value.
 */
package com.garderio.lvtu.utils.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.bean.CommentBean;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.BaseViewHolder> {

    private final Context mContext;
    private final List<CommentBean> mData;

    public AutoPollAdapter(Context mContext, List<CommentBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Wraps the unbounded position into the list: with 3 comments, position 7 shows index 1.
        // mData must not be empty, because a modulo by zero throws ArithmeticException.
        CommentBean bean = mData.get(position % mData.size());
        if (bean.getAnonymousState() == 2){
            holder.imgCommentAvatar.setImageResource(R.drawable.nim_avatar_default);
        }else {
            // The placeholder and error images are the same default avatar, so a slow or failed
            // load looks like the anonymous case.
            Glide.with(mContext).load(bean.getUrl())
                    .placeholder(R.drawable.nim_avatar_default)
                    .error(R.drawable.nim_avatar_default)
                    .into(holder.imgCommentAvatar);
        }

        String content = "";
        // Score bands: below 2.0 gives one star, 2 to below 3 two, 3 to below 4 three, 4 to below
        // 5 four, and exactly 5.0 five. A score above 5.0 leaves content empty and the row blank.
        if (bean.getScore() < 2.0){
            content =  "给出了一星好评：“" + bean.getValue() + "”";
        }else if (bean.getScore() < 3.0){
            content =  "给出了二星好评：“" + bean.getValue() + "”";
        }else if (bean.getScore() < 4.0){
            content =  "给出了三星好评：“" + bean.getValue() + "”";
        }else if (bean.getScore() < 5.0){
            content =  "给出了四星好评：“" + bean.getValue() + "”";
        }else if (bean.getScore() == 5.0){
            content =  "给出了五星好评：“" + bean.getValue() + "”";
        }
        holder.tvCommentContent.setText(content);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment_layout, parent, false));
    }

    @Override
    public int getItemCount() {
        // 这里返回最大值或者一个很大的值，来实现循环滑动
        return Integer.MAX_VALUE;
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        TextView tvCommentContent;
        RoundedImageView imgCommentAvatar;

        public BaseViewHolder(View view) {
            super(view);

            tvCommentContent = view.findViewById(R.id.tv_Comment_Content);
            imgCommentAvatar = view.findViewById(R.id.img_comment_Avatar);
        }
    }
}
