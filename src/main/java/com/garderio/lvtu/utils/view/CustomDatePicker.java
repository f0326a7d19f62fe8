/*
 * Shows a bottom dialog of number-picker wheels for a date and optional time within a start and
 * end bound, and returns the choice as a formatted string. Every wheel reads from and writes to
 * one Calendar, selected. show clamps the initial time into range and builds the dialog on first
 * use. Each wheel change rebuilds selected from all wheels, clamps it again and recomputes every
 * wheel's range, and confirm formats selected. Call showSpecificTime before show, or the time
 * columns' visibility will not match.
 */
package com.garderio.lvtu.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garderio.lvtu.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 底部日期（时间）选择弹窗。起止时间与结果的格式都是 "yyyy-MM-dd HH:mm"，只能选起止范围内的时间。
 * mode 决定显示的列："1" 年月日，"2" 只有年，"3" 年和月；showSpecificTime(true) 再加时和分，
 * 不显示时分时结果的时分为 00:00，不显示的年月日列保持打开时的值。"确定"把结果交给 ResultHandler。
 */
public class CustomDatePicker implements View.OnClickListener {

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final String title;
    private final String mode;
    private final ResultHandler handler;
    /**
     * Inclusive bounds, parsed once in the constructor, so the allowed range cannot change
     * afterwards.
     */
    private final Calendar startCalendar;
    private final Calendar endCalendar;
    /**
     * The one source of truth for the picked moment; the wheels only display it, and
     * refreshPickers rewrites them from it every time.
     */
    private final Calendar selected = Calendar.getInstance();
    private boolean showSpecificTime = true;
    private boolean isLoop = true;

    private Dialog dialog;
    private NumberPicker npYear;
    private NumberPicker npMonth;
    private NumberPicker npDay;
    private NumberPicker npHour;
    private NumberPicker npMinute;

    public CustomDatePicker(Context context, String title, String mode, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.title = title;
        this.mode = mode;
        this.handler = handler;
        this.startCalendar = parse(startDate);
        this.endCalendar = parse(endDate);
    }

