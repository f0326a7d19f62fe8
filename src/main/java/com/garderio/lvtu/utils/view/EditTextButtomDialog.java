/*
 * Bottom sheet with a titled text field, prefilled with nikeName, that returns the edited text
 * through onListener.complete or reports cancel. The title both labels the sheet and picks the
 * rules. With the invitation-code title, the field takes numeric input and must not be empty. With
 * the nickname title, the text must be non-empty and differ from nikeName. Any other title skips
 * the checks. A failed check shows a toast and keeps the sheet open.
 */
package com.garderio.lvtu.utils.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.InputType;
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
 * 编辑昵称弹窗
 */
@SuppressLint("ViewConstructor")
public class EditTextButtomDialog extends BottomPopupView implements View.OnClickListener {
    private Activity mActivity;
    /**
     * Starting text of the field and, for the nickname title, the value the new text must differ
     * from.
     */
    private String nikeName;
    private EditText editText;
    private String title;
    private onListener listener;

    public interface onListener {
        void complete(String nikeName);
        void cancel();
    }

    public EditTextButtomDialog(@NonNull Activity context, String nikeName, String title,onListener listener) {
        super(context);
        this.mActivity = context;
        this.nikeName = nikeName;
        this.title = title;
        this.listener=listener;
    }

    private void initView() {
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView complete = findViewById(R.id.complete);
        tv_title.setText(title);
        editText = findViewById(R.id.et_edit);
        tv_cancel.setOnClickListener(this);
        complete.setOnClickListener(this);
        // Only an exact match on the invitation-code title switches the keyboard to numeric input.
        if(title.equals("邀请码")){
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Sets the soft input mode on the host activity's window: the layout resizes for the
        // keyboard, and the keyboard starts hidden.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        editText.setText(nikeName);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_edittextbuttom_layout;
    }

    @Override
    public void onClick(View v) {
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (v.getId()) {
                case R.id.complete:
                    if(title.equals("昵称")){
                        if (StringUtil.isEmpty(editText.getText().toString())) {
                            ToastUtils.show(mActivity, "昵称不可为空");
                            return;
                        } else if (nikeName.equals(editText.getText().toString())) {
                            ToastUtils.show(mActivity, "昵称不可跟上次重复");
                            return;
                        }
                    }else if(title.equals("邀请码")){
                        if (StringUtil.isEmpty(editText.getText().toString())) {
                            ToastUtils.show(mActivity, "请输入邀请码");
                            return;
                        }
                    }

                    // Reached only after the title-specific checks pass; the sheet is then
                    // dismissed below the switch.
                    listener.complete(editText.getText().toString());
                    break;
                case R.id.tv_cancel:
                    listener.cancel();
                    break;
            }
            // Both complete and cancel end here, while failed checks return before reaching it.
            dismiss();
        }
    }

}
