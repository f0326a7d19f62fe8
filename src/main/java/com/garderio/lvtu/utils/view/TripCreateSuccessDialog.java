/*
 * Shows a centred popup after a trip is created, offering to skip or to go on to the trip.
 * Skipping opens the main map screen and finishes the calling activity. Going on opens the trip
 * map editor for the given id, unless the id is 0, in which case only an error toast is shown.
 */
package com.garderio.lvtu.utils.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.garderio.lvtu.MainMapActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.bean.NewCreateTripBean;
import com.garderio.lvtu.trip.NewCreateTripMapActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.ToastUtils;

@SuppressLint("ViewConstructor")
public class TripCreateSuccessDialog extends CenterPopupView implements View.OnClickListener {
    private Activity mActivity;
    /**
     * A value of 0 means the trip data is missing and blocks moving on.
     */
    private int tripId;

    public TripCreateSuccessDialog(@NonNull Activity mActivity, int tripId) {
        super(mActivity);
        this.mActivity = mActivity;
        this.tripId = tripId;
    }

    private void initView() {
        findViewById(R.id.tv_NoNext).setOnClickListener(this);
        findViewById(R.id.tv_ToNext).setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_tripcreatesuccess_layout;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
    }

    @Override
    public void onClick(View v) {
        // Taps that NoDoubleClickUtils reports as repeats within 500 ms are ignored before any
        // branch runs.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_NoNext:
                dismiss();
                // 取消前往行程的时候直接跳转首页
                MainMapActivity.start(mActivity, true, false);
                mActivity.finish();
                break;

            case R.id.tv_ToNext:
                dismiss();
                // With id 0 the activity is not finished, so the user stays on the current screen
                // after the toast.
                if (tripId == 0) {
                    ToastUtils.show(mActivity, "行程数据获取失败");
                } else {
                    NewCreateTripBean newCreateTripBean = new NewCreateTripBean();
                    newCreateTripBean.setTripsId(tripId);
                    NewCreateTripMapActivity.start(mActivity, newCreateTripBean);
                    // Finishing after the start removes the creating activity, so back does not
                    // return to it.
                    mActivity.finish();
                }
                break;

            default:
                break;
        }
    }
}
