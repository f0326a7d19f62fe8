/*
 * Shows a bottom-sheet calendar for picking a run of days within the past year and hands the
 * chosen days back. initPopupContent first finds the views and wires the buttons and the month
 * listener, then initData limits the calendar to the year ending today. The Determine button turns
 * the calendar's selected range into CalendarBean objects and passes them to
 * TripSelectDateListener.createTrip, but only when at least seven days are selected.
 */
package com.garderio.lvtu.utils.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.core.BottomPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.bean.CalendarBean;
import com.garderio.lvtu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @className: SelectDateMultipleDialog
 * Package: com.garderio.lvtu.utils.view
 * Description: 简单的日期选择器
 */
@SuppressLint("ViewConstructor")
public class SelectDateMultipleDialog extends BottomPopupView implements View.OnClickListener {
    private TextView tvDetermine;
    private ImageView imgToLast, imgToNext;
    private CalendarView calendarView;
    private Activity mActivity;
    private TripSelectDateListener listener;
    private TextView tvTitle;
    private TextView tvData;

    public SelectDateMultipleDialog(@NonNull Activity mActivity, TripSelectDateListener listener) {
        super(mActivity);
        this.mActivity = mActivity;
        this.listener = listener;
    }

    private void initData() {
        // The range runs from the current month and day one year back up to today, and the label
        // starts at that earliest month.
        calendarView.setRange(calendarView.getCurYear() - 1, calendarView.getCurMonth(), calendarView.getCurDay(), calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
        tvData.setText(calendarView.getCurYear() - 1 + "年" + calendarView.getCurMonth() + "月");
    }

    private void initView() {
        imgToLast = findViewById(R.id.img_toLast);
        imgToNext = findViewById(R.id.img_toNext);
        calendarView = findViewById(R.id.calendarView);
        tvTitle = findViewById(R.id.tv_title);
        tvDetermine = findViewById(R.id.tv_Determine);
        tvData = findViewById(R.id.tv_data);
        tvDetermine.setOnClickListener(this);
        imgToLast.setOnClickListener(this);
        imgToNext.setOnClickListener(this);
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Keeps the month label in step whenever paging or swiping changes the visible
                // month.
                tvData.setText(year + "年" + month + "月");
            }
        });
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
        initData();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_select_date_multiple_layout;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Determine:
                List<Calendar> calendarList = calendarView.getSelectCalendarRange();
                List<CalendarBean> list = new ArrayList<>();
                // More than six means seven or more days; a null or shorter selection only shows a
                // toast and the dialog stays open. Each day becomes a CalendarBean in the order
                // the calendar returns them.
                if (calendarList != null && calendarList.size() > 6) {
                    for (Calendar calendar : calendarList) {
                        list.add(new CalendarBean(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
                    }
                    listener.createTrip(list);
                    dismiss();
                } else {
                    ToastUtils.show(mActivity, "最少选择7天");
                }
                break;
            case R.id.img_back:
                dismiss();
                break;
            // The arrows page the calendar one month back or forward.
            case R.id.img_toLast:
                calendarView.scrollToPre();
                break;
            case R.id.img_toNext:
                calendarView.scrollToNext();
                break;
        }
    }

    /**
     * Receives the selected days when the dialog confirms.
     */
    public interface TripSelectDateListener {
        void createTrip(List<CalendarBean> list);
    }

}
