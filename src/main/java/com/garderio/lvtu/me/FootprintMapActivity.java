/*
 * Shows the signed-in user's saved places as markers on a map, with a horizontal card list under
 * it, and keeps the map and the list showing the same selected entry. The list loads only once the
 * map reports it has loaded, and each entry also becomes a map marker. Scrolling the cards,
 * tapping a marker or picking a new cover photo all act on the shared index mPosition. Card
 * buttons call the server to favourite, check in, rename or change the cover, then change the
 * matching entry in place and redraw that card.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.amap.ClusterClickListener;
import com.garderio.lvtu.amap.ClusterItem;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.base.BaseLocationActivity;
import com.garderio.lvtu.bean.BehaveDetBean;
import com.garderio.lvtu.bean.CollectNoPagingBean;
import com.garderio.lvtu.bean.ImageAuthBean;
import com.garderio.lvtu.main.ScenicSpotDetailsActivity;
import com.garderio.lvtu.observers.HavoirObservable;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.DialogUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.TimeUtils;
import com.garderio.lvtu.utils.ToastUtils;
import com.garderio.lvtu.utils.UploadPicturesUtil;
import com.garderio.lvtu.utils.view.EditTextDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 足迹地图
 */
public class FootprintMapActivity extends BaseLocationActivity implements AMap.OnMapLoadedListener, ClusterClickListener {

    @BindView(R.id.map_View)
    MapView mapView;
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Held so inner classes and callbacks can pass the activity as a Context without writing
     * FootprintMapActivity.this.
     */
    private Activity mActivity;
    private EasyRVAdapter adapter;
    /**
     * Backs both the adapter and the map markers. It is created in initAdapter, so it exists
     * before initData adds to it, and entry i lines up with marker i.
     */
    private List<CollectNoPagingBean.DataBean> list;
    /**
     * Index of the selected entry, shared by the card scroll listener, marker taps, the first load
     * and cover-photo replacement. It starts at 0, so the first entry is selected when no entry
     * matches the launch id.
     */
    private int mPosition = 0;
    /**
     * Created once in initView and reused for each cover-photo upload started from getImageAuth.
     */
    private VODUploadClient uploadClient;
    /**
     * Launch id read from the "id" extra. initData selects the entry whose getId equals it.
     */
    private String id;

    private static final float MAX_SCALE = 1f;//最大的缩放值
    private static final float MIN_SCALE = 0.8f;//最小的缩放值

