/*
 * Lets the user pick a province and then a city from the cached geo list in
 * Constants.GEOINFOALLLIST, and returns the pick to the caller through setResult. The start
 * helpers pass a "province-city" region string and the caller's simple class name. onCreate reads
 * these, and initView builds the toolbar and search panel. initData then parses the region, finds
 * the matching province id and shows the province list. Binding the highlighted province row calls
 * getCity, which rebuilds the city grid. The id, name and ad-code fields are shared selection
 * state: adapter binders, click handlers and search hits write them, and the confirm button reads
 * them.
 */
package com.garderio.lvtu.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.GeoInfoAllBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.dynamic.ModifyDynamicActivity;
import com.garderio.lvtu.dynamic.SendDynamicActivity;
import com.garderio.lvtu.me.PersonalCertActivity;
import com.garderio.lvtu.me.PersonalInfoActivity;
import com.garderio.lvtu.me.UnitCertActivity;
import com.garderio.lvtu.service.ReleaseDemandActivity;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description :自定义布局选择地区页面
 */
public class NewChoiceCityActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.rl_Search)
    RelativeLayout rlSearch;
    @BindView(R.id.rv_Search)
    RecyclerView rvSearch;
    @BindView(R.id.img_search_notData)
    ImageView imgSearchNotData;
    @BindView(R.id.tv_search_notData)
    TextView tvSearchNotData;
    @BindView(R.id.tv_search_notData_text)
    TextView tvSearchNotDataText;
    @BindView(R.id.rl_province)
    RecyclerView rlProvince;
    @BindView(R.id.rl_city)
    RecyclerView rlCity;
    @BindView(R.id.tv_Selected)
    TextView tvSelected;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.img_AllProvince)
    RoundedImageView imgAllProvince;
    @BindView(R.id.tv_AllProvince)
    TextView tvAllProvince;
    @BindView(R.id.rl_View)
    RelativeLayout rl_View;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    /**
     * Copy of the global geo list, possibly without its first entry. It stays null when the global
     * list is empty, which searchCity checks before searching.
     */
    private List<GeoInfoAllBean> provinceList;
    /**
     * Backing list of searchAdapter. It is refilled on each search and emptied when the search
     * field is cleared.
     */
    private List<SearchCityBean> searchList = new ArrayList<>();
    private EasyRVAdapter provinceAdapter, cityAdapter, searchAdapter;
    private Activity mActivity;
    /**
     * Current selection, written by binders, clicks and search hits. A nonempty cityName also acts
     * as a hint: getCity keeps it and matches it against city names. Only the names and ad codes
     * go back to the caller.
     */
    private String provinceName, cityName, regionName, provinceId, cityId, provinceAdCode, cityAdCode;
    private ArrayList<GeoInfoAllBean.CityListBean> cityList = new ArrayList<>();
    /**
     * Set in getCity to the first entry of the province's city list. That entry is taken out of
     * the grid and shown in the rl tile, and tapping img_AllProvince copies its id, name and ad
     * code into the selection.
     */
    private GeoInfoAllBean.CityListBean cityBean = new GeoInfoAllBean.CityListBean();  //全省对象
    /**
     * Stays zero until the city adapter is first built, so item rows keep their layout height
     * until then.
     */
    private int recyclerWidth = 0;
    /**
     * Created during activity construction on the main thread, so its delayed posts update
     * tvSelected on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Compared against callers' simple class names to decide which entries to hide. An empty value
     * also skips the city check on confirm.
     */
    private String fromActivityName = "";//判断谁跳转至此

    /**
     * Passes an empty region, so onCreate falls back to Preferences.getRegionName().
     */
    public static void startForResult(Activity activity, int requestCode) {
        startForResult(activity, "", requestCode);
    }

    /**
     * region is a "province-city" string used to preselect. The result arrives in the caller's
     * onActivityResult with requestCode.
     */
    public static void startForResult(Activity activity, String region, int requestCode) {
        Intent intent = new Intent(activity, NewChoiceCityActivity.class);
        intent.putExtra("regionName", region);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * from should be a caller's simple class name. initData, getCity, searchCity and the confirm
     * button all compare against it.
     */
    public static void startForResult(Activity activity, String region, String from, int requestCode) {
        Intent intent = new Intent(activity, NewChoiceCityActivity.class);
        intent.putExtra("regionName", region);
        intent.putExtra("fromActivityName", from);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newchoicecity_layout);
        ButterKnife.bind(this);
        mActivity = this;
        regionName = getIntent().getStringExtra("regionName");
        // Normalised to "" so the equals calls made later never run on null.
        fromActivityName = StringUtil.isEmpty(getIntent().getStringExtra("fromActivityName")) ? "" : getIntent().getStringExtra("fromActivityName");

        if (StringUtil.isEmpty(regionName)) {
            regionName = Preferences.getRegionName();
        }
        // initView must run first: it sets the layout managers that the adapters attached in
        // initData rely on, and it creates searchAdapter.
        initView();
        initData();
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        Typeface iconFont = Typeface.createFromAsset(this.getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(iconFont);
        toolbarTvTitle.setText("选择地区");
        toolbarTvRight.setText("确定");
        toolbarTvRight.setVisibility(View.VISIBLE);
        toolbarTvRight.setTextColor(getResources().getColor(R.color.theme_color));
        toolbarTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        toolbarTvRight.setBackgroundColor(Color.WHITE);

        rlProvince.setLayoutManager(new LinearLayoutManager(mActivity));
        rlCity.setLayoutManager(new GridLayoutManager(mActivity, 2));//两列，每行两个
        rvSearch.setLayoutManager(new LinearLayoutManager(mActivity));
        // Only onTextChanged acts. Emptying the field hides the search panel and clears the
        // results. Typing never searches; that happens only on the tv_search click.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() <= 0) {
                    rlSearch.setVisibility(View.GONE);
                    searchList.clear();
                    searchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each result row shows "province-city".
        searchAdapter = new EasyRVAdapter<SearchCityBean>(mActivity, searchList, R.layout.item_province_search_layout) {
            @Override
            protected void onBindData(EasyRVHolder viewHolder, int position, SearchCityBean item) {
                TextView tvProvince = viewHolder.getView(R.id.tv_Province);
                SearchCityBean cityBean = searchList.get(position);
                tvProvince.setText(cityBean.getProvName() + "-" + cityBean.getCityName());
            }
        };
        searchAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, Object data) {
                // Taps within 500 ms of the previous guarded tap are ignored.
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                // The listener's viewType argument is used as the row index into searchList.
                SearchCityBean cityBean = searchList.get(viewType);
                provinceId = cityBean.getProvId();
                cityId = cityBean.getCityId();
                cityName = cityBean.getCityName();
                provinceName = cityBean.getProvName();
                provinceAdCode = cityBean.getProvAdCode();
                // A search hit sets ids, names and the province ad code. Rebinding the province list
                // then highlights the province, and getCity selects the city by name.
                if (provinceAdapter != null) {
                    // The loop does not stop at a match, so every province with this id gets a
                    // getCity call. The rebind below repeats getCity for the highlighted row.
                    for (GeoInfoAllBean province : provinceList) {
                        if (province.getProvId().equals(provinceId)) {
                            getCity(province);
                        }
                    }
                    provinceAdapter.notifyDataSetChanged();
                    rlSearch.setVisibility(View.GONE);
                    // Clearing the text fires onTextChanged with empty text, which also empties
                    // searchList. This is safe only because the hit was already read above. With
                    // no province adapter (an empty geo list), the tap just sets the fields and
                    // leaves the panel open.
                    etSearch.setText("");
                }
            }
        });
        rvSearch.setAdapter(searchAdapter);
    }

    private void initData() {
        // An empty global list hides both pickers. provinceList then stays null, so searching does
        // nothing.
        if (Constants.GEOINFOALLLIST.size() > 0) {
            // Example: "P-C" gives provinceName "P" and cityName "C". "P" alone leaves cityName
            // null, and any part after a second "-" is ignored.
            if (regionName.contains("-")) {
                String[] split = regionName.split("-");
                provinceName = split.length > 0 ? split[0] : "";
                cityName = split.length > 1 ? split[1] : "";
            } else {
                provinceName = regionName;
            }
            // This is a contains match with no break, so the last province whose name contains
            // provinceName wins. With no match, provinceId stays null, so no row highlights and no
            // city grid is built.
            for (GeoInfoAllBean province : Constants.GEOINFOALLLIST) {
                if (province.getProvName().contains(provinceName)) {
                    provinceId = province.getProvId();
                }
            }

            rlProvince.setVisibility(View.VISIBLE);
            rlCity.setVisibility(View.VISIBLE);
            // Copied so the removal below leaves the global list intact.
            provinceList = new ArrayList<>(Constants.GEOINFOALLLIST);
            boolean fromPersonalInfo = fromActivityName.equals(PersonalInfoActivity.class.getSimpleName());   //判断是否来自用户信息页面
            // Only index 0 is dropped, whatever it holds. Callers not listed here, and an empty
            // fromActivityName, keep it.
            if (fromPersonalInfo || fromActivityName.equals(PersonalCertActivity.class.getSimpleName()) || fromActivityName.equals(UnitCertActivity.class.getSimpleName()) || fromActivityName.equals(ReleaseDemandActivity.class.getSimpleName()) || fromActivityName.equals(SendDynamicActivity.class.getSimpleName()) || fromActivityName.equals(ModifyDynamicActivity.class.getSimpleName())) {//这些页面不显示首个省级地区
                if (provinceList.size() > 0)
                    provinceList.remove(0);//移除省级地区中的全国
            }
            initProvinceLayout();
        } else {
            rlProvince.setVisibility(View.GONE);
            rlCity.setVisibility(View.GONE);
        }

        // The banner title is clickable through tv_content, which opens the notice page.
        if (Constants.cityNoticeBean != null) {
            rlNotice.setVisibility(View.VISIBLE);
            tvContent.setText(Constants.cityNoticeBean.getTitle());
        }
    }

    // 省级数据
    private void initProvinceLayout() {
        // Later calls only refresh the existing adapter, which keeps reading the same provinceList
        // instance.
        if (provinceAdapter != null) {
            provinceAdapter.notifyDataSetChanged();
            return;
        }
        provinceAdapter = new EasyRVAdapter<GeoInfoAllBean>(mActivity, provinceList, R.layout.item_province_layout) {
            @Override
            protected void onBindData(EasyRVHolder viewHolder, int viewType, GeoInfoAllBean item) {
                TextView tv_proviceName = viewHolder.getView(R.id.tv_proviceName);
                View view = viewHolder.getView(R.id.view);
                // viewType serves as the index into provinceList.
                GeoInfoAllBean geoInfoAllBean = provinceList.get(viewType);
                tv_proviceName.setText(geoInfoAllBean.getProvName());
                // Exactly one row, the one whose id equals provinceId, is styled as selected. A
                // null provinceId leaves every row plain.
                if (geoInfoAllBean.getProvId().equals(provinceId)) {
                    provinceName = geoInfoAllBean.getProvName();
                    tv_proviceName.setTextColor(getResources().getColor(R.color.theme_color));
                    view.setVisibility(View.VISIBLE);
                    provinceAdCode = geoInfoAllBean.getProvAdCode();
                    // Binding the highlighted province row also rebuilds the city grid, so any
                    // notifyDataSetChanged on this adapter reselects the city. This includes
                    // rebinding that row after scrolling. Province name and ad code are also set
                    // here, and by a search hit.
                    getCity(geoInfoAllBean);
                } else {
                    tv_proviceName.setTextColor(Color.parseColor("#FF1A1A1A"));
                    view.setVisibility(View.GONE);
                }
            }
        };
        provinceAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, Object data) {
                // This is the activity's header-tile mark, not an item view, hidden because the
                // province changed.
                rl_View.setVisibility(View.GONE);
                GeoInfoAllBean geoInfoAllBean = provinceList.get(viewType);
                provinceId = geoInfoAllBean.getProvId();
                // cityName is cleared so the getCity run from the rebind adopts the first entry's
                // name. cityId is overwritten there too, unless the province has no cities, in
                // which case it stays equal to provinceId.
                cityId = provinceId;
                cityName = "";
                provinceAdapter.notifyDataSetChanged();
            }
        });
        rlProvince.setAdapter(provinceAdapter);
    }

    /**
     * Rebuilds cityList for one province, moves its first entry into the header tile and picks a
     * city. An incoming cityName is matched by substring, and the first entry is used otherwise.
     * It resets cityAdCode first, so a code from the previous province never survives.
     */
    private void getCity(GeoInfoAllBean geoInfoAllBean1) {
        rl.setVisibility(View.GONE);
        cityList.clear();
        cityAdCode = "";
        // Exact name match. These entries show only the label and hide the grid, leaving
        // cityAdCode empty.
        if (geoInfoAllBean1.getProvName().equals("全国") || geoInfoAllBean1.getProvName().equals("全局")) {
            tvSelected.setText("全国");
            rlCity.setVisibility(View.GONE);
            return;
        }
        List<GeoInfoAllBean.CityListBean> cityListBeans = geoInfoAllBean1.getCityList();
        if (cityListBeans == null || cityListBeans.size() <= 0) {
            rlCity.setVisibility(View.GONE);
            return;
        }
        // Copied so the removals below do not change the province bean's own list.
        List<GeoInfoAllBean.CityListBean> list = new ArrayList<>(cityListBeans);
        rlCity.setVisibility(View.VISIBLE);
        // Only the PersonalInfoActivity caller drops a leading "全省" entry, so the next city
        // becomes the header tile.
        if (fromActivityName.equals(PersonalInfoActivity.class.getSimpleName())) {//判断是否来自用户编辑信息
            if (list.get(0).getCityName().equals("全省"))
                list.remove(0);//移除城市中的全省
        }
        cityBean = list.get(0);
        if (cityBean != null) {   //判断全省对象是否为空
            rl.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(cityBean.getCityImageUrl())
                    .placeholder(R.mipmap.icon_scenic_default_picture)
                    .error(R.mipmap.icon_scenic_error_picture)
                    .into(imgAllProvince);
            // The header entry is removed so it does not appear again in the grid.
            list.remove(0);
            cityId = cityBean.getCityId();
            cityAdCode = cityBean.getCityAdCode();
            // A cityName already set, from the region string or a search hit, is kept so the loop
            // below can find it.
            if (StringUtil.isEmpty(cityName)) {
                cityName = cityBean.getCityName();
            }
            // The label is written after 100 ms. Later posts with the same delay run after this
            // one and overwrite it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvSelected.setText(geoInfoAllBean1.getProvName() + "-" + cityBean.getCityName());
                }
            }, 100);
            rl_View.setVisibility(View.VISIBLE);
            tvAllProvince.setText(cityBean.getCityName());
        }
        cityList.addAll(list);
        // This is a two-way-free contains match with no break, so the last city whose name
        // contains cityName sets cityId and the ad code, and its posted label shows last. Example:
        // cityName "C" against grid names "C1" and "C2" ends on "C2". A match hides the header
        // mark.
        if (StringUtil.isNotEmpty(cityName)) {
            for (GeoInfoAllBean.CityListBean cityBean : cityList) {
                if (cityBean.getCityName().contains(cityName)) {
                    cityId = cityBean.getCityId();
                    rl_View.setVisibility(View.GONE);
                    cityAdCode = cityBean.getCityAdCode();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvSelected.setText(geoInfoAllBean1.getProvName() + "-" + cityBean.getCityName());
                        }
                    }, 100);
                }
            }
        }
        // Rules out an empty grid after the header entry is removed, for example a province with a
        // single city.
        if (cityList.size() > 0) {
            rlCity.setVisibility(View.VISIBLE);
            initCityLayout();
        } else {
            rlCity.setVisibility(View.GONE);
        }
    }

    // 城市数据
    private void initCityLayout() {
        // Reused adapters read cityList, which getCity refills in place, so a refresh is enough.
        if (cityAdapter != null) {
            cityAdapter.notifyDataSetChanged();
            return;
        }
        // Example: with a 1080 px window and dp2px returning 393, recyclerWidth is 687 and the
        // header tile gets a height of (int)(687 / 1.7) = 404.
        recyclerWidth = (int) (DensityUtils.getWindowWidth(mActivity) - DensityUtils.dp2px(mActivity, 131));
        ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
        layoutParams.height = (int) (recyclerWidth / 1.7);
        rl.setLayoutParams(layoutParams);
        cityAdapter = new EasyRVAdapter<GeoInfoAllBean.CityListBean>(mActivity, cityList, R.layout.item_new_city_layout) {
            @Override
            protected void onBindData(EasyRVHolder viewHolder, int viewType, GeoInfoAllBean.CityListBean item) {
                RelativeLayout rl_item = viewHolder.getView(R.id.rl_item);
                RoundedImageView imageView = viewHolder.getView(R.id.imageView);
                TextView tv_name = viewHolder.getView(R.id.tv_name);
                RelativeLayout rl_View = viewHolder.getView(R.id.rl_View);
                if (recyclerWidth != 0) {
                    // Two columns share the width minus 10 px. With 687 that gives width 338 and a
                    // row height of (int)(338 / 1.42) = 238.
                    int width = (recyclerWidth - 10) / 2;
                    ViewGroup.LayoutParams layoutParams1 = rl_item.getLayoutParams();
                    layoutParams1.height = (int) (width / 1.42);
                    rl_item.setLayoutParams(layoutParams1);
                }
                // viewType is the index into cityList.
                final GeoInfoAllBean.CityListBean cityBean = cityList.get(viewType);
                tv_name.setText(cityBean.getCityName());
                Glide.with(mActivity).load(cityBean.getCityImageUrl())
                        .placeholder(R.mipmap.icon_scenic_default_picture)
                        .error(R.mipmap.icon_scenic_error_picture)
                        .into(imageView);
                // With several cities, only the row whose id equals cityId is marked, and binding
                // it rewrites cityName, cityAdCode and the label. A lone city is always taken as
                // the selection, and its label is posted after 500 ms.
                if (cityList.size() > 1) {
                    if (cityBean.getCityId().equals(cityId)) {
                        cityName = cityBean.getCityName();
                        rl_View.setVisibility(View.VISIBLE);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvSelected.setText(provinceName + "-" + cityName);
                            }
                        }, 100);
                        cityAdCode = cityBean.getCityAdCode();
                    } else {
                        rl_View.setVisibility(View.INVISIBLE);
                    }
                } else {
                    cityName = cityBean.getCityName();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvSelected.setText(provinceName + "-" + cityName);
                        }
                    }, 500);
                    cityAdCode = cityBean.getCityAdCode();
                }
            }
        };
        // Only cityId and cityName are set here. The rebind then sets cityAdCode and the label
        // from the matching row.
        cityAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, Object data) {
                rl_View.setVisibility(View.GONE);
                GeoInfoAllBean.CityListBean cityListBean = cityList.get(viewType);
                cityId = cityListBean.getCityId();
                cityName = cityListBean.getCityName();
                cityAdapter.notifyDataSetChanged();
            }
        });
        rlCity.setAdapter(cityAdapter);
    }

    @OnClick({R.id.img_AllProvince, R.id.img_close, R.id.toolbar_tv_back, R.id.toolbar_tv_right, R.id.tv_search, R.id.tv_content})
    public void onViewClicked(View view) {
        // Every click handled here shares the 500 ms guard.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_AllProvince:
                rl_View.setVisibility(View.VISIBLE);
                // Before any getCity run, cityBean is a freshly built empty bean, so these values
                // are whatever its defaults are.
                cityId = cityBean.getCityId();
                cityName = cityBean.getCityName();
                tvSelected.setText(provinceName + "-" + cityName);
                cityAdCode = cityBean.getCityAdCode();
                if (cityAdapter != null) {
                    cityAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.img_close:
                rlNotice.setVisibility(View.GONE);
                break;
            case R.id.toolbar_tv_back:
                finish();
                break;
            case R.id.toolbar_tv_right:
                // Province ad code and name are always required. Callers that passed
                // fromActivityName also need a city ad code and name. The result always carries
                // the same four extras.
                if (!StringUtil.isEmpty(provinceAdCode) && !StringUtil.isEmpty(provinceName)) {
                    if (!StringUtil.isEmpty(fromActivityName)) {
                        if (StringUtil.isEmpty(cityAdCode) || StringUtil.isEmpty(cityName)) {
                            toast("请选择正确的城市");
                            return;
                        }
                    }
                    // This branch returns the same four extras as the general path below.
                    if (provinceAdCode.equals("100000") && provinceName.equals("全国")) {
                        Intent intent = new Intent();
                        intent.putExtra("provinceName", provinceName);
                        intent.putExtra("provinceAdCode", provinceAdCode);
                        intent.putExtra("cityName", cityName);
                        intent.putExtra("cityAdCode", cityAdCode);
                        mActivity.setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("provinceName", provinceName);
                    intent.putExtra("provinceAdCode", provinceAdCode);
                    intent.putExtra("cityName", cityName);
                    intent.putExtra("cityAdCode", cityAdCode);
                    mActivity.setResult(RESULT_OK, intent);
                    finish();
                } else {
                    toast("请选择正确的省份");
                }
                break;
            case R.id.tv_search:
                // Trimmed, so input made only of spaces counts as empty.
                String keyword = etSearch.getText().toString().trim();
                if (StringUtil.isNotEmpty(keyword)) {
                    showKeyboard(false);
                    rlSearch.setVisibility(View.VISIBLE);
                    searchCity(keyword);
                } else {
                    toast("请输入城市关键字搜索");
                }
                break;
            case R.id.tv_content:
                // Opens the notice page with type "3", taking the URL from the notice value and
                // the title from its title.
                if (Constants.cityNoticeBean != null) {
                    //网页链接
                    Intent intent = new Intent(mActivity, ToCtripWebActivity.class);
                    intent.putExtra("type", "3");
                    intent.putExtra("webUrl", Constants.cityNoticeBean.getValue());
                    intent.putExtra("title", Constants.cityNoticeBean.getTitle());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Matches names both ways: a name matches if it contains the keyword or the keyword contains
     * it. For example, city "AB" matches "A", "AB" and "ABC". A province match adds that
     * province's first city entry. Searching provinceList means that a province dropped in
     * initData is never found.
     */
    private void searchCity(String keyword) {
        searchList.clear();
        searchAdapter.notifyDataSetChanged();
        if (provinceList != null && provinceList.size() > 0) {
            List<GeoInfoAllBean> infoAllBeans = new ArrayList<>(provinceList);
            for (GeoInfoAllBean geoInfoAllBean : infoAllBeans) {
                // Provinces without cities are skipped entirely, even if their own name matches.
                if (geoInfoAllBean.getCityList() == null || geoInfoAllBean.getCityList().isEmpty()) continue;
                // The PersonalInfoActivity caller gets no province-level hits and no "全省" city
                // hits. A keyword that matches both a province and its first city adds that pair
                // twice.
                if (!fromActivityName.equals(PersonalInfoActivity.class.getSimpleName())) {
                    if (!TextUtils.isEmpty(geoInfoAllBean.getProvName()) && (geoInfoAllBean.getProvName().trim().contains(keyword) || keyword.contains(geoInfoAllBean.getProvName().trim()))) {
                        GeoInfoAllBean.CityListBean cityListBean = geoInfoAllBean.getCityList().get(0);
                        addSearchList(geoInfoAllBean, cityListBean);
                    }
                }
                for (GeoInfoAllBean.CityListBean cityListBean : geoInfoAllBean.getCityList()) {
                    if (!TextUtils.isEmpty(cityListBean.getCityName()) && (cityListBean.getCityName().trim().contains(keyword) || keyword.contains(cityListBean.getCityName().trim()))) {
                        if (!fromActivityName.equals(PersonalInfoActivity.class.getSimpleName())) {
                            addSearchList(geoInfoAllBean, cityListBean);
                        } else {//判断是否来自用户编辑信息
                            if (!cityListBean.getCityName().equals("全省"))
                                addSearchList(geoInfoAllBean, cityListBean);
                        }
                    }
                }
            }
            // The list and the empty-state views swap visibility. Nothing changes when
            // provinceList is null or empty.
            if (searchList.size() > 0) {
                rvSearch.setVisibility(View.VISIBLE);
                imgSearchNotData.setVisibility(View.GONE);
                tvSearchNotData.setVisibility(View.GONE);
                tvSearchNotDataText.setVisibility(View.GONE);
                searchAdapter.notifyDataSetChanged();
            } else {
                rvSearch.setVisibility(View.GONE);
                imgSearchNotData.setVisibility(View.VISIBLE);
                tvSearchNotData.setVisibility(View.VISIBLE);
                tvSearchNotDataText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Flattens one province–city pair into a search row. Only the names, ids and province ad code
     * are read later, by the row binder and the click handler.
     */
    private void addSearchList(GeoInfoAllBean geoInfoAllBean, GeoInfoAllBean.CityListBean cityListBean) {
        SearchCityBean searchCityBean = new SearchCityBean();
        searchCityBean.setProvAdCode(geoInfoAllBean.getProvAdCode());
        searchCityBean.setProvId(geoInfoAllBean.getProvId());
        searchCityBean.setProvLat(geoInfoAllBean.getLat());
        searchCityBean.setProvLog(geoInfoAllBean.getLog());
        searchCityBean.setProvName(geoInfoAllBean.getProvName());
        searchCityBean.setCityAdCode(cityListBean.getCityAdCode());
        searchCityBean.setCityId(cityListBean.getCityId());
        searchCityBean.setCityLat(cityListBean.getLat());
        searchCityBean.setCityLog(cityListBean.getLog());
        searchCityBean.setCityName(cityListBean.getCityName());
        searchList.add(searchCityBean);
    }

    /**
     * A non-static inner class holding one flattened province–city search hit. Coordinates are
     * copied but never read in this activity.
     */
    private class SearchCityBean {
        private String provAdCode;
        private String provId;
        private double provLat;
        private double provLog;
        private String provName;
        private String cityAdCode;
        private String cityId;
        private double cityLat;
        private double cityLog;
        private String cityName;

        public String getProvAdCode() {
            return provAdCode;
        }

        public void setProvAdCode(String provAdCode) {
            this.provAdCode = provAdCode;
        }

        public String getProvId() {
            return provId;
        }

        public void setProvId(String provId) {
            this.provId = provId;
        }

        public double getProvLat() {
            return provLat;
        }

        public void setProvLat(double provLat) {
            this.provLat = provLat;
        }

        public double getProvLog() {
            return provLog;
        }

        public void setProvLog(double provLog) {
            this.provLog = provLog;
        }

        public String getProvName() {
            return provName;
        }

        public void setProvName(String provName) {
            this.provName = provName;
        }

        public String getCityAdCode() {
            return cityAdCode;
        }

        public void setCityAdCode(String cityAdCode) {
            this.cityAdCode = cityAdCode;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public double getCityLat() {
            return cityLat;
        }

        public void setCityLat(double cityLat) {
            this.cityLat = cityLat;
        }

        public double getCityLog() {
            return cityLog;
        }

        public void setCityLog(double cityLog) {
            this.cityLog = cityLog;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }

}
