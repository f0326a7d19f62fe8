/*
 * Centre dialog asking for a withdrawal account. type chooses the prompt: "1" asks for an Alipay
 * account, and any other value asks for a WeChat account. The field starts empty. Confirming with
 * non-empty text passes it to onListener.complete and closes the dialog, while empty text shows a
 * toast and keeps it open. Cancel closes the dialog without any callback.
 */
package com.garderio.lvtu.utils.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.ToastUtils;

/**
 * 输入提现账号弹窗
 */
@SuppressLint("ViewConstructor")
public class EditTextMiddleDialog extends CenterPopupView implements View.OnClickListener {
    private Activity mActivity;
    /**
     * Compared only with "1", so every other value, including other digits, shows the WeChat
     * prompt.
     */
    private String type;
    private EditText etEdit;
    private onListener listener;
    public interface onListener {
        void complete(String nikeName);
    }

    public EditTextMiddleDialog(@NonNull Activity context, String type, onListener listener) {
        super(context);
        this.mActivity = context;
        this.type = type;
        this.listener = listener;
    }


    private void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        etEdit = findViewById(R.id.et_edit);
        tvTitle.setText(type.equals("1")?"请输入支付宝账号":"请输入微信账号");
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // Changes the host activity's window mode so the layout resizes for the keyboard and the
        // keyboard starts hidden.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_edittext_middle_layout;
    }

    @Override
    public void onClick(View v) {
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (v.getId()) {
                // No listener call, so the caller is never told the dialog was cancelled.
                case R.id.tv_cancel:

                    dismiss();
                    break;
                case R.id.tv_confirm:

                    if (StringUtil.isEmpty(etEdit.getText().toString())) {
                        ToastUtils.show(mActivity, "请输入提现账号");
                        return;
                    }

                    // The text is passed as entered. type is not sent back, so the caller must
                    // keep track of which account kind it asked for.
                    listener.complete(etEdit.getText().toString());
                    dismiss();
                    break;
            }

        }
    }

}
