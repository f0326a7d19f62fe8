/*
 * Shows a bottom sheet that lists the days of a trip being planned, one row per day with its date
 * and the scenic spots chosen for it, and lets the user reorder the days once every day has spots.
 * Each day row binds from dayList and the parallel calendars list by index, and tapping a day
 * opens CreateTripActivity at that index. Edits come back over the event bus as event 100 carrying
 * an updated trip, which refills both lists in place. When all days are filled, a drag helper is
 * attached, and each finished swap is sent with UserApi.swapTrip before the dates are rebound.
 */
package com.garderio.lvtu.utils.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.core.BottomPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.bean.CalendarBean;
import com.garderio.lvtu.bean.CreateTripBean;
import com.garderio.lvtu.main.CreateTripActivity;
import com.garderio.lvtu.main.TripAddDetailsActivity;
import com.garderio.lvtu.me.MyTripDetailsActivity;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.EventBusUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.ToastUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the trip in tripBean and replaces it whenever an update event arrives, so later clicks and
 * swap requests use the newest trip id.
 */
public class CreateTripDialog extends BottomPopupView {

    private Activity mActivity ;
    private  CreateTripBean tripBean ;
    private TextView tvTripName ;//行程名字
    private TextView tvTip ;//提示文字
    private RecyclerView mRecyclerView ;
    private TextView tvSeeTripDetails;
    /**
     * After initView this is the same list object the trip bean returns, and the outer adapter
     * keeps that reference, so updates must change its contents in place rather than assign a new
     * list.
     */
    private List<CreateTripBean.DayBean> dayList = new ArrayList<>();
    private List<RegionItem> markerInfoBeans = new ArrayList<>();
    /**
     * Kept index-aligned with dayList: entry i is the calendar of day i, read by position during
     * binding and rebuilt after each update or swap.
     */
    private List<CalendarBean> calendars =  new ArrayList<>();
    /**
     * Holds the last day index sent to CreateTripActivity; each click writes it just before
     * starting that activity.
     */
    private int pos;
    private EasyRVAdapter adapter ;
    private NewItemTouchHelper helper ;
    /**
     * Set only when the drag helper is first created, which happens once every day has at least
     * one scenic spot; until then the details link does not open the trip.
     */
    private boolean isCreateOK = false ;//是否可以调整行程
    /**
     * Labels for the day rows, read by adapter position, so only positions 0 to 14 have a label.
     */
    private String [] dayNums = new String[]{"第一天","第二天","第三天","第四天","第五天","第六天"
            ,"第七天","第八天","第九天","第十天"
            ,"第十一天","第十二天","第十三天","第十四天","第十五天"};

    /**
     * The activity is used to inflate layouts, start other screens and show toasts; the bean
     * supplies the trip name, the trip id and the day list shown.
     */
    public CreateTripDialog(@NonNull Activity activity, CreateTripBean tripBean) {
        super(activity);
        mActivity = activity ;
        this.tripBean = tripBean ;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Joins the event bus before the views are built, so createTrip can update the list while
        // the sheet is open.
        EventBusUtils.register(this);
        initView() ;
        initData() ;
    }

    @Override
    protected void onShow() {
        super.onShow();
        EventBusUtils.register(this);
    }

