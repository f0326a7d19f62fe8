/*
 * Displays a service application message and lets the user agree to it or refuse it.
 * bindContentView writes the same sentence into two text views, choosing the wording and the other
 * party by message direction and preferring the cached user name over the attachment's. The agree
 * and refuse buttons call isPassDemand with 2 or 3, which posts that state to the server and, on
 * code 200, builds a tip custom message holding the outcome and both parties and sends it to the
 * service user. The tip is also added to the visible list at once when the logged-in account is
 * the need user.
 */
package com.garderio.lvtu.nim.viewholders;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.garderio.lvtu.R;
import com.garderio.lvtu.nim.attachment.ServiceApplictionAttachment;
import com.garderio.lvtu.nim.attachment.TipAttachment;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.DialogUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.ToastUtils;

public class MsgViewHolderServiceAppliction extends MsgViewHolderBase {
    private LinearLayout llLeftContent;
    private TextView tvContent;
    private TextView tvRightContent;
    private TextView tvRefuse;
    private TextView tvAgree;

    public MsgViewHolderServiceAppliction(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_serviceappliction;
    }

    @Override
    public void inflateContentView() {
        tvRightContent = findViewById(R.id.tv_right_content);
        llLeftContent = findViewById(R.id.ll_left_content);
        tvContent = findViewById(R.id.tv_content);
        tvRefuse = findViewById(R.id.tv_Refuse);
        tvAgree = findViewById(R.id.tv_agree);

        // Refuse posts state 3 and agree (below) posts state 2; the 500 ms double-click guard
        // stops one tap burst from sending two requests.
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick(500)){
                    return ;
                }
                isPassDemand(3);
            }
        });

        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick(500)){
                    return ;
                }
                isPassDemand(2);
            }
        });
    }

    @Override
    protected int leftBackground() {
        return 0;
    }


    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    public void bindContentView() {
        ServiceApplictionAttachment attachment = (ServiceApplictionAttachment)message.getAttachment();
        if (attachment == null) {
            return;
        }
        // Received: the other party is the service user, the text reads "X向你发出服务申请" and uses the
        // theme color. Sent: the other party is the need user, the text reads "你向X发出服务申请".
        String userId = null;
        String contentText = null;
        if (isReceivedMessage()) {
            tvRightContent.setBackgroundResource(R.drawable.nim_message_item_left_selector );
            tvRightContent.setTextColor(context.getResources().getColor(R.color.theme_color));
            userId = attachment.getServiceUserId();
            contentText = attachment.getServiceUserName()+"向你发出服务申请";
        } else {
            tvRightContent.setBackgroundResource(R.drawable.nim_message_item_right_selector );
            userId = attachment.getNeedUserId();
            contentText = "你向"+attachment.getNeedUserName()+"发出服务申请";
        }
        // A non-empty cached name replaces the attachment's name; e.g. attachment name "A" with
        // cached name "B" gives "B向你发出服务申请".
        UserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(userId);
        if (userInfo != null && StringUtil.isNotEmpty(userInfo.getName())) {
            if (isReceivedMessage()) {
                contentText = userInfo.getName()+"向你发出服务申请";
            } else {
                contentText = "你向"+userInfo.getName()+"发出服务申请";
            }
        }

        // Both views get identical text.
        tvRightContent.setText(contentText);
        tvContent.setText(contentText);
    }

    @Override
    protected boolean onItemLongClick() {
        return true;
    }

    private void isPassDemand(int type) {
        // Reads the attachment of the message bound at click time, so the request acts on
        // whichever message the holder shows when tapped.
        ServiceApplictionAttachment attachment = (ServiceApplictionAttachment)message.getAttachment();
        if (attachment == null) {
            return;
        }
        // The progress dialog is shown before the request, and both callbacks dismiss it.
        DialogUtils.showProgress(((Activity) context), false);
        // The state goes to the server as the string "2" or "3", along with the need id and the
        // service user id.
        NewUserApi.modifyNeedState(attachment.getNeedId(), type +"", attachment.getServiceUserId(), context, new RequestCallback() {
            @Override
            public void onFailed(String errorMsg) {
                DialogUtils.dismissProgress();
                ToastUtils.show(context,errorMsg);
            }

            @Override
            public void onSuccess(int code, Object result) {
                DialogUtils.dismissProgress();
                // Only code 200 produces a tip; any other code just closes the progress dialog.
                if (code == 200) {
                    TipAttachment tipAttachment = new TipAttachment();
                    tipAttachment.setTipType(type + "");
                    tipAttachment.setTipNeedId(attachment.getNeedUserId());
                    tipAttachment.setTipNeedName(attachment.getNeedUserName());
                    tipAttachment.setTipServiceId(attachment.getServiceUserId());
                    tipAttachment.setTipServiceName(attachment.getServiceUserName());
                    CustomMessageConfig config = new CustomMessageConfig();
                    // With enableHistory set, the tip is kept in message history.
                    config.enableHistory=true;
                    // Addressed to the service user in a P2P session; the text is "服务申请已同意" for
                    // type 2 and "服务申请已被拒绝" for any other type.
                    IMMessage tipMessage = MessageBuilder.createCustomMessage(attachment.getServiceUserId(), SessionTypeEnum.P2P, type == 2 ? "服务申请已同意" : "服务申请已被拒绝", tipAttachment, config);
                    // When the logged-in account is the need user, the tip is added to the open
                    // message list before it is sent.
                    if (DemoCache.getAccount().equals(attachment.getNeedUserId())) {
                        MessageListPanelHelper.getInstance().notifyAddMessage(tipMessage);
                    }
                    NIMClient.getService(MsgService.class).sendMessage(tipMessage, false);
                }
            }
        });
    }
}
