/*
 * Shows a paged, pull-to-refresh ranking list for one province and city, in one of three modes
 * chosen by the type extra: routes, guides or scenic spots. The static start method packs the
 * type, province and city into the intent. onCreate reads them, and initView sets the title,
 * creates the one typed list that mode uses and wires refresh and load-more. initAdapter builds a
 * single adapter whose layout and binding branch on type, and initData fires the matching request.
 * Each successful non-empty page is appended both to the adapter's untyped list and to the typed
 * list, which the bind and click code index by the same position, so the two lists must stay in
 * step.
 */
package com.garderio.lvtu.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.NewCreateTripBean;
import com.garderio.lvtu.bean.ScenicBean;
import com.garderio.lvtu.bean.ServiceBean;
import com.garderio.lvtu.me.NewHomePageActivity;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.trip.MyTripDetActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 排名
 */
public class RankingListActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;

    /**
     * Held so the anonymous listeners and request callbacks can pass this activity as a Context.
     */
    private Activity mActivity;

    private String mProvince; //省份
    private String mCity;    //城市
    /**
     * Compared with equals throughout this class, so it must be non-null; a value other than "0",
     * "1" or "2" leaves every typed list null.
     */
    private String type;   //0：路线    1：向导     2：景点

    /**
     * One-based page number sent with each request; reset to 1 on refresh and raised by one on
     * each load-more.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Cleared when a successful response brings an empty page, so later load-more gestures only
     * close the footer; set again by any successful response.
     */
    private boolean isLoadMore = true;

    private EasyRVAdapter adapter;
    /**
     * Backing list handed to the adapter; it holds the same beans, in the same order, as whichever
     * typed list is in use.
     */
    private List<Object> list = new ArrayList<>();

    /**
     * Only the list matching type is created, in initView; the other two stay null.
     */
    private List<NewCreateTripBean> tripList;
    private List<ServiceBean> serviceList;
    private List<ScenicBean> scenicList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list_layout);
        // Binding must happen before initView, which touches the toolbar, recycler and refresh
        // views.
        ButterKnife.bind(this);

        mActivity = this;

        type = getIntent().getStringExtra("type");
        mProvince = getIntent().getStringExtra("mProvince");
        mCity = getIntent().getStringExtra("mCity");

        // Order matters: initView creates the typed list that the adapter's binding reads, and
        // initData comes last so the first page arrives after the adapter is set.
        initView();
        initAdapter();
        initData();
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);

        // 设置字体
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        // The back arrow is an icon-font glyph, so this string only renders as an icon with the
        // typeface loaded above.
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(typeface);

        // Besides the title, each branch creates only that mode's typed list, which the refresh,
        // bind, click and request code all use.
        if (type.equals("0")) {
            toolbarTvTitle.setText("路线推荐");

            tripList = new ArrayList<>();
        } else if (type.equals("1")) {
            toolbarTvTitle.setText("人气向导");

            serviceList = new ArrayList<>();
        } else if (type.equals("2")) {
            toolbarTvTitle.setText("当地景点");

            scenicList = new ArrayList<>();
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and empties both the untyped and the typed list
                // before fetching, so the new first page is not appended after old rows.
                page = 1;
                list.clear();
                if (type.equals("0")) {
                    tripList.clear();
                } else if (type.equals("1")) {
                    serviceList.clear();
                } else if (type.equals("2")) {
                    scenicList.clear();
                }
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // isLoadMore is false once a page came back empty; the footer is then closed at
                // once, with no request and no change to page.
                if (isLoadMore) {
                    page++;
                    initData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void initAdapter() {
        // The layout passed here is only the adapter's default; onCreateViewHolder below inflates
        // its own layout per type.
        adapter = new EasyRVAdapter(mActivity, list, R.layout.item_main_ranking_3_layout) {
            @Override
            public EasyRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = null;
                // The row layout follows type, not viewType, so all rows share one layout; any
                // type other than "0" or "1" uses the scenic layout.
                if (type.equals("0")) {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_main_ranking_1_layout, parent, false);
                } else if (type.equals("1")) {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_main_ranking_2_layout, parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_main_ranking_3_layout, parent, false);
                }
                // The holder wraps the view inflated above; viewType is passed through but plays
                // no part in choosing the layout.
                return new EasyRVHolder(mContext, viewType, view, getImageLoader());
            }

            @Override
            protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                // No branch reads item; each takes the bean from its typed list at the same
                // position, which relies on list and the typed list being filled together.
                if (type.equals("0")) {//路线
                    ImageView img_Ranking = viewHolder.getView(R.id.img_Ranking);
                    RoundedImageView img_Cover = viewHolder.getView(R.id.img_Cover);
                    TextView tv_Name = viewHolder.getView(R.id.tv_Name);
                    TextView tv_region = viewHolder.getView(R.id.tv_region);
                    TextView tv_region_Num = viewHolder.getView(R.id.tv_region_Num);

                    // Positions 0 to 2 get the first, second and third place badges; other rows
                    // use INVISIBLE, which keeps the badge's space so rows stay aligned and clears
                    // a badge left on a recycled view.
                    if (position == 0) {
                        img_Ranking.setVisibility(View.VISIBLE);
                        img_Ranking.setImageResource(R.mipmap.icon_ranking_item_1_1);
                    } else if (position == 1) {
                        img_Ranking.setVisibility(View.VISIBLE);
                        img_Ranking.setImageResource(R.mipmap.icon_ranking_item_1_2);
                    } else if (position == 2) {
                        img_Ranking.setVisibility(View.VISIBLE);
                        img_Ranking.setImageResource(R.mipmap.icon_ranking_item_1_3);
                    } else {
                        img_Ranking.setVisibility(View.INVISIBLE);
                    }

                    NewCreateTripBean bean = tripList.get(position);

                    Glide.with(mActivity)
                            .load(bean.getCoverUrl())
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_error_picture)
                            .into(img_Cover);
                    tv_Name.setText(bean.getTripsName());

                    // num counts the dash-separated places in the city name; it stays 0 when the
                    // name is empty.
                    int num = 0;

                    StringBuilder stringBuilder = null;

                    if (StringUtil.isNotEmpty(bean.getCityName())) {

                        // Only the first two places are kept, each followed by a dash: for
                        // "A-B-C-D" the loop runs four times, num ends at 4 and the builder holds
                        // "A-B-".
                        if (bean.getCityName().contains("-")) {
                            String[] split = bean.getCityName().split("-");
                            stringBuilder = new StringBuilder();
                            for (String s : split) {
                                num++;
                                if (num < 3) {
                                    stringBuilder.append(s).append("-");
                                }
                            }
                        } else {
                            // A name without a dash counts as one place and is shown whole.
                            stringBuilder = new StringBuilder(bean.getCityName());
                            num = 1;
                        }

                        String substring = "";
                        // The trailing dash is cut off, and an ellipsis is added only when more
                        // than three places exist: "A-B-C-D" gives "A-B..." with num 4, while
                        // "A-B-C" gives "A-B" with num 3 and no ellipsis.
                        if (stringBuilder.toString().endsWith("-")) {
                            substring = stringBuilder.substring(0, stringBuilder.toString().length() - 1);
                            if (num > 3) {
                                substring = substring + "...";
                            }
                        } else {
                            substring = stringBuilder.toString();
                        }

                        tv_region.setText(substring);
                        tv_region.setTextColor(Color.parseColor("#FF8D8D8D"));

                        tv_region_Num.setVisibility(View.VISIBLE);
                    } else {
                        // Empty city name: a placeholder text in a lighter grey, with the place
                        // count hidden.
                        tv_region.setText("暂未选择行程地点");
                        tv_region.setTextColor(Color.parseColor("#FFB5B5B5"));

                        tv_region_Num.setVisibility(View.INVISIBLE);
                    }

                    // Built even when the count is hidden, in which case num is 0.
                    SpannableStringBuilder builder = new SpannableStringBuilder("等" + num + "个地点");
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));
                    // The span runs from index 1 to length minus 3, covering only the digits of
                    // num between the leading character and the three trailing ones: for num 4 the
                    // text has five characters and only index 1 is coloured, and for num 12
                    // indices 1 and 2 are coloured.
                    builder.setSpan(redSpan, 1, builder.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_region_Num.setText(builder);

                } else if (type.equals("1")) {//向导

                    ImageView img_Ranking = viewHolder.getView(R.id.img_Ranking);
                    ImageView img_Type = viewHolder.getView(R.id.img_Type);

                    RoundedImageView img_Cover = viewHolder.getView(R.id.img_Cover);
                    TextView tv_Name = viewHolder.getView(R.id.tv_Name);
                    TextView tv_region = viewHolder.getView(R.id.tv_region);
                    TextView tv_comment = viewHolder.getView(R.id.tv_comment);
                    RatingBar mRatingBar = viewHolder.getView(R.id.mRatingBar);

                    ServiceBean bean = serviceList.get(position);

                    if (position == 0) {
                        img_Ranking.setVisibility(View.VISIBLE);
                        img_Ranking.setImageResource(R.mipmap.icon_ranking_item_2_1);
                    } else if (position == 1) {
                        img_Ranking.setVisibility(View.VISIBLE);
                        img_Ranking.setImageResource(R.mipmap.icon_ranking_item_2_2);
                    } else if (position == 2) {
                        img_Ranking.setVisibility(View.VISIBLE);
                        img_Ranking.setImageResource(R.mipmap.icon_ranking_item_2_3);
                    } else {
                        img_Ranking.setVisibility(View.INVISIBLE);
                    }

                    // Only states 2 and 3 choose a certification icon; for any other state the
                    // image view is left as it is.
                    if (bean.getAuthenticationState() == 2) {
                        img_Type.setImageResource(R.mipmap.icon_personalcert_small_new);
                    } else if (bean.getAuthenticationState() == 3) {
                        img_Type.setImageResource(R.mipmap.icon_unitcert_small_new);
                    }

                    Glide.with(mActivity)
                            .load(bean.getUrl())
                            .placeholder(R.drawable.nim_avatar_default)
                            .error(R.drawable.nim_avatar_default)
                            .into(img_Cover);
                    tv_Name.setText(bean.getName());

                    tv_region.setText(bean.getProvince() + "-" + bean.getCity());

                    // An empty score shows zero stars and a no-rating text; otherwise the same
                    // string sets the stars, parsed as a float, and is shown as the rating text.
                    if (StringUtil.isEmpty(bean.getScore())) {
                        mRatingBar.setRating(0);
                    } else {
                        mRatingBar.setRating(Float.parseFloat(bean.getScore()));
                    }
                    tv_comment.setText(StringUtil.isEmpty(bean.getScore()) ? "暂无评价" : bean.getScore());
                } else if (type.equals("2")) { //景点
                    ImageView img_Ranking = viewHolder.getView(R.id.img_Ranking);
                    RoundedImageView img_Cover = viewHolder.getView(R.id.img_Cover);
                    TextView tv_Name = viewHolder.getView(R.id.tv_Name);

                    TextView tv_Num = viewHolder.getView(R.id.tv_Num);
                    TextView tv_comment = viewHolder.getView(R.id.tv_comment);
                    RatingBar mRatingBar = viewHolder.getView(R.id.mRatingBar);

                    if (position == 0) {
                        img_Ranking.setVisibility(View.VISIBLE);
                        img_Ranking.setImageResource(R.mipmap.icon_ranking_item_3_1);
                    } else if (position == 1) {
                        img_Ranking.setVisibility(View.VISIBLE);
                        img_Ranking.setImageResource(R.mipmap.icon_ranking_item_3_2);
                    } else if (position == 2) {
                        img_Ranking.setVisibility(View.VISIBLE);
                        img_Ranking.setImageResource(R.mipmap.icon_ranking_item_3_3);
                    } else {
                        img_Ranking.setVisibility(View.INVISIBLE);
                    }

                    ScenicBean bean = scenicList.get(position);

                    // fallback covers a null photo URL, while error covers a load that fails.
                    Glide.with(mActivity).load(bean.getScenicPhoto())
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .fallback(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_error_picture)
                            .into(img_Cover);
                    tv_Name.setText(bean.getName());

                    // A zero check-in count shows a no-record message instead of the number.
                    tv_Num.setText(bean.getClocksNumber() == 0 ? "暂无打卡记录" : bean.getClocksNumber() + "人已打卡");
                    // The level string drives both the text and the star rating; an empty level
                    // shows "0" and no stars.
                    if (StringUtil.isEmpty(bean.getLevel())) {
                        tv_comment.setText("0");
                        mRatingBar.setRating(0);
                    } else {
                        tv_comment.setText(bean.getLevel());
                        mRatingBar.setRating(Float.parseFloat(bean.getLevel()));
                    }
                }
            }
        };

        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                // Taps within 500 ms of the previous one are ignored, so a double tap opens only
                // one screen.
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    if (type.equals("0")) { // 路线
                        NewCreateTripBean bean = tripList.get(position);
                        if (bean != null) {
                            // Only trips with state 2 open the detail screen; taps on any other
                            // state do nothing.
                            if (bean.getState() == 2) {
                                MyTripDetActivity.start(mActivity, 1, bean.getTripsId() + "");
                            }
                        }
                    } else if (type.equals("1")) {//向导
                        ServiceBean bean = serviceList.get(position);
                        if (bean != null) {
                            NewHomePageActivity.start(mActivity, bean.getUid() + "");
                        }
                    } else if (type.equals("2")) {
                        ScenicBean bean = scenicList.get(position);
                        if (bean != null) {
                            // The location string is read as "longitude,latitude": the second part
                            // becomes the LatLng latitude and the first its longitude. Without a
                            // comma the map is not opened and a toast reports that the location
                            // could not be obtained.
                            if (!StringUtil.isEmpty(bean.getLocatin()) && bean.getLocatin().contains(",")) {
                                String[] split = bean.getLocatin().split(",");
                                Bundle mBundle = new Bundle();
                                mBundle.putString("poId", bean.getPoid());
                                mBundle.putString("name", bean.getName());
                                mBundle.putString("url", bean.getScenicPhoto());
                                mBundle.putString("cityName", bean.getCity());
                                mBundle.putBoolean("isShowDetails", true);
                                mBundle.putParcelable("latLng", new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0])));
                                MapPointsActivity.start(mActivity, mBundle);
                            } else {
                                toast("景点位置获取失败");
                            }
                        }
                    }
                }
            }
        });

        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Dispatches to the request for the current mode; it is called for the first page, on refresh
     * and on each load-more, always with the current page field.
     */
    private void initData() {
        if (type.equals("0")) { // 路线
            queryTripData();
        } else if (type.equals("1")) { // 向导
            queryServiceData();
        } else if (type.equals("2")) { // 景点
            queryScenicData();
        }
    }

    /**
     * 获取路线推荐
     */
    private void queryTripData() {
        // Each request shows a progress indicator that both callbacks dismiss.
        showProgress(false);
        NewUserApi.getHomeTripList(page, pageSize, mProvince, mCity, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                // Refresh and load-more are both finished, whichever one started the request; the
                // null check covers a callback that arrives after unbinding has cleared the view
                // fields.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Only code 200 changes the data; other codes just stop the indicators, with no
                // message.
                if (code == 200) {
                    List<NewCreateTripBean> tripBeanList = (List<NewCreateTripBean>) data;

                    // A non-empty page is appended to both lists before notifying the adapter; an
                    // empty page stops further load-more requests.
                    isLoadMore = true;
                    if (tripBeanList != null && tripBeanList.size() > 0) {
                        list.addAll(tripBeanList);
                        tripList.addAll(tripBeanList);
                        // initAdapter runs here only if no adapter exists yet; in the normal flow
                        // onCreate has already built it.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            initAdapter();
                        }
                    } else {
                        isLoadMore = false;
                    }

                }
            }
        });
    }

    /**
     * 获取本地服务列表
     */
    private void queryServiceData() {
        // Same flow as queryTripData, but with guide beans appended to serviceList.
        showProgress(false);
        NewUserApi.getLocalServiceList(page, pageSize, mProvince, mCity, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();

                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (code == 200) {
                    List<ServiceBean> scenicBeanList = (List<ServiceBean>) data;

                    isLoadMore = true;
                    if (scenicBeanList != null && scenicBeanList.size() > 0) {
                        list.addAll(scenicBeanList);
                        serviceList.addAll(scenicBeanList);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            initAdapter();
                        }
                    } else {
                        isLoadMore = false;
                    }

                }
            }
        });
    }

    /**
     * 获取景点列表数据
     */
    private void queryScenicData() {
        // Same flow as queryTripData, but with scenic beans appended to scenicList.
        showProgress(false);
        NewUserApi.getHomePageScenicList(page, pageSize, mProvince, mCity,
                mActivity, new RequestCallback() {
                    @Override
                    public void onFailed(String msg) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        dismissProgress();
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(int code, Object data) {
                        dismissProgress();

                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        if (code == 200) {
                            List<ScenicBean> scenicBeanList = (List<ScenicBean>) data;

                            isLoadMore = true;
                            if (scenicBeanList != null && scenicBeanList.size() > 0) {
                                list.addAll(scenicBeanList);
                                scenicList.addAll(scenicBeanList);
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    initAdapter();
                                }
                            } else {
                                isLoadMore = false;
                            }

                        }
                    }
                });
    }

    @OnClick({R.id.toolbar_tv_back})
    public void onClick() {
        // Back is guarded by the same 500 ms double-click check before the activity finishes.
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            finish();
        }
    }

    /**
     * The extra keys written here must match the ones onCreate reads; type should be "0", "1" or
     * "2", the only values this class compares against.
     */
    public static void start(Activity mActivity, String type, String mProvince, String mCity) {
        Intent mIntent = new Intent(mActivity, RankingListActivity.class);
        mIntent.putExtra("type", type);
        mIntent.putExtra("mProvince", mProvince);
        mIntent.putExtra("mCity", mCity);
        mActivity.startActivity(mIntent);
    }

}
