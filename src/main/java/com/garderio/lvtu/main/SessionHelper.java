package com.garderio.lvtu.main;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.garderio.lvtu.nim.actions.CreateOrderAction;
import com.garderio.lvtu.nim.actions.FormulateTripAction;
import com.garderio.lvtu.nim.actions.ShareTripAction;
import com.garderio.lvtu.nim.attachment.CreateOrderAttachment;
import com.garderio.lvtu.nim.attachment.CustomAttachParser;
import com.garderio.lvtu.nim.attachment.CustomizedServiceAttachment;
import com.garderio.lvtu.nim.attachment.ServiceApplictionAttachment;
import com.garderio.lvtu.nim.attachment.ShareScenicSpotAttachment;
import com.garderio.lvtu.nim.attachment.ShareTripAttachment;
import com.garderio.lvtu.nim.attachment.SubAccountApplicationAttachment;
import com.garderio.lvtu.nim.attachment.SubAccountApplicationTipAttachment;
import com.garderio.lvtu.nim.attachment.SystemNotifyAttachment;
import com.garderio.lvtu.nim.attachment.TripServiceAttachment;
import com.garderio.lvtu.nim.p2pchat.P2PChatActivity;
import com.garderio.lvtu.nim.viewholders.MsgViewHolderCreateOrder;
import com.garderio.lvtu.nim.viewholders.MsgViewHolderCustomizedService;
import com.garderio.lvtu.nim.viewholders.MsgViewHolderServiceAppliction;
import com.garderio.lvtu.nim.viewholders.MsgViewHolderShareScenicSpot;
import com.garderio.lvtu.nim.viewholders.MsgViewHolderShareTrip;
import com.garderio.lvtu.nim.viewholders.MsgViewHolderSubAccountApplication;
import com.garderio.lvtu.nim.viewholders.MsgViewHolderSubAccountApplicationTip;
import com.garderio.lvtu.nim.viewholders.MsgViewHolderSystemNotify;
import com.garderio.lvtu.nim.viewholders.MsgViewHolderTripService;
import com.garderio.lvtu.utils.Preferences;

import java.util.ArrayList;

/**
 * 云信会话：注册自定义消息（解析器和消息展示），启动单聊界面
 */
public class SessionHelper {

    /**
     * 应用启动时调用一次：注册自定义消息解析器和各自定义消息的展示
     */
    public static void init() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        registerViewHolders();
    }

    private static void registerViewHolders() {
        NimUIKit.registerMsgItemViewHolder(SystemNotifyAttachment.class, MsgViewHolderSystemNotify.class);
        NimUIKit.registerMsgItemViewHolder(ShareTripAttachment.class, MsgViewHolderShareTrip.class);
        NimUIKit.registerMsgItemViewHolder(ShareScenicSpotAttachment.class, MsgViewHolderShareScenicSpot.class);
        NimUIKit.registerMsgItemViewHolder(CreateOrderAttachment.class, MsgViewHolderCreateOrder.class);
        NimUIKit.registerMsgItemViewHolder(ServiceApplictionAttachment.class, MsgViewHolderServiceAppliction.class);
        NimUIKit.registerMsgItemViewHolder(TripServiceAttachment.class, MsgViewHolderTripService.class);
        NimUIKit.registerMsgItemViewHolder(CustomizedServiceAttachment.class, MsgViewHolderCustomizedService.class);
        NimUIKit.registerMsgItemViewHolder(SubAccountApplicationAttachment.class, MsgViewHolderSubAccountApplication.class);
        NimUIKit.registerMsgItemViewHolder(SubAccountApplicationTipAttachment.class, MsgViewHolderSubAccountApplicationTip.class);
    }

    /**
     * 启动一个聊天
     *
     * @param account 对方的云信账号（用户 id）
     */
    public static void startP2PSession(Context context, String account) {
        P2PChatActivity.start(context, account, getP2pCustomization(), null);
    }

    /**
     * 单聊界面的定制："+" 里的操作。创建订单只给已认证（个人 2 / 单位 3）的用户，
     * 认证状态随时可能变化，所以每次打开聊天时重新生成。
     */
    private static SessionCustomization getP2pCustomization() {
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new FormulateTripAction());
        actions.add(new ShareTripAction());
        String state = Preferences.getUserRZState();
        if ("2".equals(state) || "3".equals(state)) {
            actions.add(new CreateOrderAction());
        }
        SessionCustomization customization = new SessionCustomization();
        customization.actions = actions;
        return customization;
    }
}
