/*
 * Shows a list of trips loaded page by page with pull-to-refresh and load-more, and lets the user
 * either delete a trip or pick one to share. onResume, the refresh listener and the load-more
 * listener all call initData, which fills tripList, and loadDate builds the adapter once over that
 * same list and afterwards only notifies it. The rightType field switches the toolbar button and
 * every row icon between delete mode (1) and share mode (2); the toolbar handler, the row icons
 * and onBackPressed all read and change it. In share mode the picked trip goes back to the caller
 * as a result, or is offered in a share sheet when no chat partner id was passed.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.DynamicTripBean;
import com.garderio.lvtu.bean.SingleTripBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.nim.attachment.ShareTripAttachment;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.ApiUrl;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.ShareUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.garderio.lvtu.utils.view.ShareButtomDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的行程
 * */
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
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    private Activity mActivity;
    /**
     * Created by loadDate on the first non-empty page and null before that, which is why the
     * refresh listener and onBackPressed check it.
     */
    private EasyRVAdapter adapter;
    //对方用户id
    private String otherAccid;
    //选中的待分享行程
    private SingleTripBean singleTripBean;
    /**
     * 1-based page number sent to the server; load-more increments it, a failed request decrements
     * it again, and refresh and onResume reset it to 1.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Cleared once a page comes back empty; load-more then only closes its spinner until a
     * pull-to-refresh sets it again.
     */
    private boolean isLoadMore = true;
    /**
     * Holds every row loaded so far across pages; deletion and row clicks index into it by adapter
     * position.
     */
    private List<SingleTripBean> tripList = new ArrayList<>();
    //默认是1 私信跳转是 2
    private int rightType = 1;
    /**
     * Adapter position of the trip picked for sharing, or -1 while none is picked; the row at this
     * position shows the selected icon.
     */
    private int noSelect = -1;
    /**
     * Caller-supplied mode: "1" makes the send button return the trip as a DynamicTripBean result
     * instead of building a chat message or opening the share sheet.
     */
    private String type = "";

    /**
     * Passes no extras, so the screen opens in delete mode and sending later goes to the share
     * sheet.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyTripActivity.class));
    }

    /**
     * A non-empty otherAccid opens the screen directly in share mode; the result carries either a
     * "dynamicTripBean" extra (type "1") or a "message" extra.
     */
    public static void startForResult(Activity activity, String otherAccid, String type, int mRequestCode) {
        Intent intent = new Intent(activity, MyTripActivity.class);
        intent.putExtra("otherAccid", otherAccid);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, mRequestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytrip_layout);
        ButterKnife.bind(this);
        mActivity = this;
        // Missing extras become empty strings so the later equals and isEmpty checks never see
        // null; a partner id switches straight into share mode.
        otherAccid = getIntent().getStringExtra("otherAccid");
        type = getIntent().getStringExtra("type");
        otherAccid = StringUtil.isEmpty(otherAccid) ? "" : otherAccid;
        type = StringUtil.isEmpty(type) ? "" : type;
        if (StringUtil.isNotEmpty(otherAccid)) rightType = 2;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen comes back to the front, including on return
        // from the trip details screen.
        page = 1;
        initData();
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        // The back button text is a glyph from the bundled icon font, so it only renders once this
        // typeface is set.
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(typeface);
        toolbarTvTitle.setText("我的行程");
        rightTextStyle();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from page 1, empties the list before the request
                // and re-enables load-more.
                isLoadMore = true;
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
                // Example: if page 3 comes back empty, isLoadMore becomes false and page stays 3,
                // so later swipes just close the spinner without a request.
                if (isLoadMore) {
                    page++;
                    initData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Requests the current page with pageSize rows, both sent as strings; the result is cast to a
     * list of SingleTripBean, and only code 200 changes the list or views.
     */
    private void initData() {
        showProgress(false);
        UserApi.getAllTripDate("2", page + "", pageSize + "", mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                dismissProgress();
                // The same callback serves resume, refresh and load-more, so both spinners are
                // closed whichever one started the request.
                if (null != mRefreshLayout) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (code == 200) {
                    List<SingleTripBean> tempList = (List<SingleTripBean>) result;
                    // A null or empty page stops further load-more. A later page leaves the
                    // current list and views unchanged; the first page shows the no-data view.
                    if (tempList == null || tempList.size() <= 0) {
                        isLoadMore = false;
                        if (page > 1)
                            return;
                        tempList = new ArrayList<>();
                    }
                    // The adapter holds this same list instance. It must be changed in place and
                    // never reassigned, or the adapter would keep showing the old list. The first
                    // page replaces the rows; later pages are appended.
                    if (page == 1)
                        tripList.clear();
                    tripList.addAll(tempList);
                    // The no-data view can only appear for page 1, because an empty later page
                    // returns above before reaching here.
                    if (tripList != null && tripList.size() > 0) {
                        llNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        loadDate();
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                        imgNotDataPhoto.setImageResource(R.mipmap.icon_trip_nodata);
                        tvNoDataTip.setText("您未添加任何行程");
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                // Undo the load-more increment so the next swipe retries the same page, e.g. a
                // failed page 4 leaves page at 3; page 1 is never lowered.
                if (page > 1) page--;
                if (null != mRefreshLayout) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                dismissProgress();
                toast(msg);
            }
        });
    }

    /**
     * Later calls only notify the adapter, which is enough only because tripList is changed in
     * place.
     */
    private void loadDate() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new EasyRVAdapter(mActivity, tripList, R.layout.item_mytrip_layout) {
                @Override
                protected void onBindData(EasyRVHolder holder, final int position, Object item) {
                    TextView tvName = holder.getView(R.id.tv_name);
                    ImageView imgClean = holder.getView(R.id.img_clean);
                    TextView tvTime = holder.getView(R.id.tv_time);
                    TextView tvDate = holder.getView(R.id.tv_date);
                    TextView tvTriNum = holder.getView(R.id.tv_TriNum);

                    // Reads the row from tripList by position rather than the item argument; bean
                    // is final so the click listener below keeps this row's trip.
                    final SingleTripBean bean = tripList.get(position);
                    tvTime.setText(bean.getDate());
                    tvDate.setText(bean.getDateTime());
                    tvTriNum.setText("已添加行程地点" + bean.getRoutecount() + "个");

                    tvName.setText(bean.getRoutename());
                    //rightType=1 删除 rightType=2分享
                    if (rightType == 1) {
                        imgClean.setImageResource(R.mipmap.icon_clean);
                    } else {
                        // Only the row whose position equals noSelect shows the selected icon;
                        // every other row shows the unselected share icon.
                        imgClean.setImageResource(noSelect == position ? R.mipmap.icon_on_select : R.mipmap.icon_share_ofselect);
                    }

                    imgClean.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Delete mode asks for confirmation behind a 500 ms double-click
                            // guard; share mode records the pick and redraws all rows so the
                            // previous pick loses its selected icon.
                            if (rightType == 1) {
                                if (NoDoubleClickUtils.isDoubleClick(500)) return;
                                showPromptDialog(bean.getRoutename(), position);
                            } else {
                                singleTripBean = bean;
                                noSelect = position;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            };
            adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object item) {
                    if (NoDoubleClickUtils.isDoubleClick(500)) return;
                    //跳转详情
                    MyTripDetailsActivity.start(mActivity, DemoCache.getAccount(), tripList.get(position).getRoutePy_id(), false, true);
                }
            });
            mRecyclerView.setAdapter(adapter);
        }
    }


    /**
     * The dialog cannot be closed by tapping outside; the left button does nothing and only the
     * right button starts the deletion, reading tripList at confirm time.
     */
    private void showPromptDialog(String routeName, int position) {
        new XPopup.Builder(mActivity).dismissOnTouchOutside(false)
                .asCustom(new PromptDialog(mActivity, "提示", "确定删除“" + routeName + "”？", "取消", "确定", new PromptDialog.OnListener() {
                    @Override
                    public void onLeftButton() {
                    }

                    @Override
                    public void onRightButton() {
                        deleteTrip(tripList.get(position).getRoutePy_id(), position);
                    }
                })).show();
    }

    /**
     * Deletes on the server by trip id; on code 200 the row is removed locally and the list
     * redrawn instead of reloading, while other codes leave the list unchanged with no message.
     */
    private void deleteTrip(String rpId, int position) {
        showProgress(false);
        UserApi.deleteTrip(rpId, "", mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                dismissProgress();
                if (code == 200) {
                    tripList.remove(tripList.get(position));
                    toast("删除成功");
                    adapter.notifyDataSetChanged();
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
     * Bound by ButterKnife to both toolbar views; the 500 ms guard ignores repeated taps on
     * either.
     */
    @OnClick({R.id.toolbar_tv_back, R.id.toolbar_tv_right})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick(500)) return;
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
            case R.id.toolbar_tv_right:
                // With an empty list neither the switch to share mode nor sending is allowed.
                if (tripList != null && tripList.size() > 0) {
                    //rightType=1 删除 rightType=2分享
                    if (rightType == 1) {
                        // The first tap in delete mode only switches to share mode; a second tap
                        // sends the picked trip.
                        rightType = 2;
                        rightTextStyle();
                        adapter.notifyDataSetChanged();
                    } else {
                        // Nothing has been picked yet, so nothing is sent and the screen stays
                        // open.
                        if (noSelect < 0 && singleTripBean == null) {
                            toast("请选择待分享的行程");
                        } else {
                            // Type "1" returns only the trip's name and id to the caller and
                            // closes the screen.
                            if (type.equals("1")) {
                                DynamicTripBean tripBean = new DynamicTripBean();
                                tripBean.setRoutePyName(singleTripBean.getRoutename());
                                tripBean.setRoutePyId(singleTripBean.getRoutePy_id());
                                Intent intent = new Intent();
                                intent.putExtra("dynamicTripBean", tripBean);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // The attachment carries the same place-count text, id, name and
                                // date shown in the row.
                                ShareTripAttachment shareTrip = new ShareTripAttachment();
                                shareTrip.setTripContent("已添加行程地点" + singleTripBean.getRoutecount() + "个");
                                shareTrip.setTripId(singleTripBean.getRoutePy_id());
                                shareTrip.setTripName(singleTripBean.getRoutename());
                                shareTrip.setTripTime(singleTripBean.getDate());
                                // Without a chat partner the attachment is stored in the static
                                // Constants.shareTripAttachment and the share link is filled from
                                // the user id and trip id.
                                if (StringUtil.isEmpty(otherAccid)) {
                                    Constants.shareTripAttachment = shareTrip;
                                    showShareDialog(String.format(ApiUrl.SHARE_TRIPDETAILS, Preferences.getUserId(), singleTripBean.getRoutePy_id()));
                                } else {
                                    // With a partner, a one-to-one custom message with history
                                    // enabled is built and handed back as the "message" extra;
                                    // this screen does not send it.
                                    CustomMessageConfig customMessageConfig = new CustomMessageConfig();
                                    customMessageConfig.enableHistory = true;
                                    IMMessage message = MessageBuilder.createCustomMessage(otherAccid, SessionTypeEnum.P2P, "分享了一个行程", shareTrip, customMessageConfig);

                                    Intent intent = new Intent();
                                    intent.putExtra("message", message);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        }
                    }
                } else {
                    toast("请先添加行程再进行操作");

                }

                break;
            default:
                break;
        }
    }

    //显示分享

    private void showShareDialog(String url) {
        // The share sheet uses the picked trip's name as title and the given link; tapping outside
        // closes it and dragging is disabled.
        new XPopup.Builder(mActivity).dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new ShareButtomDialog(mActivity, "1", ShareUtils.SHARE_TYPE.VIDEO, singleTripBean.getRoutename(), "你的好友给你分享了一个行程", url, ""))
                .show();

    }


    /**
     * Mode 1 shows a plain text "分享" button; mode 2 turns it into a filled rounded "发送" button
     * whose padding and margins are raw pixel values.
     */
    private void rightTextStyle() {
        if (rightType == 1) {
            //删除
            toolbarTvRight.setText("分享");
            toolbarTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            toolbarTvRight.setTextColor(getResources().getColor(R.color.theme_color));
            toolbarTvRight.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (rightType == 2) {
            //分享
            toolbarTvRight.setText("发送");
            toolbarTvRight.setBackgroundResource(R.drawable.shape_fillet_theme_5dp);
            toolbarTvRight.setTextColor(getResources().getColor(R.color.white));
            toolbarTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            toolbarTvRight.setPadding(30, 0, 30, 0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbarTvRight.getLayoutParams();
            params.rightMargin = 40;
            params.topMargin = 38;
            params.bottomMargin = 38;
            toolbarTvRight.setLayoutParams(params);
        }
    }

    @Override
    public void onBackPressed() {
        // In share mode back returns to delete mode instead of leaving, so a screen opened with a
        // partner id needs two back presses to close.
        if (rightType == 1) {
            super.onBackPressed();
        } else {
            rightType = 1;
            rightTextStyle();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
