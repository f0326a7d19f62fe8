/*
 * Shows a saved trip as a day-by-day itinerary: a header with the trip name, date span and total
 * stop count, then one row per day, each holding a nested list of stops. The trip arrives as a
 * Parcelable argument. onActivityCreated has initView read it, copies its days into list and their
 * calendars into calendars, and loadDate binds both to one outer adapter. Each stop row computes
 * the straight-line distance to the next stop and starts an asynchronous AMap driving-distance
 * query, whose callback fills in the drive time later. Taps open remark popups fetched through
 * UserApi, a navigation dialog or the map point screen, or ask the host activity to switch to its
 * map view.
 */
package com.garderio.lvtu.me.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.bean.CalendarBean;
import com.garderio.lvtu.bean.CreateTripBean;
import com.garderio.lvtu.bean.TripDetailsRemakeBean;
import com.garderio.lvtu.main.MapPointsActivity;
import com.garderio.lvtu.me.MyTripDetailsActivity;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.view.NavigationDialog;
import com.garderio.lvtu.utils.view.TripRemarkListPopupView;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses BaseFragment's mActivity, showProgress, dismissProgress and toast; mActivity is only
 * assigned in onActivityCreated, so nothing here may use it earlier.
 */
public class TripDetailsFragment extends BaseFragment {

    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_TripNum)
    TextView tvTripNum;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView unbinds it so the bound
     * views are released with the view.
     */
    Unbinder unbinder;
    /**
     * Set by initView from the arguments; initData and loadRemarksDate both read it, so initView
     * must run first.
     */
    private CreateTripBean tripBean;
    private EasyRVAdapter adapter;
    /**
     * Replaced in initData by the trip's own day list, so the outer adapter and the position
     * lookups in onBindData share one list instance.
     */
    private List<CreateTripBean.DayBean> list = new ArrayList<>();
    /**
     * Index-aligned with list: entry i is the calendar of day i, read by adapter position in
     * onBindData.
     */
    private List<CalendarBean> calendars = new ArrayList<>();
    /**
     * Day labels picked by adapter position; the array holds fifteen entries, so only positions 0
     * to 14 have a label.
     */
    private String[] dayNums = {"第一天", "第二天", "第三天", "第四天", "第五天", "第六天", "第七天", "第八天", "第九天", "第十天", "第十一天", "第十二天", "第十三天", "第十四天", "第十五天"};
    /**
     * The remark popup last opened, kept so showRemarksDialog can dismiss it before opening
     * another.
     */
    private BasePopupView popupView;

    /**
     * Stores the trip under the given key, but initView reads it back only under
     * "mTripDetailsFragment", so callers must pass that exact key for the fragment to find its
     * trip.
     */
    public static TripDetailsFragment newInstance(String key, CreateTripBean tripBean) {
        TripDetailsFragment fragment = new TripDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(key, tripBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_tripdetails_layout, container, false);
        // Binding here, before onActivityCreated runs, is what lets initView use the bound
        // TextViews and RecyclerView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mActivity must be set before initView and initData, since the layout managers, adapters
        // and requests all take it as their context.
        mActivity = getActivity();
        // initView must precede initData: it loads tripBean, which initData reads.
        initView();
        initData();
    }

    /**
     * Builds the header from tripBean: the first day's date, a dash, then the last day's date,
     * each as year.month.day, plus the sum of markers over all days. For a one-day trip both
     * branches run on index 0, so the same date appears on both sides of the dash; with no days
     * the time text is empty and the count is zero.
     */
    private void initView() {
        tripBean = getArguments().getParcelable("mTripDetailsFragment");
        tvName.setText(tripBean.getTripName());
        StringBuilder stringBuilder = new StringBuilder();
        int tripNum = 0;
        for (int i = 0; i < tripBean.getDayBeans().size(); i++) {
            CreateTripBean.DayBean dayBean = tripBean.getDayBeans().get(i);
            List<RegionItem> markerInfoBeans = dayBean.getMarkerInfoBeans();
            if (i == 0) {

                CalendarBean calendar = dayBean.getCalendar();
                stringBuilder.append(calendar.getYear());
                stringBuilder.append(".");
                stringBuilder.append(calendar.getMonth());
                stringBuilder.append(".");
                stringBuilder.append(calendar.getDay());
                stringBuilder.append("-");
            }
            if (i == tripBean.getDayBeans().size() - 1) {
                CalendarBean calendar = dayBean.getCalendar();
                stringBuilder.append(calendar.getYear());
                stringBuilder.append(".");
                stringBuilder.append(calendar.getMonth());
                stringBuilder.append(".");
                stringBuilder.append(calendar.getDay());
            }
            // Adds one per marker of this day; for example, days with 3 and 2 markers give a total
            // of 5.
            for (RegionItem item : markerInfoBeans) {
                tripNum++;
            }
        }
        tvTime.setText(stringBuilder.toString());
        tvTripNum.setText("已添加行程地点" + tripNum + "个");
        // Only the layout manager is set here; loadDate attaches the adapter later.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    /**
     * Collects each day's calendar into calendars in the same order as list, then builds or
     * refreshes the adapter.
     */
    private void initData() {
        list = tripBean.getDayBeans();
        for (CreateTripBean.DayBean bean : list) {
            calendars.add(bean.getCalendar());
        }
        loadDate();
    }

    /**
     * Creates and attaches the outer adapter on the first call. On later calls the existing
     * adapter already holds list, so notifying it is enough to rebind.
     */
    private void loadDate() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new EasyRVAdapter(mActivity, list, R.layout.new_item_tripdetails_layout) {

                @Override
                protected void onBindData(EasyRVHolder holder, int position, Object item) {

                    TextView tvRemarks = holder.getView(R.id.tv_Remarks);
                    TextView tvDayNum = holder.getView(R.id.tv_DayNum);
                    TextView tvDayTime = holder.getView(R.id.tv_day_time);
                    TextView tvMonthTime = holder.getView(R.id.tv_month_time);
                    TextView tvCityName = holder.getView(R.id.tv_cityName);
                    TextView tv_tripNum = holder.getView(R.id.tv_tripNum);
                    RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
                    View view_bottom = holder.getView(R.id.view_bottom);
                    CreateTripBean.DayBean dayBean = list.get(position);
                    // The remarks button appears only when the day's getMakeNO is "1"; getMakeNO
                    // must not return null here.
                    tvRemarks.setVisibility(dayBean.getMakeNO().equals("1") ? View.VISIBLE : View.GONE);
                    // The connector below a row is hidden only for the last day, so the timeline
                    // ends at the final row.
                    view_bottom.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);

                    tvDayNum.setText(dayNums[position]);
                    CalendarBean calendarBean = calendars.get(position);
                    tvDayTime.setText(calendarBean.getDay() + "");
                    tvMonthTime.setText(calendarBean.getMonth() + "月");
                    List<RegionItem> markerInfoBeans = list.get(position).getMarkerInfoBeans();
                    StringBuilder stringBuilder = new StringBuilder();
                    // Starts from the first stop's city, so each day must hold at least one stop,
                    // or get(0) throws.
                    stringBuilder.append(markerInfoBeans.get(0).getscenicCity());
                    // The continue skips every index except the last, so only the last stop's city
                    // can be added. It is appended after a comma only when the text built so far
                    // does not already contain it.
                    for (int i = 0; i < markerInfoBeans.size(); i++) {
                        if (i + 1 < markerInfoBeans.size())
                            continue;
                        String scenicCity = markerInfoBeans.get(i).getscenicCity();
                        if (!stringBuilder.toString().contains(scenicCity)) {
                            stringBuilder.append(",");
                            stringBuilder.append(scenicCity);
                        }
                    }
                    tvCityName.setText(stringBuilder.toString());
                    tv_tripNum.setText(markerInfoBeans.size() + "个地点");

                    // The handler captures this row's dayBean, so the remarks fetched belong to
                    // the day shown in this row; the 500 ms double-click check drops a second tap
                    // within that window.
                    tvRemarks.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                loadRemarksDate(dayBean, tvRemarks);
                            }
                        }
                    });
                    // A fresh nested adapter is created on every bind, over the same
                    // markerInfoBeans list used for the city summary.
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                    mRecyclerView.setAdapter(new EasyRVAdapter(mActivity, markerInfoBeans, R.layout.new_item_tripdetails_item_layout) {
                        @Override
                        protected void onBindData(EasyRVHolder holder, int position, Object item) {
                            ImageView imgIcon = holder.getView(R.id.img_icon);
                            TextView tvSee = holder.getView(R.id.tv_see);
                            TextView tvName = holder.getView(R.id.tv_name);
                            TextView tvDrive = holder.getView(R.id.tv_drive);
                            TextView tvDistance = holder.getView(R.id.tv_distance);
                            View view = holder.getView(R.id.view);
                            LinearLayout ll = holder.getView(R.id.ll);
                            tvName.setText(markerInfoBeans.get(position).getscenicName());
                            // setIcon also stores the chosen icon on the RegionItem itself.
                            setIcon(markerInfoBeans.get(position), imgIcon);
                            // True only when a next stop exists; the size() > 0 test is already
                            // implied by size() > position + 1.
                            if (markerInfoBeans.size() > 0 && markerInfoBeans.size() > position + 1) {
                                RegionItem startBean = markerInfoBeans.get(position);
                                RegionItem endBean = markerInfoBeans.get(position + 1);
                                // Distance and drive time are filled only when both stops have a
                                // position, yet the views below are made visible either way.
                                if (startBean.getPosition() != null && endBean.getPosition() != null) {
                                    double lineDistance = CoordinateConverter.calculateLineDistance(new DPoint(startBean.getPosition().latitude, startBean.getPosition().longitude),
                                            new DPoint(endBean.getPosition().latitude, endBean.getPosition().longitude));

                                    DecimalFormat df = new DecimalFormat("#0.0");
                                    // calculateLineDistance yields metres, scaled here to
                                    // kilometres with one decimal; for example, 1520 m gives 1.52,
                                    // which prints as "1.5km".
                                    String lengthString = df.format(lineDistance * 0.001) + "km";
                                    tvDistance.setText("相距" + lengthString);

                                    //到下一地点的驾车距离
                                    DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
                                    // A separate DistanceSearch is created for each bound row, and
                                    // its result is written straight into this row's tvDrive.
                                    DistanceSearch distanceSearch = new DistanceSearch(mActivity);
                                    LatLonPoint latLonType1 = new LatLonPoint(startBean.getPosition().latitude, startBean.getPosition().longitude);
                                    LatLonPoint latLonType2 = new LatLonPoint(endBean.getPosition().latitude, endBean.getPosition().longitude);
                                    List<LatLonPoint> latLonPointList = new ArrayList<>();
                                    latLonPointList.add(latLonType1);
                                    // There is one origin and one destination, so the callback
                                    // reads the result list at index 0 only.
                                    distanceQuery.setOrigins(latLonPointList);
                                    distanceQuery.setDestination(latLonType2);
                                    distanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);
                                    //异步方式计算距离
                                    distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
                                    distanceSearch.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
                                        @Override
                                        public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
                                            // Only errorCode 1000 is treated as success; any other
                                            // code shows the failure text.
                                            if (errorCode == 1000) {
                                                List<DistanceItem> distanceResults = distanceResult.getDistanceResults();
                                                DistanceItem mode = distanceResults.get(0);
                                                // The duration is split as seconds into days, hours,
                                                // minutes and leftover seconds. For example, 3725
                                                // gives 0 days, 1 hour, 2 minutes and 5 seconds and
                                                // prints "1小时2分钟", while 90061 prints "1天1小时1分钟".
                                                // Leftover seconds (miao) are never shown, and
                                                // anything under a minute prints "0分钟".
                                                long duration = (long) mode.getDuration();
                                                long day = duration / (24 * 60 * 60);
                                                long yushu = (duration % (24 * 60 * 60));
                                                long hour = yushu / (60 * 60);
                                                yushu = yushu % (60 * 60);
                                                long min = yushu / (60);
                                                yushu = yushu % (60);
                                                long miao = yushu;
                                                String duration_str = "";

                                                if (day > 0) {
                                                    duration_str = day + "天" + hour + "小时" + min + "分钟";
                                                } else if (hour > 0) {
                                                    duration_str = hour + "小时" + min + "分钟";
                                                } else {
                                                    duration_str = min + "分钟";
                                                }
                                                tvDrive.setText("驾车约" + duration_str);

                                            } else {
                                                tvDrive.setText("驾车时间获取失败");
                                            }
                                        }
                                    });
                                }

                                // These views are shown whenever a next stop exists, even if the
                                // position check above skipped the distance lookup.
                                ll.setVisibility(View.VISIBLE);
                                view.setVisibility(View.VISIBLE);
                                tvDrive.setVisibility(View.VISIBLE);
                                tvDistance.setVisibility(View.VISIBLE);

                                tvDrive.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Navigation runs from this stop to the following one;
                                        // position + 1 is in range because this branch only runs
                                        // when a next stop exists.
                                        showNavigationDialog(markerInfoBeans.get(position), markerInfoBeans.get(position + 1));
                                    }
                                });
                            } else {
                                // The last stop of a day has no leg after it, so the distance,
                                // drive and connector views are hidden. This also resets views
                                // recycled from a row that was not last.
                                tvDistance.setVisibility(View.GONE);
                                tvDrive.setVisibility(View.GONE);
                                ll.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                            }
                            tvSee.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                        RegionItem item = markerInfoBeans.get(position);
                                        // Stops whose poid starts with "X_" open the map screen
                                        // with isShowDetails false; all others open it with true.
                                        boolean isShowDetails = !item.getpoid().startsWith("X_");
                                        Bundle bundle = new Bundle();
                                        // These bundle keys are what MapPointsActivity.start
                                        // receives; the stop's position travels as a Parcelable
                                        // under "latLng".
                                        bundle.putString("poId", item.getpoid());
                                        bundle.putString("name", item.getscenicName());
                                        bundle.putString("url", item.getscenicURL());
                                        bundle.putString("cityName", item.getscenicCity());
                                        bundle.putBoolean("isShowDetails", isShowDetails);
                                        bundle.putParcelable("latLng", item.getPosition());
                                        MapPointsActivity.start(mActivity, bundle);
                                    }
                                }
                            });
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Opens a NavigationDialog for the leg between two stops; tapping outside closes it and
     * dragging is disabled.
     */
    private void showNavigationDialog(RegionItem startBean, RegionItem endBean) {
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new NavigationDialog(mActivity, startBean, endBean))
                .show();
    }

    /**
     * Fetches the remarks for one day by the trip id and the day's own trip id. The progress
     * indicator stays up until either callback fires.
     */
    private void loadRemarksDate(CreateTripBean.DayBean dayBean, TextView tvRemarks) {
        showProgress(false);
        UserApi.getTripDetails(tripBean.getTripId(), dayBean.getTripId(), mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                // Only code 200 opens the popup; other codes just close the progress indicator. On
                // success, data must be a List<TripDetailsRemakeBean> for the cast below.
                if (code == 200) {
                    List<TripDetailsRemakeBean> remakeBeans = (List<TripDetailsRemakeBean>) data;
                    showRemarksDialog(remakeBeans, tvRemarks);
                }
            }

            @Override
            public void onFailed(String errorString) {
                dismissProgress();
                // On failure, the error text is shown as a toast.
                toast(errorString);
            }
        });
    }

    /**
     * 在备注按钮处显示批注列表
     */
    private void showRemarksDialog(List<TripDetailsRemakeBean> data, TextView tvRemarks) {
        // Dismissing a popup that is still showing keeps at most one remark list on screen at a
        // time.
        if (popupView != null && popupView.isShow()) {
            popupView.dismiss();
            popupView = null;
        }
        // The popup is anchored to the tapped remarks button and has no dimmed background.
        popupView = new XPopup.Builder(mActivity)
                .atView(tvRemarks)
                .hasShadowBg(false)
                .asCustom(new TripRemarkListPopupView(mActivity, data))
                .show();
    }

    /**
     * Picks the marker icon in two passes and stores it on the item before showing it: first by
     * type code, then by poid, where a matching poid overrides the type-code result. The first
     * group of type codes keeps the item's existing icon, and any unmatched type code gets the
     * default icon.
     */
    private void setIcon(RegionItem itemBean, ImageView imgIcon) {
        switch (itemBean.getmTypeCode()) {
            case "060100":
            case "060101":
            case "060102":
            case "060103":
            case "061000":
            case "061001":
                //保留原有图标
                break;
            case "110101":
            case "110100":
                itemBean.setmIcon(R.mipmap.icon_gongyuan);
                break;
            case "140100":
            case "110204":
                itemBean.setmIcon(R.mipmap.icon_jinianguan);
                break;
            case "110104":
                itemBean.setmIcon(R.mipmap.icon_shuizuguan);
                break;
            case "110200":
                // Within this type code, one poid gets its own icon and all others get the
                // default.
                if (itemBean.getpoid().equals("B001D09TAA")) {
                    itemBean.setmIcon(R.mipmap.icon_zhonglou);
                } else {
                    itemBean.setmIcon(R.mipmap.icon_marker_default);
                }
                break;
            case "110201":
                itemBean.setmIcon(R.mipmap.icon_yizhi);
                break;
            case "110206":
            case "110205":
            case "110207":
                itemBean.setmIcon(R.mipmap.icon_simiao);
                break;
            case "110102":
                itemBean.setmIcon(R.mipmap.icon_dongwuyuan);
                break;
            case "110103":
                itemBean.setmIcon(R.mipmap.icon_zhiwuyuan);
                break;
            default:
                itemBean.setmIcon(R.mipmap.icon_marker_default);
                break;

        }

        // There is no default case: a poid not listed keeps the icon set by the type-code switch.
        switch (itemBean.getpoid()) {
            case "B038F001UQ":
                itemBean.setmIcon(R.mipmap.icon_huangdiling);
                break;
            case "B017B00X4D":
                itemBean.setmIcon(R.mipmap.icon_longmenshiku);
                break;
            case "B03B70256E":
                itemBean.setmIcon(R.mipmap.icon_zbbxbyc);
                break;
            case "B0FFHVEECG":
                itemBean.setmIcon(R.mipmap.icon_zhongshanlingyuan);
                break;
            case "B0H64RJTHB":
                itemBean.setmIcon(R.mipmap.icon_cjxhl);
                break;
            case "B03A900102":
                itemBean.setmIcon(R.mipmap.icon_mogaoku);
                break;
            case "B0391003ON":
                itemBean.setmIcon(R.mipmap.icon_huashan);
                break;
            case "B001C06ESL":
                itemBean.setmIcon(R.mipmap.icon_qingchengshan);
                break;
            case "B03CB06N7F":
                itemBean.setmIcon(R.mipmap.icon_taersi);
                break;
            case "B001D023F0":
                itemBean.setmIcon(R.mipmap.icon_dayanta);
                break;
            case "B0355002MN":
                itemBean.setmIcon(R.mipmap.icon_huangguoshu);
                break;
            case "B000A8UIN8":
                itemBean.setmIcon(R.mipmap.icon_gugong);
                break;
            case "B023B13L9M":
                itemBean.setmIcon(R.mipmap.icon_hangzhouxihu);
                break;
            case "B016200MKK":
                itemBean.setmIcon(R.mipmap.icon_pingyaogucheng);
                break;
            case "B001B0I4K0":
                itemBean.setmIcon(R.mipmap.icon_huanghelou);
                break;
            case "B0368000BF":
                itemBean.setmIcon(R.mipmap.icon_chongshengsi);
                break;
            case "B031701YGL":
                itemBean.setmIcon(R.mipmap.icon_tengwangge);
                break;
            case "B001809F61":
                itemBean.setmIcon(R.mipmap.icon_shenyanggugong);
                break;
            case "B030507SVW":
                itemBean.setmIcon(R.mipmap.icon_lijiang);
                break;
            case "B01B0029NH":
                itemBean.setmIcon(R.mipmap.icon_beishangongyuan);
                break;
            case "B01C305G2A":
                itemBean.setmIcon(R.mipmap.icon_suofeiya);
                break;
            case "B00160DJNH":
                itemBean.setmIcon(R.mipmap.icon_jinmenguli);
                break;
            case "B021A01HBT":
                itemBean.setmIcon(R.mipmap.icon_taishan);
                break;
            case "B03830048T":
                itemBean.setmIcon(R.mipmap.icon_tianyahaijiao);
                break;
            case "B00150F6D6":
                itemBean.setmIcon(R.mipmap.icon_dongfangmingzhu);
                break;
            case "B01370T0XJ":
                itemBean.setmIcon(R.mipmap.icon_xibaipo);
                break;
            case "B037B01F68":
                itemBean.setmIcon(R.mipmap.icon_budalagong);
                break;
            case "B024F0VEQ4":
                itemBean.setmIcon(R.mipmap.icon_sanfangqixiang);
                break;
            case "B00170L5D4":
                itemBean.setmIcon(R.mipmap.icon_rmjfjnb);
                break;
            case "B02E800EDY":
                itemBean.setmIcon(R.mipmap.icon_tianmenshan);
                break;
            case "B03E20002Z":
                itemBean.setmIcon(R.mipmap.icon_tianshantianchi);
                break;
            case "B022F0071G":
                itemBean.setmIcon(R.mipmap.icon_huangshan);
                break;
            case "B073D00ASB":
                itemBean.setmIcon(R.mipmap.icon_dasanbapaifang);
                break;
        }
        // Shows whatever icon the item now holds, including one it already had for the first
        // type-code group.
        imgIcon.setImageResource(itemBean.getmIcon());
    }

    /**
     * Debounced like the other taps. The host must be a MyTripDetailsActivity, since getActivity()
     * is cast to it to switch to the map view.
     */
    @OnClick(R.id.tv_switch)
    public void onViewClicked() {
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        MyTripDetailsActivity activity = (MyTripDetailsActivity) getActivity();
        activity.switchMapView();
    }
}
