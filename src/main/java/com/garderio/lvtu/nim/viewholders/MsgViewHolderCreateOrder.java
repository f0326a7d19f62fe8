/*
 * Draws a chat bubble for an order-creation attachment and opens that order's detail screen on
 * tap. bindContentView picks a left or right white bubble by message direction, stores the order
 * id and order user id in fields, and fills name, amount and a fixed "查看订单" label. onItemClick
 * then reads those fields, so it relies on bindContentView having run for the current message.
 */
package com.garderio.lvtu.nim.viewholders;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.garderio.lvtu.R;
import com.garderio.lvtu.nim.attachment.CreateOrderAttachment;
import com.garderio.lvtu.service.ServiceOrderDetActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.ToastUtils;

public class MsgViewHolderCreateOrder extends MsgViewHolderBase{
    public LinearLayout llBg;
    public TextView tvName,tvAmount,tvOrderType;

    /**
     * Filled from the attachment in bindContentView; stays an empty string until a message with an
     * attachment is bound.
     */
    private String orderId="";
    private String serviceUserId="";

    public MsgViewHolderCreateOrder(BaseMultiItemFetchLoadAdapter adapter){
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_createorder;
    }

    @Override
    public void inflateContentView() {
        llBg =  findViewById(R.id.ll_bg);
        tvName = findViewById(R.id.tv_name);
        tvAmount = findViewById(R.id.tv_amount);
        tvOrderType = findViewById(R.id.tv_orderType);
    }

    @Override
    protected int leftBackground() {
        // Both background hooks return 0; the bubble drawable is set on llBg in bindContentView
        // instead.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    public void bindContentView() {
        CreateOrderAttachment attachment = (CreateOrderAttachment)message.getAttachment();
        // Without an attachment the views and the stored order fields keep whatever the holder
        // last showed.
        if (attachment == null) {
            return;
        }

        // 消息气泡背景
        if (isReceivedMessage()) {
            llBg.setBackgroundResource(R.drawable.nim_message_left_white_bg);
        } else {
            llBg.setBackgroundResource(R.drawable.nim_message_right_white_bg);
        }

        orderId = attachment.getOrderId();
        serviceUserId = attachment.getOrderUserId();
        tvOrderType.setText("查看订单");
        tvName.setText(attachment.getOrderName());
        // The amount gets the yuan sign with no number formatting, so "88.5" shows as "¥88.5".
        tvAmount.setText("¥"+attachment.getOrderAmount());
    }

    @Override
    protected boolean onItemLongClick() {
        return true;
    }

    @Override
    public void onItemClick() {
        // Taps within 500 ms of the last one are ignored, so a quick double tap opens one screen.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        //只有该时间之后发出的订单消息才能跳转到订单详情
        if (message.getTime() > 1637683200000L) {
            ServiceOrderDetActivity.start(((Activity) context), serviceUserId, orderId);
        } else {
            ToastUtils.show(context , "无法打开该服务订单，请到服务列表中查询");
        }
    }
}
