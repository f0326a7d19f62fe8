/*
 * Fetches the trip list from NewUserApi.getMyTripList page by page into a pull-to-refresh
 * RecyclerView and lets the user delete, edit, toggle the state of, or share each trip. onResume
 * and the refresh and load-more listeners set page and call initData, whose callback fills
 * tripList and calls loadDate, which builds the adapter once and afterwards only notifies it.
 * rightType switches between a browse mode (1, a per-row more menu) and a pick mode (2, one
 * selected row held in noSelect and singleTripBean). In pick mode the toolbar right button sends
 * the picked trip. When the screen is started with an otherAccid it opens in pick mode and hands
 * the chosen trip back to the caller, either as a bean or as a chat custom message built by
 * toShareTrip.
 */
package com.garderio.lvtu.trip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.NewCreateTripBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.nim.attachment.ShareTripAttachment;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewApiUrl;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.ShareUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.TimeUtils;
import com.garderio.lvtu.utils.view.HomePageTripBottomMoreDialog;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.garderio.lvtu.utils.view.ShareButtomDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * tripList is the one list the adapter is built on and is shared with the dialogs and network
 * callbacks. It is changed in place with clear, addAll, set and remove, so the adapter keeps
 * seeing the same contents.
 */
public class MyTripActivity extends BaseActivity {
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;
    @BindView(R.id.img_NotData_photo)
    ImageView imgNotDataPhoto;
    @BindView(R.id.tv_noData_tip)
    TextView tvNoDataTip;
    @BindView(R.id.tv_noData_describe)
    TextView tvNoDataDescribe;
    @BindView(R.id.tv_noData_button)
    TextView tvNoDataButton;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;


    private Activity mActivity;

    /**
     * One-based page index. Load-more increments it, refresh and resume reset it to 1, and a
     * failed request steps it back.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Set false on every 200 response and back to true only when that response carries at least
     * one trip, so an empty page stops further load-more requests until the next refresh.
     */
    private boolean isLoadMore = true;
    private List<NewCreateTripBean> tripList = new ArrayList<>();
    private EasyRVAdapter adapter;
    /**
     * Besides the toolbar button, this value decides which icon each row shows and what tapping
     * that icon does.
     */
    private int rightType = 1;     //右上角按钮状态 1 是分享 2 是选择
    /**
     * Holds the adapter position of the picked row, compared with each bound position to draw the
     * selected icon. It is set together with singleTripBean when a row icon is tapped in pick
     * mode.
     */
    private int noSelect = -1;     //没选中
    /**
     * The bean of the picked row; the send branch of onViewClicked reads its id and name.
     */
    private NewCreateTripBean singleTripBean;
    /**
     * Both come from the start intent and are turned into "" in onCreate, so later isEmpty and
     * equals checks never meet null.
     */
    private String otherAccid, type;

    /**
     * Starts with no extras, so otherAccid and type both become "" and the screen opens in browse
     * mode.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyTripActivity.class));
    }

    /**
     * A non-empty otherAccid makes onCreate open pick mode. The caller's result intent carries
     * "dynamicTripBean" when type is "1", or "message" otherwise.
     */
    public static void startForResult(Activity activity, String otherAccid, String type, int requestcode) {
        Intent intent = new Intent(activity, MyTripActivity.class);
        intent.putExtra("otherAccid", otherAccid);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestcode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytrip_layout);
        ButterKnife.bind(this);
        mActivity = this;
        otherAccid = getIntent().getStringExtra("otherAccid");
        type = getIntent().getStringExtra("type");

        otherAccid = StringUtil.isEmpty(otherAccid) ? "" : otherAccid;
        type = StringUtil.isEmpty(type) ? "" : type;

