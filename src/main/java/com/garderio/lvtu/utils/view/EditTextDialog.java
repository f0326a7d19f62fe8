/*
 * Bottom sheet for renaming a place while publishing a trip. The field is prefilled with nikeName,
 * and confirming passes the new text to onListener.complete and closes the sheet. Empty text, or
 * text equal to the starting value, shows a toast and keeps the sheet open. The confirm button is
 * the only view this class wires to a handler.
 */
package com.garderio.lvtu.utils.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.ToastUtils;

/**
 * 发布行程编辑地点名称弹窗
 */
@SuppressLint("ViewConstructor")
public class EditTextDialog extends BottomPopupView implements View.OnClickListener {
    private Activity mActivity;
    private String nikeName;
    private EditText etEdit;
    private onListener listener;

    public interface onListener {
        void complete(String nikeName);
    }

    public EditTextDialog(@NonNull Activity context, String nikeName, onListener listener) {
        super(context);
        this.mActivity = context;
        this.nikeName = nikeName;
        this.listener = listener;
    }


    private void initView() {
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        etEdit = findViewById(R.id.et_edit);
        tvConfirm.setOnClickListener(this);

        // Applies to the host activity's window: the layout resizes for the keyboard, and the
        // keyboard starts hidden.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        etEdit.setText(nikeName);
    }


    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_edittext_layout;
    }

    @Override
    public void onClick(View v) {
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (v.getId()) {
                case R.id.tv_confirm:

                    if (StringUtil.isEmpty(etEdit.getText().toString())) {
                        ToastUtils.show(mActivity, "请输入地点名称");
                        return;
                    } else if (nikeName.equals(etEdit.getText().toString())) {
                        ToastUtils.show(mActivity, "地点名称不可跟上次重复");
                        return;
                    }

                    listener.complete(etEdit.getText().toString());
                    // The dismiss sits inside the case, so this handler closes the sheet only
                    // after a successful confirm.
                    dismiss();
                    break;
            }
        }
    }

}
