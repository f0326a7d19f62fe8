/*
 * A bottom popup that shows the customer-service phone number from a string resource. The call
 * button opens the dialer with that number filled in, and both buttons close the popup.
 */
package com.garderio.lvtu.utils.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.ToastUtils;

/**
 * 联系客服底部弹窗：显示客服电话，点"拨打电话"打开拨号界面（号码已填好），"取消"关闭。
 */
public class CustomerButtomDialog extends BottomPopupView implements View.OnClickListener {

    private Activity mActivity;

    public CustomerButtomDialog(@NonNull Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_customer_buttom_layout;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        TextView tvPhone = findViewById(R.id.tv_CustomerPhone);
        // The same string resource feeds the displayed number, the tel: URI and the fallback
        // toast, so changing it updates all three.
        tvPhone.setText(mActivity.getString(R.string.customer_service_phone));
        findViewById(R.id.tv_CallCustomer).setOnClickListener(this);
        findViewById(R.id.tv_CustomerCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_CallCustomer://拨打客服电话
                // ACTION_DIAL only opens the dialer and needs no call permission; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + mActivity.getString(R.string.customer_service_phone)));
                try {
                    mActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // 设备上没有拨号程序
                    ToastUtils.show(mActivity, "请拨打客服电话：" + mActivity.getString(R.string.customer_service_phone));
                }
                // Runs after either path, so the popup also closes when no dialer exists and the
                // toast is shown instead.
                dismiss();
                break;
            case R.id.tv_CustomerCancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
