/*
 * Centered popup that shows update notes and, on request, downloads a new APK through
 * OkHttpUtil.updateApk, which is handed the progress bar and the labels. initView looks up the
 * views and sets the click handlers, then initData fills in the text and, for a forced update,
 * hides the close controls. Closing is refused while the download views are showing.
 */
package com.garderio.lvtu.utils.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.OkHttpUtil;
import com.garderio.lvtu.utils.ToastUtils;

/**
 * 版本更新弹窗
 */
public class VersionUpDataDialog extends CenterPopupView {

    private Activity mActivity;
    private int type;//1可取消。2强制更新
    private String content;
    private String url;
    private OnListener listener;
    private ImageView img_close;
    private TextView tvContent, tv_updata, tv_Progress;
    private ProgressBar mProgressBar;

    public VersionUpDataDialog(@NonNull Activity context, int type, String content, String url, OnListener listener) {
        super(context);
        this.mActivity = context;
        this.type = type;
        this.content = content;
        this.url = url;
        this.listener = listener;
    }

    private void initData() {
        tvContent.setText(content);
        // Type 2 makes both close controls invisible while keeping their space; every other value
        // leaves them as laid out.
        if (type == 1) {
        } else if (type == 2) {
            img_close.setVisibility(View.INVISIBLE);
            findViewById(R.id.tv_close).setVisibility(View.INVISIBLE);
        }
    }

    private void initView() {
        img_close = (ImageView) findViewById(R.id.img_close);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tv_updata = (TextView) findViewById(R.id.tv_updata);
        tv_Progress = (TextView) findViewById(R.id.tv_Progress);
        mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);

        img_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                // The progress bar and label both being visible is taken as a download in
                // progress, so closing is refused with a toast.
                if (mProgressBar.getVisibility() == View.VISIBLE && tv_Progress.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(mActivity, "正在下载安装");
                    return;
                }
                // The listener is told before the popup closes.
                listener.onClose();
                dismiss();
            }
        });


        tv_updata.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                // Swapping the button for the progress views shows the download and also arms the
                // close guard above.
                tv_updata.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                tv_Progress.setVisibility(View.VISIBLE);
                OkHttpUtil.updateApk(mActivity, mProgressBar, url, tv_updata, tv_Progress);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_versionupdata_layout;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // initData needs the views that initView finds, so this order is required.
        initView();
        initData();
    }

    public interface OnListener {
        void onClose();
    }

}
