/*
 * Chat input-panel action that, on a tap not flagged as a repeat, logs an analytics event and
 * opens MyTripActivity for a result. It passes the session account, an empty string and a request
 * code built from 11. A RESULT_OK result carrying an IMMessage under "message" is sent into the
 * conversation.
 */
package com.garderio.lvtu.nim.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.analytics.MobclickAgent;
import com.garderio.lvtu.R;
import com.garderio.lvtu.trip.MyTripActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;

//分享行程
public class ShareTripAction extends BaseAction {
    private static final String TAG = "ShareTripAction";
    /**
     * Local code for makeRequestCode, distinct from CreateOrderAction's 13.
     */
    private static final int CREATE_SINGLE_RED_PACKET = 11;

    public ShareTripAction() {
        super(R.drawable.nim_message_plus_sharetrip_selector, R.string.input_panel_sharetrip);
    }

    @Override
    public void onClick() {
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            int code = CREATE_SINGLE_RED_PACKET;
            int requestCode = makeRequestCode(code);
            // The MobclickAgent event is recorded only for taps that pass the repeat check, before
            // the screen opens.
            MobclickAgent.onEvent(getActivity(), "event_10003_1_0");
            MyTripActivity.startForResult(getActivity(), getAccount(), "", requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything other than RESULT_OK with a non-null message sends nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (null != data) {
                IMMessage message = (IMMessage) data.getSerializableExtra("message");
                if (null != message) {
                    sendMessage(message);
                }
            }
        }
    }

}
