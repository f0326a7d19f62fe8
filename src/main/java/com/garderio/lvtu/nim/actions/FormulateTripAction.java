/*
 * Chat input-panel action that, on a tap not flagged as a repeat, opens MainMapActivity with true
 * and then finishes the chat screen it was launched from.
 */
package com.garderio.lvtu.nim.actions;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.garderio.lvtu.MainMapActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.NoDoubleClickUtils;

//行程规划
public class FormulateTripAction extends BaseAction {
    private static final String TAG = "FormulateTripAction";

    public FormulateTripAction() {
        super(R.drawable.nim_message_plus_formulatetrip_selector, R.string.input_panel_formulatetrip);
    }

    @Override
    public void onClick() {
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            MainMapActivity.start(getActivity(), true);
            // The chat activity is finished right after the map is started, so it leaves the back
            // stack.
            getActivity().finish();
        }
    }

}
