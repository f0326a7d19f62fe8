/*
 * Renders a trip-design service order as a chat card with the order title and price, and opens the
 * order detail screen when tapped. inflateContentView reuses a generic order layout: it hides the
 * order-type label and writes a fixed "service order (trip design)" title. bindContentView then
 * stores the order id and service user id that onItemClick passes on.
 */
package com.garderio.lvtu.nim.viewholders;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.garderio.lvtu.R;
import com.garderio.lvtu.nim.attachment.TripServiceAttachment;
import com.garderio.lvtu.service.ServiceOrderDetActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.NumberUtil;

public class MsgViewHolderTripService extends MsgViewHolderBase {
    public LinearLayout llBg;               //背景
    public TextView tvName;                 //服务名称
    public TextView tvAmount;               //服务价格
    /**
     * Both ids start as empty strings, so a tap before any bind passes empty values rather than
     * null.
     */
    private String orderId = "";

    private String serviceUserId = "";

    public MsgViewHolderTripService(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean onItemLongClick() {
        return true;
    }

    @Override
    public void onItemClick() {
        if (NoDoubleClickUtils.isDoubleClick(500))
            return;
        // The context is cast to Activity, so this holder must be shown inside an Activity.
        ServiceOrderDetActivity.start((Activity) context, serviceUserId, orderId);
    }

    @Override
    public void inflateContentView() {
        llBg = view.findViewById(R.id.ll_bg);
        tvName = view.findViewById(R.id.tv_name);
        tvAmount = view.findViewById(R.id.tv_amount);
        view.findViewById(R.id.tv_orderType).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_Text)).setText("服务订单(行程设计)");
    }

    /**
     * Picks the bubble side from the message direction, stores the ids and fills the title. The
     * price is multiplied by "0.01", so an order amount of 12345 is shown as 123.45 after the "¥"
     * sign.
     */
    @Override
    public void bindContentView() {
        TripServiceAttachment attachment = (TripServiceAttachment) message.getAttachment();
        if (attachment == null) return;
        if (isReceivedMessage())
            llBg.setBackgroundResource(R.drawable.nim_message_left_white_bg);
        else
            llBg.setBackgroundResource(R.drawable.nim_message_right_white_bg);
        orderId = attachment.getOrderId();
        serviceUserId = attachment.getOrderServiceUserId();
        tvName.setText(attachment.getOrderTitle());
        // 金额以分为单位，显示时换算成元
        tvAmount.setText("¥" + NumberUtil.mul(attachment.getOrderAmount(), "0.01"));
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_createorder;
    }

    /**
     * Returns 0 instead of a drawable id; the bubble look comes from the white background set on
     * llBg in bindContentView.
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
