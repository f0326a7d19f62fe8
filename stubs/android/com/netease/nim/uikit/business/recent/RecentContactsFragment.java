// Stand-in for the NetEase NIM UI kit (not served by any registry here; it sits on the NIM SDK stand-in):
// the list of the signed-in account's sessions from the in-process store, the latest first, built
// in code: avatar (click: enterHomePage), name, digest of the last message, time and unread
// count (click: onItemClick). Refreshed on every change of the store.
package com.netease.nim.uikit.business.recent;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class RecentContactsFragment extends TFragment {
    private final List<RecentContact> items = new ArrayList<>();
    /** accounts taken off the list by removeRecentContact */
    private final Set<String> removed = new HashSet<>();
    private RecentContactsCallback callback;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private TextView emptyHint;
    private boolean loaded;
    private int reportedUnread = -1;

    private final Runnable storeListener = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    /** Deletes the session (its messages stay) and takes it off the list. */
    public void deleteItem(MsgService msgService, RecentContact recent, int position) {
        msgService.deleteRecentContact(recent);
        if (position >= 0 && position < items.size()
                && items.get(position).getContactId().equals(recent.getContactId())) {
            items.remove(position);
            notifyList();
        }
    }

    /** Takes the account's session off this list. */
    public void removeRecentContact(String account) {
        removed.add(account);
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getContactId().equals(account)) {
                items.remove(i);
            }
        }
        notifyList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NimStore.addListener(storeListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ItemHolder(parent);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ItemHolder) holder).bind(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        root.addView(list);
        emptyHint = new TextView(getActivity());
        emptyHint.setText("还没有会话");
        emptyHint.setTextColor(Color.GRAY);
        emptyHint.setGravity(Gravity.CENTER);
        root.addView(emptyHint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(120)));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NimStore.removeListener(storeListener);
    }

    private void refresh() {
        if (adapter == null || !isAdded()) {
            return;
        }
        items.clear();
        int unread = 0;
        for (RecentContact recent : NimStore.queryRecentContacts()) {
            if (!removed.contains(recent.getContactId())) {
                items.add(recent);
                unread += recent.getUnreadCount();
            }
        }
        notifyList();
        if (callback != null) {
            if (!loaded) {
                loaded = true;
                callback.onRecentContactsLoaded();
            }
            if (unread != reportedUnread) {
                reportedUnread = unread;
                callback.onUnreadCountChange(unread);
            }
        }
    }

    private void notifyList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            emptyHint.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The callback's getDigestOfTipMsg is never asked here, unlike in the UI kit, which uses it
     * for tip messages; those show their stored content instead.
     */
    private String digest(RecentContact recent) {
        MsgAttachment attachment = recent.getAttachment();
        if (attachment instanceof LocationAttachment) {
            return "[位置]";
        }
        if (attachment != null && callback != null) {
            String text = callback.getDigestOfAttachment(recent, attachment);
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
        }
        return recent.getContent();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView digest;
        final TextView time;
        final TextView unread;

        ItemHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(12), dp(10), dp(12), dp(10));
            row.setBackgroundColor(Color.WHITE);

            avatar = new ImageView(parent.getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.LTGRAY);
            avatar.setImageDrawable(circle);
            row.addView(avatar, new LinearLayout.LayoutParams(dp(44), dp(44)));

            LinearLayout texts = new LinearLayout(parent.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(dp(10), 0, dp(10), 0);
            name = new TextView(parent.getContext());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setTextColor(Color.BLACK);
            name.setSingleLine();
            texts.addView(name);
            digest = new TextView(parent.getContext());
            digest.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            digest.setTextColor(Color.GRAY);
            digest.setSingleLine();
            texts.addView(digest);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            LinearLayout side = new LinearLayout(parent.getContext());
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            time = new TextView(parent.getContext());
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            time.setTextColor(Color.GRAY);
            side.addView(time);
            unread = new TextView(parent.getContext());
            unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            unread.setTextColor(Color.WHITE);
            unread.setGravity(Gravity.CENTER);
            unread.setMinWidth(dp(18));
            GradientDrawable badge = new GradientDrawable();
            badge.setCornerRadius(dp(9));
            badge.setColor(Color.RED);
            unread.setBackground(badge);
            side.addView(unread);
            row.addView(side);
        }

        void bind(final RecentContact recent) {
            name.setText(NimStore.displayName(recent.getContactId()));
            digest.setText(digest(recent));
            long t = recent.getTime();
            boolean today = formatTime("yyyyMMdd", System.currentTimeMillis()).equals(formatTime("yyyyMMdd", t));
            time.setText(formatTime(today ? "HH:mm" : "MM-dd", t));
            int n = recent.getUnreadCount();
            unread.setText(n > 99 ? "99+" : String.valueOf(n));
            unread.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onItemClick(recent, getAdapterPosition());
                    }
                }
            });
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.enterHomePage(recent, getAdapterPosition());
                    }
                }
            });
        }
    }

    private static String formatTime(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