    /** Leaves the event bus when the sheet closes; onShow joins it again. */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        EventBusUtils.unregister(this);
    }

    private void initView(){
        tvTripName = (TextView) findViewById(R.id.tv_TripName);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        tvSeeTripDetails = (TextView) findViewById(R.id.tv_seeTripDetails);
        tvTripName.setText(tripBean.getTripName());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        tvSeeTripDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click within 500 ms of the previous one does nothing; the same guard wraps
                // every click handler in this class.
                if(NoDoubleClickUtils.isDoubleClick(500)){//防止重复点击

                }else {
                    // Opens the trip's details for the current account and closes the sheet, but
                    // only after isCreateOK has been set.
                    if(isCreateOK){
                        MyTripDetailsActivity.start(mActivity, DemoCache.getAccount(),tripBean.getTripId(),false,true);
                        dismiss();
                    }else {
                        helper.setIsLongPressDragEnabled(false);
                    }
                }
            }
        });
        tvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NoDoubleClickUtils.isDoubleClick(500)){//防止重复点击

                }else {
                    // Tapping the tip only hides it; createTrip shows it again only when the drag
                    // helper is first attached.
                    tvTip.setVisibility(View.GONE);
                }
            }
        });
        dayList = tripBean.getDayBeans();
        // Fills calendars in the same order as the days, so binding by position pairs each day
        // with its date.
        for (CreateTripBean.DayBean bean :tripBean.getDayBeans()){
            calendars.add(bean.getCalendar());
        }
    }

    private void initData(){
        adapter = new EasyRVAdapter(mActivity,dayList, R.layout.item_createtrip_layout) {
            @Override
            protected void onBindData(EasyRVHolder viewHodler, int position, Object item) {
                TextView tvDayNum = viewHodler.getView(R.id.tv_DayNum);
                TextView tvAddDetails = viewHodler.getView(R.id.tv_addDetails);
                TextView tvTime = viewHodler.getView(R.id.tv_time);
                RecyclerView mItemRecyclerView = viewHodler.getView(R.id.mItemRecyclerView);
                ImageView imgNotData = viewHodler.getView(R.id.img_NotData);
                tvDayNum.setText(dayNums[position]);
                // The day and its calendar are read at the same position; if either is null, the
                // row shows only the empty-data image.
                final CreateTripBean.DayBean dayBean = dayList.get(position);
                final CalendarBean calendar = calendars.get(position);
                if(null != dayBean && null != calendar){
                    tvTime.setText(calendar.getYear() + "." + calendar.getMonth() + "." + calendar.getDay());
                    mItemRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                    markerInfoBeans = dayBean.getMarkerInfoBeans();
                    // The shared field holds only the day being bound and decides what shows: a
                    // day with 2 spots shows the spot list and the add-details link, and a day
                    // with 0 or null spots shows only the image.
                    imgNotData.setVisibility(markerInfoBeans != null && markerInfoBeans.size() > 0 ? View.GONE : View.VISIBLE);
                    mItemRecyclerView.setVisibility(markerInfoBeans != null && markerInfoBeans.size() > 0 ? View.VISIBLE : View.GONE);
                    tvAddDetails.setVisibility(markerInfoBeans != null && markerInfoBeans.size() > 0 ? View.VISIBLE : View.GONE);
                    loadScenicData(mItemRecyclerView,position);
                }else {
                    imgNotData.setVisibility(View.VISIBLE);
                    mItemRecyclerView.setVisibility(View.GONE);
                    tvAddDetails.setVisibility(View.GONE);
                }

                tvAddDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(NoDoubleClickUtils.isDoubleClick(500)){//防止重复点击

                        }else {
                            // Opens the add-details screen with both the whole trip's id and this
                            // day's own trip id.
                            TripAddDetailsActivity.start(mActivity,tripBean.getTripId(),dayBean.getTripId());
                        }

                    }
                });

                imgNotData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(NoDoubleClickUtils.isDoubleClick(500)){//防止重复点击

                        }else {
                            //调增景区
                            pos = position ;
                            // Tapping the empty image opens the trip editor at this day's index.
                            CreateTripActivity.start(mActivity,tripBean,pos);
                        }
                    }
                });

            }
        };

        // Tapping anywhere on a day row opens the same editor at that row's index.
        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parent, int position, Object data) {
                if(NoDoubleClickUtils.isDoubleClick(500)){//防止重复点击

                }else {
                    pos = position ;
                    CreateTripActivity.start(mActivity,tripBean,pos);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void loadScenicData(RecyclerView mItemRecyclerView,final int posi) {
        // 每一天的景区列表单独保存，避免绑定时读到其他天的数据
        final List<RegionItem> scenicList = markerInfoBeans;
        // Every spot row leads to the editor for the outer day index posi, not to the spot's own
        // position.
        EasyRVAdapter adapter = new EasyRVAdapter(mActivity,scenicList, R.layout.item_createtrip_item_layout) {
            @Override
            protected void onBindData(EasyRVHolder viewHodler, final int position, Object item) {
                TextView tvName = viewHodler.getView(R.id.tv_name);
                View view = viewHodler.getView(R.id.view);
                tvName.setText(scenicList.get(position).getscenicName());
                // Hides the divider under the last spot only; with 3 spots, position 2 hides it.
                view.setVisibility(scenicList.size() -1 == position ?  View.GONE :  View.VISIBLE);
            }
        };
        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parent, int position, Object data) {
                if(NoDoubleClickUtils.isDoubleClick(500)){//防止重复点击

                }else {
                    pos = posi ;
                    CreateTripActivity.start(mActivity,tripBean,posi);
                }

            }
        });
        mItemRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_createtrip_layout;
    }


    /**
     * Runs on the main thread because it rebinds the list. Only event id 100 with non-null data is
     * handled, and any other id, a null event or null data returns without changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createTrip(EventBusUtils.CommonEvent mEvent){
        if(mEvent == null){
            return;
        }
        if(mEvent.id == 100){//修改行程
            if(mEvent.data == null){
                return ;
            }
            // Replaces the whole trip bean with the parcelable stored under "tripBean", so later
            // swap requests and screen starts use the new ids.
            tripBean = mEvent.data.getParcelable("tripBean");
            // Copies the new days before clearing dayList, so the copy survives even if the new
            // bean returns the very list that dayList refers to.
            List<CreateTripBean.DayBean> newDays = new ArrayList<>(tripBean.getDayBeans());
            dayList.clear();
            dayList.addAll(newDays);
            calendars.clear();
            for (CreateTripBean.DayBean bean :dayList){
                calendars.add(bean.getCalendar());
            }
            adapter.notifyDataSetChanged();
            // isAdd ends true only if every day has a non-empty spot list, because the loop stops
            // at the first empty or null one. Days with 2, 0 and 1 spots give false at the second
            // day, and an empty day list leaves it false.
            boolean isAdd = false;
            for (CreateTripBean.DayBean bean :dayList) {
                List<RegionItem> lists = bean.getMarkerInfoBeans();
                if (null != lists && lists.size() > 0) {
                    isAdd = true;
                }else {
                    isAdd = false;
                    break;
                }
            }
            if(isAdd){//行程都安排完毕
                // The null check means the helper is attached, and the tip and the details link
                // are shown, only the first time all days are filled; later updates reuse the same
                // helper.
                if(null == helper){
                    tvTip.setVisibility(View.VISIBLE);
                    isCreateOK = true ;
                    tvSeeTripDetails.setVisibility(View.VISIBLE);
                    // The helper works on the same adapter and dayList and hands the list to
                    // swapTrip when a drag ends.
                    helper = new NewItemTouchHelper(mActivity, adapter, dayList, new NewItemTouchHelper.onSwapEndListener() {
                        @Override
                        public void onSwapEnd(List lists) {
                            swapTrip(lists);
                        }
                    });
                    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(helper);
                    itemTouchHelper.attachToRecyclerView(mRecyclerView);
                }
            }
        }
    }
    /**
     * * 调换行程
     * @param dataList
     */
    private void swapTrip(List dataList){
        // Walks the reported list in order and takes each DayBean's trip id and calendar string,
        // skipping other items, so the two arrays stay index-aligned.
        List<Object> tripIdLists = new ArrayList<>() ;
        List<String> calendarList = new ArrayList<>();
        for (int i = 0 ; i < dataList.size() ; i++){
            if(dataList.get(i) instanceof CreateTripBean.DayBean){
                CreateTripBean.DayBean dayBean = (CreateTripBean.DayBean) dataList.get(i);
                tripIdLists.add(dayBean.getTripId());
                calendarList.add(dayBean.getCalendar().toString()) ;
            }
        }
        // Both arrays are sent as JSON with the trip id; if no DayBean was found, no request is
        // made and a failure toast is shown instead.
        if(tripIdLists.size() > 0 && calendarList.size() >0){
            String tripListsJson = JSON.toJSONString(tripIdLists);
            String calendarListsJson = JSON.toJSONString(calendarList);
            UserApi.swapTrip(tripBean.getTripId(), tripListsJson, calendarListsJson, mActivity, new RequestCallback() {
                @Override
                public void onSuccess(int code, Object data) {

                    // Only code 200 refreshes: calendars is rebuilt from dayList's current order
                    // and every row is rebound so the date labels match. Other codes change
                    // nothing and show nothing.
                    if (code == 200){
                        //重新排序
                        calendars.clear();
                        for (CreateTripBean.DayBean bean :dayList){
                            calendars.add(bean.getCalendar());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                @Override
                public void onFailed(String errorMsg) {
                    // A failed request shows the error text from the request layer and leaves the
                    // rows as they are.
                    ToastUtils.show(mActivity, errorMsg);
                }
            });
        }else {
            ToastUtils.show(mActivity,"行程更换失败");
        }

    }
}
