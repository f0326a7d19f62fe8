/*
 * Bottom sheet of actions for a trip on the home page. Whether userId equals
 * DemoCache.getAccount() decides the labels. The owner sees edit, a hide/show toggle and delete;
 * everyone else sees save and share, with no delete. Whatever the labels say, the buttons call
 * toEdit, toShare and toDelete, each after a login check that opens LoginActivity and keeps the
 * sheet open. Cancel only dismisses.
 */
package com.garderio.lvtu.utils.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;

/**
 * 首页行程更多弹窗
 */
public class HomePageTripBottomMoreDialog extends BottomPopupView implements View.OnClickListener {
    private Activity mActivity;
    /**
     * Only the value 2 is tested: 2 labels the toggle as hide, and any other value labels it as
     * show.
     */
    private int state;
    private String userId;
    /**
     * When false, the share row and its divider are hidden for owners and non-owners alike.
     */
    private boolean isShowShare;
    private onClickListener listener;

    public interface onClickListener {
        void toDelete();

        void toShare();

        void toEdit();
    }

    public HomePageTripBottomMoreDialog(@NonNull Activity context, String userId, int state,boolean isShowShare, onClickListener listener) {
        super(context);
        this.mActivity = context;
        this.userId = userId;
        this.state = state;
        this.isShowShare=isShowShare;
        this.listener = listener;

    }

    private void initView() {
        TextView tvEdit = findViewById(R.id.tv_Edit);
        TextView tvDelete = findViewById(R.id.tv_Delete);
        TextView tvShare = findViewById(R.id.tv_Share);
        View viewShare=findViewById(R.id.view_Share);
        View viewDelete=findViewById(R.id.view_Delete);

        tvEdit.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        findViewById(R.id.tv_toCancel).setOnClickListener(this);

        // Ownership only changes labels and delete visibility; the callbacks fired below are the
        // same in both branches, so the listener must interpret them.
        if (userId.equals(DemoCache.getAccount())) {//判断是否是自己
            tvEdit.setText("编辑");
            if (state == 2) {
                tvShare.setText("隐藏");
            } else {
                tvShare.setText("显示");
            }
            tvDelete.setVisibility(View.VISIBLE);
            viewDelete.setVisibility(View.VISIBLE);
        } else {
            tvEdit.setText("保存");
            tvShare.setText("分享");
            tvDelete.setVisibility(View.GONE);
            viewDelete.setVisibility(View.GONE);
        }

        // Applied after the ownership branch, so it overrides that branch. For example, an owner
        // with isShowShare false sees only edit and delete.
        tvShare.setVisibility(isShowShare ? View.VISIBLE : View.GONE);
        viewShare.setVisibility(isShowShare ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_homepage_trip_bottom_more_layout;
    }

    @Override
    public void onClick(View v) {
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (v.getId()) {
                case R.id.tv_Edit:
                    // Returning skips dismiss, so the sheet stays open while login is shown; the
                    // same pattern is repeated for share and delete.
                    if(!Preferences.isLogin()){
                        LoginActivity.start(mActivity);
                        return;
                    }
                    listener.toEdit();
                    break;
                case R.id.tv_Share:
                    if(!Preferences.isLogin()){
                        LoginActivity.start(mActivity);
                        return;
                    }
                    listener.toShare();
                    break;
                case R.id.tv_Delete:
                    if(!Preferences.isLogin()){
                        LoginActivity.start(mActivity);
                        return;
                    }
                    listener.toDelete();
                    break;
            }

            // Reached after a logged-in action, and by tv_toCancel, which matches no case and so
            // only closes the sheet.
            dismiss();
        }
    }
}