    /**
     * Entry point for other screens. It puts the id of the entry to select under the "id" key that
     * onCreate reads back.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, FootprintMapActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_footprint_map_layout);
        // Must run right after setContentView so the @BindView fields are filled before initView
        // uses them.
        ButterKnife.bind(this);
        mActivity = this;
        id = getIntent().getStringExtra("id");
        initView();
        // The map listener is set after initMapView, so getAMap() is called after the map view has
        // been set up. Loading is held back until onMapLoaded so markers are added to a map that
        // is ready.
        initMapView(savedInstanceState, mapView, "1");
        getAMap().setOnMapLoadedListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful result for request code 103 that carries an Intent. Any other
        // result or a cancel is ignored.
        if (resultCode == RESULT_OK && requestCode == 103 && data != null) {
            String filePath = UploadPicturesUtil.getFilePath(mActivity, data, requestCode);
            // An empty path ends the flow with a toast, so getImageAuth is never reached without a
            // file.
            if (StringUtil.isEmpty(filePath)) {
                toast("图片上传失败");
                return;
            }
            getImageAuth(filePath);
        }
    }

    private void initView() {
        // Sets up the toolbar and the card list, and ends with initAdapter, which creates the list
        // and the adapter that initData fills later.
        setAndroidNativeLightStatusBar(mActivity, true, false);
        // The back text is drawn with an icon font loaded from assets, so its text is a glyph from
        // that font.
        Typeface iconFont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(iconFont);
        toolbarTvTitle.setText("");
        toolbarTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second click within 500 ms is dropped, so a fast double tap cannot call finish
                // twice.
                if (NoDoubleClickUtils.isDoubleClick(500)) return;
                finish();
            }
        });
        uploadClient = new VODUploadClientImpl(mActivity);
        // PagerSnapHelper stops a fling on one card, so at rest one card sits in place, and the
        // scroll listener reads that resting position.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        initAdapter();
    }

    /**
     * Fetches all entries in one unpaged request, adds them to list and draws one marker per
     * entry. It then selects the entry that matches the launch id.
     */
    private void initData() {
        showProgress(false);
        NewUserApi.getCardListNoPaging(mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object result) {
                dismissProgress();
                // Any code other than 200 is ignored after the progress dialog is dismissed, so
                // the screen stays empty with no message.
                if (code == 200) {
                    List<CollectNoPagingBean.DataBean> response = (List<CollectNoPagingBean.DataBean>) result;
                    if (response != null && response.size() > 0) {
                        // addAll appends. The list is only filled here, after the map has loaded.
                        list.addAll(response);
                        if (adapter != null) adapter.notifyDataSetChanged();
                        List<RegionItem> regionItems = new ArrayList<>();
                        for (CollectNoPagingBean.DataBean bean : list) {
                            RegionItem regionItem = new RegionItem();
                            // location is stored as "longitude,latitude", so split[1] is the
                            // latitude and split[0] the longitude. For example "116.40,39.90"
                            // gives LatLng(39.90, 116.40).
                            String[] split = bean.getLocation().split(",");
                            regionItem.setLatLng(new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0])));
                            regionItem.setscenicName(bean.getName());
                            regionItem.setmIcon(R.mipmap.icon_footprint_marker);
                            regionItem.setscenicCity(bean.getCity());
                            regionItem.setpoid(bean.getPoid());
                            regionItem.setmTypeCode(bean.getXwTypeCode());
                            regionItems.add(regionItem);
                            // indexOf returns the first entry equal to bean, which is the loop's
                            // current entry unless an earlier entry compares equal to it.
                            if (id.equals(bean.getId())) {
                                mPosition = list.indexOf(bean);
                            }
                        }
                        // One RegionItem is built per list entry in list order, so each marker
                        // index matches the card index used by the scroll listener and marker
                        // taps.
                        addOverlayCamera(regionItems, R.mipmap.icon_footprint_marker, true, false, false, true);
                        setOnClusterClickListener(FootprintMapActivity.this);
                        // The Handler is bound to the looper of the thread running onSuccess. Its
                        // 300 ms delay runs the first selection after the overlay call above, and
                        // it reads markers by index.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRecyclerView.scrollToPosition(mPosition);
                                // clockTime is multiplied by 1000L to turn seconds into
                                // milliseconds as a long, which keeps large second counts from
                                // overflowing an int. For example 1600000000 s becomes
                                // 1600000000000 ms.
                                toolbarTvTitle.setText(TimeUtils.getDateToString(list.get(mPosition).getClockTime() * 1000L, "yyyy年MM月dd日"));
                                Marker marker = markers.get(mPosition);
                                // The selected marker gets the selected icon and anchor 0.85,
                                // while unselected markers elsewhere use 0.75.
                                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_footprint_marker_sel));
                                marker.setAnchor(0.5f, 0.85f);
                                String[] split = list.get(mPosition).getLocation().split(",");
                                // Recentres on the selected entry while keeping the current zoom.
                                changeAMapCore(Double.parseDouble(split[1]), Double.parseDouble(split[0]),
                                        getAMap().getCameraPosition().zoom, 0, 0);
                            }
                        }, 300);
                    } else {
                        // With no entries the card strip is hidden and no markers are drawn.
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onMapLoaded() {
        initData();
    }

    /**
     * Creates list and the adapter around it. Every card's buttons call the methods below with the
     * entry and its adapter position at bind time.
     */
    private void initAdapter() {
        list = new ArrayList<>();
        adapter = new EasyRVAdapter(mActivity, list, R.layout.item_footprint_map_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, int position, Object o) {
                LinearLayout llTip = holder.getView(R.id.ll_tip);
                RoundedImageView imgPhoto = holder.getView(R.id.img_Photo);
                TextView tvReplacePicture = holder.getView(R.id.tv_ReplacePicture);
                ImageView imgWishState = holder.getView(R.id.img_WishState);
                TextView tvName = holder.getView(R.id.tv_Name);
                TextView tvCity = holder.getView(R.id.tv_City);
                TextView tvClock = holder.getView(R.id.tv_Clock);
                TextView tvSeeDetails = holder.getView(R.id.tv_SeeDetails);
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // Each card is the window width less 60 dp, set again on every bind so recycled
                // views keep that width.
                int windowWidth = (int) (DensityUtils.getWindowWidth(mActivity) - DensityUtils.dp2px(mActivity, 60));
                layoutParams.width = windowWidth;
                holder.itemView.setLayoutParams(layoutParams);
                CollectNoPagingBean.DataBean dataBean = list.get(position);
                // type 1 marks a scenic-spot entry, which has a details page reached by poid.
                // Other types are user-recorded places handled by the behave methods.
                tvSeeDetails.setVisibility(dataBean.getType() == 1 ? View.VISIBLE : View.GONE);
                tvClock.setText(dataBean.getClockStatus() == 0 ? "去打卡" : "已打卡");
                tvClock.setBackgroundResource(dataBean.getClockStatus() == 0 ? R.drawable.shape_fillet_theme_gradient_32_5dp : R
                        .drawable.shape_fillet_press_theme_24dp);
                // Province and city are both required. If either is empty the card shows 未知.
                if (StringUtil.isNotEmpty(dataBean.getProvince()) && StringUtil.isNotEmpty(dataBean.getCity())) {
                    tvCity.setText(dataBean.getProvince() + "-" + dataBean.getCity());
                } else {
                    tvCity.setText("未知");
                }
                if (StringUtil.isNotEmpty(dataBean.getUrl())) {
                    Glide.with((Activity) mActivity)
                            .load(dataBean.getUrl())
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .fallback(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_error_picture)
                            .into(imgPhoto);
                    // INVISIBLE rather than GONE keeps the tip's space in the layout while a photo
                    // is shown.
                    llTip.setVisibility(View.INVISIBLE);
                } else {
                    imgPhoto.setImageResource(R.mipmap.icon_scenic_error_picture);
                    llTip.setVisibility(View.VISIBLE);
                }
                tvName.setText(StringUtil.isNotEmpty(dataBean.getName()) ? dataBean.getName() : "未知");
                imgWishState.setImageResource(dataBean.getCollectStatus() == 0 ? R.mipmap.icon_collection_off : R.mipmap.icon_collection_on);
                imgWishState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NoDoubleClickUtils.isDoubleClick(500)) return;
                        // Scenic entries (type 1) use the poid-based scenic endpoints, and the
                        // others use the behave endpoints. The current collect status picks add or
                        // cancel, and "2" tells the cancel call to remove the favourite.
                        if (dataBean.getType() == 1) {
                            if (dataBean.getCollectStatus() == 0) {
                                scenicAddCollect(dataBean, position);
                            } else {
                                cancelScenicCollect(dataBean, "", position, "2");
                            }
                        } else {
                            if (dataBean.getCollectStatus() == 0) {
                                behaveAddCollect(dataBean, position);
                            } else {
                                cancelBeHaveCollect(dataBean, "", position, "2");
                            }
                        }
                    }
                });
                tvClock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NoDoubleClickUtils.isDoubleClick(500)) return;
                        // Same split as the favourite button, with the check-in status picking add
                        // or cancel.
                        if (dataBean.getType() == 1) {
                            if (dataBean.getClockStatus() == 0) {
                                scenicAddCard(dataBean, position);
                            } else {
                                cancelScenicCard(dataBean, position);
                            }
                        } else {
                            if (dataBean.getClockStatus() == 0) {
                                behaveAddCard(dataBean, position);
                            } else {
                                cancelBeHaveCard(dataBean, position);
                            }
                        }
                    }
                });
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NoDoubleClickUtils.isDoubleClick(500)) return;
                        // Renaming is only allowed after check-in. The new name is sent through
                        // the cancel-collect endpoints with type "3", whose success path sets the
                        // name and leaves the collect status unchanged.
                        if (dataBean.getClockStatus() == 0) {
                            toast("该地点未打卡无法修改名称");
                            return;
                        }
                        new XPopup.Builder(mActivity)
                                .dismissOnTouchOutside(true)
                                .enableDrag(false)
                                .asCustom(new EditTextDialog(mActivity, tvName.getText().toString(), new EditTextDialog.onListener() {
                                    @Override
                                    public void complete(String text) {
                                        if (dataBean.getType() == 1) {
                                            cancelScenicCollect(dataBean, text, position, "3");
                                        } else {
                                            cancelBeHaveCollect(dataBean, text, position, "3");
                                        }
                                    }
                                }))
                                .show();
                    }
                });
                tvReplacePicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NoDoubleClickUtils.isDoubleClick(500)) return;
                        // Cover replacement is also limited to checked-in entries. mPosition is
                        // set before the picker opens, and the upload chain later writes the new
                        // URL to the entry at mPosition.
                        if (dataBean.getClockStatus() == 0) {
                            toast("该地点未打卡无法修改封面图");
                            return;
                        }
                        mPosition = position;
                        UploadPicturesUtil.choosePhoto(mActivity);
                    }
                });
                tvSeeDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NoDoubleClickUtils.isDoubleClick(500)) return;
                        // Uses poid, which the scenic add calls fill in from the server response.
                        ScenicSpotDetailsActivity.start(mActivity, dataBean.getPoid());
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 添加行为
     */
    private void behaveAddCollect(CollectNoPagingBean.DataBean dataBean, int position) {
        // On success with data, the server's id (parsed with Integer.parseInt, which throws on
        // non-numeric text) and poid are copied into the entry and it is marked as a favourite. A
        // 200 with no data shows 收藏失败.
        showProgress(false);
        NewUserApi.behaveAddCollect(dataBean.getCity(), dataBean.getLocation(), dataBean.getName(), dataBean.getProvince(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                DialogUtils.dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object result) {
                dismissProgress();
                if (code == 200) {
                    BehaveDetBean bean = (BehaveDetBean) result;
                    if (bean != null && bean.getData() != null) {
                        BehaveDetBean.DataBean data1 = bean.getData();
                        dataBean.setId(Integer.parseInt(data1.getId()));
                        dataBean.setPoid(data1.getPoid());
                        dataBean.setCollectStatus(1);
                        // dataBean is the object already in list, so set keeps the same reference.
                        // notifyItemChanged is what redraws the card.
                        list.set(position, dataBean);
                        adapter.notifyItemChanged(position);
                    } else {
                        toast("收藏失败");
                    }
                }
            }
        });
    }

    private void behaveAddCard(CollectNoPagingBean.DataBean dataBean, int position) {
        // Works like behaveAddCollect but sets the check-in status. It also passes the server data
        // to HavoirObservable so other observers learn of the new check-in.
        showProgress(false);
        NewUserApi.behaveAddCard(dataBean.getCity(), dataBean.getLocation(), dataBean.getName(), dataBean.getProvince(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object result) {
                dismissProgress();
                if (code == 200) {
                    BehaveDetBean bean = (BehaveDetBean) result;
                    if (bean != null && bean.getData() != null) {
                        BehaveDetBean.DataBean data1 = bean.getData();
                        dataBean.setId(Integer.parseInt(data1.getId()));
                        dataBean.setPoid(data1.getPoid());
                        dataBean.setClockStatus(1);
                        list.set(position, dataBean);
                        adapter.notifyItemChanged(position);
                        HavoirObservable.getInstance().notifyStepChange(data1);
                    } else {
                        toast("打卡失败");
                    }
                }
            }
        });
    }

    /**
     * 取消行为
     */
    private void cancelBeHaveCollect(CollectNoPagingBean.DataBean dataBean, String text, int position, String type) {
        // type "3" renames the entry to text, and type "2" removes the favourite. On success the
        // card is redrawn in either case.
        showProgress(false);
        NewUserApi.behaveCancelCollect(dataBean.getId(), text, type, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object result) {
                dismissProgress();
                if (code == 200) {
                    if (type.equals("3")) {
                        dataBean.setName(text);
                    } else if (type.equals("2")) {
                        // When removing the favourite from an entry that is not checked in, the
                        // entry loses both states, so its id is cleared to 0. A later add then
                        // stores a fresh id from the server.
                        if (dataBean.getClockStatus() == 0) {
                            dataBean.setId(0);
                        }
                        dataBean.setCollectStatus(0);
                    }
                    list.set(position, dataBean);
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    private void cancelBeHaveCard(CollectNoPagingBean.DataBean dataBean, int position) {
        // Reverses a check-in by id with type "2". It clears the id only if the entry is not a
        // favourite either, then sends observers an empty DataBean.
        DialogUtils.showProgress(mActivity, false);
        NewUserApi.behaveCancelCard(dataBean.getId(), dataBean.getName(), "2", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                DialogUtils.dismissProgress();
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(int code, Object result) {
                DialogUtils.dismissProgress();
                if (code == 200) {
                    if (dataBean.getCollectStatus() == 0) {
                        dataBean.setId(0);
                    }
                    dataBean.setClockStatus(0);
                    list.set(position, dataBean);
                    adapter.notifyItemChanged(position);
                    HavoirObservable.getInstance().notifyStepChange(new BehaveDetBean.DataBean());
                }
            }
        });
    }

    /**
     * 添加打卡世界地图的封面图
     */
    private void modifyBehavePhoto(String imageURL, String dataId) {
        // Stores the uploaded cover URL on the server for dataId. On 200 it writes the URL to the
        // entry at mPosition at the moment the reply arrives, and redraws that card.
        showProgress(false);
        NewUserApi.modifyBehavePhoto(imageURL, dataId, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object result) {
                dismissProgress();
                if (code == 200) {
                    CollectNoPagingBean.DataBean dataBean = list.get(mPosition);
                    dataBean.setUrl(imageURL);
                    list.set(mPosition, dataBean);
                    adapter.notifyItemChanged(mPosition);
                }
            }
        });
    }

    /**
     * 收藏景区
     */
    private void scenicAddCollect(CollectNoPagingBean.DataBean dataBean, int position) {
        showProgress(false);
        // Scenic favourite by poid. It has the same success handling as behaveAddCollect: copy id
        // and poid, mark as favourite, redraw.
        NewUserApi.scenicAddCollect(dataBean.getPoid(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                DialogUtils.dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object result) {
                dismissProgress();
                if (code == 200) {
                    BehaveDetBean bean = (BehaveDetBean) result;
                    if (bean != null && bean.getData() != null) {
                        BehaveDetBean.DataBean data1 = bean.getData();
                        dataBean.setId(Integer.parseInt(data1.getId()));
                        dataBean.setPoid(data1.getPoid());
                        dataBean.setCollectStatus(1);
                        list.set(position, dataBean);
                        adapter.notifyItemChanged(position);
                    } else {
                        toast("收藏失败");
                    }
                }
            }
        });
    }

    /**
     * 打卡景区
     */
    private void scenicAddCard(CollectNoPagingBean.DataBean dataBean, int position) {
        showProgress(false);
        // Scenic check-in by poid. Like behaveAddCard, it updates the entry and notifies
        // HavoirObservable with the server data.
        NewUserApi.scenicAddCard(dataBean.getPoid(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object result) {
                dismissProgress();
                if (code == 200) {
                    BehaveDetBean bean = (BehaveDetBean) result;
                    if (bean != null && bean.getData() != null) {
                        BehaveDetBean.DataBean data1 = bean.getData();
                        dataBean.setId(Integer.parseInt(data1.getId()));
                        dataBean.setPoid(data1.getPoid());
                        dataBean.setClockStatus(1);
                        list.set(position, dataBean);
                        adapter.notifyItemChanged(position);
                        HavoirObservable.getInstance().notifyStepChange(data1);
                    } else {
                        toast("打卡失败");
                    }
                }
            }
        });
    }

    /**
     * 取消景区
     */
    private void cancelScenicCollect(CollectNoPagingBean.DataBean dataBean, String text, int position, String type) {
        showProgress(false);
        // Scenic counterpart of cancelBeHaveCollect, keyed by poid instead of id, with the same
        // "2" and "3" handling of type.
        NewUserApi.scenicCancelCollect(text, dataBean.getPoid(), type, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object result) {
                dismissProgress();
                if (code == 200) {
                    if (type.equals("3")) {
                        dataBean.setName(text);
                    } else if (type.equals("2")) {
                        if (dataBean.getClockStatus() == 0) {
                            dataBean.setId(0);
                        }
                        dataBean.setCollectStatus(0);
                    }
                    list.set(position, dataBean);
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * 取消打卡景区
     */
    private void cancelScenicCard(CollectNoPagingBean.DataBean dataBean, int position) {
        DialogUtils.showProgress(mActivity, false);
        // Scenic counterpart of cancelBeHaveCard, sending name and poid with type "2" and
        // notifying observers with an empty DataBean.
        NewUserApi.scenicCancelCard(dataBean.getName(), dataBean.getPoid(), "2", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                DialogUtils.dismissProgress();
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(int code, Object result) {
                DialogUtils.dismissProgress();
                if (code == 200) {
                    if (dataBean.getCollectStatus() == 0) {
                        dataBean.setId(0);
                    }
                    dataBean.setClockStatus(0);
                    list.set(position, dataBean);
                    adapter.notifyItemChanged(position);
                    HavoirObservable.getInstance().notifyStepChange(new BehaveDetBean.DataBean());
                }
            }
        });
    }

    /**
     * Cover upload chain: get an upload auth for the file's extension, upload the file with the
     * video-upload client, then save the returned image URL through modifyBehavePhoto.
     */
    private void getImageAuth(String file) {
        if (StringUtil.isEmpty(file)) {
            toast("图片获取失败");
            return;
        }
        // The extension defaults to "png". "/sdcard/a/photo.jpg" gives "jpg". "photo." also gives
        // "png", because String.split drops the trailing empty piece and leaves one element.
        String oldFile = "png";
        if (file.contains(".")) {
            String[] split = file.split("\\.");
            if (split.length > 1) {
                oldFile = split[split.length - 1];
            }
        }
        showProgress(false);
        NewUserApi.getImageAuth(oldFile, "替换打卡封面图", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object result) {
                dismissProgress();
                if (code == 200) {
                    ImageAuthBean response = (ImageAuthBean) result;
                    // A 200 with no body ends the chain silently after the progress dialog is
                    // dismissed.
                    if (response == null) {
                        return;
                    }
                    VodInfo vodInfo = new VodInfo();
                    vodInfo.setCateId(2);
                    // The file is queued first and the callback is set with init before start. The
                    // auth and address from the response are handed over in onUploadStarted for
                    // that file.
                    uploadClient.addFile(file, vodInfo);
                    uploadClient.init(new VODUploadCallback() {
                        @Override
                        public void onUploadFailed(UploadFileInfo uploadFileInfo, String s, String s1) {
                            // A failed upload only dismisses the progress dialog, with no message,
                            // and the cover stays as it was.
                            dismissProgress();
                        }

                        @Override
                        public void onUploadProgress(UploadFileInfo uploadFileInfo, long l, long l1) {
                            super.onUploadProgress(uploadFileInfo, l, l1);
                        }

                        @Override
                        public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                            // The progress dialog is shown again because the auth-request dialog
                            // was dismissed in onSuccess above.
                            showProgress(false);
                            uploadClient.setUploadAuthAndAddress(uploadFileInfo, response.getData().getuUploadAuth(), response.getData().getUploadAddress());
                        }

                        @Override
                        public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
                            dismissProgress();
                            // List and adapter changes are posted to the UI thread because this
                            // callback may arrive on another thread. The size check keeps
                            // mPosition inside the list.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (list.size() > mPosition && StringUtil.isNotEmpty(response.getData().getImageURL())) {
                                        CollectNoPagingBean.DataBean dataBean = list.get(mPosition);
                                        modifyBehavePhoto(response.getData().getImageURL(), dataBean.getId());
                                    }
                                }
                            });
                        }
                    });
                    uploadClient.start();
                }
            }
        });
    }


    /**
     * Selects the card that comes to rest after a scroll: it updates the title date, highlights
     * the matching marker and centres the map on it.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // SCROLL_STATE_IDLE是当屏幕停止滚动时为0；
            // SCROLL_STATE_DRAGGING是当屏幕滚动且用户使用的触碰或手指还在屏幕上时为1；
            // SCROLL_STATE_SETTLING是由于用户的操作，屏幕产生惯性滑动时为2
            if (newState == 0) {
                // With the snap helper each scroll ends on one card, and the last fully visible
                // position is taken as that card. It is -1 when no card is fully visible, which
                // the check below skips.
                int one = layoutManager.findLastCompletelyVisibleItemPosition();// 屏幕中最后一个完全可见的item的位置
                // Acts only on a valid, new position, so a scroll that ends on the same card does
                // nothing.
                if (one >= 0 && mPosition != one && list.size() > one) {
                    mPosition = one;
                    CollectNoPagingBean.DataBean dataBean = list.get(mPosition);
                    toolbarTvTitle.setText(TimeUtils.getDateToString(dataBean.getClockTime() * 1000L, "yyyy年MM月dd日"));
                    // Every marker is reset: the one at mPosition gets the selected icon with
                    // anchor 0.85, and the rest get the normal icon with anchor 0.75.
                    for (Marker tagMarker : markers) {//重置图标
                        if (markers.indexOf(tagMarker) == mPosition) {
                            tagMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_footprint_marker_sel));
                            tagMarker.setAnchor(0.5f, 0.85f);
                        } else {
                            tagMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_footprint_marker));
                            tagMarker.setAnchor(0.5f, 0.75f);
                        }
                    }
                    String[] split = dataBean.getLocation().split(",");
                    changeAMapCore(Double.parseDouble(split[1]), Double.parseDouble(split[0]), getAMap().getCameraPosition().zoom, 0, 0);
                }
            }
        }
    };

    /**
     * Taps on a cluster marker do nothing here. Only single-item markers select an entry.
     */
    @Override
    public void onClick(Marker marker, CopyOnWriteArrayList<ClusterItem> clusterItems) {

    }

    @Override
    public void onClick(Marker marker, RegionItem regionItem) {
        // Finds the tapped marker by id. Its index in markers becomes mPosition, which the code
        // relies on to match the card index built in initData.
        for (Marker tagMarker : markers) {//重置图标
            if (tagMarker.getId().equals(marker.getId())) {
                mPosition = markers.indexOf(tagMarker);
                tagMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_footprint_marker_sel));
                tagMarker.setAnchor(0.5f, 0.85f);
            } else {
                tagMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_footprint_marker));
                tagMarker.setAnchor(0.5f, 0.75f);
            }
        }
        toolbarTvTitle.setText(TimeUtils.getDateToString(list.get(mPosition).getClockTime() * 1000L, "yyyy年MM月dd日"));
        // Scrolls the cards to the tapped entry. After that the map is centred on the tapped item,
        // keeping the current zoom.
        mRecyclerView.scrollToPosition(mPosition);
        changeAMapCore(regionItem.getPosition().latitude, regionItem.getPosition().longitude, getAMap().getCameraPosition().zoom, 0, 0);
    }
}
