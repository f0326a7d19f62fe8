/*
 * Shows the logged-in user's recent conversations in a RecentContactsFragment and handles taps in
 * one of two modes, chosen by the entryPath extra. With no entryPath it is a message list: the
 * toolbar icon opens user search, and a tap opens a P2P chat or, for a service-application item, a
 * state check and an accept/refuse prompt. A non-empty entryPath changes the title, hides the
 * search icon and drops two contacts from the list. Only entryPath "1" makes a tap offer to
 * forward the IMMessage passed in the intent. Accept and refuse go through
 * NewUserApi.modifyNeedState; on success the conversation is deleted, or a TipAttachment message
 * is sent and the chat opens.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.garderio.lvtu.MainActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.NeedListBean;
import com.garderio.lvtu.main.SessionHelper;
import com.garderio.lvtu.main.reminder.ReminderManager;
import com.garderio.lvtu.nim.attachment.CreateOrderAttachment;
import com.garderio.lvtu.nim.attachment.CustomizedServiceAttachment;
import com.garderio.lvtu.nim.attachment.ServiceApplictionAttachment;
import com.garderio.lvtu.nim.attachment.ShareScenicSpotAttachment;
import com.garderio.lvtu.nim.attachment.ShareTripAttachment;
import com.garderio.lvtu.nim.attachment.SubAccountApplicationAttachment;
import com.garderio.lvtu.nim.attachment.SubAccountApplicationTipAttachment;
import com.garderio.lvtu.nim.attachment.SystemNotifyAttachment;
import com.garderio.lvtu.nim.attachment.TipAttachment;
import com.garderio.lvtu.nim.attachment.TripServiceAttachment;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.AppManager;
import com.garderio.lvtu.utils.DialogUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.ToastUtils;
import com.garderio.lvtu.utils.view.PromptDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息通知
 */