    /** 解析 "yyyy-MM-dd HH:mm"，也接受只有日期的 "yyyy-MM-dd"；无法解析时为现在 */
    private static Calendar parse(String time) {
        Calendar calendar = Calendar.getInstance();
        // Zeroed so that the fallback of "now" has whole-minute precision like parsed values, and
        // seconds cannot throw off comparisons with the bounds.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (time == null) {
            return calendar;
        }
        String text = time.trim();
        try {
            // A space decides the format: "2020-09-13" parses as that day at 00:00, while
            // "2020-09-13 15:30" keeps its time.
            if (text.contains(" ")) {
                calendar.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(text));
            } else {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text));
            }
        } catch (ParseException e) {
            // 保持现在
        }
        return calendar;
    }

    /** 是否显示时和分 */
    public void showSpecificTime(boolean show) {
        this.showSpecificTime = show;
    }

    /** 是否允许循环滚动 */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /** 打开弹窗，停在 time（超出范围时停在最近的一端） */
    public void show(String time) {
        // Example: with the range 2020-01-01 to 2020-12-31, show("2021-03-01") opens at 2020-12-31
        // 00:00.
        selected.setTimeInMillis(parse(time).getTimeInMillis());
        if (selected.before(startCalendar)) {
            selected.setTimeInMillis(startCalendar.getTimeInMillis());
        } else if (selected.after(endCalendar)) {
            selected.setTimeInMillis(endCalendar.getTimeInMillis());
        }
        // The dialog and its wheels are built once and reused; later calls to show only reset
        // visibility and ranges.
        if (dialog == null) {
            initDialog();
        }
        // Any mode other than "2" or "3" shows all three date columns.
        boolean showMonth = !"2".equals(mode);
        boolean showDay = !"2".equals(mode) && !"3".equals(mode);
        npMonth.setVisibility(showMonth ? View.VISIBLE : View.GONE);
        npDay.setVisibility(showDay ? View.VISIBLE : View.GONE);
        npHour.setVisibility(showSpecificTime ? View.VISIBLE : View.GONE);
        npMinute.setVisibility(showSpecificTime ? View.VISIBLE : View.GONE);
        refreshPickers();
        dialog.show();
    }

    private void initDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom_date_picker_layout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) dialog.findViewById(R.id.tv_DatePickerTitle)).setText(title);
        dialog.findViewById(R.id.tv_DatePickerCancel).setOnClickListener(this);
        dialog.findViewById(R.id.tv_DatePickerConfirm).setOnClickListener(this);
        npYear = dialog.findViewById(R.id.np_Year);
        npMonth = dialog.findViewById(R.id.np_Month);
        npDay = dialog.findViewById(R.id.np_Day);
        npHour = dialog.findViewById(R.id.np_Hour);
        npMinute = dialog.findViewById(R.id.np_Minute);
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onPickerChanged();
            }
        };
        for (NumberPicker picker : new NumberPicker[]{npYear, npMonth, npDay, npHour, npMinute}) {
            // Stops the wheel's text field from taking focus, so values change only by scrolling
            // and always reach onValueChange.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(changeListener);
        }
    }

    /** 某列变了：按新的年月重新计算各列范围（例如 2 月没有 30 日） */
    private void onPickerChanged() {
        int year = npYear.getValue();
        int month = npMonth.getValue();
        // The day is set to 1 before the year and month change so Calendar cannot roll over;
        // otherwise 31 March moved to February would end up in early March.
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(Calendar.YEAR, year);
        selected.set(Calendar.MONTH, month - 1);
        // Clamps the day to the new month's length, so day 31 with February 2021 becomes 28.
        selected.set(Calendar.DAY_OF_MONTH, Math.min(npDay.getValue(), selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        selected.set(Calendar.HOUR_OF_DAY, npHour.getValue());
        selected.set(Calendar.MINUTE, npMinute.getValue());
        // Clamps again because a wheel can cross a bound after another column changes. For
        // example, moving the year back to the start year while the month is earlier than the
        // start month puts selected before the start.
        if (selected.before(startCalendar)) {
            selected.setTimeInMillis(startCalendar.getTimeInMillis());
        } else if (selected.after(endCalendar)) {
            selected.setTimeInMillis(endCalendar.getTimeInMillis());
        }
        refreshPickers();
    }

    /** 按起止时间设置每列的范围，并显示 selected */
    private void refreshPickers() {
        int year = selected.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH) + 1;
        int day = selected.get(Calendar.DAY_OF_MONTH);
        int hour = selected.get(Calendar.HOUR_OF_DAY);
        // Each flag requires the coarser one, so a column is limited by a bound only when every
        // larger unit equals that bound; otherwise the column spans its full natural range.
        boolean atStartYear = year == startCalendar.get(Calendar.YEAR);
        boolean atEndYear = year == endCalendar.get(Calendar.YEAR);
        boolean atStartMonth = atStartYear && month == startCalendar.get(Calendar.MONTH) + 1;
        boolean atEndMonth = atEndYear && month == endCalendar.get(Calendar.MONTH) + 1;
        boolean atStartDay = atStartMonth && day == startCalendar.get(Calendar.DAY_OF_MONTH);
        boolean atEndDay = atEndMonth && day == endCalendar.get(Calendar.DAY_OF_MONTH);
        boolean atStartHour = atStartDay && hour == startCalendar.get(Calendar.HOUR_OF_DAY);
        boolean atEndHour = atEndDay && hour == endCalendar.get(Calendar.HOUR_OF_DAY);

        setRange(npYear, startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.YEAR), year);
        setRange(npMonth, atStartYear ? startCalendar.get(Calendar.MONTH) + 1 : 1,
                atEndYear ? endCalendar.get(Calendar.MONTH) + 1 : 12, month);
        setRange(npDay, atStartMonth ? startCalendar.get(Calendar.DAY_OF_MONTH) : 1,
                atEndMonth ? endCalendar.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH), day);
        setRange(npHour, atStartDay ? startCalendar.get(Calendar.HOUR_OF_DAY) : 0,
                atEndDay ? endCalendar.get(Calendar.HOUR_OF_DAY) : 23, hour);
        setRange(npMinute, atStartHour ? startCalendar.get(Calendar.MINUTE) : 0,
                atEndHour ? endCalendar.get(Calendar.MINUTE) : 59, selected.get(Calendar.MINUTE));
    }

    private void setRange(NumberPicker picker, int min, int max, int value) {
        // 先放宽再收紧，避免新范围与旧范围不相交时出错
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(max, 0));
        picker.setMinValue(Math.min(min, max));
        // Clamps the shown value into the new range, so day 31 with a range of 1..30 shows 30.
        picker.setValue(Math.max(min, Math.min(value, max)));
        picker.setWrapSelectorWheel(isLoop);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_DatePickerCancel:
                dialog.dismiss();
                break;
            case R.id.tv_DatePickerConfirm:
                // With the time columns hidden, the result is always 00:00, even when selected
                // holds a clamped start time with a different hour.
                int hour = showSpecificTime ? selected.get(Calendar.HOUR_OF_DAY) : 0;
                int minute = showSpecificTime ? selected.get(Calendar.MINUTE) : 0;
                // Example output: "2020-09-13 15:30". Hidden date columns still contribute
                // selected's values.
                String time = String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                        selected.get(Calendar.YEAR), selected.get(Calendar.MONTH) + 1,
                        selected.get(Calendar.DAY_OF_MONTH), hour, minute);
                dialog.dismiss();
                if (handler != null) {
                    handler.handle(time);
                }
                break;
            default:
                break;
        }
    }

    public interface ResultHandler {
        void handle(String time);
    }
}