        // Must run before initView, because rightTextStyle, called from there, reads rightType to
        // style the toolbar button.
        if (StringUtil.isNotEmpty(otherAccid))
            rightType = 2;
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched from page 1 on every resume, not only on first creation, so it is
        // refetched after returning from the create, edit or detail screens.
        page = 1;
        initData();
    }


    //初始化视图
    private void initView() {
        // Fills the empty-state panel that initData shows when the first page comes back with no
        // trips.
        imgNotDataPhoto.setImageResource(R.mipmap.icon_trip_nodata);
        tvNoDataTip.setText("暂无行程~");
        tvNoDataButton.setVisibility(View.VISIBLE);
        tvNoDataDescribe.setVisibility(View.VISIBLE);
        tvNoDataButton.setText("创建行程");
        tvNoDataDescribe.setText("立即创建我的第一条行程");
        setAndroidNativeLightStatusBar(mActivity, true, false);

        // The back button text is drawn as a glyph from the icon font in the app assets.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(iconfont);
        toolbarTvTitle.setText("我的行程");

        rightTextStyle();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // Pull-to-refresh clears tripList and notifies the adapter before the request, so stale
        // rows vanish at once. It also re-enables load-more on both the flag and the layout.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                refreshLayout.setNoMoreData(false);
                page = 1;
                tripList.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page only if the last response had rows; otherwise it marks
                // the layout as having no more data.
                if (isLoadMore) {
                    page++;
                    initData();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }
        });
    }

    //遍历加载数据
    private void loadDate() {
        // The first call creates the adapter over tripList and attaches it to the RecyclerView.
        // Later calls only notify, since the adapter already holds the same list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }

        adapter = new EasyRVAdapter<NewCreateTripBean>(mActivity, tripList,
                R.layout.item_homepage_mytrip_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, int position, NewCreateTripBean item) {
                RoundedImageView cover_Img = holder.getView(R.id.img_Trip_Cover);
                TextView perfected = holder.getView(R.id.tv_perfected);
                ImageView noSelect_Img = holder.getView(R.id.img_more);
                TextView tripName = holder.getView(R.id.tv_TripName);
                TextView cityNum = holder.getView(R.id.tv_Num);
                TextView citys = holder.getView(R.id.tv_Citys);
                TextView  date = holder.getView(R.id.tv_TripDate);
                TextView to_perfected = holder.getView(R.id.tv_toPerfected);
                TextView update = holder.getView(R.id.tv_upDate);
                FrameLayout fl_isHide = holder.getView(R.id.fl_IsHide);

                // The overlay is hidden first and shown again below only for state 4, so a
                // recycled holder does not carry it over.
                fl_isHide.setVisibility(View.GONE);

                final NewCreateTripBean bean = tripList.get(position);
                // Start and end times are in seconds and are multiplied by 1000 for milliseconds,
                // e.g. 1700000000 becomes 1700000000000. Values of 0 or 1 count as unset and show
                // the "no dates set" text.
                if (bean.getStartTime() > 1 && bean.getEndTime() > 1) {
                    date.setText(TimeUtils.getDateToString(bean.getStartTime() * 1000L, "yyyy.MM.dd") + "-"
                            + TimeUtils.getDateToString(bean.getEndTime() * 1000L, "yyyy.MM.dd"));
                } else {
                    date.setText("暂未设置起止日期");
                }

                // The count is the number of pieces from splitting on "-": "A-B-C" gives 3, a name
                // with no dash gives 1, and an empty name leaves 0 and hides the count view.
                // Java's split drops trailing empty pieces, so "A-B-" gives 2.
                int cityNumber = 0;
                if (StringUtil.isNotEmpty(bean.getCityName())) {
                    if (bean.getCityName().contains("-")) {
                        String[] arr = bean.getCityName().split("-");
                        for (String data : arr)
                            cityNumber++;
                    } else {
                        cityNumber = 1;
                    }
                    citys.setText(bean.getCityName());
                    citys.setTextColor(Color.parseColor("#FF1A1A1A"));
                    cityNum.setVisibility(View.VISIBLE);
                } else {
                    citys.setText("暂未选择行程地点");
                    citys.setTextColor(Color.parseColor("#FFB5B5B5"));
                    cityNum.setVisibility(View.INVISIBLE);
                }

                //共x个地点设置
                SpannableStringBuilder textStyle = new SpannableStringBuilder("共" + cityNumber + "个地点");
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));
                AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(DensityUtils.dp2px(mActivity, 16));
                // The text is "共" + n + "个地点", so the span from index 1 to length-3 covers only
                // the digits. For n=12 the length is 6 and the span covers indices 1 to 3, which
                // is "12".
                textStyle.setSpan(colorSpan, 1, textStyle.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textStyle.setSpan(textSizeSpan, 1, textStyle.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                cityNum.setText(textStyle);

                tripName.setText(bean.getTripsName());
                // An update time of 0 hides the label; any other value is treated as seconds and
                // formatted as a date.
                if (bean.getUpdateTime() == 0)
                    update.setVisibility(View.GONE);
                else {
                    update.setVisibility(View.VISIBLE);
                    update.setText("更新于" + TimeUtils.getDateToString(bean.getUpdateTime() * 1000L, "yyyy.MM.dd"));
                }

                Glide.
                        with(mActivity).
                        load(bean.getCoverUrl()).
                        placeholder(R.mipmap.icon_scenic_default_picture).
                        error(R.mipmap.icon_scenic_error_picture).
                        into(cover_Img);

                // States 2 and 4 are treated as finished trips and hide both "to be completed"
                // labels; state 4 also shows the overlay. Every other state shows the labels.
                if (bean.getState() == 2 || bean.getState() == 4) {
                    perfected.setVisibility(View.INVISIBLE);
                    to_perfected.setVisibility(View.INVISIBLE);
                    if (bean.getState() == 4)
                        fl_isHide.setVisibility(View.VISIBLE);
                } else {
                    perfected.setVisibility(View.VISIBLE);
                    to_perfected.setVisibility(View.VISIBLE);
                }

                // Browse mode shows the more icon. Pick mode shows the selected icon only on the
                // row whose position equals noSelect.
                if (rightType == 1)
                    noSelect_Img.setImageResource(R.mipmap.icon_more);
                else {
                    noSelect_Img.setImageResource(noSelect == position ? R.mipmap.icon_on_select : R.mipmap.icon_share_ofselect);
                }

                noSelect_Img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps within 500 ms of the previous one are ignored, so the dialog or
                        // selection is not triggered twice.
                        if (NoDoubleClickUtils.isDoubleClick(500))
                            return;

                        // Browse mode opens the more menu for this row. Pick mode lets only
                        // finished trips (state 2 or 4) be selected, then redraws every row so the
                        // previously picked icon is cleared.
                        if (rightType == 1) {
                            showTripBottomDialog(bean, position);
                        } else {
                            if (bean.getState() != 2 && bean.getState() != 4) {
                                toast("未完成的行程不支持勾选");
                                return;
                            }
                            singleTripBean = bean;
                            noSelect = position;
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        /**
         * item点击监听
         */
        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                // The same 500 ms double-tap guard is used for row taps.
                if (NoDoubleClickUtils.isDoubleClick(500))
                    return;

                // Skips taps whose position no longer fits the list, for example after a refresh
                // has cleared it.
                if (tripList == null || tripList.size() <= position)
                    return;

                NewCreateTripBean bean = tripList.get(position);
                // State 2 opens the detail screen directly. Any other state first fetches the full
                // trip through getTripDet, which then opens the editor.
                if (bean.getState() == 2) {
                    MyTripDetActivity.start(mActivity, 1, "" + bean.getTripsId());
                } else {
                    getTripDet(bean.getTripsId());
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    //初始化数据
    private void initData() {
        // Shows a progress dialog and requests page number page with pageSize items. Both
        // callbacks dismiss the progress dialog and end any running refresh or load-more
        // animation.
        showProgress(false);
        NewUserApi.getMyTripList(page, pageSize, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String error) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Rolls back the load-more increment so the next load-more asks for the same page
                // again. Page 1 is never lowered.
                if (page > 1) page--;
                dismissProgress();
                toast(error);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                // A non-200 code leaves tripList, page and isLoadMore unchanged.
                if (code == 200) {
                    isLoadMore = false;
                    List<NewCreateTripBean> list = (List<NewCreateTripBean>) data;
                    // A non-empty first page replaces the current contents of tripList; later
                    // pages are appended before the adapter is refreshed.
                    if (list != null && list.size() > 0) {
                        if (page == 1)
                            tripList.clear();
                        llNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        isLoadMore = true;
                        tripList.addAll(list);
                        loadDate();
                    } else {
                        // An empty first page swaps the list for the empty-state panel. An empty
                        // later page only leaves isLoadMore false, so the next load-more marks the
                        // layout as having no more data.
                        if (page == 1) {
                            llNoData.setVisibility(View.VISIBLE);
                            tvNoDataDescribe.setVisibility(View.VISIBLE);
                            tvNoDataButton.setVisibility(View.VISIBLE);

                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }


    //右上角字体样式
    private void rightTextStyle() {
        // Styles the toolbar button for the current mode. It is called at startup and on every
        // mode change from onViewClicked and onBackPressed.
        toolbarTvRight.setVisibility(View.VISIBLE);
        if (rightType == 1) {
            toolbarTvRight.setText("分享");
            toolbarTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            toolbarTvRight.setTextColor(getResources().getColor(R.color.theme_color));
            toolbarTvRight.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (rightType == 2) {
            toolbarTvRight.setText("发送");
            toolbarTvRight.setTextColor(getResources().getColor(R.color.white));
            toolbarTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            toolbarTvRight.setBackgroundResource(R.drawable.shape_fillet_theme_5dp);

            // The cast requires the button's parent to be a RelativeLayout. The margin of 40 is in
            // raw pixels, not dp.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarTvRight.getLayoutParams();
            layoutParams.rightMargin = 40;
            toolbarTvRight.setLayoutParams(layoutParams);
        }
    }

    //展开分享的底部弹框
    private void showShareDialog(String url, NewCreateTripBean bean) {
        // Opens the share sheet with the trip name as title, a fixed message line, the given
        // detail url, and the trip cover as image.
        new XPopup.Builder(mActivity).dismissOnTouchOutside(true).enableDrag(false)
                .asCustom(new ShareButtomDialog(mActivity, "1",
                        ShareUtils.SHARE_TYPE.VIDEO, bean.getTripsName(),
                        "你的好友给你分享了一个行程", url, bean.getCoverUrl()))
                .show();
    }

    //展开更多的底部弹框
    private void showTripBottomDialog(NewCreateTripBean bean, int pos) {
        // The more menu receives the current account, the trip state, and whether the trip is
        // finished (state 2 or 4).
        XPopup.Builder builder =  new XPopup.Builder(mActivity).dismissOnTouchOutside(true).enableDrag(false);
        HomePageTripBottomMoreDialog dialog = new HomePageTripBottomMoreDialog(mActivity, DemoCache.getAccount(),
                bean.getState(), bean.getState() == 2 || bean.getState() == 4,
                new HomePageTripBottomMoreDialog.onClickListener() {
                    @Override
                    public void toDelete() {
                        // Each menu action first requires a login; without one it opens
                        // LoginActivity and does nothing else.
                        if (!Preferences.isLogin()){
                            LoginActivity.start(mActivity);
                            return;
                        }
                        showPromptDialog(bean.getTripsName(), pos);
                    }

                    @Override
                    public void toEdit() {
                        if (!Preferences.isLogin()){
                            LoginActivity.start(mActivity);
                            return;
                        }
                        getTripDet(bean.getTripsId());
                    }

                    @Override
                    public void toShare() {
                        if (!Preferences.isLogin()){
                            LoginActivity.start(mActivity);
                            return;
                        }
                        // The share action flips a finished trip between states 2 and 4 through
                        // modifyTripState; unfinished trips only get a toast.
                        if (bean.getState() == 2 || bean.getState() == 4)
                            modifyTripState(bean, pos);
                        else
                            toast("未完成的行程不支持分享");
                    }
                });
        builder.asCustom(dialog).show();
    }


    //修改状态
    private void modifyTripState(NewCreateTripBean bean, int position) {
        // The requested state is 4 when the current state is 2 and 2 otherwise; for example a trip
        // in state 4 is sent to 2.
        int type = bean.getState() == 2 ? 4 : 2;
        showProgress(false);
        NewUserApi.modifyTripState("" + type, bean.getTripsId() + "",
                mActivity, new RequestCallback() {
                    @Override
                    public void onFailed(String error) {
                        dismissProgress();
                        toast(error);
                    }

                    @Override
                    public void onSuccess(int code, Object data) {
                        dismissProgress();
                        if (code == 200) {
                            // The local bean is flipped in the same way only after a 200 reply,
                            // and only that row is redrawn.
                            bean.setState(bean.getState() == 2 ? 4 : 2);
                            tripList.set(position, bean);
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
    }

    //删除行程
    private void deleteTrip(String tripId, int position) {
        showProgress(false);
        NewUserApi.deleteTrip(tripId, mActivity,
                new RequestCallback() {
                    @Override
                    public void onFailed(String error) {
                        dismissProgress();
                        toast(error);
                    }

                    @Override
                    public void onSuccess(int code, Object data) {
                        dismissProgress();
                        if (code == 200) {
                            // Removes the trip at the position captured when the dialog opened. A
                            // full notify follows because every later row shifts up by one.
                            tripList.remove(tripList.get(position));
                            toast("删除成功");
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    //删除提示弹框
    private void showPromptDialog(String tripName, int position) {
        // Touching outside does not close the confirm dialog. Confirming reads the trip id from
        // tripList at the stored position when the button is pressed.
        new XPopup.Builder(mActivity).dismissOnTouchOutside(false).asCustom(
                new PromptDialog(mActivity, "提示", "确定删除“" + tripName + "”？",
                        "取消", "确定", new PromptDialog.OnListener() {
                    @Override
                    public void onRightButton() {
                        deleteTrip("" + tripList.get(position).getTripsId(), position);
                    }

                    @Override
                    public void onLeftButton() {

                    }
                })).show();
    }

    //获取行程详情进行编辑
    private void getTripDet(int tripId) {
        showProgress(false);
        // On a 200 reply with a non-null bean, opens NewCreateTripMapActivity with the full trip
        // so it can be edited; a null bean does nothing.
        NewUserApi.getTripDet(1, tripId + "", mActivity,
                new RequestCallback() {
                    @Override
                    public void onFailed(String error) {
                        dismissProgress();
                        toast(error);
                    }

                    @Override
                    public void onSuccess(int code, Object data) {
                        dismissProgress();
                        if (code == 200) {
                            NewCreateTripBean bean = (NewCreateTripBean) data;
                            if (bean != null)
                                NewCreateTripMapActivity.start(mActivity, bean);
                        }
                    }
                });
    }

    /**
     * 分享行程
     */
    private void toShareTrip(int tripId){
        showProgress(false);
        // Fetches the trip's share data and builds a ShareTripAttachment. It counts cities with
        // the same "-" split rule used by the rows and uses the same date text rule.
        NewUserApi.shareTrip("" + tripId, mActivity,
                new RequestCallback() {
                    @Override
                    public void onFailed(String error) {
                        dismissProgress();
                        toast(error);
                    }

                    @Override
                    public void onSuccess(int code, Object data) {
                        dismissProgress();
                        if (code == 200){
                            NewCreateTripBean bean = (NewCreateTripBean)data;
                            if (bean != null){
                                int tripNumber = 0;
                                if (StringUtil.isNotEmpty(bean.getCityName())) {
                                    if (bean.getCityName().contains("-")) {
                                        String[] arr = bean.getCityName().split("-");
                                        for (String city : arr)
                                            tripNumber++;
                                    } else {
                                        tripNumber = 1;
                                    }
                                }
                                ShareTripAttachment tripAttachment = new ShareTripAttachment();
                                tripAttachment.setTripContent("已添加行程地点" + tripNumber + "个");
                                tripAttachment.setTripId("" + bean.getTripsId());
                                tripAttachment.setTripName(bean.getTripsName());
                                tripAttachment.setTripTime(bean.getStartTime() > 1 && bean.getEndTime() > 1 ?
                                        TimeUtils.getDateToString(bean.getStartTime() * 1000L, "yyyy.MM.dd") + "-" +
                                                TimeUtils.getDateToString(bean.getEndTime() * 1000L, "yyyy.MM.dd") :
                                        "暂未设置行程时间");

                                // With no otherAccid, keeps the attachment in
                                // Constants.shareTripAttachment and opens the share sheet with a
                                // url formatted from SHARE_TRIPDETAILS with the trip id and user
                                // id. Otherwise it builds a P2P custom message to otherAccid that
                                // is kept in history, returns it as the "message" extra, and
                                // finishes.
                                if (StringUtil.isEmpty(otherAccid)){
                                    Constants.shareTripAttachment = tripAttachment;
                                    String shareTripUrl = String.format(NewApiUrl.SHARE_TRIPDETAILS,  bean.getTripsId() + "", Preferences.getUserId());
                                    showShareDialog(shareTripUrl, bean);
                                }else{
                                    CustomMessageConfig config = new CustomMessageConfig();
                                    config.enableHistory = true;
                                    IMMessage msg = MessageBuilder.createCustomMessage(otherAccid, SessionTypeEnum.P2P,
                                            "分享了一个行程", tripAttachment, config);
                                    Intent intent = new Intent();
                                    intent.putExtra("message", msg);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            }
                        }
                    }
        });
    }

    @Override
    public void onBackPressed() {
        // In pick mode, back returns to browse mode and redraws the rows instead of closing the
        // screen.
        if (rightType == 1){
            super.onBackPressed();
        }else{
            rightType = 1;
            rightTextStyle();
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.toolbar_tv_back, R.id.toolbar_tv_right, R.id.tv_noData_button})
    public void onViewClicked(View view) {
        // The three toolbar and empty-state buttons share the same 500 ms double-tap guard.
        if (NoDoubleClickUtils.isDoubleClick(500))
            return;

        switch (view.getId()) {
            case R.id.tv_noData_button:
                CreateTripActivity.start(mActivity);
                break;

            case R.id.toolbar_tv_back:
                finish();
                break;

            case R.id.toolbar_tv_right:
                // The right button needs at least one trip. When tripList is non-empty, loadDate
                // has already run, so the adapter exists for the notify below.
                if (tripList == null || tripList.size() <= 0){
                    toast("请先添加行程再进行操作");
                    return;
                }

                // The first tap switches from browse to pick mode and restyles the button to
                // "send".
                if (rightType == 1){
                    rightType = 2;
                    rightTextStyle();
                    adapter.notifyDataSetChanged();
                }else{
                    // Sending needs a pick. noSelect and singleTripBean are set together when a
                    // row icon is tapped.
                    if (noSelect < 0 && singleTripBean == null){
                        toast("请选择待分享的行程");
                        return;
                    }

                    // When type is "1", returns a new bean carrying only the picked trip's name
                    // and id as "dynamicTripBean". Any other type goes through toShareTrip, which
                    // shares the trip or returns a chat message.
                    if (type.equals("1")){
                        NewCreateTripBean bean = new NewCreateTripBean();
                        bean.setTripsName(singleTripBean.getTripsName());
                        bean.setTripsId( singleTripBean.getTripsId());

                        Intent intent = new Intent();
                        intent.putExtra("dynamicTripBean", bean);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }else{
                        toShareTrip(singleTripBean.getTripsId());
                    }
                }
                break;
        }
    }
}
