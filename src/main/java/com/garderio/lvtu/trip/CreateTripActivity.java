/*
 * Lets the user name a trip and pick its cover from a grid of covers supplied by the server, then
 * either creates a new trip or edits the one passed in the launching Intent. onCreate reads the
 * optional trip before initData fetches the covers, so the request callback can tell create mode
 * from edit mode. The callback fills the shared list, whose last entry becomes an upload slot, and
 * loadCoverLayout builds the grid adapter once; later calls only refresh it. tripCover holds the
 * selected URL. Grid taps, the delete button and the crop result in onActivityResult write it, and
 * both the selection frame and the OK button read it.
 */
package com.garderio.lvtu.trip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.NewCreateTripBean;
import com.garderio.lvtu.bean.TripCoverBean;
import com.garderio.lvtu.bean.TripCreateSuccessBean;
import com.garderio.lvtu.dynamic.CropPictureActivity;
import com.garderio.lvtu.observers.TripObservable;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.TripCreateSuccessDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

/*
 * 行程创建、修改
 */
public class CreateTripActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.et_TripName)
    EditText etTripName;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl)
    RelativeLayout rl;

    private Activity mActivity;
    private EasyRVAdapter adapter;
    /**
     * URL of the selected cover, compared with each tile's URL to draw the selection frame; the
     * empty string means nothing is selected and blocks saving.
     */
    private String tripCover = "";
    /**
     * Backing list shared with the adapter, so it is refilled in place; after loading, its last
     * entry is the upload slot.
     */
    private List<TripCoverBean.DataBean> list = new ArrayList<>();

    //传递过来的行程数据，可能为空
    private NewCreateTripBean tripBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_trip_layout);
        // Must run after setContentView and before initView, since the bound view fields are null
        // until then.
        ButterKnife.bind(this);
        mActivity = this;
        //先获取传递过来的行程信息，再获取cover列表
        tripBean = (NewCreateTripBean) getIntent().getSerializableExtra("tripBean");
        initView();
        initData();
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);

        // Three columns, matching the screenWidth / 3 tile size set in loadCoverLayout.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));

        // The cast needs rl's parent to be a LinearLayout; the bottom margin equal to the
        // navigation bar height keeps rl above that bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtil.getNavBarHeight(mActivity);
        rl.setLayoutParams(layoutParams);
    }

    private void initData() {
        // Both callbacks below dismiss this progress indicator.
        showProgress(false);
        NewUserApi.getTripCoverList(mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();

                // A non-200 code, a null body or an empty cover list leaves the grid unbuilt, with
                // no message shown.
                if (code == 200) {
                    TripCoverBean tripCoverBean = (TripCoverBean) obj;
                    if (tripCoverBean != null) {
                        List<TripCoverBean.DataBean> li = tripCoverBean.getData();
                        if (li != null && li.size() > 0) {

                            //判断是否需要展示原来数据
                            if (tripBean != null) {
                                // In edit mode the saved name and cover are restored; if the saved
                                // cover URL matches no tile, no tile is marked until the user
                                // picks one.
                                etTripName.setText(tripBean.getTripsName());
                                tripCover = tripBean.getCoverUrl();
                            } else {
                                // A new trip defaults to the first cover from the server.
                                tripCover = li.get(0).getUrl();
                            }
                            //最后一个为空，用于上传图片
                            li.remove(li.size() - 1);
                            // The server's last cover is dropped and this URL-less bean takes its
                            // place, so the count stays the same: 6 covers from the server give 5
                            // pickable covers plus the add tile.
                            li.add(new TripCoverBean.DataBean());

                            // Clearing first stops a repeated load from appending duplicates.
                            list.clear();
                            list.addAll(li);
                            loadCoverLayout();
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载封面图，展示+创建+编辑共用
     */
    private void loadCoverLayout() {
        /*
         *根据屏幕宽度减去左右内边距，算出整个itemView区域的宽
         *确定每个itemView的宽高
         */
        //获取屏幕宽度  dp2px(this ,60) <- 左右设定的内边距
        int screenWidth = (int) (DensityUtils.getWindowWidth(mActivity) - DensityUtils.dp2px(mActivity, 60));

        // On later calls the adapter already wraps list, so a refresh is enough. Only the first
        // adapter captures screenWidth: with a 1080 px window and 60 dp equal to 180 px, the width
        // is 900 and each tile is 300 px square.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }

        adapter = new EasyRVAdapter<TripCoverBean.DataBean>(mActivity, list, R.layout.item_trip_cover_layout) {
            @Override
            protected void onBindData(final EasyRVHolder holder, final int position, final TripCoverBean.DataBean dataBean) {
                RoundedImageView image = holder.getView(R.id.img_Cover);
                View viewFrame = holder.getView(R.id.view_frame);
                ImageView imgSelect = holder.getView(R.id.img_On_Select);
                ImageView imgDelete = holder.getView(R.id.img_delete);
                TextView tvAdd = holder.getView(R.id.tv_add);
                //处理根据屏幕宽度， 动态布局
                ViewGroup.LayoutParams params = image.getLayoutParams();
                params.width = screenWidth / 3;
                params.height = screenWidth / 3;
                image.setLayoutParams(params);
                //初始化动态显示的view
                image.setBackground(null);
                // RecyclerView reuses holders, so these views are reset before each bind;
                // otherwise a holder that showed the add prompt or delete button would keep them
                // when rebound to an ordinary cover.
                tvAdd.setVisibility(View.GONE);
                imgDelete.setVisibility(View.GONE);
                //数据逻辑
                TripCoverBean.DataBean needDataBean = list.get(position);
                //最后添加背景图添加
                if (list.size() - 1 == position) {
                    // An empty last slot shows the dashed add prompt; once a crop result fills it,
                    // it shows the uploaded image with a delete button.
                    if (StringUtil.isEmpty(needDataBean.getUrl())) {
                        tvAdd.setVisibility(View.VISIBLE);
                        image.setBackground(getResources().getDrawable(R.drawable.shape_fillet_line_8dp));
                    } else {
                        imgDelete.setVisibility(View.VISIBLE);
                        Glide.with(mActivity).load(needDataBean.getUrl())
                                .placeholder(R.mipmap.icon_scenic_default_picture)
                                .error(R.mipmap.icon_scenic_error_picture)
                                .into(image);
                    }
                } else {
                    // Ordinary covers always load their URL, with placeholder and error images.
                    Glide.with(mActivity).load(needDataBean.getUrl())
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_error_picture)
                            .into(image);
                }
                //选择逻辑
                if (tripCover.equals(needDataBean.getUrl())) {
                    // Selection is matched by URL, so any two tiles with the same URL are marked
                    // together.
                    viewFrame.setVisibility(View.VISIBLE);
                    imgSelect.setVisibility(View.VISIBLE);
                } else {
                    viewFrame.setVisibility(View.GONE);
                    imgSelect.setVisibility(View.GONE);
                }
                //删除上传图片
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick(500)) return;
                        // Clearing the URL turns the slot back into the add prompt. The delete
                        // button only appears on the last tile, so selection moves to the cover
                        // before it, or is cleared when there is none.
                        needDataBean.setUrl("");
                        tripCover = position > 0 ? list.get(position - 1).getUrl() : "";
                        // The whole grid is refreshed because both the cleared slot and the newly
                        // selected tile change.
                        notifyDataSetChanged();
                    }
                });
            }
        };

        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object obj) {
                // An empty URL occurs only on the upload slot while it has no image, so tapping it
                // opens the crop screen; tapping any other tile selects it.
                TripCoverBean.DataBean itemBean = list.get(position);
                if (StringUtil.isEmpty(itemBean.getUrl())) {
                    //开启新界面
                    CropPictureActivity.start(mActivity, 104, "", "", 720, 504);
                } else {
                    // Selecting a tile only changes tripCover and redraws; nothing is sent until
                    // OK is pressed.
                    tripCover = itemBean.getUrl();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Passes no trip, so the screen opens in create mode.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CreateTripActivity.class));
    }

    /**
     * Sends the trip under "tripBean", the key that onCreate reads and that upDataTrip uses to
     * return the edited trip.
     */
    public static void startForResult(Activity activity, NewCreateTripBean bean, int requestCode) {
        Intent intent = new Intent(activity, CreateTripActivity.class);
        intent.putExtra("tripBean", bean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 104 is the request code used when the upload slot opens CropPictureActivity; the cropped
        // image URL comes back under "coverPicture".
        if (requestCode == 104 && data != null) {
            String url = data.getStringExtra("coverPicture");
            if (StringUtil.isEmpty(url)) {
                toast("未能获取到裁剪后的封面图");
                return;
            }
            // The uploaded image becomes the selection and fills the last slot, replacing any
            // earlier upload there.
            tripCover = url;
            TripCoverBean.DataBean lastBean = list.get(list.size() - 1);
            lastBean.setUrl(url);
            list.set(list.size() - 1, lastBean);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.img_back, R.id.tv_OK})
    public void onClick(View view) {
        // The back and OK buttons share this check, so a rapid second tap on either is dropped.
        if (NoDoubleClickUtils.isDoubleClick(500)) return;
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_OK:
                // The name is checked before the cover, so when both are empty only the name
                // prompt appears.
                if (StringUtil.isEmpty(etTripName.getText().toString())) {
                    toast("为您的旅途起一个响亮的名字吧~");
                } else if (StringUtil.isEmpty(tripCover)) {
                    toast("为您的旅途选择一个喜欢的封面吧~");
                } else {
                    //已有行程则修改，否则创建
                    if (tripBean != null) {
                        upDataTrip();
                    } else {
                        createTrip();
                    }
                }
                break;
        }

    }

    /**
     * 创建行程
     */
    private void createTrip() {
        showProgress(false);

        // Argument order here is cover then name, while editTrip takes id, name, then cover.
        NewUserApi.createTrip(tripCover, etTripName.getText().toString(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                // On success the screen stays open; the dialog receives the new trip id and can't
                // be dismissed by an outside touch or a drag.
                if (code == 200) {
                    TripCreateSuccessBean.DataBean bean = (TripCreateSuccessBean.DataBean) obj;
                    if (bean != null) {
                        //创建成功，弹出提示框
                        new XPopup.Builder(mActivity).dismissOnTouchOutside(false).enableDrag(false)
                                .asCustom(new TripCreateSuccessDialog(mActivity, bean.getTripsId())).show();
                    }
                }
            }
        });
    }

    /**
     * 修改行程
     */
    private void upDataTrip() {
        showProgress(false);
        // The trip id is sent as a string by concatenation.
        NewUserApi.editTrip(tripBean.getTripsId() + "", etTripName.getText().toString(), tripCover,
                mActivity, new RequestCallback() {
                    @Override
                    public void onFailed(String msg) {
                        dismissProgress();
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(int code, Object obj) {
                        dismissProgress();
                        if (code == 200) {
                            //修改成功 发一条消息
                            tripBean.setTripsName(etTripName.getText().toString());
                            tripBean.setCoverUrl(tripCover);
                            TripObservable.getInstance().notifyStepChange(tripBean);
                            Intent intent = new Intent();
                            intent.putExtra("tripBean", tripBean);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }
}
