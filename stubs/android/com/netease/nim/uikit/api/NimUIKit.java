// Stand-in for the NetEase NIM UI kit (not served by any registry here; it sits on the NIM SDK stand-in):
// the kit's facade: login into the in-process service, the observables, and the registration of
// the app's message view holders.
package com.netease.nim.uikit.api;

import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObservable;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NimFuture;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.LinkedHashMap;
import java.util.Map;

public class NimUIKit {
    private static final UserInfoObservable USER_INFO_OBSERVABLE = new UserInfoObservable();
    private static final ContactChangedObservable CONTACT_CHANGED_OBSERVABLE = new ContactChangedObservable();
    private static final OnlineStateChangeObservable ONLINE_STATE_CHANGE_OBSERVABLE = new OnlineStateChangeObservable();
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> VIEW_HOLDERS = new LinkedHashMap<>();

    /** Signs in for any non-empty account and token; otherwise the callback gets onFailed(302). */
    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        // The result is decided locally at once with no network call, while the real kit's login
        // waits for the NIM server.
        NimFuture<LoginInfo> future = NimStore.login(loginInfo)
                ? NimFuture.success(loginInfo) : NimFuture.<LoginInfo>failure(ResponseCode.RES_EUNAUTHORIZED);
        future.setCallback(callback);
        return future;
    }

    public static void logout() {
        NimStore.logout();
    }

    public static String getAccount() {
        return NimStore.getAccount();
    }

    public static boolean enableOnlineState() {
        return NimUIKitImpl.enableOnlineState();
    }

    public static UserInfoObservable getUserInfoObservable() {
        return USER_INFO_OBSERVABLE;
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return CONTACT_CHANGED_OBSERVABLE;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return ONLINE_STATE_CHANGE_OBSERVABLE;
    }

    /** Shows messages whose attachment is of the given class with the given view holder. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        VIEW_HOLDERS.put(attach, viewHolder);
    }

    /** The view holder registered for the attachment's class, or null. */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(MsgAttachment attachment) {
        return attachment == null ? null : VIEW_HOLDERS.get(attachment.getClass());
    }
}
