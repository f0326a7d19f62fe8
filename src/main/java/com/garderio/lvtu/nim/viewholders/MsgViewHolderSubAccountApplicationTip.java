/*
 * Shows the outcome of a guide-link invitation as a centred notification line, using the tip
 * message that MsgViewHolderSubAccountApplication sends after the invited user chooses. The
 * wording depends on whether the logged-in account is the shop account the tip was addressed to.
 */
package com.garderio.lvtu.nim.viewholders;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.garderio.lvtu.R;
import com.garderio.lvtu.nim.attachment.SubAccountApplicationTipAttachment;
import com.garderio.lvtu.nim.helpclass.DemoCache;

//关联向导结果通知
public class MsgViewHolderSubAccountApplicationTip extends MsgViewHolderBase {
    protected TextView tvContent;

    public MsgViewHolderSubAccountApplicationTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Returning true lays the item out as a centred row rather than a left or right bubble.
     */
    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    /**
     * Returning true reports the long press as handled.
     */
    @Override
    protected boolean onItemLongClick() {
        return true;
    }

    @Override
    public void inflateContentView() {
        tvContent = view.findViewById(R.id.message_item_notification_label);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    public void bindContentView() {
        SubAccountApplicationTipAttachment attachment = (SubAccountApplicationTipAttachment) message.getAttachment();
        if (attachment == null) return;
        // Stays empty for any tipType other than "2" or "3", so the label is then blank.
        String msg = "";
        // The shop account reads "the other party agreed/refused", and the invited user reads "you
        // agreed/refused".
        if (attachment.getShopId().equals(DemoCache.getAccount())) {
            if (attachment.getTipType().equals("2")) {
                msg = "对方已同意";
            } else if (attachment.getTipType().equals("3")) {
                msg = "对方已拒绝";
            }
        } else {
            if (attachment.getTipType().equals("2")) {
                msg = "您已同意";
            } else if (attachment.getTipType().equals("3")) {
                msg = "您已拒绝";
            }
        }
        tvContent.setText(msg);
    }
}
