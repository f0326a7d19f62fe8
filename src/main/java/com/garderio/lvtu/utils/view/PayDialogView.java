/*
 * Shows a centered popup for entering a payment password. initPopupContent finds the input and the
 * three buttons and attaches handlers. Each handler reads its listener field at click time, not at
 * attach time, so a setter takes effect on the next tap whenever it is called. Back falls back to
 * dismiss, forget-password does nothing without a listener, and submit checks the length before
 * forwarding.
 */
package com.garderio.lvtu.utils.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.ToastUtils;

/**
 * 支付密码弹窗：输入 6 位数字支付密码。关闭、忘记密码、提交三个按钮的动作由调用方设置；
 * 调用方在 show() 之后才设置监听，所以监听先保存，布局填充后再挂到按钮上。
 * 提交只在输满 6 位时交给调用方，调用方用 getPayeePwd() 取密码。
 */
public class PayDialogView extends CenterPopupView {

    private static final int PWD_LENGTH = 6;

    /**
     * Used only for the toast shown on short input.
     */
    private Context mContext;
    private EditText etPayPwd;
    private TextView tvBack;
    private TextView tvForgetPwd;
    private TextView tvSubmit;
    private View.OnClickListener backListener;
    private View.OnClickListener forgetPwdListener;
    private View.OnClickListener rightListener;

    public PayDialogView(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_paypwd_layout;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        etPayPwd = findViewById(R.id.et_PayPwd);
        tvBack = findViewById(R.id.tv_PayBack);
        tvForgetPwd = findViewById(R.id.tv_ForgetPayPwd);
        tvSubmit = findViewById(R.id.tv_PaySubmit);
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the default path closes the popup; a custom back listener must dismiss it
                // itself.
                if (backListener != null) {
                    backListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        tvForgetPwd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forgetPwdListener != null) {
                    forgetPwdListener.onClick(v);
                }
            }
        });
        tvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the trimmed length is checked here; for example, 5 characters shows the
                // toast and keeps the popup open without calling the listener.
                if (getPayeePwd().length() != PWD_LENGTH) {
                    ToastUtils.show(mContext, "请输入6位数字支付密码");
                    return;
                }
                // The popup stays open after a valid submit; closing it is left to the listener.
                if (rightListener != null) {
                    rightListener.onClick(v);
                }
            }
        });
    }

    /** 弹窗关闭按钮 */
    public void setOnClickListenerOnBack(View.OnClickListener listener) {
        this.backListener = listener;
    }

    /** 忘记密码 */
    public void setOnClickListenerOnForgetPwd(View.OnClickListener listener) {
        this.forgetPwdListener = listener;
    }

    /** 提交：输满 6 位后调用 */
    public void setOnClickListenerOnRight(View.OnClickListener listener) {
        this.rightListener = listener;
    }

    /** 输入的支付密码，未输入时为空串 */
    public String getPayeePwd() {
        // etPayPwd is null until initPopupContent runs, which is why there is an empty-string
        // fallback. Trimming means surrounding spaces do not count toward the six.
        return etPayPwd == null ? "" : etPayPwd.getText().toString().trim();
    }
}
