/*
 * Shows an existing trip's days for editing, lets the user rename the trip and reorder its days by
 * dragging, and closes through a save prompt. The trip arrives as a parcelable extra together with
 * the id of the trip it replaces. initDate copies the days and their calendars into two parallel
 * lists, which the outer adapter binds by position; each day row builds its own nested adapter for
 * its places. An event with id 100 reloads both lists after a day is edited elsewhere. Renames,
 * reorders and the closing deleteTrip call go through UserApi and take effect only when the
 * response code is 200.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.CalendarBean;
import com.garderio.lvtu.bean.CreateTripBean;
import com.garderio.lvtu.main.CreateTripActivity;
import com.garderio.lvtu.main.TripAddDetailsActivity;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.EventBusUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.ToastUtils;
import com.garderio.lvtu.utils.view.EditTextButtomDialog;
import com.garderio.lvtu.utils.view.NewItemTouchHelper;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyTripActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_tip)
    TextView tvTip;
    private Activity mActivity;
    private CreateTripBean tripBean;
    /**
     * Parallel to calendars: index i of each list describes the same day. Both lists are rebuilt
     * together in initDate and in createTrip.
     */
    private List<CreateTripBean.DayBean> dayList = new ArrayList<>();
    /**
     * A scratch field that is set for each day row during binding and read by loadScenicData right
     * after. Its contents change as each row is bound.
     */
    private List<RegionItem> markerInfoBeans = new ArrayList<>();
    private List<CalendarBean> calendars = new ArrayList<>();
    private EasyRVAdapter adapter;
    /**
     * Day labels indexed directly by row position, with 15 entries, so row 0 shows the first
     * label.
     */
    private String[] dayNums = {"第一天", "第二天", "第三天", "第四天", "第五天", "第六天", "第七天", "第八天", "第九天", "第十天","第十一天", "第十二天", "第十三天", "第十四天", "第十五天"};
    private int pos;
    private NewItemTouchHelper helper;
    private String oldTripid;
    private BasePopupView popupView;

    /**
     * The extra keys must match the ones onCreate reads. The trip bean is stored as a parcelable.
     */
    public static void start(Activity mContext,CreateTripBean mTrip,String oldTripid) {
        Intent intent = new Intent(mContext, ModifyTripActivity.class);
        intent.putExtra("tripBean", mTrip);
        intent.putExtra("oldTripid", oldTripid);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind, which looks up the annotated views in it.
        // initView then runs before initDate, so the list has its layout manager before an adapter
        // is attached.
        this.setContentView(R.layout.activity_modifytrip_layout);
        EventBusUtils.register(this);
        ButterKnife.bind(this);
        mActivity = this;
        tripBean = getIntent().getParcelableExtra("tripBean");
        oldTripid = getIntent().getStringExtra("oldTripid");
        initView();
        initDate();
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity,true,false);
        // The back label is a glyph string drawn by this icon font, so this typeface must be
        // applied to it.
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(typeface);
        toolbarTvRight.setText("保存");
        toolbarTvRight.setBackgroundResource(R.drawable.shape_fillet_theme_5dp);
        toolbarTvRight.setTextColor(getResources().getColor(R.color.white));
        toolbarTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Padding and margins are raw pixel values, not dp, so their size on screen varies with
        // screen density.
        toolbarTvRight.setPadding(30, 0, 30, 0);
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) toolbarTvRight.getLayoutParams();
        rlp.rightMargin = 40;
        rlp.topMargin = 38;
        rlp.bottomMargin = 38;
        toolbarTvRight.setLayoutParams(rlp);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }


    private void initDate() {
        // Without a trip bean the method returns before loadData, so no adapter is created and the
        // list stays empty.
        if (tripBean == null) {
            toast("获取行程数据失败");
            return;
        } else {
            toolbarTvTitle.setText(tripBean.getTripName());
            toolbarTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_pen), null);
            toolbarTvTitle.setCompoundDrawablePadding(20);
            dayList = tripBean.getDayBeans();
            //处理时间数据
            for (CreateTripBean.DayBean dayBean : tripBean.getDayBeans()) {
                calendars.add(dayBean.getCalendar());
            }
        }
        loadData();
    }

    private void loadData() {
        // Only the first call builds the adapter and the drag helper. Later calls just refresh the
        // rows from the current lists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new EasyRVAdapter(mActivity, dayList, R.layout.item_createtrip_layout) {
                @Override
                protected void onBindData(EasyRVHolder holder, int posi, Object o) {

                    TextView tvDayNum = (TextView) holder.getView(R.id.tv_DayNum);
                    TextView tvTime = (TextView) holder.getView(R.id.tv_time);
                    TextView tvAddDetails = (TextView) holder.getView(R.id.tv_addDetails);
                    RecyclerView itemRecyclerView = (RecyclerView) holder.getView(R.id.mItemRecyclerView);
                    ImageView imgNotData = (ImageView) holder.getView(R.id.img_NotData);
                    tvDayNum.setText(dayNums[posi]);
                    CreateTripBean.DayBean dayBean = dayList.get(posi);
                    CalendarBean calendarBean = calendars.get(posi);
                    // A missing day or calendar shows the empty placeholder and hides both the
                    // place list and the add-details link.
                    if (dayBean == null || calendarBean == null) {
                        imgNotData.setVisibility(View.VISIBLE);
                        itemRecyclerView.setVisibility(View.GONE);
                        tvAddDetails.setVisibility(View.GONE);
                    } else {
                        tvTime.setText(calendarBean.getYear() + "." + calendarBean.getMonth() + "." + calendarBean.getDay());
                        //加载地点
                        itemRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                        // The field is set before loadScenicData because that method reads it. A
                        // day with places shows the nested list and the add-details link. A day
                        // with none shows only the placeholder.
                        markerInfoBeans = dayBean.getMarkerInfoBeans();
                        imgNotData.setVisibility(markerInfoBeans != null && markerInfoBeans.size() > 0 ? View.GONE : View.VISIBLE);
                        itemRecyclerView.setVisibility(markerInfoBeans != null && markerInfoBeans.size() > 0 ? View.VISIBLE : View.GONE);
                        loadScenicData(itemRecyclerView, posi);
                        tvAddDetails.setVisibility(markerInfoBeans != null && markerInfoBeans.size() > 0 ? View.VISIBLE : View.GONE);
                    }

                    // Tapping the placeholder, like tapping the row, opens CreateTripActivity for
                    // this day index. Each handler ignores a tap that comes within 500 ms of the
                    // previous one.
                    imgNotData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NoDoubleClickUtils.isDoubleClick(500)) return;
                            pos = posi;
                            CreateTripActivity.start(mActivity, tripBean, pos);
                        }
                    });

                    tvAddDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NoDoubleClickUtils.isDoubleClick(500)) return;
                            // Passes both the trip id and the day's own id, so the details screen
                            // targets one day.
                            TripAddDetailsActivity.start(mActivity, tripBean.getTripId(), dayBean.getTripId());
                        }
                    });
                }
            };
            adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int posi, Object o) {
                    if (NoDoubleClickUtils.isDoubleClick(500)) return;
                    pos = posi;
                    CreateTripActivity.start(mActivity, tripBean, posi);
                }
            });
            mRecyclerView.setAdapter(adapter);

            //判断是否可以调换顺序
            boolean state = false;
            for (CreateTripBean.DayBean dayBean : dayList) {
                List<RegionItem> markerInfoBeans = dayBean.getMarkerInfoBeans();
                if (markerInfoBeans != null && markerInfoBeans.size() > 0) {
                    state = true;
                } else {
                    state = false;
                    break;
                }
            }
            if (state) {
                //显示提示
                tvTip.setVisibility(View.VISIBLE);
                // When a drag ends, the helper reports the reordered list, and swapTrip sends it
                // to the server.
                helper = new NewItemTouchHelper(mActivity, adapter, dayList, new NewItemTouchHelper.onSwapEndListener() {
                    @Override
                    public void onSwapEnd(List swapEndList) {
                        swapTrip(swapEndList);
                    }
                });
                //用ItemTouchHelper把helper和RecyclerView联系起来
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(helper);
                itemTouchHelper.attachToRecyclerView(mRecyclerView);
            }
        }
    }

    private void loadScenicData(RecyclerView mRecyclerView, int posi) {
        // Copying the field into a final local keeps this nested adapter on this day's list, even
        // after later rows reassign the field.
        final List<RegionItem> markerInfoBeans = this.markerInfoBeans;
        EasyRVAdapter adapter = new EasyRVAdapter(mActivity, markerInfoBeans, R.layout.item_createtrip_item_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, int position, Object o) {

                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                View line = (View) holder.getView(R.id.view);

                tvName.setText(markerInfoBeans.get(position).getscenicName());
                // The divider is hidden only under the last place. With 3 places, positions 0 and
                // 1 show it and position 2 does not.
                line.setVisibility(markerInfoBeans.size() - 1 == position ? View.GONE : View.VISIBLE);
            }
        };
        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object o) {
                if (NoDoubleClickUtils.isDoubleClick(500)) return;
                // Clicking a place opens the editor for the enclosing day index, not for the
                // place's own position.
                pos = posi;
                CreateTripActivity.start(mActivity, tripBean, posi);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createTrip(EventBusUtils.CommonEvent event) {
        if (event == null) return;
        switch (event.id) {
            // Id 100 carries the updated trip bean in event.data.
            case 100://新建行程回调
                if (event.data == null) return;
                tripBean = event.data.getParcelable("tripBean");
                // The new days are copied before dayList is cleared, so clearing cannot empty the
                // source even if both name the same list. dayList also keeps the same list object.
                List<CreateTripBean.DayBean> newDays = new ArrayList<>(tripBean.getDayBeans());
                dayList.clear();
                dayList.addAll(newDays);
                //处理时间数据
                calendars.clear();
                for (CreateTripBean.DayBean dayBean : tripBean.getDayBeans()) {
                    calendars.add(dayBean.getCalendar());
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * 调换顺序
     *
     * @param swapEndList
     */
    private void swapTrip(List swapEndList) {
        List TdTripList = new ArrayList<>();// Trip id
        List CdTripList = new ArrayList<>();// calendar时间

        // Collects trip ids and calendar strings in the new order as two parallel lists, skipping
        // any element that is not a DayBean. For days dragged into the order B, A, the ids become
        // [idB, idA].
        for (int i = 0; i < swapEndList.size(); i++) {
            Object o = swapEndList.get(i);
            if (o instanceof CreateTripBean.DayBean) {
                CreateTripBean.DayBean bean = (CreateTripBean.DayBean) swapEndList.get(i);
                TdTripList.add(bean.getTripId());
                CdTripList.add(bean.getCalendar().toString());
            }
        }
        if (TdTripList.size() > 0 && CdTripList.size() > 0) {
            // Both lists go to the server as JSON array strings. dayList is reassigned only on
            // code 200, so a failed swap leaves the field as it was.
            String tdTrip = JSON.toJSONString(TdTripList);
            String cdTrip = JSON.toJSONString(CdTripList);
            UserApi.swapTrip(tripBean.getTripId(), tdTrip, cdTrip, mActivity, new RequestCallback() {
                @Override
                public void onSuccess(int code, Object result) {
                    if (code == 200) {
                        dayList = swapEndList;
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailed(String message) {
                    ToastUtils.show(mActivity, message);
                }
            });
        } else {
            ToastUtils.show(mActivity, "行程更换失败");
        }

    }

    @OnClick({R.id.toolbar_tv_back, R.id.toolbar_tv_title, R.id.toolbar_tv_right, R.id.tv_tip})
    public void onViewClicked(View view) {
        // Drops a tap that comes within 500 ms of the previous one, then dispatches by view id.
        if (NoDoubleClickUtils.isDoubleClick(500)) return;
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                showPromptDialog("是否保存此修改？", "是", "否");
                break;
            case R.id.toolbar_tv_title:
                showUpDataTripNameDialog();
                break;
            case R.id.toolbar_tv_right:
                // The save button calls deleteTrip with the old trip id and an empty second
                // argument. The back prompt's left button instead passes the current trip id.
                deleteTrip(oldTripid,"");
                break;
            case R.id.tv_tip:
                tvTip.setVisibility(View.GONE);
                break;
        }
    }

    private void showUpDataTripNameDialog() {
        // The dialog starts with the current trip name. Completing it sends the rename, and
        // cancelling does nothing.
        showKeyboard(true);
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(new EditTextButtomDialog(mActivity, tripBean.getTripName(), "行程名称", new EditTextButtomDialog.onListener() {
                    @Override
                    public void complete(String string) {
                        upDataTripName(string);
                    }

                    @Override
                    public void cancel() {

                    }
                }))
                .show();
    }

    private void upDataTripName(final String string) {
        showProgress(false);
        UserApi.upDataTripName(tripBean.getTripId(),string,mActivity,new RequestCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                // Progress is dismissed on both outcomes. The title changes only on code 200 and
                // keeps the old name otherwise.
                dismissProgress();
                if(code == 200){
                    toolbarTvTitle.setText(string);
                }
            }

            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }
        });
    }

    private void showPromptDialog(String title,String leftText,String rightText){
        // The popup is kept in a field so that onBackPressed can dismiss one that is showing.
        // rightText is passed to PromptDialog before leftText.
        popupView = new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .asCustom(new PromptDialog(mActivity, "提示", title, rightText,leftText, new PromptDialog.OnListener() {
                    @Override
                    public void onLeftButton() {
                        deleteTrip(oldTripid,tripBean.getTripId());
                    }

                    @Override
                    public void onRightButton() {
                        deleteTrip(oldTripid,"");
                    }
                }));
        popupView.show();
    }

    private void deleteTrip(String oldTripid,String newTripId){
        showProgress(false);
        // The activity finishes only on code 200. A failure shows the message and leaves the
        // screen open.
        UserApi.deleteTrip(oldTripid,newTripId,mActivity,new RequestCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                dismissProgress();
                if(code == 200){
                    finish();
                }
            }

            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never calls the superclass, so it cannot close the screen directly. It replaces any
        // showing popup with a fresh save prompt, and the screen closes only through deleteTrip.
        if(popupView != null && popupView.isShow()){
            popupView.dismiss();
        }
        showPromptDialog("是否保存此修改？", "是", "否");
    }
}
