/*
 * A centered confirmation popup that names the sub-account about to be unlinked. Confirm closes it
 * and then notifies the listener; cancel only closes it.
 */
package com.garderio.lvtu.utils.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.utils.StringUtil;

/**
 * 取消关联子账号的确认弹窗。"确定"后关闭弹窗并调用 complete()，由调用方去解除关联；"取消"只关闭。
 */
public class DeleteAccountDialog extends CenterPopupView implements View.OnClickListener {

    /**
     * Used only for its username in the prompt, and may be null.
     */
    private NewUserInfoBean subAccount;
    private onListener listener;

    public DeleteAccountDialog(@NonNull Activity activity, NewUserInfoBean subAccount, onListener listener) {
        super(activity);
        this.subAccount = subAccount;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_delete_account_layout;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        TextView tvContent = findViewById(R.id.tv_DeleteAccountContent);
        String name = subAccount == null ? "" : subAccount.getUsername();
        // A null account or an empty username gives a generic prompt without a name; otherwise the
        // username appears inside Chinese quotation marks.
        tvContent.setText(StringUtil.isEmpty(name) ? "确定取消与该账号的关联吗？" : "确定取消与“" + name + "”的关联吗？");
        findViewById(R.id.tv_DeleteAccountCancel).setOnClickListener(this);
        findViewById(R.id.tv_DeleteAccountConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_DeleteAccountCancel:
                dismiss();
                break;
            case R.id.tv_DeleteAccountConfirm:
                // dismiss runs before complete, so the listener's work starts after the popup
                // begins closing. With a null listener, confirm does the same as cancel.
                dismiss();
                if (listener != null) {
                    listener.complete();
                }
                break;
            default:
                break;
        }
    }

    public interface onListener {
        void complete();
    }
}
