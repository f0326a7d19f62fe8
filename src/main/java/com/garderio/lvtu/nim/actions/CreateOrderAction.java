/*
 * Chat input-panel action that, on a tap not flagged as a repeat, opens CreateOrderActivity for a
 * result. It passes the session account and a request code built from 13. When that screen returns
 * RESULT_OK with an IMMessage under "message", the message is sent into the conversation.
 */
package com.garderio.lvtu.nim.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garderio.lvtu.R;
import com.garderio.lvtu.service.CreateOrderActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;

//创建订单
public class CreateOrderAction extends BaseAction {

    private static final String TAG = "CreateOrderAction";

    /**
     * Local code handed to makeRequestCode; ShareTripAction uses 11.
     */
    private static final int CREATE_SINGLE_RED_PACKET = 13;

    public CreateOrderAction() {
        super(R.drawable.nim_message_plus_createorder, R.string.input_panel_createorder);
    }

    @Override
    public void onClick() {
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            serviceIsExist();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // A cancelled result, a missing Intent or a missing message sends nothing.
            if (null != data) {
                IMMessage message = (IMMessage) data.getSerializableExtra("message");
                if (null != message) {
                    sendMessage(message);
                }
            }
        }
    }

    private void serviceIsExist() {
        int code = CREATE_SINGLE_RED_PACKET;
        int requestCode = makeRequestCode(code);
        CreateOrderActivity.start(getActivity(), getAccount(), requestCode);
    }
}
