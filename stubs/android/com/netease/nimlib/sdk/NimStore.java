// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// the in-process message store behind the services, one per JVM, so that two accounts signed in
// one after the other can talk. Messages are kept with their attachment as its toJson text and
// parsed back with the registered MsgAttachmentParser on every read. Listeners are called on the
// main looper. The profiles (name, avatar) are those the app's backend hands over for its accounts.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageImpl;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RecentContactImpl;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NimStore {

    /** One stored message. */
    private static final class Record {
        long seq;
        String uuid;
        String from;
        String to;
        String content;
        String attachJson;
        boolean location;
        long time;
        boolean enableHistory;
    }

    private static final List<Record> RECORDS = new ArrayList<>();
    private static final Map<String, NimUserInfo> USERS = new HashMap<>();
    /** account -> (peer -> unread count) */
    private static final Map<String, Map<String, Integer>> UNREAD = new HashMap<>();
    /** account -> (peer -> seq of the last message when the session was deleted) */
    private static final Map<String, Map<String, Long>> DELETED = new HashMap<>();
    private static final List<Runnable> LISTENERS = new CopyOnWriteArrayList<>();
    private static String account;
    private static MsgAttachmentParser parser;
    private static long seq;

    private NimStore() {
    }

    /** Records the account for any non-empty account and token. */
    public static synchronized boolean login(LoginInfo info) {
        // Any non-empty token is accepted here, while the NIM service checks the token against the
        // account on its servers and fails with 302.
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return false;
        }
        account = info.getAccount();
        if (!USERS.containsKey(account)) {
            USERS.put(account, new NimUserInfo(account));
        }
        notifyChanged();
        return true;
    }

    public static synchronized void logout() {
        account = null;
        notifyChanged();
    }

    /**
     * Sets an account's profile name and avatar, as the app's backend does through the service's
     * server side when it creates the account and when they change.
     */
    public static synchronized void updateUserInfo(String account, String name, String avatar) {
        USERS.put(account, new NimUserInfo(account, name, avatar));
    }

    public static synchronized String getAccount() {
        return account;
    }

    public static synchronized NimUserInfo getUserInfo(String account) {
        return account == null ? null : USERS.get(account);
    }

    /** The name shown for an account: its profile name, else the account itself. */
    public static String displayName(String account) {
        NimUserInfo info = getUserInfo(account);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
    }

    public static synchronized void setParser(MsgAttachmentParser attachmentParser) {
        parser = attachmentParser;
    }

    /** Stores a message from the signed-in account; answers a ResponseCode. */
    public static synchronized int send(MessageImpl message) {
        if (account == null) {
            return ResponseCode.RES_UNLOGIN;
        }
        if (message == null || TextUtils.isEmpty(message.getSessionId())) {
            return ResponseCode.RES_EPARAM;
        }
        message.setFromAccount(account);
        Record r = new Record();
        r.seq = ++seq;
        r.uuid = message.getUuid();
        r.from = account;
        r.to = message.getSessionId();
        r.content = message.getContent();
        r.time = message.getTime();
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof LocationAttachment) {
            r.location = true;
        }
        r.attachJson = attachment == null ? null : attachment.toJson(true);
        CustomMessageConfig config = message.getConfig();
        r.enableHistory = config == null || config.enableHistory;
        RECORDS.add(r);
        if (!r.to.equals(r.from)) {
            Map<String, Integer> unread = map(UNREAD, r.to);
            Integer n = unread.get(r.from);
            unread.put(r.from, n == null ? 1 : n + 1);
        }
        notifyChanged();
        return ResponseCode.RES_SUCCESS;
    }

    /** The conversation of the signed-in account with peer, oldest first. */
    public static synchronized List<IMMessage> queryMessages(String peer) {
        List<IMMessage> list = new ArrayList<>();
        if (account == null || peer == null) {
            return list;
        }
        for (Record r : RECORDS) {
            if (between(r, account, peer)) {
                list.add(toMessage(r));
            }
        }
        return list;
    }

    public static synchronized List<IMMessage> queryByUuid(List<String> uuids) {
        List<IMMessage> list = new ArrayList<>();
        for (Record r : RECORDS) {
            if (uuids != null && uuids.contains(r.uuid)) {
                list.add(toMessage(r));
            }
        }
        return list;
    }

    /** The sessions of the signed-in account, the latest first. */
    public static synchronized List<RecentContact> queryRecentContacts() {
        Map<String, Record> last = new LinkedHashMap<>();
        if (account == null) {
            return new ArrayList<>();
        }
        for (Record r : RECORDS) {
            String peer = account.equals(r.from) ? r.to : account.equals(r.to) ? r.from : null;
            if (peer != null) {
                last.remove(peer);
                last.put(peer, r);
            }
        }
        Map<String, Long> deleted = map(DELETED, account);
        Map<String, Integer> unread = map(UNREAD, account);
        List<RecentContact> list = new ArrayList<>();
        for (Map.Entry<String, Record> e : last.entrySet()) {
            Record r = e.getValue();
            Long deletedAt = deleted.get(e.getKey());
            if (deletedAt != null && deletedAt >= r.seq) {
                continue;
            }
            Integer n = unread.get(e.getKey());
            list.add(0, new RecentContactImpl(e.getKey(), r.from, displayName(r.from), r.uuid,
                    toMessage(r).getAttachment(), r.content, r.time, n == null ? 0 : n));
        }
        return list;
    }

    public static synchronized int totalUnread() {
        int total = 0;
        if (account != null) {
            for (Integer n : map(UNREAD, account).values()) {
                total += n;
            }
        }
        return total;
    }

    /** Marks the session with peer as read for the signed-in account. */
    public static synchronized void markRead(String peer) {
        if (account != null && peer != null && map(UNREAD, account).remove(peer) != null) {
            notifyChanged();
        }
    }

    /** Hides a session from the recent contacts until a new message comes; the messages stay. */
    public static synchronized void deleteRecentContact(String peer) {
        if (account == null || peer == null) {
            return;
        }
        map(DELETED, account).put(peer, seq);
        map(UNREAD, account).remove(peer);
        notifyChanged();
    }

    /** Adds a listener called on the main looper after every change of the store. */
    public static void addListener(Runnable listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(Runnable listener) {
        LISTENERS.remove(listener);
    }

    private static void notifyChanged() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Runnable listener : LISTENERS) {
                    listener.run();
                }
            }
        });
    }

    private static boolean between(Record r, String a, String b) {
        return (a.equals(r.from) && b.equals(r.to)) || (b.equals(r.from) && a.equals(r.to));
    }

    private static IMMessage toMessage(Record r) {
        MsgAttachment attachment = null;
        if (r.attachJson != null) {
            if (r.location) {
                attachment = LocationAttachment.fromJson(r.attachJson);
            } else if (parser != null) {
                attachment = parser.parse(r.attachJson);
            }
        }
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = r.enableHistory;
        MessageImpl message = new MessageImpl(r.uuid, r.to, r.content, attachment, config, r.time);
        message.setFromAccount(r.from);
        return message;
    }

    private static <V> Map<String, V> map(Map<String, Map<String, V>> maps, String key) {
        Map<String, V> m = maps.get(key);
        if (m == null) {
            m = new HashMap<>();
            maps.put(key, m);
        }
        return m;
    }
}
