/*
 * Centered popup that shows a title and tip chosen by type. It counts down five seconds, one per
 * second, then calls the listener's complete and closes itself. The countdown starts in initView,
 * which initPopupContent calls after the layout is inflated. Each tick reposts the same Runnable
 * through the single Handler field.
 */
package com.garderio.lvtu.utils.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.garderio.lvtu.R;

/**
 * 倒计时结束后消失的弹窗
 */
@SuppressLint("ViewConstructor")
public class CountDownCenterDialog extends CenterPopupView {

    private Activity mActivity;
    private onListener listener;
    private TextView tvCountDown;
    private Handler mHandler = new Handler();
    private Runnable mRunnable;
    private int mSeconds = 5;
    private int type = 1; //    1.提交成功   2.购买成功   3.提交成功

    public interface onListener{
       void complete();
    }

    public CountDownCenterDialog(@NonNull Activity mActivity, int type, onListener listener) {
        super(mActivity);
        this.mActivity = mActivity;
        this.type = type;
        this.listener = listener;
    }

    private void initView() {
        final TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        final TextView tvTip = (TextView) findViewById(R.id.tv_Tip);
         tvCountDown = (TextView) findViewById(R.id.tv_CountDown);

        // Types 1 and 3 share the title, and types 2 and 3 share the tip. Any other value leaves
        // the layout's own texts.
        if (type == 1) {
            tvTitle.setText("提交成功");
            tvTip.setText("待审核确认后展示");
        }else if (type == 2){
            tvTitle.setText("购买成功");
            tvTip.setText("商家即将为您一对一服务");
        }else if (type == 3){
            tvTitle.setText("提交成功");
            tvTip.setText("商家即将为您一对一服务");
        }

        // Trace: the first tick at 1 s shows "4 s", then 3, 2 and 1. The fifth tick, about 5 s
        // after display, reaches 0, calls complete and dismisses. Before the first tick, the label
        // shows the layout's own text.
        mRunnable = () -> {
            mSeconds--;
            if (mSeconds <= 0) {
                mHandler.removeCallbacks(mRunnable);
                mRunnable = null;
                listener.complete();
                dismiss();
            } else {
                tvCountDown.setText(mSeconds + " s");
                mHandler.postDelayed(mRunnable, 1000);
            }
        };
        mHandler.postDelayed(mRunnable, 1000);

    }


    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_count_down_center_layout;
    }



}
