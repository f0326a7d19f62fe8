/*
 * Shows the detail screen for one saved trip: onResume fetches the trip by the id and source flag
 * passed through start, then fills the header and the shared dayList, which backs both the
 * horizontal day strip and the vertical per-day list. Picking a day in the strip scrolls the list
 * and redraws that day's scenic points on the map, which is first drawn once the map reports it
 * has loaded. Each day row nests its own scenic and remark lists, with a straight-line distance
 * and an asynchronous driving-time query between neighbouring stops. A bottom menu copies,
 * deletes, edits or shares the trip, or renders the header plus every day row into one long JPEG
 * saved to external storage on a background thread.
 */
package com.garderio.lvtu.trip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.garderio.lvtu.R;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.base.BaseLocationActivity;
import com.garderio.lvtu.bean.NewCreateTripBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.main.MapPointsActivity;
import com.garderio.lvtu.nim.attachment.ShareTripAttachment;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.observers.TripObservable;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewApiUrl;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.ShareUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.TimeUtils;
import com.garderio.lvtu.utils.view.CustomHeightView;
import com.garderio.lvtu.utils.view.NavigationDialog;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.garderio.lvtu.utils.view.ShareButtomDialog;
import com.garderio.lvtu.utils.view.SlidingRoofLinearLayoutManager;
import com.garderio.lvtu.utils.view.TripBottomMoreDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 我的行程--行程详情
 */
public class MyTripDetActivity extends BaseLocationActivity implements AMap.OnMapLoadedListener {
    @BindView(R.id.tv_Trip_Name)
    TextView tvTripName;//行程名称
    @BindView(R.id.img_Edit_Trip_Name)
    ImageView imgEditTripName;//编辑行程名称
    @BindView(R.id.tv_Trip_Time)
    TextView tvTripTime;//出发时间
    @BindView(R.id.dayRecycler)
    RecyclerView dayRecycler;//天数编号列表
    @BindView(R.id.tv_Citys)
    TextView tvCitys;//城市名称
    @BindView(R.id.tv_City_Num)
    TextView tvCityNum;//城市数量
    @BindView(R.id.map_View)
    MapView mapView;//地图
    /**
     * Header container that copyTopView renders into the top part of the long image.
     */
    @BindView(R.id.rl_Layout)
    RelativeLayout rlLayout;//需要截图的View
    @BindView(R.id.img_Trip_Cover)
    ImageView imgTripCover;//行程封面
    @BindView(R.id.img_MapView)
    ImageView imgMapView;//列表切换地图按钮
    @BindView(R.id.tripRecycler)
    RecyclerView tripRecycler;//列表
    /**
     * Its minimum height switches between 500dp with the map shown and 230dp with the list shown.
     */
    @BindView(R.id.view)
    CustomHeightView view;
    @BindView(R.id.fl_Layout)
    FrameLayout flLayout;
    /**
     * Its top margin moves to -30dp in map mode and back to 0 in list mode.
     */
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * This activity, used as the Context for adapters, Glide, dialogs and API calls; it is set in
     * onCreate before anything else reads it.
     */
    private Activity mActivity;
    /**
     * Last trip returned by the detail request or handed back by the edit form; it is null until
     * the first successful load. The more menu opens only when dayList is non-empty, and dayList
     * is filled only after this has been set.
     */
    private NewCreateTripBean tripBean;
    /**
     * One list object shared by the day strip adapter and the trip list adapter, so index i is the
     * same day in both. It is cleared and refilled in place, not replaced, so both adapters keep
     * seeing the same list.
     */
    private final List<NewCreateTripBean.DaysBean> dayList = new ArrayList<>();

    /**
     * Trip id read from the launching intent and sent with every detail request.
     */
    private String tripId;//行程id
    /**
     * Index into dayList of the highlighted day; drawLine reads it to pick which day's points go
     * on the map. It starts at 0 and changes only through a day-strip click on a day that has
     * scenic points.
     */
    private int currentSelDay = 0;//当前选中天数
    private EasyRVAdapter dayAdapter;//select day adapter
    private EasyRVAdapter tripAdapter;//trip list adapter
    /**
     * Kept so that day clicks can call smoothScrollToPosition on the trip list directly.
     */
    private SlidingRoofLinearLayoutManager tripManager;
    private final boolean move = true;
    /**
     * Source flag from the launching intent, defaulting to 1. With 1 the owner can edit and
     * sharing goes through a server request; with 2 the edit icon is hidden. The value is also
     * sent with the detail and copy requests.
     */
    private int fromActivity = 1;

    /**
     * Reads the extras written by start. The request made in onResume needs both tripId and
     * fromActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_trip_det_layout);
        ButterKnife.bind(this);
        mActivity = this;
        tripId = getIntent().getStringExtra("tripId");
        fromActivity = getIntent().getIntExtra("fromActivity", 1);

        initView(savedInstanceState);
    }

    /**
     * Reloads the trip on every resume, so the screen shows fresh data after returning from
     * another screen. The adapters are already attached by then because onCreate runs before
     * onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initTripDetData();
    }

    /**
     * Both adapters are created here over the still-empty dayList, so data arrives later only
     * through notifyDataSetChanged in the request callback.
     */
    private void initView(Bundle savedInstanceState) {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        initMapView(savedInstanceState, mapView, "0");

        //天数recycler设置
        dayRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        tripManager = new SlidingRoofLinearLayoutManager(mActivity);
        tripRecycler.setLayoutManager(tripManager);
        //天数和行程列表layout加载
        loadDayLayout();
        loadTripLayout();
    }

