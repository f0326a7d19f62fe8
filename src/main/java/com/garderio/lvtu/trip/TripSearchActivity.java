/*
 * Lets the user pick up to 15 places, either from a paged server list of scenic spots filtered by
 * region or from an AMap POI keyword search, and hands the picks back to the calling screen.
 * onCreate seeds the selection from the intent, builds both adapters, then loads page 1.
 * Pull-to-refresh, load-more and the region picker result all reset or advance paging and call
 * getScenicList. Typing swaps the visible list and fires an asynchronous POI query whose results
 * arrive in onPoiSearched. Both lists read and write the same pair of parallel selection lists,
 * and onFinish converts that selection into result beans.
 */
package com.garderio.lvtu.trip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.NewCreateTripBean;
import com.garderio.lvtu.bean.ScenicBean;
import com.garderio.lvtu.main.NewChoiceCityActivity;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @Description:创建-搜索
 */
public class TripSearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_Recycler)
    RecyclerView searchRecycler;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_Scenic_Num)
    TextView tvScenicNum;

    /**
     * page is 1-based. Load-more increments it before the request and a failed request rolls it
     * back. pageSize stays 20 for every request.
     */
    private int page = 1, pageSize = 20;
    /**
     * Cleared when a page comes back empty, so later load-more gestures only close the footer
     * instead of requesting yet another page.
     */
    private boolean isLoadMore = true;
    /**
     * Holds every page fetched since the last reset. Refresh and region changes clear it before
     * reloading page 1.
     */
    private List<ScenicBean> scenicList = new ArrayList<>();
    private EasyRVAdapter scenicAdapter, searchAdapter;
    /**
     * regionName is empty, the nationwide label, or "province-city", where the city part may be
     * the whole-province marker. getScenicList derives searchCityName from it, and search uses
     * that to limit POI results.
     */
    private String regionName, searchCityName;
    /**
     * Holds only the latest POI results. It is emptied on every keystroke before the new query is
     * sent.
     */
    private ArrayList<PoiItem> searchList = new ArrayList<>();
    private Activity mActivity;
    /**
     * A copy of the caller's list made in onCreate, where it is read only to seed the selection.
     */
    private ArrayList<NewCreateTripBean.DaysBean.SontripsScenicBean> fromScenicList;
    /**
     * Parallel lists: index i in both refers to the same place. Lookups by id take indexOf on the
     * id list and use it to index the bean list, so every add and remove below touches both.
     */
    private List<ScenicBean> selScenicList = new ArrayList<>();
    private List<String> selScenicPoiIdList = new ArrayList<>();

    /**
     * Parses regionName into province and city filters, updates the region label and
     * searchCityName, then requests the current page and appends it. For example, "A-B" sends
     * province A and city B. "A-" followed by the whole-province marker sends province A, an empty
     * city, and sets searchCityName to A. A name with no hyphen that is not the nationwide label
     * leaves both filters empty and keeps the previous searchCityName.
     */
    private void getScenicList() {
        String provinceName = "", cityName = "";
        if (StringUtil.isEmpty(regionName) || regionName.equals("全国")) {
            searchCityName = "";
            provinceName = "";
            cityName = "";
            tvRegion.setText("全国");
        } else if (regionName.contains("-")) {
            provinceName = regionName.split("-")[0];
            cityName = regionName.split("-")[1];
            if (cityName.equals("全省")) {
                cityName = "";
                searchCityName = provinceName;
                tvRegion.setText(provinceName);
            } else {
                searchCityName = cityName;
                tvRegion.setText(cityName);
            }
        }
        // Callers clear scenicList before a reset, so notifying here empties the visible rows
        // while the request runs.
        if (scenicAdapter != null) {
            scenicAdapter.notifyDataSetChanged();
        }
        showProgress(false);
        NewUserApi.getScenicList(page, pageSize, provinceName, cityName, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
                // Undoes the load-more increment so the next attempt asks for the same page. Page
                // 1 is never decremented.
                if (page > 1) page--;
                toast(message);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(int responseCode, Object object) {
                dismissProgress();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Only a 200 response changes the list. Other codes just stop the indicators and
                // leave isLoadMore unchanged.
                if (responseCode == 200) {
                    isLoadMore = true;
                    // The callback delivers the parsed page as Object, so it is cast back to the
                    // bean list.
                    List<ScenicBean> dataList = (List<ScenicBean>) object;
                    if (dataList != null && dataList.size() > 0) {
                        scenicList.addAll(dataList);
                        if (scenicAdapter != null) {
                            scenicAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A null or empty page marks the end of the data.
                        isLoadMore = false;
                    }
                }
            }
        });
    }

    /**
     * Creates the server-list adapter only once; later calls just refresh it. The adapter binds
     * scenicList itself, so pages appended in getScenicList show up after a notify.
     */
    private void initScenicLayout() {
        if (scenicAdapter != null) {
            scenicAdapter.notifyDataSetChanged();
        } else {
            scenicAdapter = new EasyRVAdapter(mActivity, scenicList, R.layout.item_scenic_sel_layout) {

                @Override
                protected void onBindData(EasyRVHolder holder, int position, Object o) {
                    RoundedImageView imgPhoto = (RoundedImageView) holder.getView(R.id.img_Scenic_Photo);
                    ImageView imgSel = (ImageView) holder.getView(R.id.img_Scenic_Sel);
                    TextView tvName = (TextView) holder.getView(R.id.tv_scenicName);
                    TextView tvAddress = (TextView) holder.getView(R.id.tv_Scenic_Address);
                    TextView tvScore = (TextView) holder.getView(R.id.tv_Scenic_Score);
                    RatingBar mRatingBar = (RatingBar) holder.getView(R.id.mRatingBar);
                    imgSel.setVisibility(View.VISIBLE);
                    ScenicBean selectBean = scenicList.get(position);
                    Glide.with(mActivity).load(selectBean.getScenicPhoto())
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .fallback(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_error_picture)
                            .into(imgPhoto);
                    tvName.setText(selectBean.getName());
                    tvAddress.setText(selectBean.getAddress());
                    // With no level the row shows zero stars and "0.0". Otherwise the level string
                    // is parsed as the rating, so "4.5" gives 4.5 stars and the same text.
                    if (StringUtil.isEmpty(selectBean.getLevel())) {
                        mRatingBar.setRating(0);
                        tvScore.setText("0.0");
                    } else {
                        mRatingBar.setRating(Float.valueOf(selectBean.getLevel()));
                        tvScore.setText(selectBean.getLevel());
                    }
                    // An already selected spot, such as one seeded from the caller with fewer
                    // fields or one picked in search, has its stored bean replaced by the full
                    // server bean at the matching index. This only happens during binding, so only
                    // rows that have been displayed get replaced.
                    if (selScenicPoiIdList.contains(selectBean.getPoid())) {
                        selScenicList.set(selScenicPoiIdList.indexOf(selectBean.getPoid()), selectBean);
                        imgSel.setImageResource(R.mipmap.icon_on_select);
                    } else {
                        imgSel.setImageResource(R.mipmap.icon_share_ofselect);
                    }
                }
            };
            scenicAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int viewType, Object data) {
                    // The listener's second argument is used as the row position in scenicList.
                    ScenicBean selectBean = scenicList.get(viewType);
                    if (selScenicPoiIdList.contains(selectBean.getPoid())) {
                        // The bean is removed by index first, while the id is still in the id list
                        // to supply that index. Removing the id first would make indexOf return
                        // -1.
                        selScenicList.remove(selScenicPoiIdList.indexOf(selectBean.getPoid()));
                        selScenicPoiIdList.remove(selectBean.getPoid());
                    } else {
                        // The cap is checked on both lists. A 16th pick shows a toast and changes
                        // nothing.
                        if (selScenicPoiIdList.size() < 15 && selScenicList.size() < 15) {
                            selScenicPoiIdList.add(selectBean.getPoid());
                            selScenicList.add(selectBean);
                        } else {
                            toast("每天最多添加15个地点");
                        }
                    }
                    // Rebinds only this row to flip its check icon, then rebuilds the counter
                    // label.
                    scenicAdapter.notifyItemChanged(viewType);
                    setOnSelScenicNum();
                }
            });
            mRecyclerView.setAdapter(scenicAdapter);
        }
    }

    /**
     * Creates the POI result adapter only once. Each row shows the title and a
     * "city-district-snippet" line, plus a check icon when its POI id is already selected.
     */
    private void initSearchLayout() {
        if (searchAdapter != null) {
            searchAdapter.notifyDataSetChanged();
        } else {
            searchAdapter = new EasyRVAdapter(mActivity, searchList, R.layout.item_searchdata_layout) {

                @Override
                protected void onBindData(EasyRVHolder holder, int position, Object o) {
                    TextView tvName = (TextView) holder.getView(R.id.tv_name);
                    TextView tvCoordinate = (TextView) holder.getView(R.id.tv_coordinate);
                    ImageView imgSel = (ImageView) holder.getView(R.id.img_On_Select);
                    PoiItem poiItem = searchList.get(position);
                    tvName.setText(poiItem.getTitle());
                    String address = poiItem.getCityName() + "-" + poiItem.getAdName() + "-" + poiItem.getSnippet();
                    tvCoordinate.setText(address);
                    if (selScenicPoiIdList.contains(poiItem.getPoiId())) {
                        imgSel.setVisibility(View.VISIBLE);
                    } else {
                        imgSel.setVisibility(View.GONE);
                    }
                }
            };
            searchAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int viewType, Object data) {
                    // Clicks that NoDoubleClickUtils reports within 500 ms of the previous one are
                    // dropped, so one tap cannot toggle a row twice.
                    if (NoDoubleClickUtils.isDoubleClick(500)) return;
                    PoiItem poiItem = searchList.get(viewType);
                    if (selScenicPoiIdList.contains(poiItem.getPoiId())) {
                        selScenicList.remove(selScenicPoiIdList.indexOf(poiItem.getPoiId()));
                        selScenicPoiIdList.remove(poiItem.getPoiId());
                    } else {
                        if (selScenicPoiIdList.size() < 15 && selScenicList.size() < 15) {
                            selScenicPoiIdList.add(poiItem.getPoiId());
                            // A search hit has no server bean, so one is built from the POI. The
                            // location is stored as "longitude,latitude" and the photo list is
                            // serialized to a JSON string.
                            ScenicBean scenicBean = new ScenicBean();
                            scenicBean.setPoid(poiItem.getPoiId());
                            scenicBean.setLocatin(poiItem.getLatLonPoint().getLongitude() + "," + poiItem.getLatLonPoint().getLatitude());
                            scenicBean.setAddress(poiItem.getSnippet());
                            scenicBean.setCity(poiItem.getCityName());
                            scenicBean.setName(poiItem.getTitle());
                            scenicBean.setProvince(poiItem.getProvinceName());
                            scenicBean.setTypecode(poiItem.getTypeCode());
                            String picUrl = JSON.toJSONString(poiItem.getPhotos());
                            scenicBean.setUrllist(picUrl);
                            selScenicList.add(scenicBean);
                        } else {
                            toast("每天最多添加15个地点");
                        }
                    }
                    searchAdapter.notifyItemChanged(viewType);
                    setOnSelScenicNum();
                }
            });
            searchRecycler.setAdapter(searchAdapter);
        }
    }

    /**
     * Attaches the layout managers, the refresh and load-more handlers and the search box watcher,
     * then draws the counter.
     */
    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        searchRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh drops the accumulated pages and restarts from page 1 with
                // load-more enabled again.
                scenicList.clear();
                isLoadMore = true;
                page = 1;
                getScenicList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page only while the last page was non-empty. Otherwise it just
                // closes the footer.
                if (isLoadMore) {
                    page++;
                    getScenicList();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence content, int start, int before, int count) {
                // Old results are cleared on every change, so results for different texts never
                // mix. onPoiSearched also discards late responses for older texts.
                if (searchList.size() > 0) {
                    searchList.clear();
                    if (searchAdapter != null) {
                        searchAdapter.notifyDataSetChanged();
                    }
                }
                String query = content.toString();
                // Empty text brings back the region list, divider and region label. Any text hides
                // them and shows the POI results instead.
                if (StringUtil.isEmpty(query)) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    searchRecycler.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                    tvRegion.setVisibility(View.VISIBLE);
                } else {
                    mRefreshLayout.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    searchRecycler.setVisibility(View.VISIBLE);
                    view.setVisibility(View.GONE);
                    tvRegion.setVisibility(View.GONE);
                }
                // The search runs for every change, including an empty box.
                search(query);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setOnSelScenicNum();
    }

    /**
     * Converts each selected bean, in selection order, into a result bean of type 1. Province,
     * type code, POI id, location, city and name are copied; address and photo list are not. The
     * result is then returned with RESULT_OK.
     */
    private void onFinish() {
        ArrayList<NewCreateTripBean.DaysBean.SontripsScenicBean> selList = new ArrayList<>();
        for (ScenicBean poiItem : selScenicList) {
            NewCreateTripBean.DaysBean.SontripsScenicBean bean = new NewCreateTripBean.DaysBean.SontripsScenicBean();
            bean.setProvince(poiItem.getProvince());
            bean.setTypecode(poiItem.getTypecode());
            bean.setType(1);
            bean.setPoid(poiItem.getPoid());
            bean.setLocatin(poiItem.getLocatin());
            bean.setCity(poiItem.getCity());
            bean.setName(poiItem.getName());
            selList.add(bean);
        }
        Intent intent = new Intent();
        // Sent as a serializable ArrayList under "searchDataList" for the caller's
        // onActivityResult.
        intent.putExtra("searchDataList", selList);
        mActivity.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds an AMap POI keyword query using the fixed type-code string as the category filter and
     * searchCityName as the city. It asks for the first page of 30, restricts results to that
     * city, and requests "all" extensions so that photos are available to the click handler.
     */
    private void search(String query) {
        final String cityCode = "010000|020000|030000|040000|050000|060000|070000|080000|080000|090000|100000|110000|120000|130000|140000|150000|160000|170000|180000|190000|200000|220000|970000|990000|991000|991001|991400|991401";
        PoiSearch.Query poiSearch = new PoiSearch.Query(query, cityCode, searchCityName);
        poiSearch.setPageSize(30);
        poiSearch.setPageNum(1);
        poiSearch.setCityLimit(true);
        poiSearch.setExtensions("all");
        PoiSearch item = new PoiSearch(mActivity, poiSearch);
        item.setOnPoiSearchListener(this);
        // Runs asynchronously. Each call creates a new PoiSearch, so several queries can be in
        // flight at once. onPoiSearched keeps only the one matching the current text.
        item.searchPOIAsyn();
    }

    /**
     * The label is a 3-character prefix, the count, then a 3-character suffix. The color and size
     * spans run from index 3 to length minus 3, which covers exactly the digits. For example, a
     * count of 12 gives a length of 8, so the span covers indices 3 to 5, which is "12".
     */
    private void setOnSelScenicNum() {
        SpannableStringBuilder builder = new SpannableStringBuilder("已选择" + selScenicList.size() + "个地点");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));
        // AbsoluteSizeSpan's one-argument form takes pixels, so 24dp is converted first.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.dp2px(mActivity, 24));
        builder.setSpan(redSpan, 3, (builder.length() - 3), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(sizeSpan, 3, (builder.length() - 3), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvScenicNum.setText(builder);
    }

    /**
     * Launches the picker for a result. The selection comes back to the caller's onActivityResult
     * under requestCode.
     */
    public static void start(Activity context, String regionName, CopyOnWriteArrayList<NewCreateTripBean.DaysBean.SontripsScenicBean> sontripsScenicList, int requestCode) {
        Intent intent = new Intent(context, TripSearchActivity.class);
        intent.putExtra("regionName", regionName);
        // The CopyOnWriteArrayList is Serializable, and onCreate reads it back as a List.
        intent.putExtra("fromScenicList", sontripsScenicList);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without data is ignored.
        if (data == null) return;
        // 105 is the request code used by the region click in onClick. Every branch below resets
        // paging and clears the list before reloading.
        if (requestCode == 105) {
            String provinceName = data.getStringExtra("provinceName");
            String provinceAdCode = data.getStringExtra("provinceAdCode");
            String cityName = data.getStringExtra("cityName");
            String cityAdCode = data.getStringExtra("cityAdCode");
            if (StringUtil.isNotEmpty(provinceName) && StringUtil.isNotEmpty(provinceAdCode) && provinceName.contains("全国")) {
                tvRegion.setText("全国");
                // An empty regionName makes getScenicList send no filters and show the nationwide
                // label.
                regionName = "";
                scenicList.clear();
                isLoadMore = true;
                page = 1;
                getScenicList();
            } else if (StringUtil.isNotEmpty(provinceName) && StringUtil.isNotEmpty(provinceAdCode) && StringUtil.isNotEmpty(cityName) && cityName.contains("全省")) {
                tvRegion.setText(provinceName);
                regionName = provinceName + "-" + "全省";
                scenicList.clear();
                isLoadMore = true;
                page = 1;
                getScenicList();
            } else {
                if (StringUtil.isNotEmpty(cityName) && StringUtil.isNotEmpty(cityAdCode)) {
                    tvRegion.setText(cityName);
                    regionName = provinceName + "-" + cityName;
                    scenicList.clear();
                    isLoadMore = true;
                    page = 1;
                    getScenicList();
                } else {
                    tvRegion.setText(provinceName);
                    regionName = provinceName + "-" + "全省";
                    Preferences.setRegionName(regionName);
                    Preferences.setRegionAdCode(provinceAdCode);
                    scenicList.clear();
                    isLoadMore = true;
                    page = 1;
                    getScenicList();
                    toast("未匹配到相关地区，默认选择该省");
                }
            }
        }
    }

    /**
     * Back asks whether to save. The left button finishes without setting a result, so the caller
     * receives RESULT_CANCELED. The right button returns the selection exactly as the OK button
     * does.
     */
    @Override
    public void onBackPressed() {
        // Taps outside the dialog don't dismiss it, so the user has to choose a button.
        new XPopup.Builder(mActivity).dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(new PromptDialog(mActivity, "提示", "是否保存此修改？", "放弃", "保存", new PromptDialog.OnListener() {
                    @Override
                    public void onLeftButton() {
                        finish();
                    }

                    @Override
                    public void onRightButton() {
                        onFinish();
                    }
                })).show();
    }

    /**
     * The order matters. Views are bound before anything uses them, and the selection is seeded
     * before the adapters bind so preselected rows appear checked. The adapters exist before the
     * first load, so its onSuccess notify has a target.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_search_layout);
        ButterKnife.bind(this);
        mActivity = this;
        regionName = getIntent().getStringExtra("regionName");
        // The caller may pass no list. Preselected places are copied into both parallel lists, so
        // they show as selected and count toward the 15 limit.
        // start() passes the map's CopyOnWriteArrayList, so it is read as a List and copied.
        List<NewCreateTripBean.DaysBean.SontripsScenicBean> passed = (List<NewCreateTripBean.DaysBean.SontripsScenicBean>) getIntent().getSerializableExtra("fromScenicList");
        fromScenicList = passed == null ? new ArrayList<>() : new ArrayList<>(passed);
        if (fromScenicList.size() > 0) {
            for (NewCreateTripBean.DaysBean.SontripsScenicBean poiItem : fromScenicList) {
                ScenicBean bean = new ScenicBean();
                bean.setPoid(poiItem.getPoid());
                bean.setCity(poiItem.getCity());
                bean.setProvince(poiItem.getProvince());
                bean.setLocatin(poiItem.getLocatin());
                bean.setName(poiItem.getName());
                bean.setTypecode(poiItem.getTypecode());
                selScenicList.add(bean);
                selScenicPoiIdList.add(poiItem.getPoid());
            }
        }
        setOnSelScenicNum();
        initView();
        initScenicLayout();
        initSearchLayout();
        getScenicList();
    }

    /**
     * Clicks within 500 ms of the previous one are ignored. The region label opens the picker with
     * request code 105, the finish label closes without a result, and OK returns the selection.
     */
    @OnClick({R.id.tv_OK, R.id.tv_finish, R.id.tv_region})
    public void onClick(View view) {
        if (NoDoubleClickUtils.isDoubleClick(500)) return;
        switch (view.getId()) {
            case R.id.tv_region:
                NewChoiceCityActivity.startForResult(mActivity, regionName, 105);
                break;
            case R.id.tv_finish:
                finish();
                break;
            case R.id.tv_OK:
                onFinish();
                break;
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only a 1000 result code is accepted, and only when the response's query string still
        // equals the box text. This discards late responses to earlier keystrokes.
        if (i == 1000 && poiResult != null && poiResult.getQuery() != null
                && etSearch.getText().toString().equals(poiResult.getQuery().getQueryString())) {
            // Appends the results. searchList was cleared when that text was typed, so a single
            // matching response fills the list.
            searchList.addAll(poiResult.getPois());
            if (searchAdapter != null) {
                searchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
