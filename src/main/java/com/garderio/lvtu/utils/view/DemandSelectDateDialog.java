/*
 * Shows a bottom calendar for picking a date. initPopupContent wires the four buttons, keeps the
 * month header in step with the CalendarView through its month-change listener, and limits the
 * selectable range. onClick either pages the calendar a month at a time or closes the sheet. On
 * confirm, the selection is read from the CalendarView before dismissing and then handed to the
 * listener.
 */
package com.garderio.lvtu.utils.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.core.BottomPopupView;
import com.garderio.lvtu.R;

/**
 * 选择出发日期的底部日历弹窗。可选今天到一年后的同一天；"确定"把最后点选的一天交给
 * confirm(calendar) 并关闭，未选时传 null（调用方保留原来的日期）。
 */
public class DemandSelectDateDialog extends BottomPopupView implements View.OnClickListener {

    /**
     * Optional; when null, confirm only closes the sheet.
     */
    private DemandSelectDateListener listener;
    private CalendarView calendarView;
    private TextView tvMonth;

    public DemandSelectDateDialog(@NonNull Activity activity, DemandSelectDateListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_demand_select_date_layout;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        calendarView = findViewById(R.id.calendarView_Demand);
        tvMonth = findViewById(R.id.tv_DemandMonth);
        findViewById(R.id.tv_DemandDateCancel).setOnClickListener(this);
        findViewById(R.id.tv_DemandDateConfirm).setOnClickListener(this);
        findViewById(R.id.tv_DemandLastMonth).setOnClickListener(this);
        findViewById(R.id.tv_DemandNextMonth).setOnClickListener(this);
        // This listener reports only later month changes, so the header for the starting month is
        // set by hand after setRange.
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                tvMonth.setText(year + "年" + month + "月");
            }
        });
        // 过去的日期不能选
        calendarView.setRange(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay(),
                calendarView.getCurYear() + 1, calendarView.getCurMonth(), calendarView.getCurDay());
        // Initial header text, for example the current year Y in month 3 shows "Y年3月".
        tvMonth.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The month buttons only page the calendar and leave the sheet open.
            case R.id.tv_DemandLastMonth://上个月
                calendarView.scrollToPre();
                break;
            case R.id.tv_DemandNextMonth://下个月
                calendarView.scrollToNext();
                break;
            case R.id.tv_DemandDateCancel:
                dismiss();
                break;
            case R.id.tv_DemandDateConfirm:
                // Read before dismiss so the value comes from the calendar while it is still
                // showing; it is null when no day was tapped, and confirm passes that null on.
                Calendar selected = calendarView.getSelectedCalendar();
                dismiss();
                if (listener != null) {
                    listener.confirm(selected);
                }
                break;
            default:
                break;
        }
    }

    public interface DemandSelectDateListener {
        /**
         * calendar is null when the user confirms without picking a day.
         */
        void confirm(Calendar calendar);
    }
}
