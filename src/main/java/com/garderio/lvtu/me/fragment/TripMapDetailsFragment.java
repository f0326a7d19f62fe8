/*
 * Shows a saved trip on an AMap map with a selectable list of days and, for the selected day, a
 * list of its stops with the straight-line distance and an asynchronous driving-time estimate to
 * the next stop. The trip arrives as a Parcelable argument. Once the activity exists, the map is
 * set up and initView fills dayList. Only after the map reports it has loaded does initData build
 * the day adapter and, two seconds later, draw the first day's markers. The field pos is the
 * shared selection: each day-row bind reads it to choose the highlighted row and the stops to
 * show, and a day click redraws the map, moves pos and rebinds every row.
 */
package com.garderio.lvtu.me.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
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
import butterknife.Unbinder;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.base.BaseLocationFragment;
import com.garderio.lvtu.bean.CalendarBean;
import com.garderio.lvtu.bean.CreateTripBean;
import com.garderio.lvtu.bean.TripDetailsRemakeBean;
import com.garderio.lvtu.main.MapPointsActivity;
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
 * Relies on inherited members for map setup, the markers, lines and latLngs overlay lists,
 * addOverlayCamera and the progress and toast helpers; map-loaded events come back through
 * onMapLoaded.
 */
public class TripMapDetailsFragment extends BaseLocationFragment implements AMap.OnMapLoadedListener {

    @BindView(R.id.map_View)
    MapView mapView;
    /**
     * Set when the views are bound in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_TripName)
    TextView tvTripName;
    @BindView(R.id.dayRecycler)
    RecyclerView dayRecycler;
    /**
     * Replaced by the trip's own day list in initView, before loadDate builds the day adapter over
     * it.
     */
    private List<CreateTripBean.DayBean> dayList = new ArrayList<>();
    /**
     * Stops of the selected day; it is reassigned from dayList.get(pos) on every day-row bind, and
     * the stop rows read this field when they bind.
     */
    private List<RegionItem> detailsList = new ArrayList<>();
    /**
     * Filled in initData with one CalendarBean per day, in day order.
     */
    private List<CalendarBean> calendars = new ArrayList<>();

    private CreateTripBean tripBean;
    private Activity mActivity;
    private int pos = 0;//下标对应天数
    @BindView(R.id.tv_tripNum)
    TextView tvTripNum;
    @BindView(R.id.tv_day_time)
    TextView tvDayTime;
    @BindView(R.id.tv_month_time)
    TextView tvMonthTime;
    @BindView(R.id.tv_cityName)
    TextView tvCityName;
    /**
     * Day currently selected. The remarks click reads it at tap time, so a day click retargets the
     * remarks request without registering a new listener.
     */
    private CreateTripBean.DayBean dayBean;
    private EasyRVAdapter dayAdapter;
    @BindView(R.id.tv_Remarks)
    TextView tvRemarks;
    /**
     * Remarks popup currently on screen, kept so that opening another one dismisses it first.
     */
    private BasePopupView popupView;
    /**
     * Labels for the day rows, indexed by adapter position, so labels exist for fifteen days.
     */
    private String[] dayNums = new String[]{"第一天", "第二天", "第三天", "第四天",
            "第五天", "第六天", "第七天", "第八天",
            "第九天", "第十天", "第十一天", "第十二天",
            "第十三天", "第十四天", "第十五天"};

