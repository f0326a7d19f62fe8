/*
 * Renders a shared scenic-spot chat message as a card with the spot's name, location and cover
 * picture, and opens that spot's details screen when tapped. The chat list first calls
 * inflateContentView to find the views in the layout given by getContentResId. It then calls
 * bindContentView for each message, which fills the views and stores the spot id that onItemClick
 * later reads. A tap therefore always opens the spot from the most recent bind.
 */
package com.garderio.lvtu.nim.viewholders;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.garderio.lvtu.R;
import com.garderio.lvtu.main.ScenicSpotDetailsActivity;
import com.garderio.lvtu.nim.attachment.ShareScenicSpotAttachment;
import com.garderio.lvtu.utils.NoDoubleClickUtils;

/**
 * 景点信息
 */
public class MsgViewHolderShareScenicSpot extends MsgViewHolderBase {
    public RelativeLayout rlBg;             //背景
    public TextView tvName;                 //景点名称
    public TextView tvPosition;             //景点位置
    public RoundedImageView imgPhoto;     //景点封面
    /**
     * Set in bindContentView and read by onItemClick; it stays null until a message with an
     * attachment has been bound.
     */
    private String scenicSpotId;          //景点id

    private String latlng;
    private String position;

    public MsgViewHolderShareScenicSpot(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void onItemClick() {
        if (NoDoubleClickUtils.isDoubleClick(500))
            return;
        ScenicSpotDetailsActivity.start(context, scenicSpotId);
    }

    @Override
    public void inflateContentView() {
        rlBg = view.findViewById(R.id.rl_bg);
        tvName = view.findViewById(R.id.tv_name);
        tvPosition = view.findViewById(R.id.tv_position);
        imgPhoto = view.findViewById(R.id.img_photo);
    }

    @Override
    public void bindContentView() {
        ShareScenicSpotAttachment attachment = (ShareScenicSpotAttachment) message.getAttachment();
        // Without an attachment nothing is rebound, so the views and scenicSpotId keep whatever
        // values they already held.
        if (attachment == null) return;
        // Received messages get the left-side white bubble and sent ones the right-side bubble,
        // picked here per message.
        if (isReceivedMessage())
            rlBg.setBackgroundResource(R.drawable.nim_message_left_white_bg);
        else
            rlBg.setBackgroundResource(R.drawable.nim_message_right_white_bg);
        latlng = attachment.getScenicSpotLatlng();
        position = attachment.getScenicSpotPosition();
        tvName.setText(attachment.getScenicSpotName());
        tvPosition.setText(position);
        scenicSpotId=attachment.getScenicSpotId();
        // Glide shows the default picture while loading and when the URL is null, and the error
        // picture if loading fails.
        Glide.with(context).load(attachment.getScenicSpotUrl())
                .placeholder(R.mipmap.icon_scenic_default_picture)
                .fallback(R.mipmap.icon_scenic_default_picture)
                .error(R.mipmap.icon_scenic_error_picture)
                .into(imgPhoto);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_sharescenicspot;
    }


    /**
     * Returns 0 instead of a drawable id; the visible bubble is the white background set on rlBg
     * in bindContentView.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
