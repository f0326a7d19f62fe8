/*
 * Hosts a one-to-one chat screen. The static start method packs the peer account, the
 * customization and an optional anchor message into an Intent, and fragment() reuses those extras,
 * adding the P2P session type, to build the message list fragment. On creation the activity checks
 * storage, camera and microphone permissions and calls initView only once every one is granted, or
 * straight away below Android M; any refusal seen in the permission result closes the activity.
 * initView sets the toolbar title, the more-menu and the online subtitle, registers four observers
 * and asks the server to add the contact. All observers key on sessionId, and isResume, set in
 * onResume and cleared in onStop, decides whether typing notifications change the title.
 */
package com.garderio.lvtu.nim.p2pchat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.support.permission.BaseMPermission;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garderio.lvtu.R;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.P2PAttachPopupView;

import java.util.List;
import java.util.Set;

/**
 * 单聊界面
 */
public class P2PChatActivity extends BaseMessageActivity {
    /**
     * Same object as this; kept so the anonymous listeners and helper calls can pass the activity
     * as a Context or Activity.
     */
    private Activity mActivity;
    /**
     * True only between onResume and onStop; showCommandMessage drops typing notifications while
     * it is false.
     */
    private boolean isResume = false;
    /**
     * Checked in onCreate and again after the permission result; all four must be granted before
     * initView runs.
     */
    private static final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, //写入权限：外部存储保存、改图片等操作要用到,
            Manifest.permission.READ_EXTERNAL_STORAGE,  //读取权限：外部存储读取到app中供用户选择操作的文件要用到,
            Manifest.permission.CAMERA,                 //相机权限 ： 扫描二维码，用相机拍照要用到此权限,
            Manifest.permission.RECORD_AUDIO            //录音：用麦克风采集声音
    };
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, P2PChatActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, if this chat activity is already in the task, the
        // activities above it are closed and the existing instance receives the new Intent instead
        // of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_chat_activity;
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected MessageFragment fragment() {
        // The launch extras ("account", "customization", optional "anchor") become the fragment
        // arguments, so the fragment reads the same keys start() wrote; this expects the activity
        // to have been started with extras.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        // The container id must exist in the nim_chat_activity layout returned by
        // getContentViewId.
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // initView is not called here; it runs only from checkSelfPermission or
        // onRequestPermissionsResult once permissions are granted.
        checkSelfPermission();
    }

    @Override
    protected boolean enableSensor() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing false to registerObservers undoes each registration made with true in initView.
        registerObservers(false);
    }

    private void initView() {
        // The light status bar flag gives dark status bar icons.
        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        TextView tvTip = findViewById(R.id.tv_tip);
        tvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip hides itself on tap; nothing in this class shows it again.
                tvTip.setVisibility(View.GONE);
            }
        });
        // Title and menu come first, then the online subtitle, then the observers that keep those
        // same views updated, and last the server contact request.
        requestBuddyInfo();
        displayOnlineState();
        registerObservers(true);
        contactsAdd();
    }

    private void contactsAdd() {
        // With no peer account, the add-contact request is skipped.
        if (StringUtil.isEmpty(sessionId)) {
            return;
        }
        NewUserApi.addContacts(sessionId,mActivity);
    }

    // 检查权限
    private void checkSelfPermission() {
        // Below Android M permissions are granted at install, so the view is set up at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mPermissionList = BaseMPermission.getDeniedPermissionsWithoutNeverAskAgain(mActivity, BASIC_PERMISSIONS);//请求被拒绝的，还能再请求的权限
            List<String> denidpermission = BaseMPermission.getDeniedPermissions(mActivity, BASIC_PERMISSIONS);//所有被拒绝的权限
            // Every path with a denied permission requests again; initView runs only when the full
            // denied list is empty. Example: camera denied with never-ask-again gives an empty
            // first list but a second list holding camera, so checkPermission is still called.
            if (mPermissionList != null && mPermissionList.size() > 0) {
                checkPermission();
            } else {
                if (denidpermission != null && denidpermission.size() == 0) {
                    initView();
                } else {
                    checkPermission();
                }
            }

        } else {
            initView();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Uses the app's own permission package, not the UIKit classes used in
        // checkSelfPermission, to read the result.
        com.garderio.lvtu.permission.MPermission.onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);//用来使权限得到授权
        List<String> neverPermission = com.garderio.lvtu.permission.BaseMPermission.getNeverAskAgainPermissions(mActivity, BASIC_PERMISSIONS);//请求被拒绝的，不可以再请求的权限
        List<String> refusePermission = com.garderio.lvtu.permission.BaseMPermission.getDeniedPermissionsWithoutNeverAskAgain(mActivity, BASIC_PERMISSIONS);//请求被拒绝的，还能再请求的权限
        // Any permission still denied, permanently or not, closes the chat; only when both lists
        // are empty or null does initView run.
        if (neverPermission != null && neverPermission.size() > 0) {
            finish();
        } else {
            if (refusePermission != null && refusePermission.size() > 0) {
                finish();
            } else {
                initView();
            }
        }
    }

    private void checkPermission(){
        // Request code 100; onRequestPermissionsResult does not look at requestCode, so any
        // permission result re-evaluates BASIC_PERMISSIONS.
        MPermission.with(mActivity)
                .setRequestCode(100)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResume = false;
    }

    /**
     * 命令消息接收观察者
     */

    private Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Only notifications from this same peer in a P2P session pass; notifications from
            // other chats are dropped here.
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            showCommandMessage(message);
        }
    };

    protected void showCommandMessage(CustomNotification message) {
        // A notification that arrives while the chat is not resumed leaves the title as it was.
        if (!isResume) {
            return;
        }

        String content = message.getContent();
        try {
            // The content is read as JSON: an "id" of 1 shows the typing text, any other value,
            // including a missing key (getIntValue gives 0), restores the peer's name. Content
            // that fails to parse throws, the exception is swallowed and the title stays
            // unchanged.
            JSONObject json = JSON.parseObject(content);
            int id = json.getIntValue("id");
            if (id == 1) {
                // 正在输入
                setToolbar(mActivity, 0, "对方正在输入...");
            } else {
                setToolbar(mActivity, 0, UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
            }
        } catch (Exception ignored) {

        }
    }


    /**
     * 用户资料变更观察
     */

    private UserInfoObserver userInfoObserver = new UserInfoObserver() {
        @Override
        public void onUserInfoChanged(List<String> accounts) {
            // Reloads the title and menu only when the changed accounts include this peer.
            if (!accounts.contains(sessionId)) {
                return;
            }
            requestBuddyInfo();
        }
    };

    private void registerObservers(boolean register) {
        // Each call takes the register flag, so this one method both adds and removes all
        // observers.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
        // The online-state listener is tied to the UIKit feature switch, and the same check on
        // removal keeps adding and removing paired.
        if (NimUIKit.enableOnlineState()) {
            NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
        }
    }


    /**
     * 好友资料变更
     */
    private ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        // Every friend or blacklist change refreshes the title, whichever accounts are in the
        // list.
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            setToolbar(mActivity, 0, UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            setToolbar(mActivity, 0, UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            setToolbar(mActivity, 0, UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            setToolbar(mActivity, 0, UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }
    };

    /**
     * 更新标题栏
     */

    private void requestBuddyInfo() {
        // The title is the peer's display name as resolved by UserInfoHelper for a P2P session.
        setToolbar(mActivity, 0, UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        // For these two session ids no more-icon is set, so those chats have no popup menu.
        if (!sessionId.equals("569613") && !sessionId.equals("4237284")) {
            setRightImg(mActivity, R.mipmap.icon_more, new UI.onToolBarRightImgListener() {
                @Override
                public void onRight(View view) {
                    // The popup is anchored at the tapped icon, without a dimmed background, and
                    // shows P2PAttachPopupView for this peer.
                    new XPopup.Builder(mActivity)
                            .atView(view)
                            .hasShadowBg(false) // 去掉半透明背景
                            .asCustom(new P2PAttachPopupView(mActivity, sessionId))
                            .show();
                }
            });
        }
    }

    /**
     * 在线状态观察者
     */

    private OnlineStateChangeObserver onlineStateChangeObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // Ignores online-state changes for accounts other than this peer.
            if (!accounts.contains(sessionId)) {
                return;
            }

            displayOnlineState();
        }
    };

    /**
     * 更新在线状态
     */

    private void displayOnlineState() {
        // When online state is disabled in UIKit, the subtitle is left as it is.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        setSubTitle(NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(sessionId));
    }

}
