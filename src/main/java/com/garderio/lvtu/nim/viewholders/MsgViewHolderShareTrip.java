/*
 * Renders a shared itinerary chat message as a card showing its name, day count and creation time,
 * and opens the itinerary detail screen when tapped. inflateContentView finds the views in the
 * layout from getContentResId, and bindContentView fills them for each message. onItemClick reads
 * the attachment straight from the current message, so it does not depend on tripId having been
 * bound.
 */
package com.garderio.lvtu.nim.viewholders;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.garderio.lvtu.R;
import com.garderio.lvtu.nim.attachment.ShareTripAttachment;
import com.garderio.lvtu.trip.MyTripDetActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.ToastUtils;

/**
 * 行程信息
 */
public class MsgViewHolderShareTrip extends MsgViewHolderBase {
    public RelativeLayout rlBg;         //背景
    public TextView tvName;             //行程名称
    public TextView tvTime;             //创建时间
    public TextView tvTriNum;           //行程天数
    /**
     * Copied from the attachment in bindContentView, while onItemClick takes the id from the
     * attachment itself rather than from this field.
     */
    private String tripId;

    public MsgViewHolderShareTrip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void onItemClick() {
        if (NoDoubleClickUtils.isDoubleClick(500))
            return;
        ShareTripAttachment attachment = (ShareTripAttachment) message.getAttachment();
        // A missing attachment or an empty trip id shows a "trip not found" toast and returns, so
        // the detail screen is never started without an id.
        if (attachment == null || StringUtil.isEmpty(attachment.getTripId())) {
            ToastUtils.show(context, "找不到该行程");
            return;
        }
        // The context is cast to Activity, so this holder must sit in a list hosted by an
        // Activity; the 2 is passed to the detail screen unchanged.
        MyTripDetActivity.start((Activity) context, 2, attachment.getTripId());
    }

    @Override
    public void inflateContentView() {
        rlBg = view.findViewById(R.id.rl_bg);
        tvName = view.findViewById(R.id.tv_name);
        tvTime = view.findViewById(R.id.tv_time);
        tvTriNum = view.findViewById(R.id.tv_TriNum);
    }

    @Override
    public void bindContentView() {
        ShareTripAttachment attachment = (ShareTripAttachment) message.getAttachment();
        if (attachment == null) return;
        if (isReceivedMessage())
            rlBg.setBackgroundResource(R.drawable.nim_message_left_white_bg);
        else
            rlBg.setBackgroundResource(R.drawable.nim_message_right_white_bg);
        tvName.setText(attachment.getTripName());
        // The day-count view shows the attachment's trip content string exactly as sent.
        tvTriNum.setText(attachment.getTripContent());
        tvTime.setText(attachment.getTripTime());
        tripId = attachment.getTripId();
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_sharetrip;
    }


    /**
     * Returns 0 rather than a drawable id; the bubble look comes from the white background set on
     * rlBg.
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