    /**
     * Stores the trip under the key the caller passes, but initView reads it back only under
     * "mTripMapDetailsFragment", so callers must pass exactly that key for the trip to be found.
     */
    public static TripMapDetailsFragment newInstance(String agregs, CreateTripBean tripBean) {
        TripMapDetailsFragment fragment = new TripMapDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(agregs, tripBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tripmapdetails_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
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

    /**
     * initMapView runs before the boundary and border calls and before getAMap is used. initView
     * fills dayList before the load listener is registered, so initData never sees the empty
     * initial list.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        initMapView(savedInstanceState, mapView);
        isShowBoundaryLine(true);
        drawProvincialBorder("陕西省");
        initView();
        getAMap().setOnMapLoadedListener(this);
    }

    /**
     * Called by AMap once the map has finished loading; all data loading starts here.
     */
    @Override
    public void onMapLoaded() {
        initData();
    }

    /**
     * Collects the calendars, schedules the first map drawing, then builds the day list adapter
     * right away.
     */
    private void initData() {
        for (CreateTripBean.DayBean bean : dayList) {
            calendars.add(bean.getCalendar());
        }
        // drawLine(-1) runs on the main thread two seconds later. Because pos only ever holds row
        // positions of 0 or more, -1 never matches it, so the guard cannot skip this first draw.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drawLine(-1);
            }
        }, 2000);//延迟2秒

