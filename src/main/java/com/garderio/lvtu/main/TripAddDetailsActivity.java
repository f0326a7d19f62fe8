/*
 * Shows the remarks attached to one trip and lets the user add, edit or delete them. start() puts
 * the two route ids into the intent, initView reads them back, and every UserApi request and every
 * jump to TripEditDetailsActivity carries them. initData runs from onResume, so the list is
 * fetched on first display and again each time the user comes back from the edit screen. The
 * shared field list holds the fetched remarks plus, when there is room, one trailing null entry
 * that the adapter draws as an "add" row; layoutData, the item click handler and deleteTripRemake
 * all depend on that null sentinel.
 */
package com.garderio.lvtu.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.TripDetailsRemakeBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

public class TripAddDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private Activity mActivity;
    private String routePyId;
    private String routeId;

    //适配器
    private EasyRVAdapter adapter;
    /**
     * Backing data for the adapter; a null element is not a remark but the add-placeholder row,
     * and at most one is kept at the end.
     */
    private List<TripDetailsRemakeBean> list = new ArrayList<>();

    /**
     * The extra keys written here must match the ones initView reads, or both ids arrive as null
     * and the requests go out without them.
     */
    public static void start(Activity activity, String routePyId, String routeId) {
        Intent intent = new Intent(activity, TripAddDetailsActivity.class);
        intent.putExtra("routePyId", routePyId);
        intent.putExtra("routeId", routeId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_adddetails_layout);
        ButterKnife.bind(this);
        mActivity = this;

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here rather than in onCreate is what makes a remark saved in
        // TripEditDetailsActivity appear once that screen closes.
        initData();
    }

    private void initView() {

        setAndroidNativeLightStatusBar(mActivity, true, false);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(typeface);

        toolbarTvTitle.setText("添加备注");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // Read during onCreate, which runs before the first onResume, so the ids are set before
        // initData first uses them.
        routePyId = getIntent().getStringExtra("routePyId");
        routeId = getIntent().getStringExtra("routeId");
    }

    private void initData() {

        showProgress(false);

        UserApi.getTripDetails(routePyId, routeId, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (code == 200) {
                    // The callback hands back a plain Object; on code 200 it is cast to the remark
                    // list, and any other code leaves the screen unchanged.
                    List<TripDetailsRemakeBean> mList = (List<TripDetailsRemakeBean>) obj;

                    list.clear();
                    list.addAll(mList);
                    // Adds the placeholder only while fewer than 10 remarks exist: 3 remarks give
                    // 4 entries with null at index 3, while 10 remarks give no add row at all.
                    if (list.size() < 10) {
                        list.add(list.size(), null);
                    }

                    // A new adapter is built and attached on every successful load, replacing the
                    // previous one.
                    layoutData();
                }
            }

            @Override
            public void onFailed(String hint) {
                dismissProgress();
            }
        });
    }

    /**
     * 适配器布局数据
     */
    private void layoutData() {

        adapter = new EasyRVAdapter(mActivity, list, R.layout.item_tripdetails_remake_layout) {
            @Override
            protected void onBindData(final EasyRVHolder holder, final int position, Object model) {

                ImageView imgNotData = (ImageView) holder.getView(R.id.img_NotData);
                RelativeLayout rlContent = (RelativeLayout) holder.getView(R.id.rl);
                ImageView imgClean = (ImageView) holder.getView(R.id.img_clean);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                TextView tvContent = (TextView) holder.getView(R.id.tv_content);

                // Reads from the field list by position instead of using the model argument, so a
                // null entry is seen as the placeholder.
                final TripDetailsRemakeBean remake = list.get(position);
                // The placeholder hides the remark content and shows only the add image; a real
                // remark does the opposite and fills in title and text.
                if (remake == null) {
                    rlContent.setVisibility(View.GONE);
                    imgNotData.setVisibility(View.VISIBLE);
                } else {
                    rlContent.setVisibility(View.VISIBLE);
                    imgNotData.setVisibility(View.GONE);

                    tvTitle.setText(remake.getMaketitle());
                    tvContent.setText(remake.getRemake());
                }

                //删除备注内容
                imgClean.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(NoDoubleClickUtils.isDoubleClick(500)){
                            return;
                        }
                        // The bound position is passed on so that a successful delete removes that
                        // same index from the local list.
                        showCleanDialog(remake.getRemakeid(), position);
                    }
                });

                //去添加备注
                imgNotData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(NoDoubleClickUtils.isDoubleClick(500)){
                            return;
                        }
                        // A null bean tells the edit screen to create a new remark rather than
                        // edit one.
                        TripEditDetailsActivity.start(mActivity, routePyId, routeId, null);
                    }
                });

            }
        };

        //item点击
        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object model) {

                if(NoDoubleClickUtils.isDoubleClick(500)){
                    return;
                }
                // Same rule as the rows: a null entry opens the editor in add mode, a real remark
                // opens it with that bean for editing.
                TripDetailsRemakeBean remakeBean = list.get(position);
                if (remakeBean == null) {
                    //添加备注
                    TripEditDetailsActivity.start(mActivity, routePyId, routeId, null);
                }else{
                    //编辑备注
                    TripEditDetailsActivity.start(mActivity, routePyId, routeId, remakeBean);
                }
            }
        });

        mRecyclerView.setAdapter(adapter);
    }

    //信息提示
    private void showCleanDialog(String remakeId, int index) {
        // The left button has an empty handler; only the right button goes on to send the delete
        // request.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .asCustom(new PromptDialog(mActivity, "提示", "确定删除该备注？", "取消", "确定", new PromptDialog.OnListener() {
                    @Override
                    public void onLeftButton() { }

                    @Override
                    public void onRightButton() {
                        deleteTripRemake(remakeId, index);
                    }
                }))
                .show();
    }

    //删除行程备注
    private void deleteTripRemake(String remakeId, int position) {

        showProgress(false);

        // The list is patched locally on success instead of being refetched, and a failure shows
        // the server hint as a toast.
        UserApi.deleteTripDetails(routePyId, routeId, remakeId, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (code == 200) {
                    list.remove(position);

                    // After removing the remark, a non-null last entry means the list was full
                    // with no placeholder, so one is appended: 10 remarks, delete one, 9 remain
                    // and the null add row returns; if the null was already last, nothing is
                    // added.
                    TripDetailsRemakeBean remake = list.get(list.size() - 1);
                    if (remake != null) {
                        list.add(list.size(), null);
                    }
                    // Redraws from the edited list with the adapter that is already attached.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String hint) {
                dismissProgress();
                toast(hint);
            }
        });
    }

    @OnClick({R.id.toolbar_tv_back})
    public void onViewClicked(View view) {
        // Clicks within 500 ms of the previous one are dropped, so a double tap does not call
        // finish twice.
        if(NoDoubleClickUtils.isDoubleClick(500)){
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
        }
    }
}
