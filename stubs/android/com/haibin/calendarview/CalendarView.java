/*
 * Builds a header row of weekday labels and six rows of seven day cells once; showMonth then
 * refills the cells for shownMonthIndex whenever the month, range or selection changes, and each
 * filled cell carries its day as a tag that a tap hands to onDayClick.
 */
package com.haibin.calendarview;

/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview.CalendarView). The library is not
 * served by any registry here, so this is a small own working view with the members the app
 * calls. It shows one month as a grid of day cells (Sunday first) and selects a range: the first
 * tap sets the start (a one-day range), a tap on a later day sets the end, the next tap starts
 * again. Days outside setRange(...) cannot be picked. setRange shows the range's first month;
 * scrollToPre/scrollToNext move one month within the range and call OnMonthChangeListener.
 */

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0xFFFF8A00;

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int minKey = 0;
    private int maxKey = Integer.MAX_VALUE;
    private int minMonthIndex = Integer.MIN_VALUE;
    private int maxMonthIndex = Integer.MAX_VALUE;
    /** 当前显示的月份，year * 12 + (month - 1) */
    private int shownMonthIndex;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private Calendar selected;
    private OnMonthChangeListener monthChangeListener;
    private final TextView[] cells = new TextView[42];

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        shownMonthIndex = curYear * 12 + curMonth - 1;
        int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        addView(makeRow(WEEK, cellHeight, null));
        for (int row = 0; row < 6; row++) {
            addView(makeRow(new String[7], cellHeight, row));
        }
        showMonth();
    }

    private LinearLayout makeRow(String[] texts, int height, Integer row) {
        LinearLayout line = new LinearLayout(getContext());
        line.setOrientation(HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(texts[i]);
            if (row != null) {
                cells[row * 7 + i] = cell;
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClick((Calendar) v.getTag());
                    }
                });
            } else {
                cell.setTextColor(Color.GRAY);
            }
            line.addView(cell, new LayoutParams(0, height, 1f));
        }
        return line;
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    /** 可选日期范围（含两端），并显示范围的第一个月 */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = new Calendar(minYear, minMonth, minDay).toKey();
        maxKey = new Calendar(maxYear, maxMonth, maxDay).toKey();
        minMonthIndex = minYear * 12 + minMonth - 1;
        maxMonthIndex = maxYear * 12 + maxMonth - 1;
        shownMonthIndex = minMonthIndex;
        showMonth();
    }

    /**
     * The month changes only through scrollToPre and scrollToNext here; there is no swiping
     * between months, unlike haibin's CalendarView, which pages months with a swipe.
     */
    public void scrollToPre() {
        moveMonth(-1);
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    private void moveMonth(int delta) {
        int target = shownMonthIndex + delta;
        if (target < minMonthIndex || target > maxMonthIndex) {
            return;
        }
        shownMonthIndex = target;
        showMonth();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(target / 12, target % 12 + 1);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    /** 选中范围内的每一天（含两端）；未选时为空列表 */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> list = new ArrayList<>();
        if (rangeStart == null) {
            return list;
        }
        Calendar end = rangeEnd != null ? rangeEnd : rangeStart;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(rangeStart.getYear(), rangeStart.getMonth() - 1, rangeStart.getDay());
        while (true) {
            Calendar day = new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            if (day.toKey() > end.toKey()) {
                break;
            }
            list.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /** 最后点选的一天，未选时为 null */
    public Calendar getSelectedCalendar() {
        return selected;
    }

    private void onDayClick(Calendar day) {
        if (day == null || day.toKey() < minKey || day.toKey() > maxKey) {
            return;
        }
        if (rangeStart == null || rangeEnd != null || day.toKey() < rangeStart.toKey()) {
            rangeStart = day;
            rangeEnd = null;
        } else {
            rangeEnd = day;
        }
        selected = day;
        showMonth();
    }

    private void showMonth() {
        int year = shownMonthIndex / 12;
        int month = shownMonthIndex % 12 + 1;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int startKey = rangeStart == null ? -1 : rangeStart.toKey();
        int endKey = rangeStart == null ? -1 : (rangeEnd != null ? rangeEnd : rangeStart).toKey();
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            Calendar day = new Calendar(year, month, dayOfMonth);
            int key = day.toKey();
            boolean inRange = key >= startKey && key <= endKey;
            cell.setText(String.valueOf(dayOfMonth));
            cell.setTag(day);
            cell.setBackgroundColor(inRange ? SELECTED_COLOR : Color.TRANSPARENT);
            cell.setTextColor(inRange ? Color.WHITE : key < minKey || key > maxKey ? Color.LTGRAY : Color.BLACK);
        }
    }

    public interface OnMonthChangeListener {
        /** @param month 从 1 开始 */
        void onMonthChange(int year, int month);
    }
}