    //获取行程详情数据
    private void initTripDetData() {
        // Shows a progress indicator and requests the trip detail; each callback dismisses the
        // indicator first. Only code 200 with a non-null bean updates the screen, and any other
        // outcome leaves the previous content in place.
        showProgress(false);
        NewUserApi.getTripDet(fromActivity, tripId, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    tripBean = (NewCreateTripBean) data;
                    if (tripBean != null) {
                        //行程封面
                        Glide.with(mActivity)
                                .load(tripBean.getCoverUrl())
                                .placeholder(R.mipmap.icon_scenic_default_picture)
                                .error(R.mipmap.icon_scenic_error_picture)
                                .into(imgTripCover);
                        //行程名称
                        tvTripName.setText(tripBean.getTripsName());
                        //行程时间
                        if (tripBean.getStartTime() > 1 && tripBean.getEndTime() > 1) {
                            // Start and end times are seconds and are multiplied by 1000L to get
                            // milliseconds before formatting. Values of 1 or less count as unset.
                            tvTripTime.setText("起止时间：" + TimeUtils.getDateToString(tripBean.getStartTime() * 1000L, "yyyy.MM.dd") + "-" + TimeUtils.getDateToString(tripBean.getEndTime() * 1000L, "yyyy.MM.dd"));
                        } else if (("" + tripBean.getUid()).equals(DemoCache.getAccount())) {
                            // When no time is set, the owner (uid as a string equal to the
                            // logged-in account) is asked to add one, while other viewers only see
                            // that none is set.
                            tvTripTime.setText("起止时间：暂无出发时间，请在编辑页面中添加");
                        } else {
                            tvTripTime.setText("起止时间：暂未设置出发时间");
                        }
                        //编辑按钮
                        if (fromActivity == 2 || !("" + tripBean.getUid()).equals(DemoCache.getAccount())) {
                            // Hidden for source 2, or when the trip's uid, compared as a string,
                            // differs from the logged-in account.
                            imgEditTripName.setVisibility(View.GONE);
                        } else {
                            imgEditTripName.setVisibility(View.VISIBLE);
                        }

                        //城市数量
                        if (StringUtil.isNotEmpty(tripBean.getCityName())) {
                            int cityNum = 0;
                            //城市name
                            if (tripBean.getCityName().contains("-")) {
                                // cityNum becomes the number of pieces after splitting on '-', so
                                // three names joined by '-' give 3. A name without '-' counts as
                                // one city.
                                String[] str = tripBean.getCityName().split("-");
                                for (String ss : str) {
                                    cityNum++;
                                }
                            } else {
                                cityNum = 1;
                            }
                            tvCitys.setText(tripBean.getCityName());
                            SpannableStringBuilder builder = new SpannableStringBuilder("等" + cityNum + "个地点");
                            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.dp2px(mActivity, 14));
                            // The text is 等N个地点, and the span from index 1 to length-3 covers
                            // exactly the digits of N. For N=3 the text has 5 chars and the span
                            // is [1,2); for N=12 it has 6 chars and the span is [1,3).
                            builder.setSpan(absoluteSizeSpan, 1, builder.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvCityNum.setText(builder);
                        } else {
                            tvCitys.setText("暂未选择行程地点");
                        }
                        // Lists are refreshed only when the trip has at least one day; an empty
                        // day list leaves the previous dayList and adapters as they were.
                        List<NewCreateTripBean.DaysBean> days = tripBean.getDays();
                        if (days != null && days.size() > 0) {
                            dayList.clear();
                            dayList.addAll(days);
                            if (dayAdapter != null) {
                                dayAdapter.notifyDataSetChanged();
                            }
                            if (tripAdapter != null) {
                                tripAdapter.notifyDataSetChanged();
                            }
                            // The map-loaded listener is registered only after dayList has data,
                            // so onMapLoaded has a day to draw. It is set again on every
                            // successful reload.
                            getAMap().setOnMapLoadedListener(MyTripDetActivity.this);
                        }
                    }
                }
            }
        });
    }

    //加载天数layout
    private void loadDayLayout() {
        // Builds the horizontal day strip once; any later call only refreshes the existing
        // adapter.
        if (dayAdapter != null) {
            dayAdapter.notifyDataSetChanged();
        } else {
            dayAdapter = new EasyRVAdapter(mActivity, dayList, R.layout.item_trip_det_day_layout) {
                @Override
                protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                    TextView tvDayNum = (TextView) viewHolder.getView(R.id.tv_tripDayNum);
                    TextView tvDay = (TextView) viewHolder.getView(R.id.tv_day);
                    ImageView imgIcon = (ImageView) viewHolder.getView(R.id.img_icon);
                    // Labels are position+1, zero-padded below 10: position 0 shows 01 and
                    // position 9 shows 10.
                    if (position + 1 <= 9) {
                        tvDayNum.setText("0" + (position + 1));
                    } else {
                        tvDayNum.setText("" + (position + 1));
                    }
                    // The selected day gets the icon and black text and every other day is greyed,
                    // so calling notifyDataSetChanged after changing currentSelDay moves the
                    // highlight.
                    if (currentSelDay == position) {
                        imgIcon.setVisibility(View.VISIBLE);
                        tvDayNum.setTextColor(Color.BLACK);
                        tvDay.setTextColor(Color.BLACK);
                    } else {
                        imgIcon.setVisibility(View.GONE);
                        tvDayNum.setTextColor(Color.parseColor("#FFBCBCBC"));
                        tvDay.setTextColor(Color.parseColor("#FFBCBCBC"));
                    }
                }
            };
            dayAdapter.setOnItemClickListener((itemView, position, item) -> {
                // Clicks on a day with no scenic points, or on the day already selected, are
                // ignored, so this path does not ask drawLine for an empty day.
                if (dayList.get(position).getSontripsScenic() != null && dayList.get(position).getSontripsScenic().size() > 0 && currentSelDay != position) {
                    currentSelDay = position;
                    dayAdapter.notifyDataSetChanged();
                    // The trip list is backed by the same dayList, so the strip position is also
                    // the matching row in the vertical list.
                    tripManager.smoothScrollToPosition(tripRecycler, null, position);
                    drawLine();
                }
            });
            dayRecycler.setAdapter(dayAdapter);
        }
    }

    //绘制地图
    private void drawLine() {
        // Callers check that dayList is non-empty before calling, and currentSelDay only takes
        // positions that were clicked in the strip.
        NewCreateTripBean.DaysBean addTripBean = dayList.get(currentSelDay);
        if (addTripBean != null) {
            List<NewCreateTripBean.DaysBean.SontripsScenicBean> sontripsScenic = addTripBean.getSontripsScenic();
            // A selected day without scenic points returns before the old overlay is cleared, so
            // the previous markers and lines stay on the map.
            if (sontripsScenic == null || sontripsScenic.size() <= 0) {
                return;
            }
            // The previous day's markers and polylines are removed from the map, and the point
            // list is emptied, before the new overlay is built, so two days do not stack.
            if (markers.size() > 0) {
                for (Marker m : markers) {
                    m.remove();
                }
                markers.clear();
            }
            if (lines.size() > 0) {
                for (Polyline pl : lines) {
                    pl.remove();
                }
                lines.clear();
            }
            if (latLngs.size() > 0) {
                latLngs.clear();
            }

            List<RegionItem> regionItemList = new ArrayList<>();
            // Stops with an empty location string are skipped and get no marker.
            for (NewCreateTripBean.DaysBean.SontripsScenicBean item : sontripsScenic) {
                if (StringUtil.isEmpty(item.getLocatin())) {
                    continue;
                }
                RegionItem regionItem = new RegionItem();//景点对象
                regionItem.setmTypeCode(item.getTypecode());//景点类型
                regionItem.setScenicProvince(item.getProvince());//当前景点所在省份
                regionItem.setFixed(item.isFixed());//设置是否为固定点
                regionItem.setisWish(item.isWish());//设置是否收藏
                //设置景点经纬度
                double lon = Double.parseDouble(item.getLocatin().split(",")[0]);
                // Locations are stored as 'longitude,latitude'. LatLng takes latitude first, so
                // index 1 is passed before index 0.
                double lat = Double.parseDouble(item.getLocatin().split(",")[1]);
                LatLng mLatLng = new LatLng(lat, lon);
                regionItem.setLatLng(mLatLng);
                regionItem.setscenicCity(item.getCity());//当前景点所在城市
                regionItem.setscenicName(item.getName());//当前景点所在景点名称
                regionItem.setpoid(item.getPoid());//设置景点poid
                regionItemList.add(regionItem);
            }
            // Passes the built items to the base activity's overlay routine with the marker
            // background icon; the flag arguments are passed as they stand.
            addOverlayCamera(regionItemList, R.mipmap.icon_marker_bg, false, true, true, true);
        }
    }

    //加载行程列表layout
    private void loadTripLayout() {
        // Builds the vertical per-day list once; any later call only refreshes it. Each row holds
        // its own nested scenic and remark lists.
        if (tripAdapter != null) {
            tripAdapter.notifyDataSetChanged();
        } else {
            tripAdapter = new EasyRVAdapter(mActivity, dayList, R.layout.item_trip_det_list_layout) {
                @Override
                protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                    View viewTopLine = viewHolder.getView(R.id.view_top_line);
                    CustomHeightView viewBottomLine = viewHolder.getView(R.id.view_bottom_line);
                    TextView tvDayNum = (TextView) viewHolder.getView(R.id.tv_dayNum);
                    TextView tvDate = (TextView) viewHolder.getView(R.id.tv_Date);
                    TextView tvRemake = (TextView) viewHolder.getView(R.id.tv_seeRemake);
                    TextView tvCitys = (TextView) viewHolder.getView(R.id.tv_Citys);
                    TextView tvScenicNum = (TextView) viewHolder.getView(R.id.tv_Scenic_Num);
                    RelativeLayout rlLayout = (RelativeLayout) viewHolder.getView(R.id.rl_layout);
                    RecyclerView scenicRecycler = (RecyclerView) viewHolder.getView(R.id.scenicRecycler);
                    RecyclerView remarkRecycler = (RecyclerView) viewHolder.getView(R.id.remarkRecycler);
                    LinearLayout llNoData = viewHolder.getView(R.id.ll_noData);
                    ImageView imgNotData = viewHolder.getView(R.id.img_NotData_photo);
                    TextView tvNotData = viewHolder.getView(R.id.tv_noData_tip);
                    TextView tvLearnMore = viewHolder.getView(R.id.tv_noData_button);

                    // The bottom connector's minimum height is set in a posted runnable, so it
                    // reads the row height after the current pass and not at bind time.
                    rlLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            viewBottomLine.setMinimumHeight(rlLayout.getHeight());
                        }
                    });

                    // The top connector is hidden on the first day and the bottom connector on the
                    // last, so the lines form one timeline across rows. Both are reset in the else
                    // branches because rows are recycled.
                    if (position == 0) {
                        viewTopLine.setVisibility(View.INVISIBLE);
                    } else {
                        viewTopLine.setVisibility(View.VISIBLE);
                    }

                    if (position + 1 == dayList.size()) {
                        viewBottomLine.setVisibility(View.GONE);
                    } else {
                        viewBottomLine.setVisibility(View.VISIBLE);
                    }

                    NewCreateTripBean.DaysBean addTripBean = dayList.get(position);
                    if (addTripBean != null) {
                        llNoData.setVisibility(View.GONE);
                        //天数
                        tvDayNum.setText("第" + addTripBean.getDay() + "天");
                        //具体日期
                        if (addTripBean.getTime() <= 1) {
                            // A day time of 1 or less counts as unset and clears the date text,
                            // which also wipes a date left over in a recycled row.
                            tvDate.setText("");
                        } else {
                            tvDate.setText(TimeUtils.getDateToString(addTripBean.getTime() * 1000L, "yyyy.MM.dd"));
                        }
                        //当前天数城市名
                        tvCitys.setText(addTripBean.getCitysName());
                        //当前天数景点
                        List<NewCreateTripBean.DaysBean.SontripsScenicBean> sontripsScenic = addTripBean.getSontripsScenic();
                        //当前天数备注
                        List<NewCreateTripBean.DaysBean.SontripsRemarksBean> sontripsRemarks = addTripBean.getSontripsRemarks();

                        // A day without scenic points clears the nested adapter and shows an empty
                        // panel. Its button opens the map editor for the whole trip and closes
                        // this screen.
                        if (sontripsScenic == null || sontripsScenic.size() <= 0) {
                            scenicRecycler.setAdapter(null);
                            tvScenicNum.setText("");
                            llNoData.setVisibility(View.VISIBLE);
                            imgNotData.setImageResource(R.mipmap.icon_trip_nodata);
                            tvNotData.setText("当天未规划相关景点");
                            tvLearnMore.setText("去规划");
                            tvLearnMore.setVisibility(View.VISIBLE);
                            // The 20dp margins above the image and below the button are applied in
                            // code each time this branch binds.
                            LinearLayout.LayoutParams linearParm = (LinearLayout.LayoutParams) imgNotData.getLayoutParams();
                            linearParm.topMargin = DensityUtils.dp2px(mActivity, 20);
                            imgNotData.setLayoutParams(linearParm);
                            LinearLayout.LayoutParams linearParm1 = (LinearLayout.LayoutParams) tvLearnMore.getLayoutParams();
                            linearParm1.bottomMargin = DensityUtils.dp2px(mActivity, 20);
                            tvLearnMore.setLayoutParams(linearParm1);

                            tvLearnMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A click within 500 ms of the previous one is dropped, so the
                                    // editor is not opened twice.
                                    if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                        NewCreateTripMapActivity.start(mActivity, tripBean);
                                        finish();
                                    }
                                }
                            });
                        } else {
                            //天数具体行程
                            tvScenicNum.setText("已添加" + sontripsScenic.size() + "个景点");
                            // The nested list cannot scroll vertically, so it lays out at full
                            // height inside the outer row and the outer list does all the
                            // scrolling.
                            scenicRecycler.setLayoutManager(new LinearLayoutManager(mActivity) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            loadScenicLayout(scenicRecycler, sontripsScenic);
                        }

                        // The remarks label is shown only when the day has remarks. Otherwise the
                        // nested adapter is cleared so a recycled row does not keep another day's
                        // notes.
                        if (sontripsRemarks != null && sontripsRemarks.size() > 0) {
                            //天数备注
                            tvRemake.setVisibility(View.VISIBLE);
                            remarkRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
                            loadRemakeLayout(remarkRecycler, sontripsRemarks);
                        } else {
                            tvRemake.setVisibility(View.GONE);
                            remarkRecycler.setAdapter(null);
                        }

                        //当天是否显示备注
                        RecyclerView finalRemarkRecycler = remarkRecycler;
                        // Tapping the remarks label toggles the nested remark list between visible
                        // and gone; its starting visibility comes from the layout.
                        tvRemake.setOnClickListener((v) -> {
                            if (finalRemarkRecycler.getVisibility() == View.VISIBLE) {
                                finalRemarkRecycler.setVisibility(View.GONE);
                            } else {
                                finalRemarkRecycler.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            };
            tripRecycler.setAdapter(tripAdapter);
        }
    }

    /**
     * Binds one day's scenic stops. Every stop except the last also shows the straight-line
     * distance and the driving time to the following stop, and both labels open navigation between
     * the pair. Tapping a stop opens its map point page.
     */
    private void loadScenicLayout(RecyclerView recyclerView, List<NewCreateTripBean.DaysBean.SontripsScenicBean> scenicBeanList) {
        EasyRVAdapter scenicAdapter = new EasyRVAdapter(mActivity, scenicBeanList, R.layout.item_trip_det_scenic_layout) {
            @Override
            protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                ImageView imgIcon = (ImageView) viewHolder.getView(R.id.img_icon);
                TextView tvScenicName = (TextView) viewHolder.getView(R.id.tv_scenicName);
                View viewTopLine = viewHolder.getView(R.id.view);//顶部线条
                View viewBottomLine = viewHolder.getView(R.id.view_);//底部线条
                TextView tvDistance = viewHolder.getView(R.id.tv_Distance);//距离
                TextView tvCardDate = viewHolder.getView(R.id.tv_CardDate);//驾车时间

                NewCreateTripBean.DaysBean.SontripsScenicBean sontripsScenic = scenicBeanList.get(position);
                RegionItem regionItem = new RegionItem();
                regionItem.setpoid(sontripsScenic.getPoid());
                regionItem.setmTypeCode(sontripsScenic.getTypecode());
                // getIcon picks the icon from the poid and the type code, so only those two fields
                // are copied into the throwaway RegionItem.
                imgIcon.setImageResource(getIcon(regionItem));//景点icon
                tvScenicName.setText(sontripsScenic.getName());//景点名称
                // The last stop has no next stop, so its connectors, distance and driving-time
                // views are hidden.
                if ((position + 1) == scenicBeanList.size()) {
                    //列表中最后一个不显示
                    viewTopLine.setVisibility(View.GONE);
                    tvDistance.setVisibility(View.GONE);
                    tvCardDate.setVisibility(View.GONE);
                    viewBottomLine.setVisibility(View.GONE);
                } else {
                    NewCreateTripBean.DaysBean.SontripsScenicBean scenicBean = scenicBeanList.get(position);
                    NewCreateTripBean.DaysBean.SontripsScenicBean scenicBea1 = scenicBeanList.get(position + 1);
                    //两个景点间的直线距离
                    if (StringUtil.isNotEmpty(scenicBean.getLocatin()) && StringUtil.isNotEmpty(scenicBea1.getLocatin())) {
                        // Location strings are 'longitude,latitude' while DPoint takes latitude
                        // first, so index 1 is passed before index 0.
                        DPoint dPoint1 = new DPoint(Double.parseDouble(scenicBean.getLocatin().split(",")[1]), Double.parseDouble(scenicBean.getLocatin().split(",")[0]));
                        DPoint dPoint2 = new DPoint(Double.parseDouble(scenicBea1.getLocatin().split(",")[1]), Double.parseDouble(scenicBea1.getLocatin().split(",")[0]));
                        // calculateLineDistance returns metres. Multiplying by 0.001 and
                        // formatting with #0.0 turns 12345 m into 12.3km and 80 m into 0.1km.
                        double distance = CoordinateConverter.calculateLineDistance(dPoint1, dPoint2) * 0.001;
                        DecimalFormat df = new DecimalFormat("#0.0");
                        String dis = df.format(distance) + "km";
                        tvDistance.setText("相距" + dis);
                        //两个景点间驾车线路
                        DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
                        // Each bind starts a new asynchronous driving-distance query with one
                        // origin and one destination. The result is written into this row's
                        // tvCardDate when it arrives.
                        DistanceSearch distanceSearch = new DistanceSearch(mActivity);
                        LatLonPoint latLonPoint1 = new LatLonPoint(dPoint1.getLatitude(), dPoint1.getLongitude());
                        LatLonPoint latLonPoint2 = new LatLonPoint(dPoint2.getLatitude(), dPoint2.getLongitude());
                        List<LatLonPoint> latLonPointList = new ArrayList<>();
                        latLonPointList.add(latLonPoint1);
                        distanceQuery.setOrigins(latLonPointList);
                        distanceQuery.setDestination(latLonPoint2);
                        distanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);
                        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
                        distanceSearch.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
                            @Override
                            public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
                                // 1000 is the success code checked here; any other code shows a
                                // failure text. Only the first result entry is read, which matches
                                // the single origin in the query.
                                if (errorCode == 1000) {
                                    long t = (long) distanceResult.getDistanceResults().get(0).getDuration();
                                    // The duration in seconds is split into days, hours and
                                    // minutes. 90061 s gives 1天1小时1分钟, 3700 s gives 1小时1分钟 and 59
                                    // s gives 0分钟. The highest unit above zero picks the format,
                                    // and leftover seconds are not shown.
                                    long day = t / 86400;
                                    long hour = (t % 86400) / 3600;
                                    long min = (t % 3600) / 60;
                                    long second = t % 60;
                                    String s;
                                    if (day > 0) {
                                        s = day + "天" + hour + "小时" + min + "分钟";
                                    } else if (hour > 0) {
                                        s = hour + "小时" + min + "分钟";
                                    } else {
                                        s = min + "分钟";
                                    }
                                    tvCardDate.setText("驾车约" + s);
                                } else {
                                    tvCardDate.setText("驾车时间获取失败");
                                }
                            }
                        });
                    }
                    // These views are made visible again because a recycled row may have been
                    // bound as a last stop before.
                    viewTopLine.setVisibility(View.VISIBLE);
                    tvDistance.setVisibility(View.VISIBLE);
                    tvCardDate.setVisibility(View.VISIBLE);
                    viewBottomLine.setVisibility(View.VISIBLE);
                    // Both the distance label and the driving-time label open the navigation
                    // dialog from this stop to the next one.
                    tvDistance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                showNavigationDialog(scenicBean, scenicBea1);
                            }
                        }
                    });
                    tvCardDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                showNavigationDialog(scenicBean, scenicBea1);
                            }
                        }
                    });
                }
            }
        };

        // Opens the stop's map point page with its poid, name, city, coordinates and a flag saying
        // whether a detail section applies. A stop whose location has no comma only gets a toast.
        scenicAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, Object item) {
                // Clicks within 500 ms of the previous one are ignored.
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    NewCreateTripBean.DaysBean.SontripsScenicBean scenicBeanTemp = scenicBeanList.get(position);
                    if (scenicBeanTemp == null) {
                        toast("获取景点详情失败");
                        return;
                    }
                    if (!StringUtil.isEmpty(scenicBeanTemp.getLocatin()) && scenicBeanTemp.getLocatin().contains(",")) {
                        String[] site = scenicBeanTemp.getLocatin().split(",");
                        Bundle bundle = new Bundle();
                        bundle.putString("poId", scenicBeanTemp.getPoid());
                        bundle.putString("name", scenicBeanTemp.getName());
                        bundle.putString("url", "");
                        bundle.putString("cityName", scenicBeanTemp.getCity());
                        //这些类型码的景点显示详情
                        String showDetailsTypes = "110101|110102|110103|110104|110200|110201|110202|110203|110203|110204|110205|110206|110207|110208|110209|140100|061000|061001|060100|060101|060102|060103";
                        // The flag uses substring matching against the joined code list. A code
                        // containing '|' is split, and the flag turns true as soon as any piece,
                        // such as a first piece 110101, occurs in the list; a code without '|' is
                        // checked whole.
                        boolean isShowDetails = false;
                        if (StringUtil.isNotEmpty(scenicBeanTemp.getTypecode()) && scenicBeanTemp.getTypecode().contains("|")) {
                            String[] ss = scenicBeanTemp.getTypecode().split("\\|");
                            for (String s : ss) {
                                if (showDetailsTypes.contains(s)) {
                                    isShowDetails = true;
                                    break;
                                }
                            }
                        } else {
                            if (StringUtil.isNotEmpty(scenicBeanTemp.getTypecode()) && showDetailsTypes.contains(scenicBeanTemp.getTypecode())) {
                                isShowDetails = true;
                            }
                        }
                        bundle.putBoolean("isShowDetails", isShowDetails);
                        // LatLng takes latitude first, so site[1] is passed before site[0].
                        LatLng latLng = new LatLng(Double.parseDouble(site[1]), Double.parseDouble(site[0]));
                        bundle.putParcelable("latLng", latLng);
                        MapPointsActivity.start(mActivity, bundle);
                    } else {
                        toast("景点位置获取失败");
                    }
                }
            }
        });

        recyclerView.setAdapter(scenicAdapter);
    }

    //加载备注layout
    private void loadRemakeLayout(RecyclerView recyclerView, List<NewCreateTripBean.DaysBean.SontripsRemarksBean> remarkList) {
        // Binds one day's remarks read-only. Delete, edit and the top line are hidden, and the
        // text is white on this screen.
        EasyRVAdapter remarkAdapter = new EasyRVAdapter(mActivity, remarkList, R.layout.item_trip_remark_list) {
            @Override
            protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                TextView tvRemarkTitle = viewHolder.getView(R.id.tv_remark_title);
                TextView tvRemarkContent = viewHolder.getView(R.id.tv_remark_content);
                TextView tvDelete = viewHolder.getView(R.id.tv_delete);
                TextView tvEdit = viewHolder.getView(R.id.tv_Edit);
                View view = viewHolder.getView(R.id.view);
                View viewBottom = viewHolder.getView(R.id.view_bottom);
                tvRemarkTitle.setTextColor(Color.WHITE);
                tvRemarkContent.setTextColor(Color.WHITE);
                viewBottom.setBackgroundColor(Color.parseColor("#FF4D4D4D"));
                //删除按钮
                tvDelete.setVisibility(View.GONE);
                //编辑按钮
                tvEdit.setVisibility(View.GONE);
                //顶部线条
                view.setVisibility(View.GONE);
                //最后一个item底部的线隐藏
                if ((position + 1) == remarkList.size()) {
                    // The last remark hides its bottom divider.
                    viewBottom.setVisibility(View.GONE);
                }
                NewCreateTripBean.DaysBean.SontripsRemarksBean remarksBean = remarkList.get(position);
                if (remarksBean != null) {
                    tvRemarkTitle.setText(remarksBean.getTitle());
                    tvRemarkContent.setText(remarksBean.getValue());
                }
            }
        };
        recyclerView.setAdapter(remarkAdapter);
    }

    @Override
    public void onMapLoaded() {
        // Returns when no days are loaded; otherwise it draws the currently selected day.
        if (dayList.size() <= 0) {
            return;
        }
        drawLine();
    }

    @OnClick({R.id.img_MapView, R.id.img_back, R.id.img_more, R.id.tv_Trip_Name, R.id.img_Edit_Trip_Name})
    public void onClick(View view) {
        // Handles back, the map/list toggle, the more menu, and editing through either the trip
        // name or its icon.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_MapView:
                //切换地图
                if (dayList.size() <= 0) {
                    return;
                }
                // Map mode draws the selected day, shows the map, hides the cover and name, grows
                // the container to 500dp and shifts the content up 30dp; list mode reverses this.
                // The layout params are written back after the branch so the margin changes take
                // effect.
                RelativeLayout.LayoutParams linearParms = (RelativeLayout.LayoutParams) ll.getLayoutParams();
                RelativeLayout.LayoutParams imgParms = (RelativeLayout.LayoutParams) imgMapView.getLayoutParams();
                if (mapView.getVisibility() == View.GONE) {
                    imgMapView.setImageResource(R.mipmap.icon_list_view);
                    drawLine();
                    this.view.setMinimumHeight(DensityUtils.dp2px(mActivity, 500));
                    mapView.setVisibility(View.VISIBLE);
                    //切换地图后隐藏行程和封面
                    imgTripCover.setVisibility(View.GONE);
                    tvTripName.setVisibility(View.GONE);
                    linearParms.topMargin = DensityUtils.dp2px(mActivity, -30);
                    imgParms.bottomMargin = DensityUtils.dp2px(mActivity, 50);
                } else {
                    imgMapView.setImageResource(R.mipmap.icon_map_view);
                    this.view.setMinimumHeight(DensityUtils.dp2px(mActivity, 230));
                    //展示封面和行程名称
                    imgTripCover.setVisibility(View.VISIBLE);
                    tvTripName.setVisibility(View.VISIBLE);
                    // Hiding the map waits 200 ms, while the cover, the name and the height change
                    // at once.
                    new Handler().postDelayed(() -> mapView.setVisibility(View.GONE), 200);
                    linearParms.topMargin = DensityUtils.dp2px(mActivity, 0);
                    imgParms.bottomMargin = DensityUtils.dp2px(mActivity, 20);
                }
                ll.setLayoutParams(linearParms);
                imgMapView.setLayoutParams(imgParms);
                break;
            case R.id.img_more:
                //更多按钮
                if (dayList.size() <= 0) {
                    return;
                }
                // The menu reads tripBean, which is always set once dayList has data.
                showBottomMoreDialog();
                break;
            case R.id.tv_Trip_Name:
            case R.id.img_Edit_Trip_Name:
                //编辑
                if (tripBean != null && fromActivity == 1 && ("" + tripBean.getUid()).equals(DemoCache.getAccount())) {
                    // Opens the trip form only for the owner and source 1. Its result comes back
                    // in onActivityResult with request code 123.
                    CreateTripActivity.startForResult(mActivity, tripBean, 123);
                }
                break;
        }
    }

    //保存图片到本地
    private String saveImageToGallery(Bitmap bmp) {
        //生成路径
        String root = Environment.getExternalStorageDirectory().toString();
        // Writes the bitmap as a quality-100 JPEG into saveImage under external storage, creating
        // the folder if needed. It then asks the media scanner to index the file and returns its
        // absolute path. It is called from the background thread that toCopyView starts.
        File appDir = new File(root, "saveImage");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is the current time in milliseconds, so two saves get separate files unless
        // they fall in the same millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // Write errors are only printed; the path is still broadcast and returned.
            e.printStackTrace();
        }

        // 最后通知图库更新  刷新相册
        String filePath = Environment.getExternalStorageDirectory() + "/saveImage/" + fileName;
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
        return Environment.getExternalStorageDirectory() + "/saveImage/" + fileName;
    }

    /**
     * 获取地图下的RecyclerView全部内容的bitmap
     */
    private Bitmap copyBottomView() {
        // Renders every day row off screen. For each position it creates and binds a fresh holder
        // from tripAdapter, measures it at the list width with unlimited height, lays it out,
        // captures its drawing cache and adds its height to h. After the last row a 90-pixel
        // watermark strip is appended. Returns null if anything throws.
        Bitmap bitmap = null;
        try {
            //使用recyclerView的适配器，重新创建每个item，绘制图片
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            int cacheStore = maxMemory / 8;
            // LruCache's default sizeOf counts entries, so the limit is an entry count of one
            // eighth of max memory in KB; for example, 256 MB gives 32768 entries. Rows are keyed
            // "0" to "n-1" and the watermark is keyed "n".
            LruCache<String, Bitmap> lruCache = new LruCache<String, Bitmap>(cacheStore);
            int h = 0;
            for (int pos = 0; pos < tripAdapter.getItemCount(); pos++) {
                // Fresh holders are bound directly instead of reusing the rows on screen, so rows
                // scrolled out of view are captured too.
                RecyclerView.ViewHolder holder = tripAdapter.createViewHolder(tripRecycler, tripAdapter.getItemViewType(pos));
                tripAdapter.onBindViewHolder((EasyRVHolder) holder, pos);
                //指定大小
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(tripRecycler.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // The view must be laid out at its measured size before drawing; a view without a
                // size yields no drawing cache.
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                //不加这个返回null（必须绘制缓存后才能根据缓存创建bitmap）
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                //绘制item中的内容
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                // Each row is keyed by its position string, so the drawing loop can read the rows
                // back in order.
                if (drawingCache != null) {
                    lruCache.put(String.valueOf(pos), drawingCache);
                }
                h += holder.itemView.getMeasuredHeight();
                if (pos == tripAdapter.getItemCount() - 1) {
                    //最后一个item之后绘制水印
                    Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_trip_watermark);
                    // The watermark is scaled to the row width and a fixed height of 90 pixels,
                    // and h grows by 90 to leave room for it.
                    Bitmap scaledItemBitmap = Bitmap.createScaledBitmap(bitmap1, holder.itemView.getMeasuredWidth(), 90, false);
                    if (drawingCache != null) {
                        lruCache.put(String.valueOf(pos + 1), scaledItemBitmap);
                    }
                    h += 90;
                }
            }

            Log.e("TAG", "ScrollView高度>>>>>>>" + h);
            //复制出来的bitmap高度，就是所有item累加起来的高度
            bitmap = Bitmap.createBitmap(tripRecycler.getMeasuredWidth(), h, Bitmap.Config.RGB_565);
            // The width comes from the list and the height is the sum h. RGB_565 has no alpha, so
            // the list's background colour is painted first when it is a ColorDrawable.
            Canvas canvas = new Canvas(bitmap);
            //将recyclerView的背景画上去
            Drawable bgDrawable = tripRecycler.getBackground();
            if (bgDrawable instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) bgDrawable;
                int color = colorDrawable.getColor();
                canvas.drawColor(color);
            }
            Paint paint = new Paint();
            int dh = 0;

            // Rows are drawn top to bottom by key 0, 1, 2 and onward, each at the running offset
            // dh. Rows of 400 and 600 pixels land at 0 and 400, and a watermark after them lands
            // at 1000.
            for (int i = 0; i < lruCache.size(); i++) {
                Bitmap bitmap1 = lruCache.get(String.valueOf(i));
                canvas.drawBitmap(bitmap1, 0, dh, paint);
                dh += bitmap1.getHeight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 获取上面View的bitmap
     */
    private Bitmap copyTopView() {
        // Draws the header container into a bitmap as wide as rlLayout and 291dp high; returns
        // null if creation throws.
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(rlLayout.getWidth(), DensityUtils.dp2px(mActivity, 291), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            canvas.drawBitmap(bitmap, 0, bitmap.getHeight(), paint);
            rlLayout.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 将两个图片高度叠加
     */
    private Bitmap addBitmap(Bitmap bitmap1, Bitmap bitmap2) {
        // Stacks bitmap2 under bitmap1 in a new ARGB_8888 bitmap as wide as the wider of the two.
        // A 1080x873 top and a 1080x2400 bottom give 1080x3273, with the bottom starting at y=873.
        int with = Math.max(bitmap1.getWidth(), bitmap2.getWidth());
        int height = bitmap1.getHeight() + bitmap2.getHeight();

        Bitmap result = Bitmap.createBitmap(with, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap1, 0, 0, null);
        canvas.drawBitmap(bitmap2, 0, bitmap1.getHeight(), null);
        return result;
    }

    private void showBottomMoreDialog() {
        // Dialog type 1 includes the edit entry. Type 2, used for source 2 or a viewer who is not
        // the owner, leaves it out.
        int dialogType = 1;
        if (fromActivity == 2 || !("" + tripBean.getUid()).equals(DemoCache.getAccount())) {
            //不显示编辑
            dialogType = 2;
        }
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(Boolean.TRUE)
                .enableDrag(false)
                .asCustom(new TripBottomMoreDialog(mActivity, dialogType, new TripBottomMoreDialog.ViewClickListener() {
                    @Override
                    public void toCopy() {
                        showProgress(false);
                        // Copies the trip on the server using its id and the source flag; success
                        // only shows a toast.
                        NewUserApi.copyTrip("" + tripBean.getTripsId(), fromActivity, mActivity, new RequestCallback() {
                            @Override
                            public void onFailed(String message) {
                                dismissProgress();
                                toast(message);
                            }

                            @Override
                            public void onSuccess(int code, Object data) {
                                dismissProgress();
                                if (code == 200) {
                                    toast("保存成功");
                                }
                            }
                        });
                    }

                    @Override
                    public void toCopyView() {
                        // A trip with state 1 cannot be saved as a long image; the same rule
                        // blocks sharing below.
                        if (tripBean.getState() == 1) {
                            toast("未完善的行程不支持保存长图");
                            return;
                        }
                        // The long image is built only while the list is shown. Rendering and file
                        // writing run on a new thread, and only the toast is posted back to the UI
                        // thread.
                        if (mapView.getVisibility() == View.GONE) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //保存长图
                                    Bitmap bitmap1 = copyTopView();
                                    Bitmap bitmap2 = copyBottomView();
                                    if (bitmap1 != null && bitmap2 != null) {
                                        Bitmap longBitmap = addBitmap(bitmap1, bitmap2);
                                        //在子线程中
                                        if (longBitmap != null) {
                                            String path = saveImageToGallery(longBitmap);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    toast("长图已保存到" + path);
                                                }
                                            });
                                        }
                                    }
                                }
                            }).start();
                        } else {
                            toast("切换至列表视图保存长图效果更佳");
                        }
                    }

                    @Override
                    public void toDelete() {
                        // Asks for confirmation first. On success it passes the deleted trip to
                        // TripObservable's notifyStepChange, shows a toast and closes this screen.
                        new XPopup.Builder(mActivity)
                                .dismissOnTouchOutside(Boolean.FALSE)
                                .asCustom(new PromptDialog(mActivity, "提示", "确定删除“" + tripBean.getTripsName() + "”？",
                                        "取消", "确定", new PromptDialog.OnListener() {
                                    @Override
                                    public void onLeftButton() {
                                        //点击取消
                                    }

                                    @Override
                                    public void onRightButton() {
                                        showProgress(false);
                                        NewUserApi.deleteTrip("" + tripBean.getTripsId(), mActivity, new RequestCallback() {
                                            @Override
                                            public void onFailed(String message) {
                                                dismissProgress();
                                                toast(message);
                                            }

                                            @Override
                                            public void onSuccess(int code, Object data) {
                                                dismissProgress();
                                                if (code == 200) {
                                                    TripObservable.getInstance().notifyStepChange(tripBean);
                                                    toast("删除成功");
                                                    finish();
                                                }
                                            }
                                        });
                                    }
                                })).show();
                    }

                    @Override
                    public void toEdit() {
                        //跳转到编辑地图页面
                        NewCreateTripMapActivity.start(mActivity, tripBean);
                        // Closes this screen after opening the map editor.
                        finish();
                    }

                    @Override
                    public void toShare() {
                        if (tripBean.getState() == 1) {
                            toast("未完善的行程不支持分享");
                            return;
                        }
                        // Source 1 first requests share data from the server and shares the
                        // returned bean; any other source shares the loaded bean directly.
                        if (fromActivity == 1) {
                            //分享我的行程
                            toShareTrip(tripBean.getTripsId());
                        } else {
                            //别人的行程分享
                            shareAndToMessage(tripBean);
                        }
                    }
                })).show();
    }

    private void shareAndToMessage(NewCreateTripBean mNewCreateTripBean) {
        // num counts the '-'-separated city names the same way as the header does, and stays 0
        // when the trip has no city name.
        int num = 0;
        //城市name
        if (StringUtil.isNotEmpty(mNewCreateTripBean.getCityName())) {
            if (mNewCreateTripBean.getCityName().contains("-")) {
                String[] str = mNewCreateTripBean.getCityName().split("-");
                for (String ss : str) {
                    num++;
                }
            } else {
                num = 1;
            }
        }
        // Builds the share attachment and stores it in the static Constants.shareTripAttachment,
        // then opens the share dialog with a URL formatted from the trip id and uid.
        ShareTripAttachment shareTripAttachment = new ShareTripAttachment();
        shareTripAttachment.setTripContent("已添加行程地点" + num + "个");
        shareTripAttachment.setTripId(mNewCreateTripBean.getTripsId() + "");
        shareTripAttachment.setTripName(mNewCreateTripBean.getTripsName());
        String tripTime = "";
        // Uses the same time rule as the header: both times above 1 give a date range, otherwise
        // the prompt text is used for every viewer.
        if (mNewCreateTripBean.getStartTime() > 1 && mNewCreateTripBean.getEndTime() > 1) {
            tripTime = TimeUtils.getDateToString(mNewCreateTripBean.getStartTime() * 1000L, "yyyy.MM.dd") + "-"
                    + TimeUtils.getDateToString(mNewCreateTripBean.getEndTime() * 1000L, "yyyy.MM.dd");
        } else {
            tripTime = "暂无出发时间，请在编辑页面中添加";
        }
        shareTripAttachment.setTripTime(tripTime);
        Constants.shareTripAttachment = shareTripAttachment;
        // SHARE_TRIPDETAILS is a format string filled with the trip id first and the uid second.
        String tripUserShareUrl = String.format(NewApiUrl.SHARE_TRIPDETAILS, mNewCreateTripBean.getTripsId() + "", mNewCreateTripBean.getUid() + "");
        ShareUtils.SHARE_TYPE shareType = ShareUtils.SHARE_TYPE.VIDEO;
        new XPopup.Builder(mActivity).dismissOnTouchOutside(Boolean.TRUE)
                .enableDrag(false)
                .asCustom(new ShareButtomDialog(mActivity,
                        "1", shareType, mNewCreateTripBean.getTripsName(),
                        "你的好友给你分享了一个行程",
                        tripUserShareUrl, mNewCreateTripBean.getCoverUrl()))
                .show();
    }

    private void toShareTrip(int tripsId) {
        showProgress(false);
        // Asks the server to prepare the share; only code 200 with a non-null bean continues to
        // the share dialog.
        NewUserApi.shareTrip("" + tripsId, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    NewCreateTripBean mNewCreateTripBean = (NewCreateTripBean) data;
                    if (mNewCreateTripBean != null) {
                        shareAndToMessage(mNewCreateTripBean);
                    }
                }
            }
        });
    }

    private void showNavigationDialog(NewCreateTripBean.DaysBean.SontripsScenicBean scenicBean, NewCreateTripBean.DaysBean.SontripsScenicBean scenicBea1) {
        // Builds the navigation endpoints from two neighbouring stops, turning each
        // 'longitude,latitude' string into 'latitude,longitude' for setLocation.
        RegionItem startPoint = new RegionItem();
        String[] startP = scenicBean.getLocatin().split(",");
        startPoint.setscenicName(scenicBean.getName());
        startPoint.setLocation(startP[1] + "," + startP[0]);
        RegionItem endPoint = new RegionItem();
        String[] endP = scenicBea1.getLocatin().split(",");
        endPoint.setscenicName(scenicBea1.getName());
        endPoint.setLocation(endP[1] + "," + endP[0]);
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(Boolean.TRUE)
                .enableDrag(false)
                .asCustom(new NavigationDialog(mActivity, startPoint, endPoint))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result of the edit form opened with request code 123. It replaces tripBean
        // and updates only the name and the cover; onResume runs afterwards and reloads the full
        // detail.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                tripBean = (NewCreateTripBean) data.getSerializableExtra("tripBean");
                //行程名称
                tvTripName.setText(tripBean.getTripsName());
                //行程封面
                Glide.with(mActivity)
                        .load(tripBean.getCoverUrl())
                        .placeholder(R.mipmap.icon_scenic_default_picture)
                        .error(R.mipmap.icon_scenic_error_picture)
                        .into(imgTripCover);
            }
        }
    }

    /**
     * Launcher that puts the two extras read in onCreate. fromActivity selects the source
     * behaviour described on that field.
     */
    public static void start(Activity context, int fromActivity, String tripId) {
        Intent intent = new Intent(context, MyTripDetActivity.class);
        intent.putExtra("fromActivity", fromActivity);
        intent.putExtra("tripId", tripId);
        context.startActivity(intent);
    }

}