public class MessageNotificationActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_img_right)
    ImageView toolbarImgRight;

    /**
     * Set by both start overloads before launching; being static, it is one value shared across
     * all instances.
     */
    private static Activity superiorActivity;
    private Activity mActivity;
    private RecentContactsFragment mFragment;
    /**
     * The message to forward; read from the intent only when entryPath is non-empty, and used only
     * by showShareDialog.
     */
    private IMMessage imMessage;
    /**
     * Empty means the normal message list; onCreate replaces it with the intent extra, which is
     * null when the one-argument start was used.
     */
    private String entryPath = "";

    /**
     * Opens the screen in normal list mode, since no entryPath extra is put.
     */
    public static void start(Activity superiorActivity) {
        MessageNotificationActivity.superiorActivity = superiorActivity;
        Intent intent = new Intent(superiorActivity, MessageNotificationActivity.class);
        superiorActivity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagenotification_layout);
        ButterKnife.bind(this);
        mActivity = this;
        // A logged-out user is sent to a fresh MainActivity instead: any existing MainActivity is
        // finished first, then this activity finishes, and the return keeps initView from running.
        if (!Preferences.isLogin()) {
            AppManager.getAppManager().finishActivity(MainActivity.class);
            MainActivity.start(mActivity);
            finish();
            return;
        }
        entryPath = getIntent().getStringExtra("entryPath");
        initView();
    }

    /**
     * Opens the screen as a share picker; initView reads the message back with
     * getSerializableExtra under the same "imMessage" key.
     */
    public static void start(Activity superiorActivity, String entryPath, IMMessage mIMMessage) {
        MessageNotificationActivity.superiorActivity = superiorActivity;
        Intent intent = new Intent(superiorActivity, MessageNotificationActivity.class);
        intent.putExtra("entryPath", entryPath);
        intent.putExtra("imMessage", mIMMessage);
        superiorActivity.startActivity(intent);
    }

    /**
     * Sets up the toolbar for the current mode, then adds the recent-contacts fragment and
     * installs the callback that drives every list interaction.
     */
    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        // The back control is a text glyph, so it renders as an icon only once the iconfont asset
        // is set as its typeface.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(iconfont);

        toolbarImgRight.setImageResource(R.mipmap.icon_dynamic_search);
        // Example: the one-argument start leaves entryPath null, giving the "消息" title and a
        // visible search icon; start(activity, "1", msg) gives the share title, hides the icon and
        // loads msg.
        if (StringUtil.isEmpty(entryPath)) {
            toolbarTvTitle.setText("消息");
            toolbarImgRight.setVisibility(View.VISIBLE);
        } else {
            toolbarTvTitle.setText("选择一个分享");
            imMessage = (IMMessage) getIntent().getSerializableExtra("imMessage");
            toolbarImgRight.setVisibility(View.GONE);
        }

        mFragment = new RecentContactsFragment();
        mFragment.setContainerId(R.id.messages_fragment);

        // The field is replaced by what addFragment returns, so setCallback, removeRecentContact
        // and deleteItem all act on that instance.
        mFragment = (RecentContactsFragment) addFragment(mFragment);

        mFragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onUnreadCountChange(int unreadCount) {
                // Passes the fragment's total unread count to ReminderManager.
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent, int position) {
                // Share mode comes first: with entryPath "1" every tap opens the share prompt,
                // whatever the item. Any other non-empty entryPath falls through to normal
                // handling.
                if (StringUtil.isNotEmpty(entryPath) && entryPath.equals("1")) {
                    showShareDialog(recent);
                    return;
                }
                // When the current account is the attachment's service user, the need's state is
                // fetched before deciding; otherwise the accept/refuse prompt opens at once. In
                // both cases no chat is opened from here.
                if (recent.getAttachment() instanceof ServiceApplictionAttachment) {
                    //服务申请推送
                    if (((ServiceApplictionAttachment) recent.getAttachment()).getServiceUserId().equals(DemoCache.getAccount())) {
                        getNeedStatus(recent, position);
                    }else {
                        showServiceAppliction(recent, position);
                    }
                    return;
                }
                // Other items open a chat only for P2P sessions; every other session type is
                // ignored.
                switch (recent.getSessionType()) {
                    case P2P:
                        SessionHelper.startP2PSession(mActivity, recent.getContactId());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                // 设置自定义消息的摘要消息，展示在最近联系人列表的消息缩略栏上
                if (attachment instanceof ShareTripAttachment) {
                    return "[分享行程]";
                }
                if (attachment instanceof ShareScenicSpotAttachment) {
                    return "[分享地点]";
                }
                if (attachment instanceof CreateOrderAttachment || attachment instanceof TripServiceAttachment) {
                    return "[订单消息]";
                }
                if (attachment instanceof ServiceApplictionAttachment) {
                    return "[服务申请]";
                }
                if (attachment instanceof SubAccountApplicationAttachment) {
                    return "[邀请关联向导]";
                }
                if (attachment instanceof SubAccountApplicationTipAttachment) {
                    return "[关联向导]";
                }
                if (attachment instanceof CustomizedServiceAttachment) {
                    return "[定制服务]";
                }
                if (attachment instanceof SystemNotifyAttachment) {
                    return "[系统消息]";
                }
                // A tip shows its own message text, or the fixed "[服务反馈]" label when that text is
                // empty.
                if (attachment instanceof TipAttachment) {
                    TipAttachment tipAttachment = (TipAttachment) attachment;
                    if (StringUtil.isEmpty(tipAttachment.getTipMessage())) {
                        return "[服务反馈]";
                    }
                    return tipAttachment.getTipMessage();
                }
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        return (String) content.get("content");
                    }
                }
                return null;
            }

            @Override
            public void onRecentContactsLoaded() {
                // recent contacts loaded
                if (StringUtil.isNotEmpty(entryPath)) {
                    // In any non-empty entryPath mode these two contact ids are removed once the
                    // list has loaded, so they can't be picked as share targets.
                    mFragment.removeRecentContact("569613");
                    mFragment.removeRecentContact("4237284");
                }
            }

            @Override
            public void enterHomePage(RecentContact recent, int position) {
                // Opens the tapped contact's home page, keyed by the contact id.
                NewHomePageActivity.start(mActivity, recent.getContactId());
            }
        });
    }

    @OnClick({R.id.toolbar_img_right, R.id.toolbar_tv_back})
    public void onViewClicked(View view) {
        // Taps within 500 ms of the previous one are ignored, in addition to the binding's own
        // debouncing.
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (view.getId()) {
                case R.id.toolbar_tv_back:
                    finish();
                    break;
                case R.id.toolbar_img_right:
                    // Opens user search with both arguments empty.
                    SearchUserActivity.start(mActivity, "", "");
                    break;
            }
        }
    }

    /**
     * Reached from getNeedStatus when the application was refused. The text depends on whether the
     * current account is the service user. "删除" deletes the conversation at the tapped position
     * through the fragment; "取消" does nothing.
     */
    private void showRefuseDialog(RecentContact recent, int position) {
        ServiceApplictionAttachment attachment = (ServiceApplictionAttachment) recent.getAttachment();
        String content;
        if (attachment.getServiceUserId().equals(DemoCache.getAccount())) {
            content = "服务申请已被对方拒绝，是否删除该条会话？";
        } else {
            content = "您已拒绝对方的服务申请，是否删除该条会话？";
        }

        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .asCustom(new PromptDialog(mActivity, "提示", content,
                        "取消", "删除", new PromptDialog.OnListener() {
                    @Override
                    public void onLeftButton() {
                    }

                    @Override
                    public void onRightButton() {
                        MsgService msgService = NIMClient.getService(MsgService.class);
                        mFragment.deleteItem(msgService, recent, position);
                    }
                })).show();
    }

    /**
     * Builds the prompt for one of two roles. When the current account is the service user it is
     * only a waiting notice, and both buttons do nothing. Otherwise the right button accepts
     * (state 2) and the left button refuses (state 3). Dismissing the prompt by touching outside
     * sends nothing.
     */
    private void showServiceAppliction(RecentContact recent, int position) {
        ServiceApplictionAttachment attachment = (ServiceApplictionAttachment) recent.getAttachment();
        String title = "提示";
        String content, sure, cancel;
        if (attachment.getServiceUserId().equals(DemoCache.getAccount())) {
            content = "请等待对方同意后即可聊天";
            cancel = "取消";
            sure = "知道了";
        } else {
            content = "是否同意" + recent.getFromNick() + "为你服务？";
            cancel = "拒绝";
            sure = "同意";
        }
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .asCustom(new PromptDialog(mActivity, title, content, cancel, sure, new PromptDialog.OnListener() {
                    @Override
                    public void onRightButton() {
                        if (!attachment.getServiceUserId().equals(DemoCache.getAccount())) {
                            isPassDemand(2, attachment, recent, position);
                        }
                    }

                    @Override
                    public void onLeftButton() {
                        if (!attachment.getServiceUserId().equals(DemoCache.getAccount())) {
                            isPassDemand(3, attachment, recent, position);
                        }
                    }
                })).show();
    }


    /**
     * isPass is sent as a string, e.g. 2 becomes "2", both as the new need state and later as the
     * tip type. A success callback with a code other than 200 only closes the progress dialog.
     */
    private void isPassDemand(int isPass, ServiceApplictionAttachment attachment, RecentContact recent, int position) {
        DialogUtils.showProgress(mActivity, false);
        NewUserApi.modifyNeedState(attachment.getNeedId(), "" + isPass, attachment.getServiceUserId(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                DialogUtils.dismissProgress();
                ToastUtils.show(mActivity, message);
            }

            @Override
            public void onSuccess(int code, Object data) {
                DialogUtils.dismissProgress();
                if (code == 200) {
                    // A refusal just deletes the conversation from the list, and no message is
                    // sent.
                    if (isPass == 3) {
                        MsgService msgService = NIMClient.getService(MsgService.class);
                        mFragment.deleteItem(msgService, recent, position);
                        return;
                    }

                    //发自定义消息
                    TipAttachment tipAttachment = new TipAttachment();
                    tipAttachment.setTipType("" + isPass);
                    tipAttachment.setTipNeedId(attachment.getNeedUserId());
                    tipAttachment.setTipNeedName(attachment.getNeedUserName());
                    tipAttachment.setTipServiceId(attachment.getServiceUserId());
                    tipAttachment.setTipServiceName(attachment.getServiceUserName());

                    CustomMessageConfig config = new CustomMessageConfig();
                    config.enableHistory = true;
                    IMMessage customMessage = MessageBuilder.createCustomMessage(attachment.getServiceUserId(), SessionTypeEnum.P2P, "服务申请已同意", tipAttachment, config);
                    NIMClient.getService(MsgService.class).sendMessage(customMessage, false);

                    // The chat opens 300 ms after the send is started, without waiting for its
                    // result.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The chat is keyed by the sender account of the recent message, not
                            // by the contact id used elsewhere.
                            SessionHelper.startP2PSession(mActivity, recent.getFromAccount());
                        }
                    }, 300);
                }
            }
        });

    }

    /**
     * Only called when the current account is the service user. Example: applyState 1 (pending)
     * shows the waiting notice, 2 opens the chat and 3 offers deletion; any other value, a null
     * bean or a non-200 code leaves the list unchanged after the progress dialog closes.
     */
    private void getNeedStatus(RecentContact recent, int position) {
        showProgress(false);
        NewUserApi.getNeedDet(((ServiceApplictionAttachment) recent.getAttachment()).getNeedId(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);

            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    NeedListBean.DataBean.NeedBean needBean = (NeedListBean.DataBean.NeedBean) data;
                    if (needBean == null) {
                        toast("服务返回数据异常");
                        return;
                    }
                    if (needBean.getApplyState() == 1) {
                        showServiceAppliction(recent,position);
                    } else if (needBean.getApplyState() == 2) {
                        SessionHelper.startP2PSession(mActivity, recent.getContactId());
                    } else if (needBean.getApplyState() == 3) {
                        showRefuseDialog(recent, position);
                    }
                }

            }
        });
    }


    /**
     * Uses the contact's name from NewUserApi.getUserInfo, or "对方" when no info is found. On
     * confirm it sends the forwarded content to the tapped contact as a new P2P message.
     */
    private void showShareDialog(RecentContact recent) {

        UserInfo userInfo = NewUserApi.getUserInfo(recent.getContactId());
        String personName = "对方";
        if (userInfo != null) {
            personName = userInfo.getName();
        }
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .asCustom(new PromptDialog(mActivity, "提示", "是否分享给“" + personName + "”？", "取消", "分享", new PromptDialog.OnListener() {
                    @Override
                    public void onLeftButton() {

                    }

                    @Override
                    public void onRightButton() {
                        IMMessage message = null;
                        // Trip and scenic-spot shares reuse the original attachment and config in
                        // a new custom message; only the text and recipient differ.
                        if (imMessage.getAttachment() instanceof ShareTripAttachment) {
                            message = MessageBuilder.createCustomMessage(recent.getContactId(),
                                    SessionTypeEnum.P2P, "分享了一个行程", imMessage.getAttachment(), imMessage.getConfig());
                        } else if (imMessage.getAttachment() instanceof ShareScenicSpotAttachment) {

                            message = MessageBuilder.createCustomMessage(recent.getContactId(),
                                    SessionTypeEnum.P2P, "分享了一个景点", imMessage.getAttachment(), imMessage.getConfig());
                        } else if (imMessage.getAttachment() instanceof LocationAttachment) {

                            LocationAttachment locationAttachment = (LocationAttachment) imMessage.getAttachment();
                            // A location is rebuilt from its latitude, longitude and address. This
                            // call takes no text, so the content is set afterwards.
                            message = MessageBuilder.createLocationMessage(recent.getContactId(), SessionTypeEnum.P2P, locationAttachment.getLatitude(), locationAttachment.getLongitude(), locationAttachment.getAddress());
                            message.setContent("分享了一个位置");
                        }

                        showProgress(false);
                        // Every outcome (success, failure code or exception) shows a toast and
                        // finishes the activity, returning to whatever opened it.
                        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new com.netease.nimlib.sdk.RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                toast("分享成功");
                                dismissProgress();
                                finish();
                            }

                            @Override
                            public void onFailed(int code) {
                                toast("分享失败");
                                dismissProgress();
                                finish();
                            }

                            @Override
                            public void onException(Throwable exception) {
                                toast("分享失败");
                                dismissProgress();
                                finish();
                            }
                        });
                    }
                })).show();
    }
}