        loadDate();
    }

    /**
     * Replaces the map overlays with the stops of day p, with -1 used for the first drawing.
     */
    private void drawLine(int p) {
        // Selecting the day already shown does nothing. The day click calls this before updating
        // pos, so pos still holds the previous selection here: with day 1 shown, tapping day 1
        // returns at once and tapping day 2 redraws.
        if (pos == p) return;
        if (markers.size() > 0) {
            for (Marker marker : markers) {
                markers.remove(marker);
                marker.remove();
            }
        }

        if (lines.size() > 0) {
            for (Polyline polyline : lines) {
                lines.remove(polyline);
                polyline.remove();
            }
        }

        if (latLngs.size() > 0) {
            for (LatLng latLng : latLngs) {
                latLngs.remove(latLng);
            }
        }

        // -1 falls back to day 0, and the chosen day's stops go to addOverlayCamera with false.
        List<RegionItem> markerInfoBeans = dayList.get(p == -1 ? 0 : p).getMarkerInfoBeans();
        // The three overlay lists are emptied so the new day's overlays are not mixed with the old
        // ones.
        markers.clear();
        lines.clear();
        latLngs.clear();
        addOverlayCamera(markerInfoBeans, false);

    }


    /**
     * Reads the trip, shows its name, and sets up the first day as the selection before the day
     * adapter exists.
     */
    private void initView() {
        tripBean = getArguments().getParcelable("mTripMapDetailsFragment");
        tvTripName.setText(tripBean.getTripName());

        dayRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        //先添加当前默认第一天数据
        dayList = tripBean.getDayBeans();
        // Day 0 is the default selection, matching the initial value of pos, so the trip needs at
        // least one day.
        dayBean = dayList.get(0);
        // The remarks link is shown only when the day's makeNO is the string "1"; any other value
        // hides it.
        tvRemarks.setVisibility(dayBean.getMakeNO().equals("1") ? View.VISIBLE : View.GONE);
        tvRemarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when NoDoubleClickUtils.isDoubleClick(500) returns
                // false, and it uses dayBean as it stands at tap time.
                if (!NoDoubleClickUtils.isDoubleClick(500))
                    loadRemarksDate(dayBean, tvRemarks);
            }
        });
    }

    /**
     * The first call builds the adapter over dayList; later calls only rebind the existing day
     * rows.
     */
    private void loadDate() {
        if (dayAdapter != null) {
            dayAdapter.notifyDataSetChanged();
            return;
        }
        // Each day row binds its label and colours. The row matching pos also rebuilds the stop
        // list shown below the days.
        dayAdapter = new EasyRVAdapter(mActivity, dayList, R.layout.item_tripmapdetails_layout) {
            @Override
            protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                TextView tvDayNum = ((TextView) viewHolder.getView(R.id.tv_DayNum));

                tvDayNum.setText(dayNums[position]);
                // Every row bind, selected or not, resets detailsList to the selected day's stops,
                // so the stop adapter built below always shows day pos.
                detailsList = dayList.get(pos).getMarkerInfoBeans();
                if (position == pos) {
                    pos = position;

                    tvDayNum.setTextColor(getResources().getColor(R.color.white));
                    tvDayNum.setBackgroundColor(getResources().getColor(R.color.color_theme));

                    // The stop list is looked up in the activity's view tree rather than among
                    // this fragment's bound views. Its layout manager and adapter are replaced
                    // each time the selected row binds.
                    RecyclerView detailsRecycler = mActivity.findViewById(R.id.detailsRecycler);
                    detailsRecycler.setLayoutManager(new LinearLayoutManager(mActivity));

                    // Builds the city label for the day header: the first stop's city, plus the
                    // last stop's city after a comma when the label does not already contain it.
                    // For example, stops in 西安, 咸阳 and 渭南 give "西安,渭南", and stops all in 西安 give
                    // "西安".
                    StringBuilder c = new StringBuilder();
                    c.append(detailsList.get(0).getscenicCity());
                    // Every index except the last is skipped, so only the final stop's city is
                    // compared.
                    for (int i = 0; i < detailsList.size(); i++) {
                        if (i + 1 < detailsList.size()) continue;
                        String scenicCity = detailsList.get(i).getscenicCity();
                        if (!c.toString().contains(scenicCity)) {
                            c.append(",");
                            c.append(scenicCity);
                        }
                    }
                    loadDetailsData(detailsRecycler, c.toString());
                } else {
                    tvDayNum.setTextColor(getResources().getColor(R.color.black_666));
                    tvDayNum.setBackgroundColor(getResources().getColor(R.color.white));
                }

                // Each listener captures the position of the row it was bound with.
                tvDayNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick(500)) {
                            // drawLine runs while pos still holds the old day, so its guard can
                            // spot a repeat tap. Then pos moves, every row rebinds to move the
                            // highlight and rebuild the stops, and the remarks link follows the
                            // new day.
                            drawLine(position);
                            pos = position;
                            dayAdapter.notifyDataSetChanged();
                            dayBean = dayList.get(position);
                            tvRemarks.setVisibility(dayBean.getMakeNO().equals("1") ? View.VISIBLE : View.GONE);
                        }
                    }
                });
            }
        };
        dayRecycler.setAdapter(dayAdapter);
    }

    /**
     * Binds one row per stop in detailsList. Each bind also rewrites the shared header with the
     * stop count, the date of day pos and the city label c, so the header shows the selected day
     * as soon as any stop row binds.
     */
    private void loadDetailsData(RecyclerView recyclerView, String c) {
        recyclerView.setAdapter(new EasyRVAdapter(mActivity, detailsList, R.layout.new_item_tripdetails_item_layout) {
            @Override
            protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                tvTripNum.setText(detailsList.size() + "个地点");
                CalendarBean calendar = dayList.get(pos).getCalendar();
                tvDayTime.setText(calendar.getDay() + "");
                tvMonthTime.setText(calendar.getMonth() + "月");
                tvCityName.setText(c);

                ImageView img_icon = viewHolder.getView(R.id.img_icon);
                TextView tvSee = viewHolder.getView(R.id.tv_see);
                TextView tv_name = viewHolder.getView(R.id.tv_name);
                TextView tv_drive = viewHolder.getView(R.id.tv_drive);
                TextView tv_distance = viewHolder.getView(R.id.tv_distance);
                View view = viewHolder.getView(R.id.view);
                LinearLayout ll = viewHolder.getView(R.id.ll);

                tv_name.setText(detailsList.get(position).getscenicName());
                //切换icon
                setIcon(detailsList.get(position), img_icon);
                //不是最后一个景点时计算到下一个景点的距离
                if (detailsList.size() > 0 && detailsList.size() > position + 1) {
                    // Only stops that have a next stop get the distance and drive rows; the last
                    // stop takes the else branch.
                    RegionItem bean = detailsList.get(position);
                    RegionItem nextBean = detailsList.get(position + 1);
                    if (bean.getPosition() != null && nextBean.getPosition() != null) {
                        // calculateLineDistance returns metres, shown here in kilometres with one
                        // decimal. For example, 12345 m gives 12.345 and the text 相距12.3km, and
                        // 500 m gives 0.5km.
                        double distance = CoordinateConverter.calculateLineDistance(//这个是算两个点的直线
                                new DPoint(bean.getPosition().latitude,
                                        bean.getPosition().longitude),
                                new DPoint(nextBean.getPosition().latitude,
                                        nextBean.getPosition().longitude));
                        DecimalFormat decimalFormat = new DecimalFormat("#0.0");//保留1位小数
                        String p = decimalFormat.format((distance * 0.001)) + "km";
                        tv_distance.setText("相距" + p);

                        //开车时间查询  第二步，创建DistanceSearch对象
                        DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
                        // A new DistanceSearch is created on every bind, so a row that binds again
                        // sends another request.
                        DistanceSearch distanceSearch = new DistanceSearch(mActivity);
                        //设置出发点
                        LatLonPoint fromPoint = new LatLonPoint(bean.getPosition().latitude,
                                bean.getPosition().longitude);
                        //设置终点
                        LatLonPoint toPoint = new LatLonPoint(nextBean.getPosition().latitude,
                                nextBean.getPosition().longitude);
                        // 第三步，设置测距起点，可设置多个起点。
                        List<LatLonPoint> points = new ArrayList<>();
                        points.add(fromPoint);
                        distanceQuery.setOrigins(points);
                        //设置测距终点
                        distanceQuery.setDestination(toPoint);
                        //设置测距方式为驾车距离
                        distanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);
                        //第四步:发送异步请求。
                        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
                        // The result arrives later and writes only to tv_drive from this bind. An
                        // errCode of 1000 counts as success; any other code shows the failure
                        // text.
                        distanceSearch.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
                            //第五步设置回调，将表示距离信息的DistanceResult对象返回给用户。通过DistanceResult对象，能够获取测距的结果详情(DistanceItem)list信息
                            @Override
                            public void onDistanceSearched(DistanceResult distanceResult, int errCode) {
                                if (errCode == 1000) {

                                    // Only the first result's duration, in seconds, is used,
                                    // matching the single origin set above.
                                    long duration = (long) distanceResult.getDistanceResults().get(0).getDuration();//秒
                                    // Seconds are truncated to whole minutes and hours. For
                                    // example, 93784 s gives day 1, h 2 and m 3, and 2700 s gives
                                    // m 45 with h and day at 0.
                                    long m = (duration) / 60 % 60;//分
                                    long h = (duration) / 60 / 60 % 24;//时
                                    //以人类可读的用法 显示

                                    //86400S
                                    long day = duration / 86400;
                                    String time = "";
                                    // Leading zero units are dropped: under a day omits 天, and
                                    // under an hour shows only minutes. Once a larger unit
                                    // appears, the smaller ones are shown even when zero, so 86400
                                    // s gives 1天0小时0分钟 and 93784 s gives 1天2小时3分钟.
                                    if (day > 0) {
                                        time = day + "天" + h + "小时" + m + "分钟" ;

                                    } else {
                                        if (h > 0) {
                                            time = h + "小时" + m + "分钟" ;
                                        } else {
                                            time = m + "分钟" ;
                                        }
                                    }

                                    tv_drive.setText("驾车约" + time);

                                } else {
                                    tv_drive.setText("驾车时间获取失败");
                                }

                            }
                        });
                    }

                    // Rows are recycled, so visibility is set in both branches; stops with a next
                    // stop show the connector, distance and drive rows.
                    ll.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    tv_distance.setVisibility(View.VISIBLE);
                    tv_drive.setVisibility(View.VISIBLE);

                    // Tapping the drive time opens the navigation dialog for the leg from this
                    // stop to the next.
                    tv_drive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showNavigationDialog(bean, nextBean);

                        }
                    });

                } else {
                    //如果是最后一个景点;就不需要算了
                    tv_distance.setVisibility(View.GONE);
                    // The last stop hides these rows because it has no next leg.
                    tv_drive.setVisibility(View.GONE);

                    ll.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                }

                // Opens the stop's detail screen with the extras put under the keys below.
                tvSee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick(500)) {
                            RegionItem scenicBean = detailsList.get(position);
                            // Stops whose poid starts with "X_" open with isShowDetails false; all
                            // others open with it true.
                            boolean isShowDetails = !scenicBean.getpoid().startsWith("X_");
                            Bundle bundle = new Bundle();
                            bundle.putString("poId", scenicBean.getpoid());
                            bundle.putString("name", scenicBean.getscenicName());
                            bundle.putString("url", scenicBean.getscenicURL());
                            bundle.putString("cityName", scenicBean.getscenicCity());
                            bundle.putBoolean("isShowDetails", isShowDetails);
                            bundle.putParcelable("latLng", scenicBean.getPosition());

                            MapPointsActivity.start(mActivity, bundle);
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows NavigationDialog for the two stops as an XPopup that closes on an outside tap and
     * cannot be dragged.
     */
    private void showNavigationDialog(RegionItem bean,RegionItem nextBean) {
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new NavigationDialog(mActivity,bean,nextBean)).show();
    }

    /**
     * Requests one day's remarks using the trip id and the day's own id. A progress indicator is
     * shown first and is dismissed by both callbacks.
     */
    private void loadRemarksDate(CreateTripBean.DayBean bean, TextView tvRemarks) {
        showProgress(false);
        UserApi.getTripDetails(tripBean.getTripId(), bean.getTripId(), mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                // Only code 200 casts data to a remarks list and shows it; any other code just
                // closes the progress indicator.
                if (code == 200) {
                    List<TripDetailsRemakeBean> remarkList = (List<TripDetailsRemakeBean>) data;
                    //旅游行程备注信息
                    showRemarksDialog(remarkList, tvRemarks);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                dismissProgress();
                toast(errorMsg);
            }
        });
    }

    /**
     * Anchors the remarks list at view v, with no shadow background.
     */
    private void showRemarksDialog(List<TripDetailsRemakeBean> remarkList, TextView v) {
        // An earlier remarks popup still on screen is dismissed first, so this field tracks at
        // most one shown popup.
        if (popupView != null && popupView.isShow()) {
            popupView.dismiss();
            popupView = null;
        }
        popupView = new XPopup.Builder(mActivity).atView(v).hasShadowBg(false)//隐藏阴影
                .asCustom(new TripRemarkListPopupView(mActivity, remarkList)).show();

    }

    /**
     * Picks the stop's icon in two passes and writes it into the bean before showing it. The type
     * code chooses a category icon first, then a listed poid can override it.
     */
    private void setIcon(RegionItem bean, ImageView img) {
        //按类型编码设置图标
        switch (bean.getmTypeCode()) {
            // For these type codes, the icon already held by the bean is kept unchanged.
            case "060100":
            case "060101":
            case "060102":
            case "060103":
            case "061000":
            case "061001":
                break;
            case "110100":
            case "110101":
                bean.setmIcon(R.mipmap.icon_gongyuan);
                break;
            case "110104":
                bean.setmIcon(R.mipmap.icon_shuizuguan);
                break;
            case "110204":
                bean.setmIcon(R.mipmap.icon_jinianguan);
                break;
            case "110102":
                bean.setmIcon(R.mipmap.icon_dongwuyuan);
                break;
            case "110103":
                bean.setmIcon(R.mipmap.icon_zhiwuyuan);
                break;
            case "110205":
            case "110206":
            case "110207":
                bean.setmIcon(R.mipmap.icon_simiao);
                break;
            case "110201":
                bean.setmIcon(R.mipmap.icon_yizhi);
                break;
            // Type codes not listed above get the default marker icon.
            default:
                bean.setmIcon(R.mipmap.icon_marker_default);
                break;
        }
        //特定景点使用专属图标
        switch (bean.getpoid()) {
            // Each listed poid gets its own icon, replacing whatever the first pass chose.
            case "B001D023F0":
                bean.setmIcon(R.mipmap.icon_dayanta);
                break;
            case "B0391003ON":
                bean.setmIcon(R.mipmap.icon_huashan);
                break;
            case "B038F001UQ":
                bean.setmIcon(R.mipmap.icon_huangdiling);
                break;
            case "B03A900102":
                bean.setmIcon(R.mipmap.icon_mogaoku);
                break;
            case "B03B70256E":
                bean.setmIcon(R.mipmap.icon_zbbxbyc);
                break;
            case "B03CB06N7F":
                bean.setmIcon(R.mipmap.icon_taersi);
                break;
            case "B03E20002Z":
                bean.setmIcon(R.mipmap.icon_tianshantianchi);
                break;
            case "B037B01F68":
                bean.setmIcon(R.mipmap.icon_budalagong);
                break;
            case "B0368000BF":
                bean.setmIcon(R.mipmap.icon_chongshengsi);
                break;
            case "B001C06ESL":
                bean.setmIcon(R.mipmap.icon_qingchengshan);
                break;
            case "B017B00X4D":
                bean.setmIcon(R.mipmap.icon_longmenshiku);
                break;
            case "B016200MKK":
                bean.setmIcon(R.mipmap.icon_pingyaogucheng);
                break;
            case "B0H64RJTHB":
                bean.setmIcon(R.mipmap.icon_cjxhl);
                break;
            case "B001B0I4K0":
                bean.setmIcon(R.mipmap.icon_huanghelou);
                break;
            case "B02E800EDY":
                bean.setmIcon(R.mipmap.icon_tianmenshan);
                break;
            case "B0355002MN":
                bean.setmIcon(R.mipmap.icon_huangguoshu);
                break;
            case "B030507SVW":
                bean.setmIcon(R.mipmap.icon_lijiang);
                break;
            case "B03830048T":
                bean.setmIcon(R.mipmap.icon_tianyahaijiao);
                break;
            case "B031701YGL":
                bean.setmIcon(R.mipmap.icon_tengwangge);
                break;
            case "B022F0071G":
                bean.setmIcon(R.mipmap.icon_huangshan);
                break;
            case "B023B13L9M":
                bean.setmIcon(R.mipmap.icon_hangzhouxihu);
                break;
            case "B021A01HBT":
                bean.setmIcon(R.mipmap.icon_taishan);
                break;
            case "B01370T0XJ":
                bean.setmIcon(R.mipmap.icon_xibaipo);
                break;
            case "B001809F61":
                bean.setmIcon(R.mipmap.icon_shenyanggugong);
                break;
            case "B01B0029NH":
                bean.setmIcon(R.mipmap.icon_beishangongyuan);
                break;
            case "B01C305G2A":
                bean.setmIcon(R.mipmap.icon_suofeiya);
                break;
            case "B000A8UIN8":
                bean.setmIcon(R.mipmap.icon_gugong);
                break;
            case "B00150F6D6":
                bean.setmIcon(R.mipmap.icon_dongfangmingzhu);
                break;
            case "B00160DJNH":
                bean.setmIcon(R.mipmap.icon_jinmenguli);
                break;
            case "B00170L5D4":
                bean.setmIcon(R.mipmap.icon_rmjfjnb);
                break;
            case "B073D00ASB":
                bean.setmIcon(R.mipmap.icon_dasanbapaifang);
                break;
            case "B0FFHVEECG":
                bean.setmIcon(R.mipmap.icon_zhongshanlingyuan);
                break;
            case "B024F0VEQ4":
                bean.setmIcon(R.mipmap.icon_sanfangqixiang);
                break;
            // Any other poid keeps the icon from the first pass.
            default:
                break;
        }
        // Shows whichever resource the bean holds after both passes, including an icon set before
        // this call for the unchanged type codes.
        img.setImageResource(bean.getmIcon());
    }
}
