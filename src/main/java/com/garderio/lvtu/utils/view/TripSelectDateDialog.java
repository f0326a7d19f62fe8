/*
 * Shows a bottom popup where the user names a trip and picks dates on a CalendarView limited to
 * one year ahead of today. A header text shows the visible year and month and is updated on each
 * month change. The arrow buttons page the calendar by month. The start button checks the name and
 * the date choice, converts the selected range and the single selected day into CalendarBean
 * values, passes them with the name to the listener, and dismisses.
 */
package com.garderio.lvtu.utils.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.core.BottomPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.bean.CalendarBean;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TripSelectDateDialog extends BottomPopupView implements View.OnClickListener {

    private ImageView imgBack;
    private ImageView imgToLast;
    private ImageView imgToNext;
    private EditText etTripName;
    private CalendarView calendarView;
    private TextView tvStartTrip;
    private TripSelectDateListener listener;
    private Activity mActivity;
    private TextView tvData;

    public TripSelectDateDialog(@NonNull Activity mActivity, TripSelectDateListener listener) {
        super(mActivity);
        this.mActivity=mActivity;
        this.listener=listener;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
        // initView runs first because initData sets the range and header on the calendarView and
        // tvData it finds.
        initData();
    }
    private void initView() {
        imgBack=findViewById(R.id.img_back);
        imgToLast=findViewById(R.id.img_toLast);
        imgToNext=findViewById(R.id.img_toNext);
        etTripName=findViewById(R.id.et_TripName);
        calendarView=findViewById(R.id.calendarView);
        tvStartTrip=findViewById(R.id.tv_startTrip);
        tvData=findViewById(R.id.tv_data);
        imgBack.setOnClickListener(this);
        tvStartTrip.setOnClickListener(this);
        imgToLast.setOnClickListener(this);
        imgToNext.setOnClickListener(this);
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Keeps the header in step when the calendar pages by swipe or by the arrow
                // buttons.
                tvData.setText(year+"年"+month+"月");
            }
        });
    }


    private void initData() {
        // Dates can be chosen from today up to the same month and day of the following year.
        calendarView.setRange(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay(),
                (calendarView.getCurYear()+1),calendarView.getCurMonth(),calendarView.getCurDay() );
        // Fills the header for the current month before any month change is reported.
        tvData.setText(calendarView.getCurYear()+"年"+calendarView.getCurMonth()+"月");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                dismiss();
            break;
            case R.id.img_toLast://上个月
                calendarView.scrollToPre();

            break;
            case R.id.img_toNext://下个月
                calendarView.scrollToNext();
            break;
            case R.id.tv_startTrip://创建行程
                // An empty trip name stops creation with a toast before the dates are checked.
                if(StringUtil.isEmpty(etTripName.getText().toString())){
                    ToastUtils.show(mActivity,"请输入行程名称");
                    return;
                }
                List<Calendar> selectCalendarRange = calendarView.getSelectCalendarRange();
                Calendar selectedCalendar = calendarView.getSelectedCalendar();
                // Passes when either a non-empty range or a single selected day exists; it fails
                // only when both are missing.
                if(selectCalendarRange==null||selectCalendarRange.size()<=0)
                {
                    if(selectedCalendar==null){
                        ToastUtils.show(mActivity,"请选择行程日期");
                        return;
                    }

                }
                List<CalendarBean> list=new ArrayList<>();
                // A null range leaves the list empty, so the listener still gets a non-null list.
                if(selectCalendarRange!=null) for (Calendar calendar:selectCalendarRange){
                    list.add(new CalendarBean(calendar.getYear(),calendar.getMonth(),calendar.getDay()));
                }
                // The single selected day is sent along with the range, as the listener's third
                // argument.
                CalendarBean bean=new CalendarBean(selectedCalendar.getYear(),selectedCalendar.getMonth(),selectedCalendar.getDay());

                listener.createTrip(etTripName.getText().toString(),list,bean);


                dismiss();
            break;
            default:break;

        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_tripselectdate_layout;
    }

    public interface TripSelectDateListener{
       void createTrip(String tripName, List<CalendarBean> list, CalendarBean selectedCalendar);
    }
}
