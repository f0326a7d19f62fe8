/*
 * Shows a bottom share sheet. Its buttons send content to social platforms through ShareUtils, to
 * an in-app chat as a custom message, or to item actions: report, edit, delete, promote and copy.
 * The caller's businessType picks which buttons appear. Types 1 and 2 show the chat button. Type 3
 * shows the action row, which is split by whether userId matches the logged-in account. For
 * platform shares, the dialog's strings go into static ShareUtils fields just before
 * authorization. Each tap not flagged as a repeat ends by dismissing the sheet, unless a login
 * check returns first.
 */
package com.garderio.lvtu.utils.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lxj.xpopup.core.BottomPopupView;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.garderio.lvtu.R;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.me.MessageNotificationActivity;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.setting.ReportActivity;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.ShareUtils;
import com.garderio.lvtu.utils.ToastUtils;

import java.util.Map;

@SuppressLint("ViewConstructor")
public class ShareButtomDialog extends BottomPopupView implements View.OnClickListener {
    /**
     * Receives the item actions. It is optional, and every use checks it for null.
     */
    private ButtomListener btListener;
    private Activity mActivity;
    /**
     * Must be non-null, since initView calls equals on it. Its value of 1, 2 or 3 picks the
     * visible buttons and the chat message built.
     */
    private String businessType = "";
    private ShareUtils.SHARE_TYPE shareType;
    private String title;
    private String description;
    private String content;
    private String thumb;
    /**
     * Set only by the full constructor. For type 3 it is compared with the logged-in account, and
     * it is passed to ReportActivity.
     */
    private String userId;
    /**
     * Optional. Its onStart is called when a platform share starts.
     */
    private ShareListener listener;

    public ShareButtomDialog(@NonNull Activity activity, String businessType, ShareUtils.SHARE_TYPE shareType, String title, String description, String content, String thumb, String uid, ShareListener listener, ButtomListener btListener) {
        super(activity);
        mActivity = activity;
        this.businessType = businessType;
        this.shareType = shareType;
        this.title = title;
        this.description = description;
        this.content = content;
        this.thumb = thumb;
        this.userId = uid;
        this.listener = listener;
        this.btListener = btListener;
    }

    /**
     * Works like the full constructor but leaves userId and btListener unset, so no item action
     * callback fires.
     */
    public ShareButtomDialog(@NonNull Activity activity, String businessType, ShareUtils.SHARE_TYPE shareType, String title, String description, String content, String thumb, ShareListener listener) {
        super(activity);
        mActivity = activity;
        this.businessType = businessType;
        this.shareType = shareType;
        this.title = title;
        this.description = description;
        this.content = content;
        this.thumb = thumb;
        this.listener = listener;
    }

    /**
     * Leaves userId, listener and btListener unset. Platform shares then only show toasts.
     */
    public ShareButtomDialog(@NonNull Activity activity, String businessType, ShareUtils.SHARE_TYPE shareType, String title, String description, String content, String thumb) {
        super(activity);
        mActivity = activity;
        this.businessType = businessType;
        this.shareType = shareType;
        this.title = title;
        this.description = description;
        this.content = content;
        this.thumb = thumb;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_sharebuttom_layout;
    }

    private View view;
    private LinearLayout llView;

