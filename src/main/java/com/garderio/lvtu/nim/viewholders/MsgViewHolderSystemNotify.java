/*
 * Shows a system notice as a centred line of text taken from the attachment's content.
 */
package com.garderio.lvtu.nim.viewholders;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.garderio.lvtu.R;
import com.garderio.lvtu.nim.attachment.SystemNotifyAttachment;

// 系统通知消息
public class MsgViewHolderSystemNotify extends MsgViewHolderBase {

    private TextView tvContent;//消息内容

    public MsgViewHolderSystemNotify(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Returning true places the notice in the middle of the list instead of in a side bubble.
     */
    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean onItemLongClick() {
        return true;
    }

    @Override
    public void inflateContentView() {
        tvContent = view.findViewById(R.id.tv_content);
    }

    @Override
    public void bindContentView() {
        SystemNotifyAttachment attachment = (SystemNotifyAttachment) message.getAttachment();
        // A message without an attachment leaves the text as it was last set.
        if (attachment == null) return;
        tvContent.setText(attachment.getContent());
    }

    @Override
    public int getContentResId() {
        return R.layout.viewhoder_systemnotify_layout;
    }
}
