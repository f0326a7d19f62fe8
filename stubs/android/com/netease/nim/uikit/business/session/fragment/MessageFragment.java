// Stand-in for the NetEase NIM UI kit (not served by any registry here; it sits on the NIM SDK stand-in):
// the chat of one session, built in code: the message list (from the in-process store, kept up to
// date and marked read while shown), an input box with a send button, and a "+" button showing the
// session's actions (SessionCustomization.actions). Arguments: "account" (the peer),
// "customization", "type", "anchor".
package com.netease.nim.uikit.business.session.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.viewholder.MsgAdapter;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends TFragment {
    private String sessionId;
    private final List<BaseAction> actions = new ArrayList<>();
    /** messages put into the list by MessageListPanelHelper and not yet in the store */
    private final List<IMMessage> localMessages = new ArrayList<>();
    private final List<IMMessage> messages = new ArrayList<>();
    private MsgAdapter adapter;
    private RecyclerView listView;
    private EditText input;
    private View actionPanel;

    private final Runnable storeListener = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    private final MessageListPanelHelper.LocalMessageObserver localObserver = new MessageListPanelHelper.LocalMessageObserver() {
        @Override
        public void onAddMessage(IMMessage message) {
            if (message != null && sessionId != null && sessionId.equals(message.getSessionId())) {
                localMessages.add(message);
                refresh();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            sessionId = args.getString("account");
            SessionCustomization customization = (SessionCustomization) args.getSerializable("customization");
            if (customization != null && customization.actions != null) {
                actions.addAll(customization.actions);
            }
        }
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).attach(this, sessionId, i);
        }
        NimStore.addListener(storeListener);
        MessageListPanelHelper.getInstance().registerObserver(localObserver, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF2F2F2);

        listView = new RecyclerView(getActivity());
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MsgAdapter(messages);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(getActivity());
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setBackgroundColor(Color.WHITE);
        inputBar.setPadding(dp(6), dp(6), dp(6), dp(6));
        input = new EditText(getActivity());
        input.setHint("输入消息");
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    // Every text goes out as P2P because this stub never reads the "type"
                    // argument, which the UI kit uses for other session types too; "anchor" is
                    // likewise never read, so the list always opens at its last message rather
                    // than at a chosen one.
                    sendMessage(MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.P2P, text));
                    input.setText("");
                }
            }
        });
        inputBar.addView(send);
        if (!actions.isEmpty()) {
            Button more = new Button(getActivity());
            more.setText("+");
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionPanel.setVisibility(actionPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
            inputBar.addView(more);
        }
        root.addView(inputBar);

        HorizontalScrollView panel = new HorizontalScrollView(getActivity());
        LinearLayout row = new LinearLayout(getActivity());
        for (final BaseAction action : actions) {
            LinearLayout item = new LinearLayout(getActivity());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(dp(12), dp(12), dp(12), dp(12));
            ImageView icon = new ImageView(getActivity());
            icon.setImageResource(action.getIconResId());
            item.addView(icon, new LinearLayout.LayoutParams(dp(56), dp(56)));
            TextView title = new TextView(getActivity());
            title.setText(action.getTitleId());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            item.addView(title);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            row.addView(item);
        }
        panel.addView(row);
        panel.setVisibility(View.GONE);
        actionPanel = panel;
        root.addView(panel);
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
        MessageListPanelHelper.getInstance().registerObserver(localObserver, false);
    }

    /** Sends a message into the store; the list shows it once stored. */
    public void sendMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    /** Gives an activity result to the action whose request code it carries. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    private void refresh() {
        if (adapter == null || !isResumed()) {
            return;
        }
        List<IMMessage> stored = NimStore.queryMessages(sessionId);
        List<String> uuids = new ArrayList<>();
        for (IMMessage m : stored) {
            uuids.add(m.getUuid());
        }
        for (int i = localMessages.size() - 1; i >= 0; i--) {
            if (uuids.contains(localMessages.get(i).getUuid())) {
                localMessages.remove(i);
            }
        }
        messages.clear();
        messages.addAll(stored);
        messages.addAll(localMessages);
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            listView.scrollToPosition(messages.size() - 1);
        }
        NimStore.markRead(sessionId);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
