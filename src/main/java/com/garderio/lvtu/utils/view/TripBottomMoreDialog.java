/*
 * Shows a bottom popup of trip actions (share, edit, delete, copy, copy view) and passes each tap
 * to a ViewClickListener. The type given at construction decides which action rows are visible.
 * Every action first checks the login state. If the user is not logged in, the login screen opens
 * and the popup stays up. Otherwise the matching listener method runs and the popup is dismissed.
 */
package com.garderio.lvtu.utils.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.utils.Preferences;

public class TripBottomMoreDialog extends BottomPopupView implements View.OnClickListener {
    /**
     * Kept so it can be cast to Activity when the login screen must open, so callers must pass an
     * Activity or the cast fails on tap.
     */
    private Context context;
    /**
     * Type 1 shows edit and delete and hides copy; any other value, such as 2, does the reverse.
     * Share and copy view are left as the layout sets them.
     */
    private int type = 1;
    private ViewClickListener listener;

    public TripBottomMoreDialog(@NonNull Context context, int type, ViewClickListener listener) {
        super(context);
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    private void initView() {
        findViewById(R.id.tv_Share).setOnClickListener(this);
        findViewById(R.id.tv_Edit).setOnClickListener(this);
        findViewById(R.id.tv_Delete).setOnClickListener(this);
        findViewById(R.id.tv_Copy).setOnClickListener(this);
        findViewById(R.id.tv_Copy_View).setOnClickListener(this);

        if (type == 1) {
            findViewById(R.id.tv_Edit).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_Delete).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_Copy).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_Edit).setVisibility(View.GONE);
            findViewById(R.id.tv_Delete).setVisibility(View.GONE);
            findViewById(R.id.tv_Copy).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_tripbottommore_layout;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_Share:
                // The early return skips the dismiss at the end, so a logged-out tap leaves the
                // popup open behind the login screen.
                if (!Preferences.isLogin()) {
                    LoginActivity.start((Activity) context);
                    return;
                } else {
                    listener.toShare();
                }
                break;

            case R.id.tv_Edit:
                if (!Preferences.isLogin()) {
                    LoginActivity.start((Activity) context);
                    return;
                } else {
                    listener.toEdit();
                }
                break;

            case R.id.tv_Delete:
                if (!Preferences.isLogin()) {
                    LoginActivity.start((Activity) context);
                    return;
                } else {
                    listener.toDelete();
                }
                break;

            case R.id.tv_Copy:
                if (!Preferences.isLogin()) {
                    LoginActivity.start((Activity) context);
                    return;
                } else {
                    listener.toCopy();
                }
                break;

            case R.id.tv_Copy_View:
                if (!Preferences.isLogin()) {
                    LoginActivity.start((Activity) context);
                    return;
                } else {
                    listener.toCopyView();
                }
                break;

            default:
                break;
        }
        // Reached after a listener call or an unmatched id, closing the popup in both cases.
        dismiss();
    }

    /**
     * One callback per action row; the popup calls at most one per tap and only when logged in.
     */
    public interface ViewClickListener {
        void toShare();

        void toEdit();

        void toDelete();

        void toCopy();

        void toCopyView();
    }
}
