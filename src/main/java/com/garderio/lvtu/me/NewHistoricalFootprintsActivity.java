/*
 * Shows a user's footprints as clustered map markers, with a count, a city count and a
 * most-visited city above the map. onCreate reads userId, sets up the toolbar and map, and waits
 * for onMapLoaded to call initData. initData fetches records with getBeHavoirAll, turns each
 * record's "lat,lng" position into a RegionItem and adds them all through addOverlayCamera. Marker
 * taps reach the two onClick overloads, which either open a wish dialog or call getPoiDisInfo.
 * Opening a single place sets isRefrsh so onResume reloads the data.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.garderio.lvtu.R;
import com.garderio.lvtu.amap.ClusterClickListener;
import com.garderio.lvtu.amap.ClusterItem;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.base.BaseLocationActivity;
import com.garderio.lvtu.bean.BehaveBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *  历史足迹界面
 */
public class NewHistoricalFootprintsActivity extends BaseLocationActivity implements AMap.OnMapLoadedListener,
        ClusterClickListener {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.tv_CheckNum)
    TextView tvCheckNum;
    @BindView(R.id.tv_CheckCitys)
    TextView tvCheckCitys;
    @BindView(R.id.tv_MostCities)
    TextView tvMostCities;
    @BindView(R.id.map_View)
    MapView mapView;

    private Activity mActivity;

    private String userId;
    /**
     * Starts false and is set true only when a single non-"X_" marker is opened; nothing resets
     * it, so from then on every onResume reloads.
     */
    private boolean isRefrsh = false;

    public static void start(Activity context,String userId){
        Intent intent = new Intent(context, NewHistoricalFootprintsActivity.class);
        intent.putExtra("userId",userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newhistoricalfootprints_layout);
        ButterKnife.bind(this);
        mActivity = this;

        userId = getIntent().getStringExtra("userId");

        initView();

        // Loading does not start here but waits for onMapLoaded, so markers are added to a map
        // that is ready.
        initMapView(savedInstanceState,mapView,"1");
        getAMap().setOnMapLoadedListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first load comes from onMapLoaded, so onResume reloads only once isRefrsh is set.
        if(isRefrsh){
            initData();
        }

    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity,true,false);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(typeface);
        toolbarTvTitle.setText("历史足迹");
    }

    private void initData(){
        showProgress(true);
        UserApi.getBeHavoirAll(userId, "1", "0", "2", "", "",
                mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if(code == 200){
                    List<BehaveBean> list = (List<BehaveBean>) data;
                    // A null or empty list leaves both the summary texts and the map untouched.
                    if(list != null && list.size() > 0){
                        List<RegionItem> regionItems = new ArrayList<>();
                        boolean first = true;
                        for (BehaveBean behaveBean : list) {
                            RegionItem regionItem = new RegionItem();
                            // The position is split on a comma, first part latitude and second
                            // longitude, for example "30.5,114.3" gives LatLng(30.5, 114.3).
                            String[] latlong = behaveBean.getPosition().split(",");
                            regionItem.setLatLng(new LatLng(Double.parseDouble(latlong[0]),
                                    Double.parseDouble(latlong[1])));
                            regionItem.setscenicName(behaveBean.getXwname());
                            regionItem.setmIcon(R.mipmap.icon_footprint_marker);
                            regionItem.setscenicCity(behaveBean.getCityname());
                            regionItem.setpoid(behaveBean.getPoid());
                            regionItems.add(regionItem);

                            // The summary is filled once: the count is the list size turned into a
                            // string, and the city count and most-visited city are read from the
                            // first record only.
                            if (first){
                                tvCheckNum.setText(list.size() + "");
                                tvCheckCitys.setText(behaveBean.getCardcitycount());
                                tvMostCities.setText(behaveBean.getCardmaxcity());
                                first = false;
                            }

                        }

                        // All items are added in one call with the footprint icon, then this
                        // activity registers for cluster clicks so taps come back to the onClick
                        // methods.
                        addOverlayCamera(regionItems,R.mipmap.icon_footprint_marker,true,false,false,true);
                        setOnClusterClickListener(NewHistoricalFootprintsActivity.this);
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }
        });

    }

    @OnClick(R.id.toolbar_tv_back)
    public void onViewClicked() {
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        finish();
    }

    @Override
    public void onMapLoaded() {
        // 先请求全部的足迹列表
        initData();

    }

    @Override
    public void onClick(Marker marker, CopyOnWriteArrayList<ClusterItem> clickClusterItems) {
        // 聚合点击时取第一个点的信息，列表为空时取marker上的数据
        RegionItem regionItem = null;
        // A cluster tap uses its first item, or the marker's own RegionItem when the list is null
        // or empty; unlike the single-point overload it does not set isRefrsh.
        if (clickClusterItems == null || clickClusterItems.size() < 1){
            regionItem = (RegionItem) marker.getObject();
        }else{
            regionItem = (RegionItem) clickClusterItems.get(0);
        }

        getPoiDisInfo(regionItem.getpoid());

    }

    @Override
    public void onClick(Marker marker, RegionItem regionItem) {

            // A poid starting with "X_" opens the wish dialog with the item's URL and position and
            // blank remaining fields; any other poid opens place info and marks the list for
            // reload.
            if(regionItem.getpoid().startsWith("X_")){
                showWishDialog(regionItem.getpoid(),regionItem.getscenicURL(),regionItem.getPosition(),
                        "","","","","",false);
            }else{
                getPoiDisInfo(regionItem.getpoid());
                isRefrsh = true;
            }

    }
}
