/*
 * Shows a guide-link invitation in a chat and lets the invited user accept or refuse it.
 * bindContentView compares the attachment's userId with the logged-in account to decide between
 * "you were invited" and "you sent an invitation". A tap by the invited user runs a chain:
 * querySubAcountType asks the server for the current link state. If the state is still pending,
 * showDialog asks for a choice, and modifySunAccount saves it. On success it sends a tip message
 * carrying the result back to the shop account. Each server call shows a progress dialog and
 * dismisses it in both callbacks.
 */
package com.garderio.lvtu.nim.viewholders;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garderio.lvtu.R;
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.nim.attachment.SubAccountApplicationAttachment;
import com.garderio.lvtu.nim.attachment.SubAccountApplicationTipAttachment;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.DialogUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.ToastUtils;
import com.garderio.lvtu.utils.view.CurrencyDialog;

//关联向导消息
public class MsgViewHolderSubAccountApplication extends MsgViewHolderBase {
    public LinearLayout llBg;               //背景
    public TextView tvName;                 //消息内容

    public MsgViewHolderSubAccountApplication(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Returning true reports the long press as handled.
     */
    @Override
    protected boolean onItemLongClick() {
        return true;
    }

    @Override
    public void onItemClick() {
        if (NoDoubleClickUtils.isDoubleClick(500))
            return;
        SubAccountApplicationAttachment attachment = (SubAccountApplicationAttachment) message.getAttachment();
        if (attachment == null) return;
            // Only the invited account (userId equal to the logged-in account) can act on the
            // invitation; for the sender a tap does nothing.
            if (attachment.getUserId().equals(DemoCache.getAccount())){
            querySubAcountType(attachment.getShopId());     //处理子账号申请
        }
    }

    @Override
    public void inflateContentView() {
        llBg = view.findViewById(R.id.ll_bg);
        tvName = view.findViewById(R.id.tv_name);
    }

    @Override
    public void bindContentView() {
        SubAccountApplicationAttachment attachment = (SubAccountApplicationAttachment) message.getAttachment();
        if (attachment == null) return;
        if (isReceivedMessage())
            llBg.setBackgroundResource(R.drawable.nim_message_left_white_bg);
        else
            llBg.setBackgroundResource(R.drawable.nim_message_right_white_bg);
        // The same userId check as in onItemClick picks the text. The invited user sees "the other
        // party invited you", and anyone else sees "you invited them".
        if (attachment.getUserId().equals(DemoCache.getAccount())){
            tvName.setText("对方向您发出关联向导邀请");
        }else {
            tvName.setText("您已向Ta发出关联向导邀请");
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_subaccount_application;
    }


    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }


    //修改子账号状态
    private void modifySunAccount(Integer id, String tipType) {
        // The context is cast to Activity for the progress dialog, so this holder must live in an
        // Activity-hosted list.
        DialogUtils.showProgress((Activity) context, false);
        NewUserApi.modifySunAccount(id, tipType, context, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                DialogUtils.dismissProgress();
                ToastUtils.show(context, message);
            }

            @Override
            public void onSuccess(int code, Object data) {
                DialogUtils.dismissProgress();
                // Any response code other than 200 only dismisses the progress dialog; no tip
                // message is sent.
                if (code == 200) {
                    SubAccountApplicationAttachment attachment=(SubAccountApplicationAttachment)message.getAttachment();
                    if (attachment == null) return;
                    //发送成功 处理关联申请
                    SubAccountApplicationTipAttachment subAccountApplicationTipAttachment = new SubAccountApplicationTipAttachment();
                    subAccountApplicationTipAttachment.setShopId(attachment.getShopId());
                    subAccountApplicationTipAttachment.setUserId(attachment.getUserId());
                    subAccountApplicationTipAttachment.setTipType(tipType);
                    CustomMessageConfig config1 = new CustomMessageConfig();
                    config1.enableHistory = true;
                    // The tip goes as a P2P custom message to the shop account with history
                    // enabled. It copies shopId and userId from the invitation and tipType from
                    // the choice ("2" agree, "3" refuse), which
                    // MsgViewHolderSubAccountApplicationTip renders.
                    IMMessage tripCustomerRemind = MessageBuilder.createCustomMessage(attachment.getShopId(), SessionTypeEnum.P2P, "关联向导", subAccountApplicationTipAttachment, config1);
                    // When the logged-in account is the invited user, the new tip is also added to
                    // the open message list so it appears locally at once.
                    if (DemoCache.getAccount().equals(attachment.getUserId()))
                        MessageListPanelHelper.getInstance().notifyAddMessage(tripCustomerRemind);
                    // The false argument is passed to sendMessage as given.
                    NIMClient.getService(MsgService.class).sendMessage(tripCustomerRemind, false);
                }
            }
        });
    }


    //查询子账号情况
    private void querySubAcountType(String shopId) {
        DialogUtils.showProgress((Activity) context, false);
        NewUserApi.searchShopUser(shopId, context, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                DialogUtils.dismissProgress();
                ToastUtils.show(context, message);
            }

            @Override
            public void onSuccess(int code, Object data) {
                DialogUtils.dismissProgress();
                // Relation states map to outcomes. A state of 1 means the link was cancelled, 2
                // means it was already agreed, 4 means it was already refused, and 3 opens the
                // choice dialog. A null bean, another state or a non-200 code shows nothing.
                if (code == 200) {
                    NewUserInfoBean userInfoBean = (NewUserInfoBean) data;
                    if (userInfoBean != null) {
                        if (userInfoBean.getRelationState() == 1) {
                            ToastUtils.show(context, "关联已被取消");
                            return;
                        }
                        if (userInfoBean.getRelationState() == 2) {
                            ToastUtils.show(context, "已同意");
                            return;
                        }
                        if (userInfoBean.getRelationState() == 4) {
                            ToastUtils.show(context, "已拒绝");
                            return;
                        }
                        if (userInfoBean.getRelationState() == 3) {
                            showDialog(userInfoBean.getId());
                            return;
                        }
                    }
                }
            }
        });
    }

    //弹框提示
    private void showDialog(Integer id) {
        // Tapping outside dismisses the popup without a choice. The left "refuse" button sends
        // tipType "3" and the right "agree" button sends "2", both for the relation id from the
        // query.
        new XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .asCustom(new CurrencyDialog(context, "您是否同意Ta的关联邀请？", "拒绝", "同意", new CurrencyDialog.OnListener() {
                    @Override
                    public void onLeftButton() {
                        modifySunAccount(id, "3");
                    }

                    @Override
                    public void onRightButton() {
                        modifySunAccount(id, "2");
                    }
                }))
                .show();
    }
}