    private void initView() {
        findViewById(R.id.tv_weChat).setOnClickListener(this);
        findViewById(R.id.tv_P2PChat).setOnClickListener(this);
        findViewById(R.id.tv_Friend).setOnClickListener(this);
        findViewById(R.id.tv_QQ).setOnClickListener(this);
        findViewById(R.id.tv_xinlang).setOnClickListener(this);
        // view and llView are kept as fields because the type 3 branch below shows them.
        view = findViewById(R.id.tv_Promote);
        llView = findViewById(R.id.ll_view);
        view.setOnClickListener(this);
        findViewById(R.id.tv_Promote).setOnClickListener(this);
        findViewById(R.id.tv_Promote).setOnClickListener(this);
        findViewById(R.id.tv_Report).setOnClickListener(this);
        findViewById(R.id.tv_Edit).setOnClickListener(this);
        findViewById(R.id.tv_Delete).setOnClickListener(this);
        findViewById(R.id.tv_Copy).setOnClickListener(this);
        // The chat share is offered only for types 1 and 2, the two types that toP2PChatShare
        // builds a message for.
        if (businessType.equals("1") || businessType.equals("2")) {
            findViewById(R.id.tv_P2PChat).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.tv_P2PChat).setVisibility(GONE);
        }
        if (businessType.equals("3")) {
            view.setVisibility(VISIBLE);
            llView.setVisibility(VISIBLE);
            // When the item belongs to someone else, only report and copy remain. Each is given
            // zero weight, a fixed quarter of the window width, and centred; for example, a
            // 1080-pixel window gives each 270 pixels.
            if (!userId.equals(DemoCache.getAccount())) {
                int width = (int) DensityUtils.getWindowWidth(mActivity);
                int width_3 = width / 4;
                findViewById(R.id.tv_Report).setVisibility(VISIBLE);
                findViewById(R.id.tv_Promote).setVisibility(GONE);
                findViewById(R.id.tv_Edit).setVisibility(GONE);
                findViewById(R.id.tv_Delete).setVisibility(GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.tv_Report).getLayoutParams();
                params.weight = 0;
                params.width = width_3;
                params.gravity = Gravity.CENTER;
                findViewById(R.id.tv_Report).setLayoutParams(params);
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) findViewById(R.id.tv_Copy).getLayoutParams();
                params1.weight = 0;
                params1.width = width_3;
                params1.gravity = Gravity.CENTER;
                findViewById(R.id.tv_Copy).setLayoutParams(params1);
            } else {
                // For the user's own item, promote, edit and delete are shown and report is
                // hidden. Copy keeps its layout from the XML.
                findViewById(R.id.tv_Report).setVisibility(GONE);
                findViewById(R.id.tv_Promote).setVisibility(VISIBLE);
                findViewById(R.id.tv_Edit).setVisibility(VISIBLE);
                findViewById(R.id.tv_Delete).setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Builds a P2P custom message from the attachment stored in Constants and opens
     * MessageNotificationActivity with it. Nothing happens when that attachment is null or the
     * type is neither 1 nor 2.
     */
    private void toP2PChatShare() {
        if (businessType.equals("1"))//行程
        {
            if (Constants.shareTripAttachment != null) {
                CustomMessageConfig config = new CustomMessageConfig();
                IMMessage message = MessageBuilder.createCustomMessage("", SessionTypeEnum.P2P, "分享了一个行程", Constants.shareTripAttachment, config);
                MessageNotificationActivity.start(mActivity, "1", message);
                // The static attachment is cleared after use, so a later tap has nothing to send
                // until it is set again.
                Constants.shareTripAttachment = null;
            }
        } else if (businessType.equals("2"))
        {
            if (Constants.scenicSpotAttachment != null) {
                CustomMessageConfig config = new CustomMessageConfig();
                // Only the scenic spot message sets enableHistory. The trip message uses a config
                // left at its defaults.
                config.enableHistory = true;
                IMMessage message = MessageBuilder.createCustomMessage("", SessionTypeEnum.P2P, "分享了一个景点", Constants.scenicSpotAttachment, config);
                MessageNotificationActivity.start(mActivity, "1", message);
                Constants.shareTripAttachment = null;
            }
        }
    }

    private void toShare(SHARE_MEDIA media) {
        // ShareUtils reads the request from static fields, so they are set here just before
        // authorization and keep this dialog's values until the next share overwrites them.
        ShareUtils.title = title;
        ShareUtils.description = description;
        ShareUtils.content = content;
        ShareUtils.businessType = businessType;
        ShareUtils.thumb = thumb;
        ShareUtils.shareType = shareType;
        // onStart is forwarded to the optional listener. Error, cancel and completion each show
        // only a toast.
        ShareUtils.authorization(mActivity, media, ShareUtils.ACTION.SHARE, new ShareUtils.ShareCallbac() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int stage, Throwable error) {
                ToastUtils.show(mActivity, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int stage) {
                ToastUtils.show(mActivity, "取消分享");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int stage, Map<String, String> data) {
                ToastUtils.show(mActivity, "分享成功");
            }
        });
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
    }

    @Override
    public void onClick(View v) {
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (v.getId()) {
                case R.id.tv_weChat://分享微信好友
                    toShare(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.tv_P2PChat://分享点对点聊天
                    // Login-gated actions open LoginActivity and return early, skipping dismiss,
                    // so the sheet is left open.
                    if (!Preferences.isLogin()) {
                        LoginActivity.start(mActivity);
                        return;
                    }
                    toP2PChatShare();
                    break;
                case R.id.tv_Friend://分享微信朋友圈
                    toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.tv_QQ://QQ
                    toShare(SHARE_MEDIA.QQ);
                    break;
                case R.id.tv_xinlang://新浪微博
                    toShare(SHARE_MEDIA.SINA);
                    break;
                case R.id.tv_Promote://推广
                    if (!Preferences.isLogin()) {
                        LoginActivity.start(mActivity);
                        return;
                    }
                    if (btListener != null) {
                        btListener.onPromote();
                    }
                    break;
                case R.id.tv_Report://举报
                    if (!Preferences.isLogin()) {
                        LoginActivity.start(mActivity);
                        return;
                    }
                    ReportActivity.start(mActivity, userId);
                    break;
                case R.id.tv_Edit://编辑
                    if (!Preferences.isLogin()) {
                        LoginActivity.start(mActivity);
                        return;
                    }
                    if (btListener != null) {
                        btListener.onEdit();
                    }
                    break;
                case R.id.tv_Delete://删除
                    if (!Preferences.isLogin()) {
                        LoginActivity.start(mActivity);
                        return;
                    }
                    if (btListener != null) {
                        btListener.onDelete();
                    }
                    break;
                // Copy is the one item action that needs no login.
                case R.id.tv_Copy://复制
                    if (btListener != null) {
                        btListener.onCopy();
                    }
                    break;
                default:
                    break;
            }
            // Reached after every tap not flagged as a repeat, including unmatched ids, unless a
            // login check returned first.
            dismiss();
        }
    }

    /**
     * Item actions for type 3 sheets. Each is called only after a login check, except onCopy.
     */
    public interface ButtomListener {
        void onDelete();

        void onEdit();

        void onPromote();

        void onCopy();
    }

    public interface ShareListener {
        void onStart();

        void onComplete();
    }
}
