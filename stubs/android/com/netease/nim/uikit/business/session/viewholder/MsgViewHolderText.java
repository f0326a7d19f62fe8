// Stand-in for the NetEase NIM UI kit (not served by any registry here; it sits on the NIM SDK stand-in):
// the item of a text or location message, and of any attachment without a registered view holder:
// the message text in a bubble.
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;

public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView textView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected void inflateContentView() {
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Color.BLACK);
        int pad = Math.round(10 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        contentContainer.addView(textView);
    }

    @Override
    protected void bindContentView() {
        String text = message.getContent();
        if (message.getAttachment() instanceof LocationAttachment) {
            text = "[位置] " + ((LocationAttachment) message.getAttachment()).getAddress();
        }
        textView.setText(text);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(textView.getPaddingLeft());
        bubble.setColor(isReceivedMessage() ? Color.WHITE : 0xFFB8E986);
        textView.setBackground(bubble);
    }
}
