/*
 * Shows a bottom sheet with two choices, picture or video. Tapping one calls the matching method
 * on the OnSendClickListener given to the constructor, then closes the sheet. The popup base class
 * inflates the layout named by getImplLayoutId, and initPopupContent attaches the click handlers
 * after the base setup has run.
 */
package com.garderio.lvtu.utils.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.NoDoubleClickUtils;

@SuppressLint("ViewConstructor")
public class SendDynamicButtomDialog extends BottomPopupView {
    private Activity mActivity;
    private OnSendClickListener listener;

    public SendDynamicButtomDialog(@NonNull Activity activity, OnSendClickListener listener) {
        super(activity);
        mActivity = activity;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_senddynamic_buttom_layout;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
    }

    private void initView() {
        // Both handlers ignore taps that NoDoubleClickUtils.isDoubleClick(500) flags. The listener
        // is called before dismiss and is never null-checked, so callers must supply one.
        findViewById(R.id.tv_send_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    listener.onSendPicture();
                    dismiss();
                }
            }
        });
        findViewById(R.id.tv_send_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    listener.onSendVideo();
                    dismiss();
                }
            }
        });
    }

    public interface OnSendClickListener {
        void onSendPicture();

        void onSendVideo();
    }
}
