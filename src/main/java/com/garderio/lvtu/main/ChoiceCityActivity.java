/*
 * A screen where the user picks a province and then a city, and which returns their names and
 * adcodes to the caller. onCreate requests the province list and a notice; the stored region name
 * preselects a province, and binding the selected province row loads that province's cities
 * through getCity. Binding the selected city row records the city's name and adcode. Selection
 * lives in fields shared by the callbacks and both adapters: row clicks only change an id and
 * notify, so names and adcodes are updated during the rebind. Confirming returns the four values
 * only when all are non-empty.
 */
package com.garderio.lvtu.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.NoticeBean;
import com.garderio.lvtu.bean.ProvinceBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

public class ChoiceCityActivity extends BaseActivity {
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.tv_Selected)
    TextView tvSelected;
    @BindView(R.id.rl_province)
    RecyclerView rlProvince;
    @BindView(R.id.rl_city)
    RecyclerView rlCity;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private Activity mActivity;
    /**
     * Both lists are handed to their adapters and are cleared and refilled in place, never
     * replaced.
     */
    private ArrayList<ProvinceBean> provinceList = new ArrayList<>();
    private ArrayList<ProvinceBean> cityList = new ArrayList<>();
    private EasyRVAdapter provinceAdapter;
    private EasyRVAdapter cityAdapter;
    /**
     * provinceId and cityId decide which rows are highlighted; the names and adcodes are filled in
     * only when a highlighted row is bound, so they trail the ids until the next bind pass.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String provinceAdCode;
    private String cityAdCode;
    private NoticeBean noticeBean;

    /**
     * The caller gets RESULT_OK with the extras provinceName, provinceAdCode, cityName and
     * cityAdCode under this requestCode, and only after the confirm button succeeds.
     */
    public static void startForResult(Activity mActivity, int requestCode) {
        mActivity.startActivityForResult(new Intent(mActivity, ChoiceCityActivity.class), requestCode);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choicecity_layout);
        ButterKnife.bind(this);
        // Set before initView and initData, which pass it to the layout managers, adapters and
        // requests.
        mActivity = ChoiceCityActivity.this;
        initView();
        initData();
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        // The back button's text is a glyph from this asset icon font, so it shows an icon, not
        // letters.
        Typeface iconFace = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        //Typeface为TextView设置字体
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(iconFace);
        //设置导航栏标题
        toolbarTvTitle.setText("选择地区");
        //设置导航栏右侧
        toolbarTvRight.setText("确定");
        toolbarTvRight.setBackgroundResource(R.drawable.shape_fillet_theme_5dp);
        toolbarTvRight.setTextColor(getResources().getColor(R.color.white));
        toolbarTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // setPadding and these margin fields take raw pixels, not dp.
        toolbarTvRight.setPadding(30, 3, 30, 3);
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) toolbarTvRight.getLayoutParams();
        rightParams.rightMargin = 40;
        rightParams.topMargin = 30;
        rightParams.bottomMargin = 30;
        toolbarTvRight.setLayoutParams(rightParams);

        // Provinces are laid out in a four-column grid, and cities in a single vertical list.
        rlProvince.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rlCity.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    private void initData() {
        // The callbacks of both requests below dismiss this same progress indicator.
        showProgress(false);
        UserApi.getProv(mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    List<ProvinceBean> list = (List<ProvinceBean>) data;
                    provinceList.clear();
                    provinceList.addAll(list);
                    if (provinceList.size() > 0) {
                        String regionName = Preferences.getRegionName();
                        // For example, a region name "A-B" gives provinceName "A" and cityName
                        // "B"; "A" alone gives provinceName "A" and leaves cityName null; "A-B-C"
                        // keeps only "A" and "B".
                        if (regionName.contains("-")) {
                            String[] split = regionName.split("-");
                            provinceName = split[0];
                            cityName = split[1];
                        } else {
                            provinceName = regionName;
                        }
                        // The loop has no break, so if several province names contain
                        // provinceName, the last one wins. If none matches, provinceId stays null,
                        // no row is highlighted, and no cities are requested.
                        for (ProvinceBean bean : provinceList) {
                            if (bean.getName().contains(provinceName)) {
                                provinceId = bean.getId();
                            }
                        }
                        rlProvince.setVisibility(View.VISIBLE);
                        rlCity.setVisibility(View.VISIBLE);
                        initProvinceLayout();
                    } else {
                        rlProvince.setVisibility(View.GONE);
                        rlCity.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }
        });

        UserApi.notice("2", mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    noticeBean = (NoticeBean) data;
                    // Hidden first, so a notice that lacks either its URL or its description
                    // leaves the panel hidden.
                    rlNotice.setVisibility(View.GONE);
                    if (noticeBean != null) {
                        if (StringUtil.isNotEmpty(noticeBean.getUrl()) && StringUtil.isNotEmpty(noticeBean.getDescribe())) {
                            rlNotice.setVisibility(View.VISIBLE);
                            tvContent.setText(noticeBean.getDescribe());
                        }
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }
        });
    }


    /**
     * The first call creates the adapter; later calls only rebind the existing one.
     */
    private void initProvinceLayout() {
        if (provinceAdapter != null) {
            provinceAdapter.notifyDataSetChanged();
        } else {
            provinceAdapter = new EasyRVAdapter(mActivity, provinceList, R.layout.item_province_layout) {
                @Override
                protected void onBindData(EasyRVHolder holder, int i, Object o) {
                    TextView tv_proviceName = holder.getView(R.id.tv_proviceName);
                    ProvinceBean provinceBean = provinceList.get(i);
                    // Two province names are shown in full at three ems. All other names are cut
                    // to their first two characters at two ems, so a name "XYZ" shows as "XY".
                    if (provinceBean.getName().contains("内蒙古")) {
                        tv_proviceName.setMaxEms(3);
                        tv_proviceName.setText("内蒙古");
                    } else if (provinceBean.getName().contains("黑龙江")) {
                        tv_proviceName.setMaxEms(3);
                        tv_proviceName.setText("黑龙江");
                    } else {
                        tv_proviceName.setMaxEms(2);
                        tv_proviceName.setText(provinceBean.getName().substring(0, 2));
                    }
                    // Binding the selected row has side effects: it sets provinceName, the header
                    // text and provinceAdCode, and starts a city request. Every rebind of this
                    // row, from a notify or from scrolling back into view, therefore requests the
                    // cities again.
                    if (provinceBean.getId().equals(provinceId)) {
                        provinceName = provinceBean.getName();
                        tvSelected.setText(provinceName);
                        tv_proviceName.setTextColor(getResources().getColor(R.color.white));
                        tv_proviceName.setBackgroundResource(R.drawable.shape_fillet_theme_5dp);
                        provinceAdCode = provinceBean.getAdcode();
                        getCity(provinceBean.getName(), provinceBean.getId());
                    } else {
                        tv_proviceName.setTextColor(getResources().getColor(R.color.black_666));
                        tv_proviceName.setBackgroundResource(R.drawable.shape_fillet_line_5dp);
                    }
                    tv_proviceName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Setting cityId to the province id drops the previous city highlight.
                            // cityName is kept, so getCity can reselect a same-named city in the
                            // new list. cityAdCode is cleared until a city of the new province is
                            // bound as selected. The notify rebinds the grid, which fetches the new
                            // province's cities.
                            provinceId = provinceBean.getId();
                            cityId = provinceId;
                            cityAdCode = null;
                            provinceAdapter.notifyDataSetChanged();
                        }
                    });

                }
            };
            rlProvince.setAdapter(provinceAdapter);
        }
    }

    private void getCity(String name, String id) {
        // For these two names, no city request is made and the city list is hidden.
        if (name.equals("全国") || name.equals("全局")) {
            rlCity.setVisibility(View.GONE);
        } else {
            showProgress(false);
            UserApi.getCity(id, mActivity, new RequestCallback() {
                @Override
                public void onSuccess(int code, Object data) {
                    dismissProgress();
                    if (code == 200) {
                        // The cities are cleared before the response is checked, and a null or
                        // empty response hides the city list.
                        cityList.clear();
                        List<ProvinceBean> list = (List<ProvinceBean>) data;
                        if (list != null && list.size() > 0) {
                            rlCity.setVisibility(View.VISIBLE);
                            cityList.addAll(list);
                            if (cityList.size() > 0) {
                                // A city is matched by its name containing cityName, and the last
                                // match wins. If nothing matches, cityId keeps its value; after a
                                // province click that value is the province id, so no city row is
                                // highlighted.
                                for (ProvinceBean bean : cityList) {
                                    if (StringUtil.isNotEmpty(cityName) && bean.getName().contains(cityName)){
                                        cityId = bean.getId();
                                    }
                                }
                                rlCity.setVisibility(View.VISIBLE);
                                initCityLayout();
                            } else {
                                rlCity.setVisibility(View.GONE);
                            }
                        } else {
                            rlCity.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailed(String msg) {
                    dismissProgress();
                    toast(msg);
                }
            });

        }
    }

    private void initCityLayout() {
        if (cityAdapter != null) {
            cityAdapter.notifyDataSetChanged();
        } else {
            cityAdapter = new EasyRVAdapter(mActivity, cityList, R.layout.item_city_layout) {
                @Override
                protected void onBindData(EasyRVHolder holder, int i, Object o) {
                    TextView tv_cityName = holder.getView(R.id.tv_cityName);
                    ImageView img_isShow = holder.getView(R.id.img_isShow);
                    ProvinceBean provinceBean = cityList.get(i);
                    tv_cityName.setText(provinceBean.getName());
                    // With one city, that row counts as selected whatever cityId is, so its name
                    // and adcode are stored without a tap. With several cities, only the row whose
                    // id equals cityId is selected.
                    if (cityList.size() > 1) {
                        if (provinceBean.getId().equals(cityId)) {
                            cityName = provinceBean.getName();
                            img_isShow.setVisibility(View.VISIBLE);
                            // The header uses the same "province-city" dash form that initData
                            // splits.
                            tvSelected.setText(provinceName + "-" + cityName);
                            tv_cityName.setTextColor(getResources().getColor(R.color.theme_color));
                            cityAdCode = provinceBean.getAdcode();
                        } else {
                            img_isShow.setVisibility(View.INVISIBLE);
                            tv_cityName.setTextColor(getResources().getColor(R.color.black_666));
                        }
                    } else {
                        cityName = provinceBean.getName();
                        img_isShow.setVisibility(View.VISIBLE);
                        tvSelected.setText(provinceName + "-" + cityName);
                        tv_cityName.setTextColor(getResources().getColor(R.color.theme_color));
                        cityAdCode = provinceBean.getAdcode();
                    }

                    tv_cityName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only the id changes here; the rebind that follows moves the
                            // highlight and updates cityName, cityAdCode and the header.
                            cityId = provinceBean.getId();
                            cityAdapter.notifyDataSetChanged();
                        }
                    });

                }
            };
            rlCity.setAdapter(cityAdapter);
        }
    }


    @OnClick({R.id.toolbar_tv_back, R.id.toolbar_tv_right, R.id.img_close,R.id.tv_content})
    public void onViewClicked(View view) {
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (view.getId()) {
                case R.id.toolbar_tv_back:
                    finish();
                    break;
                case R.id.toolbar_tv_right:
                    // For example, a province was picked but no city row has been bound as
                    // selected, so cityAdCode is null; the tap returns silently and the screen
                    // stays open.
                    if (StringUtil.isEmpty(provinceName) || StringUtil.isEmpty(provinceAdCode) || StringUtil.isEmpty(cityName) || StringUtil.isEmpty(cityAdCode)) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("provinceName", provinceName);
                    intent.putExtra("provinceAdCode", provinceAdCode);
                    intent.putExtra("cityName", cityName);
                    intent.putExtra("cityAdCode", cityAdCode);
                    mActivity.setResult(RESULT_OK, intent);
                    finish();
                    break;
                case R.id.img_close:
                    rlNotice.setVisibility(View.GONE);
                    break;
                case R.id.tv_content:
                    // Uses noticeBean from the notice request, so the notice must have loaded
                    // before this view is tapped.
                    Intent intent11 = new Intent(mActivity, ToCtripWebActivity.class);
                    intent11.putExtra("type", "3");
                    intent11.putExtra("webUrl", noticeBean.getUrl());
                    intent11.putExtra("title", noticeBean.getTitle());
                    startActivity(intent11);
                    break;

            }
        }
    }
}
