/*
 * Shows a bottom sheet that hands a route between two RegionItem points to one of two external map
 * apps, each identified by a package name. When the popup content is ready, initPopupContent first
 * wires the three buttons and then splits each item's "lat,lng" location into the coordinate
 * fields. A tap checks that the chosen app's package is installed, builds that app's URI scheme
 * from the stored coordinates and names, and starts it with an ACTION_VIEW intent. Failures show a
 * toast, and every handled tap closes the sheet.
 */
package com.garderio.lvtu.utils.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NavigationDialog extends BottomPopupView implements View.OnClickListener {

    private Activity mActivity;
    /**
     * Filled only by initData. If a location is empty or has no comma, the field stays null, and
     * string concatenation then puts the text "null" into the URI.
     */
    private String stareLat;
    private String startLng;
    private String startName;
    private String endLat;
    private String endtLng;
    private String endName;

    private RegionItem startBean;//开始地点
    private RegionItem endBean;  //结束地点

    /**
     * The constructor only keeps references. Reading the locations waits until initPopupContent,
     * so both beans must be non-null by then.
     */
    public NavigationDialog(@NonNull Activity activity, RegionItem startBean, RegionItem endBean) {
        super(activity);
        this.mActivity = activity;
        this.startBean= startBean;
        this.endBean = endBean;
    }

    /**
     * Splits each location at commas and takes element 0 as latitude and element 1 as longitude,
     * so "30.25,120.16" gives "30.25" and "120.16". Any parts after the second are ignored.
     */
    private void initData() {
        startName =startBean.getscenicName();
        endName = endBean.getscenicName();

        if (StringUtil.isNotEmpty(startBean.getLocation())) {
            if (startBean.getLocation().contains(",")) {
                String[] address = startBean.getLocation().split(",");
                stareLat = address[0];
                startLng = address[1];
            }
        }

        if (StringUtil.isNotEmpty(endBean.getLocation())) {
            if (endBean.getLocation().contains(",")) {
                String[] address = endBean.getLocation().split(",");
                endLat = address[0];
                endtLng = address[1];
            }
        }

    }

    private void initView() {
        findViewById(R.id.tv_toGothe).setOnClickListener(this);
        findViewById(R.id.tv_toBaiDu).setOnClickListener(this);
        findViewById(R.id.tv_toCancel).setOnClickListener(this);
    }

    /**
     * initView has to run after super.initPopupContent, because the findViewById calls need the
     * inflated layout from getImplLayoutId.
     */
    @Override
    protected void initPopupContent() {
        super.initPopupContent();

        initView();
        initData();
    }

    /**
     * Lists every installed package with flags 0, copies each package name into a list, and then
     * checks membership. If the package manager returns null, the result is false.
     */
    private boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }



    @Override
    public void onClick(View view) {
        // When isDoubleClick(500) treats the tap as a repeat, nothing happens at all, including
        // the dismiss.
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (view.getId()) {
                case R.id.tv_toGothe:
                    if (isAvilible(mActivity, "com.autonavi.minimap")) {
                        // The route URI takes start and end latitude, longitude and name, all
                        // concatenated without URL encoding. The dev and t parameters are fixed at
                        // 0.
                        try {
                            /**
                             * 路线规划 只需要传入起点终点的经纬度，schime 就可以
                             */
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?sid=&slat=" + stareLat + "&slon=" + startLng
                                    + "&sname=" + startName + "&did=&dlat=" + endLat + "&dlon=" + endtLng
                                    + "&dname=" + endName + "&dev=0&t=0"));
                            mActivity.startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils.show(mActivity, "高德地图启动失败");
                        }
                    } else {
                        ToastUtils.show(mActivity, "请先安装高德地图");
                    }
                    break;
                case R.id.tv_toBaiDu:
                    if (isAvilible(mActivity, "com.baidu.BaiduMap")) {
                        try {
                            // Origin and destination use the form latlng:lat,lng|name:..., and the
                            // travel mode is fixed to driving.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "baidumap://map/direction?origin=latlng:" + stareLat + "," + startLng + "|name:" + startName + "&destination=latlng:" +
                                            endLat + "," + endtLng + "|name:" + endName + "&mode=driving"));
                            mActivity.startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils.show(mActivity, "百度地图启动失败");
                        }
                    } else {
                        ToastUtils.show(mActivity, "请先安装百度地图");
                    }
                    break;

            }

            // Reached after either map branch and also for the cancel button, which has no case of
            // its own and only closes the sheet.
            dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain tv_toGothe, tv_toBaiDu and tv_toCancel, or initView fails.
        return R.layout.dialog_selectornavigation_layout;
    }
}
