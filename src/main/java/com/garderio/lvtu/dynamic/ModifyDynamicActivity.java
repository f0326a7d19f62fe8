/*
 * Lets the user edit an existing post (title, text, cover, photos or video, region and linked
 * trips) and submits the changes to the server. onCreate reads the post from the launching Intent
 * into dynamicBean, then fills the photo grid, trip list and region chips. Edits update
 * dynamicBean and the photoList and tripList collections in place. Chosen images, crops, trips and
 * regions come back through onActivityResult. Images and videos go to the VOD upload client, and
 * their URLs are written back before the submit button validates and calls modifyDynamic.
 */
package com.garderio.lvtu.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.media.imagepicker.ImagePickerLauncher;
import com.netease.nim.uikit.common.media.imagepicker.option.DefaultImagePickerOption;
import com.netease.nim.uikit.common.media.imagepicker.option.ImagePickerOption;
import com.netease.nim.uikit.common.media.model.GLImage;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.CommonAreasBean;
import com.garderio.lvtu.bean.ImageAuthBean;
import com.garderio.lvtu.bean.ModifyDynamicTripBean;
import com.garderio.lvtu.bean.NewCreateTripBean;
import com.garderio.lvtu.bean.NewDynamicBean;
import com.garderio.lvtu.bean.VideoAuthBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.main.NewChoiceCityActivity;
import com.garderio.lvtu.main.SeePhotoActivity;
import com.garderio.lvtu.main.SeeVideoActivity;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.observers.DynamicOperationObservable;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewApiUrl;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.trip.MyTripActivity;
import com.garderio.lvtu.trip.MyTripDetActivity;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.LogUtil;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.TimeUtils;
import com.garderio.lvtu.utils.UploadPicturesUtil;
import com.garderio.lvtu.utils.view.MyFlowLayout;
import com.garderio.lvtu.utils.view.NewItemTouchHelper;
import com.garderio.lvtu.utils.view.SelectorPhotoDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ModifyDynamicActivity extends BaseActivity {
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.img_Cover)
    RoundedImageView imgCover;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.tv_cover)
    TextView tvCover;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_coordinate)
    TextView tvCoordinate;
    @BindView(R.id.rl_videoLayout)
    RelativeLayout rlVideoLayout;
    @BindView(R.id.img_photo)
    RoundedImageView imgPhoto;
    @BindView(R.id.img_delete_photo)
    ImageView imgDeletePhoto;
    @BindView(R.id.imgStatus)
    ImageView imgStatus;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.mTripRecyclerView)
    RecyclerView mTripRecyclerView;
    @BindView(R.id.ll_Trip)
    LinearLayout llTrip;
    @BindView(R.id.mFlowLayout)
    MyFlowLayout mFlowLayout;
    /**
     * Bound once in initPhotoData; later refreshes reuse it and only call notifyDataSetChanged.
     */
    private EasyRVAdapter photoAdapter;
    private EasyRVAdapter tripAdapter;
    private Activity mActivity;
    /**
     * Image URLs shown in the grid, with an optional trailing "add" entry that renders the add
     * cell; it holds at most nine real images.
     */
    private ArrayList<String> photoList;
    /**
     * One upload client shared by every image and video upload. Each upload adds its file,
     * re-initialises the callback and starts the client.
     */
    VODUploadClient uploadClient;
    /**
     * Stays null until getCommonArea returns a non-empty list, so initRegionLayout builds no chips
     * in that case.
     */
    private List<CommonAreasBean> regionList;
    /**
     * Chip views created by initRegionLayout, kept so notifyFlowItem can restyle them against the
     * current province and city.
     */
    private List<TextView> views;
    /**
     * Trips linked to the post, plus an optional placeholder with id -1 and name "add" that
     * renders the add row; at most three rows are shown.
     */
    private List<ModifyDynamicTripBean> tripList;
    /**
     * The post being edited. Every edit writes into it, and modifyDynamic sends its fields.
     */
    NewDynamicBean dynamicBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifydynamic_layout);
        ButterKnife.bind(this);
        mActivity = this;
        uploadClient = new VODUploadClientImpl(this);
        // The "dynamicBean" extra is put there by start(). Every other method dereferences this
        // object, so it must be present.
        dynamicBean = (NewDynamicBean) getIntent().getSerializableExtra("dynamicBean");
        // initView runs before initTripData because it sets the LinearLayoutManager on
        // mTripRecyclerView that the trip adapter needs.
        initView();
        initTripData();
        getCommonArea();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A video path left in the shared Constants.VIDEO_PATH field is uploaded each time the
        // screen resumes. The path is cleared only after a successful upload, so a failed upload
        // is retried on the next resume.
        if (StringUtil.isNotEmpty(Constants.VIDEO_PATH)) {
            getVideoAuth(Constants.VIDEO_PATH);
        }
    }

    /**
     * Turns the post's trips into rows of type 2 and appends the "add" placeholder while fewer
     * than three trips exist. Example: two trips give three rows, trip, trip, add; three trips
     * give three rows and no add cell.
     */
    private void initTripData() {
        tripList = new ArrayList<>();
        if (dynamicBean.getTripsIds() != null && dynamicBean.getTripsIds().size() > 0) {
            List<NewDynamicBean.TripsBean> tripsIds = dynamicBean.getTripsIds();
            if (tripsIds != null && tripsIds.size() > 0) {
                for (NewDynamicBean.TripsBean bean : tripsIds) {
                    ModifyDynamicTripBean tripBean = new ModifyDynamicTripBean();
                    tripBean.setId(bean.getTripsId());
                    tripBean.setTripName(bean.getTripsName());
                    tripBean.setType(2);
                    tripList.add(tripBean);
                }
                if (tripList.size() < 3) {
                    ModifyDynamicTripBean tripBean = new ModifyDynamicTripBean();
                    tripBean.setId(-1);
                    tripBean.setTripName("add");
                    tripBean.setType(2);
                    tripList.add(tripBean);
                }
            } else {
                ModifyDynamicTripBean tripBean = new ModifyDynamicTripBean();
                tripBean.setId(-1);
                tripBean.setTripName("add");
                tripBean.setType(2);
                tripList.add(tripBean);
            }
        } else {
            ModifyDynamicTripBean tripBean = new ModifyDynamicTripBean();
            tripBean.setId(-1);
            tripBean.setTripName("add");
            tripBean.setType(2);
            tripList.add(tripBean);
        }
        // Each row takes 50dp, so the minimum height grows with the row count: 1 row gives 50dp, 3
        // rows give 150dp. Counts above three leave the height as it was.
        if (tripList.size() == 1) {
            mTripRecyclerView.setMinimumHeight(DensityUtils.dp2px(mActivity, 50));
        } else if (tripList.size() == 2) {
            mTripRecyclerView.setMinimumHeight(DensityUtils.dp2px(mActivity, 100));
        } else if (tripList.size() == 3) {
            mTripRecyclerView.setMinimumHeight(DensityUtils.dp2px(mActivity, 150));
        }
        // A second call only refreshes the existing adapter, because it already holds a reference
        // to tripList.
        if (tripAdapter != null) {
            tripAdapter.notifyDataSetChanged();
            return;
        }
        tripAdapter = new EasyRVAdapter(mActivity, tripList, R.layout.item_senddynamic_trip_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, int position, Object item) {
                RelativeLayout rlTrip = (RelativeLayout) holder.getView(R.id.rl_Trip);
                ImageView img_icon = (ImageView) holder.getView(R.id.img_icon);
                ImageView img_delete_Trip = (ImageView) holder.getView(R.id.img_delete_Trip);//删除icon
                TextView textView = (TextView) holder.getView(R.id.tv_add_Trip);
                TextView tvTripName = (TextView) holder.getView(R.id.tv_TripName);
                TextView tvSee = (TextView) holder.getView(R.id.tv_see);
                ModifyDynamicTripBean data = tripList.get(position);
                // The placeholder is recognised by both markers, id -1 and name "add". It shows
                // only the add label, while real trips show the icon, name, view link and delete
                // button.
                if (data.getId() == -1 && data.getTripName().equals("add")) {
                    textView.setVisibility(View.VISIBLE);
                    img_icon.setVisibility(View.GONE);
                    img_delete_Trip.setVisibility(View.GONE);
                    tvTripName.setVisibility(View.GONE);
                    tvSee.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.GONE);
                    img_icon.setVisibility(View.VISIBLE);
                    img_delete_Trip.setVisibility(View.VISIBLE);
                    tvTripName.setVisibility(View.VISIBLE);
                    tvSee.setVisibility(View.VISIBLE);
                }
                tvTripName.setText(data.getTripName());
                img_delete_Trip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick(500)) {
                            // The row is removed by its bound position from the shared tripList.
                            tripList.remove(position);
                            int num = 0;
                            for (ModifyDynamicTripBean tripBean : tripList) {
                                if (tripBean.getId() != -1 && !tripBean.getTripName().equals("add")) {
                                    num += 1;
                                }
                            }
                            if (num >= 2) {
                                ModifyDynamicTripBean tripBean = new ModifyDynamicTripBean();
                                tripBean.setId(-1);
                                tripBean.setTripName("add");
                                tripList.add(tripBean);
                            }
                            // The same 50dp-per-row minimum height as in initTripData, recomputed
                            // after the removal.
                            if (tripList.size() == 1) {
                                mTripRecyclerView.setMinimumHeight(DensityUtils.dp2px(mActivity, 50));
                            } else if (tripList.size() == 2) {
                                mTripRecyclerView.setMinimumHeight(DensityUtils.dp2px(mActivity, 100));
                            } else if (tripList.size() == 3) {
                                mTripRecyclerView.setMinimumHeight(DensityUtils.dp2px(mActivity, 150));
                            }
                            tripAdapter.notifyDataSetChanged();
                        }
                    }
                });
                rlTrip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick(500)) {
                            if (data.getId() == -1 && data.getTripName().equals("add")) {
                                // Tapping the placeholder opens the trip picker under request code
                                // 111. onActivityResult then inserts the chosen trip.
                                MyTripActivity.startForResult(mActivity, DemoCache.getAccount(), "1", 111);
                            } else {
                                // Real rows open the trip detail, passing the row type (2 for
                                // trips loaded with the post, 1 for trips added here) and the id
                                // as a string.
                                MyTripDetActivity.start(mActivity, data.getType(), data.getId() + "");
                            }
                        }
                    }
                });
            }
        };
        mTripRecyclerView.setAdapter(tripAdapter);
    }


    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        // The back button's text is drawn with the icon font loaded from the app's assets.
        Typeface iconFont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(iconFont);
        toolbarTvTitle.setText("编辑动态");
        //封面图
        Glide.with(mActivity).load(dynamicBean.getCoverUrl()).placeholder(R.mipmap.icon_scenic_default_picture).error(R.mipmap.icon_scenic_error_picture).into(imgCover);
        //标题
        etTitle.setText(dynamicBean.getTitle());
        //内容
        etContent.setText(dynamicBean.getContent());
        // The counter is seeded from the loaded content length, in the same "n/100" form the
        // TextWatcher below keeps up to date.
        tvNum.setText(dynamicBean.getContent().length() + "/100");
        tvCoordinate.setText(dynamicBean.getProvince() + "-" + dynamicBean.getCity());
        //动态内容
        if (dynamicBean.getType() == 1) {
            rlVideoLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
            photoList = new ArrayList<>();
            if (StringUtil.isNotEmpty(dynamicBean.getValueUrl())) {
                // For photo posts valueUrl holds a JSON array of image URLs. Only a bracketed
                // value is parsed; a non-empty value that is not bracketed leaves the list empty.
                if (dynamicBean.getValueUrl().startsWith("[") && dynamicBean.getValueUrl().endsWith("]")) {
                    List<String> pictures = JSON.parseArray(dynamicBean.getValueUrl(), String.class);
                    photoList.addAll(pictures);
                    // The add cell is appended only below the nine-image limit. Example: eight
                    // stored images give eight cells plus "add"; nine give nine cells.
                    if (pictures.size() < 9) {
                        photoList.add("add");
                    }
                }
            } else {
                photoList.add("add");
            }
            initPhotoData();

        } else {
            rlVideoLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            Glide.with(mActivity).load(dynamicBean.getValueUrl()).placeholder(R.mipmap.icon_scenic_default_picture).error(R.mipmap.icon_scenic_error_picture).into(imgPhoto);

        }
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Past 100 characters the counter keeps its last value, "100/100".
                if (s.length() <= 100) {
                    tvNum.setText(s.length() + "/100");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This layout manager must be set before initTripData attaches the trip adapter.
        mTripRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    private void initPhotoData() {
        // Square cell size: the window width minus 50dp of margins, split over three columns.
        // Example: a 1080px window at density 3 gives (1080 - 150) / 3 = 310px.
        int width = (int) (DensityUtils.getWindowWidth(mActivity) - DensityUtils.dp2px(mActivity, 50)) / 3;
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
            return;
        }
        photoAdapter = new EasyRVAdapter(mActivity, photoList, R.layout.item_senddynamic_photo_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, int position, Object item) {
                RelativeLayout rlLayout = (RelativeLayout) holder.getView(R.id.rl_layout);
                RoundedImageView img_photo = (RoundedImageView) holder.getView(R.id.img_photo);
                ImageView img_delete = (ImageView) holder.getView(R.id.img_delete);
                TextView tvAdd = (TextView) holder.getView(R.id.tv_add);
                ViewGroup.LayoutParams layoutParams = rlLayout.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = width;
                rlLayout.setLayoutParams(layoutParams);
                final String photoUrl = photoList.get(position);
                // The "add" entry shows only the add label and has no image or delete button.
                if (photoUrl.equals("add")) {
                    tvAdd.setVisibility(View.VISIBLE);
                    img_photo.setVisibility(View.GONE);
                    img_delete.setVisibility(View.GONE);
                } else {
                    tvAdd.setVisibility(View.GONE);
                    img_photo.setVisibility(View.VISIBLE);
                    img_delete.setVisibility(View.VISIBLE);
                    Glide.with(mActivity).load(photoUrl).placeholder(R.mipmap.icon_scenic_default_picture).error(R.mipmap.icon_scenic_error_picture).into(img_photo);
                }
                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick(500)) {
                            // The image at the bound position is removed, and the add cell is
                            // restored if it was absent because the grid held nine images.
                            photoList.remove(position);
                            if (!photoList.contains("add")) {
                                photoList.add("add");
                            }
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                });
                tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick(500)) {
                            // photoUrl was captured at bind time, so only the add cell opens the
                            // picker.
                            if (photoUrl.equals("add")) {
                                showSelector();
                            }
                        }
                    }
                });
                img_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick(500)) {
                            // The preview receives the whole photoList, including any "add" entry,
                            // and opens at the tapped index.
                            SeePhotoActivity.start(mActivity, photoList, position);
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(photoAdapter);
        // The touch helper lets the user drag cells to reorder photoList in place. That order is
        // the one later serialised on submit.
        NewItemTouchHelper<String> newTouchHelper = new NewItemTouchHelper<>(mActivity, photoAdapter, photoList, new NewItemTouchHelper.onSwapEndListener() {
            @Override
            public void onSwapEnd(List modelList) {
            }
        });
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(newTouchHelper);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }


    @OnClick({R.id.img_delete, R.id.toolbar_tv_back, R.id.tv_sendDynamic, R.id.rl_coverLayout, R.id.rl_videoLayout, R.id.tv_coordinate, R.id.img_delete_photo})
    public void onViewClicked(View view) {
        // Taps within 500ms of the previous one are ignored for every bound view.
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (view.getId()) {
                case R.id.img_delete:
                    // Clearing the cover URL makes the submit check fail until a new cover is
                    // cropped.
                    dynamicBean.setCoverUrl("");
                    imgCover.setVisibility(View.GONE);
                    tvCover.setVisibility(View.GONE);
                    imgDelete.setVisibility(View.GONE);
                    break;
                case R.id.toolbar_tv_back:
                    finish();
                    break;
                // Checks run in a fixed order and each failure only shows a toast: title, content,
                // cover, then photos or video, then region. The typed title and content are
                // written into dynamicBean as each check passes.
                case R.id.tv_sendDynamic:
                    String title = etTitle.getText().toString();
                    String content = etContent.getText().toString();
                    if (StringUtil.isEmpty(title)) {
                        toast("请输入标题");
                    } else {
                        dynamicBean.setTitle(title);
                        if (StringUtil.isEmpty(content)) {
                            toast("请输入内容");
                        } else {
                            dynamicBean.setContent(content);
                            if (StringUtil.isEmpty(dynamicBean.getCoverUrl())) {
                                toast("请上传动态封面图");
                            } else {
                                if (dynamicBean.getType() == 1) {
                                    // A size of one or less means the grid holds only the add
                                    // cell, or a single entry.
                                    if (photoList == null || photoList.size() <= 1) {
                                        toast("请上传动态内容图");
                                    } else {
                                        //去除add的数据
                                        List<String> pictures = new ArrayList<>(photoList);
                                        Iterator<String> iterator = pictures.iterator();
                                        while (iterator.hasNext()) {
                                            if (iterator.next().equals("add")) {
                                                iterator.remove();
                                            }
                                        }
                                        // Stored back as a JSON array string, the same form
                                        // initView parses when the screen opens.
                                        dynamicBean.setValueUrl(JSON.toJSONString(pictures));
                                        if (StringUtil.isEmpty(dynamicBean.getValueUrl())) {
                                            toast("请上传动态内容图");
                                            return;
                                        }
                                        if (StringUtil.isEmpty(dynamicBean.getProvince())||StringUtil.isEmpty(dynamicBean.getCity())) {
                                            toast("请选择地区");
                                        } else {
                                            modifyDynamic(title, content);
                                        }
                                    }
                                } else {
                                    if (StringUtil.isEmpty(dynamicBean.getValueUrl())) {
                                        toast("请上传动态视频");
                                    } else {
                                        if (StringUtil.isEmpty(dynamicBean.getProvince())||StringUtil.isEmpty(dynamicBean.getCity())) {
                                            toast("请选择地区");
                                        } else {
                                            modifyDynamic(title, content);
                                        }
                                    }
                                }

                            }
                        }
                    }
                    break;
                case R.id.rl_coverLayout:
                    // With no cover, the crop screen opens under request code 104 with a 720x932
                    // size. Video posts also pass the video URL. With a cover, the image opens in
                    // the preview.
                    if (StringUtil.isEmpty(dynamicBean.getCoverUrl())) {
                        if (dynamicBean.getType() == 1) {
                            CropPictureActivity.start(mActivity, 104, "", "", 720, 932);
                        } else {
                            CropPictureActivity.start(mActivity, 104, "", dynamicBean.getValueUrl(), 720, 932);
                        }
                    } else {
                        ArrayList<String> selected = new ArrayList<>();
                        selected.add(dynamicBean.getCoverUrl());
                        SeePhotoActivity.start(mActivity, selected, 0);
                    }
                    break;
                case R.id.rl_videoLayout:
                    // An existing video plays. Otherwise the local video screen opens, and
                    // onResume uploads whatever path is then found in Constants.VIDEO_PATH.
                    if(StringUtil.isNotEmpty(dynamicBean.getValueUrl())){
                        SeeVideoActivity.start(mActivity,dynamicBean.getValueUrl(),"","");
                    }else{
                        LocalVideoActivity.start(mActivity);
                    }
                    break;
                case R.id.img_delete_photo:
                    // Clearing valueUrl makes the submit check ask for a video again and brings
                    // back the add label.
                    dynamicBean.setValueUrl("");
                    imgDeletePhoto.setVisibility(View.GONE);
                    imgStatus.setVisibility(View.GONE);
                    imgPhoto.setVisibility(View.GONE);
                    tvAdd.setVisibility(View.VISIBLE);
                    break;
                case R.id.tv_coordinate://地区选择
                    // The current "province-city" text and this class's simple name go to the
                    // region picker. The result returns under request code 105.
                    NewChoiceCityActivity.startForResult(mActivity, dynamicBean.getProvince() + "-" + dynamicBean.getCity(), ModifyDynamicActivity.class.getSimpleName(), 105);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Sends the edited post with only real trips. The placeholder is filtered out, so a list
     * holding only "add" sends an empty trip list.
     */
    private void modifyDynamic(String title, String content) {
        List<ModifyDynamicTripBean> newTripList = new ArrayList<>();
        if (tripList.size() > 1) {
            for (ModifyDynamicTripBean tripBean : tripList) {
                if (!tripBean.getTripName().equals("add") && tripBean.getId() != -1) {
                    newTripList.add(tripBean);
                }
            }
        }
        showProgress(false);
        NewUserApi.modifyDynamic(
                dynamicBean.getId() + "", dynamicBean.getCity(), dynamicBean.getContent(), dynamicBean.getCoverUrl(),
                dynamicBean.getProvince(), dynamicBean.getTitle(), newTripList, dynamicBean.getType() + "", dynamicBean.getValueUrl(),
                mActivity, new RequestCallback() {
                    @Override
                    public void onFailed(String msg) {
                        dismissProgress();
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(int code, Object object) {
                        dismissProgress();
                        // Only code 200 with a non-null returned post notifies observers of the
                        // updated post. The finally block shows the success toast and closes the
                        // screen.
                        if (code == 200) {
                            NewDynamicBean dynamicBean = (NewDynamicBean) object;
                            if (dynamicBean != null) {
                                try {
                                    DynamicOperationObservable.getInstance().notifyStepChange(dynamicBean);
                                } catch (Exception e) {

                                    finish();
                                } finally {
                                    toast("发布成功");
                                    finish();

                                }

                            }
                        }

                    }
                });
    }


    /**
     * Uploads one image and, for type "1", appends its URL to the photo grid; any other type
     * stores it as the cover. For type "1" the remaining picked images are uploaded one after
     * another, each starting the next from its success callback.
     */
    final void getImageAuth(String filePath, String type, ArrayList<GLImage> selectedImages) {
        if (StringUtil.isEmpty(filePath)) {
            toast("图片获取失败");
            return;
        }
        // The extension is the text after the last dot, with "png" when there is no dot. Example:
        // "/sdcard/a.b/pic.jpeg" splits to [..., "jpeg"].
        String fileType = "png";
        if (filePath.contains(".")) {
            String[] array = filePath.split("\\.");
            if (array.length > 1) {
                fileType = array[array.length - 1];
            }
        }
        // The server returns an upload auth, an address and the final image URL. The URL is used
        // only after the file upload succeeds.
        NewUserApi.getImageAuth(fileType, "动态图片", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object object) {
                dismissProgress();
                if (code == 200) {
                    ImageAuthBean authBean = (ImageAuthBean) object;
                    if (authBean == null) {
                        return;
                    }
                    VodInfo vodInfo = new VodInfo();
                    // Images are uploaded with category id 2; getVideoAuth uses 1 for videos.
                    vodInfo.setCateId(2);
                    uploadClient.addFile(filePath, vodInfo);
                    uploadClient.init(new VODUploadCallback() {
                        @Override
                        public void onUploadFailed(UploadFileInfo uploadFileInfo, String code,
                                                   String message) {
                            dismissProgress();
                        }

                        @Override
                        public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
                            super.onUploadProgress(uploadFileInfo, uploadedSize, totalSize);

                        }

                        @Override
                        public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                            showProgress(false);
                            // Auth and address must be attached when the upload starts, using the
                            // response captured above.
                            uploadClient.setUploadAuthAndAddress(uploadFileInfo, authBean.getData().getuUploadAuth(), authBean.getData().getUploadAddress());

                        }

                        @Override
                        public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
                            dismissProgress();
                            // With only the add cell present, the URL is inserted before it.
                            // Otherwise the last entry (assumed to be "add") is replaced by the
                            // URL and "add" is appended again. Example: eight images plus add
                            // become nine images plus add, and the size check then drops "add",
                            // leaving nine.
                            if (type.equals("1")) {
                                if (photoList.size() == 1) {
                                    photoList.add(0, authBean.getData().getImageURL());
                                } else if (photoList.size() > 1) {
                                    photoList.remove(photoList.size() - 1);
                                    photoList.add(photoList.size(), authBean.getData().getImageURL());
                                    photoList.add(photoList.size(), "add");
                                } else {
                                    return;
                                }
                                if (photoList.size() > 9) {
                                    photoList.remove(photoList.size() - 1);
                                }
                                // The adapter refresh is posted to the UI thread because this
                                // callback is not assumed to run there.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        photoAdapter.notifyDataSetChanged();

                                    }
                                });
                                // The list is consumed from the front, so each recursive call
                                // uploads the next picked image until the list is empty.
                                if (selectedImages != null && selectedImages.size() > 0) {
                                    String otherPath = selectedImages.get(0).getPath();
                                    selectedImages.remove(0);
                                    getImageAuth(otherPath, "1", selectedImages);
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Type "2" results (the video frame from getVideoAuth)
                                        // become the cover and show the cover views again.
                                        dynamicBean.setCoverUrl(authBean.getData().getImageURL());
                                        Glide.with(mActivity).load(authBean.getData().getImageURL()).placeholder(R.mipmap.icon_scenic_default_picture).error(R.mipmap.icon_scenic_error_picture).into(imgCover);
                                        imgCover.setVisibility(View.VISIBLE);
                                        tvCover.setVisibility(View.VISIBLE);
                                        imgDelete.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }
                    });
                    uploadClient.start();
                }
            }
        });
    }


    private void showSelector() {
        new XPopup.Builder(mActivity).dismissOnTouchOutside(true)
                .enableDrag(false).asCustom(new SelectorPhotoDialog(mActivity, new SelectorPhotoDialog.onClickListener() {
            @Override
            public void toAlbum() {//相册多选
                //图片选择器最多选择多少图
                int num = 9;
                for (String url : photoList) {
                    if (!url.equals("add")) {
                        num -= 1;
                    }
                }

                ImagePickerOption option = DefaultImagePickerOption.getInstance()
                        .setShowCamera(false)
                        .setPickType(ImagePickerOption.PickType.Image)
                        .setMultiMode(true)
                        .setSelectMax(num);
                // The picked images come back in onActivityResult under request code 103.
                ImagePickerLauncher.selectImage(mActivity, 103, option);
            }

            @Override
            public void toPictures() {
                UploadPicturesUtil.takePhoto(mActivity);
            }
        })).show();

    }

    /**
     * 获取共同区域
     */
    private void getCommonArea() {
        // The progress dialog is dismissed in both callbacks. A failure still calls
        // initRegionLayout, which returns early while regionList is null.
        showProgress(false);
        NewUserApi.getCommonAreas(mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
                initRegionLayout();
            }

            @Override
            public void onSuccess(int code, Object response) {
                dismissProgress();
                if (code == 200) {
                    if (null != response) {
                        List<CommonAreasBean> data = (List<CommonAreasBean>) response;
                        if (data.size() > 0) {
                            regionList = new ArrayList<>();
                            regionList.addAll(data);
                            initRegionLayout();
                        }
                    }
                }
            }
        });
    }

    /**
     * 动态加入标签控件
     */
    private void initRegionLayout() {
        // views is reset before the null check, so notifyFlowItem finds an empty list when no
        // regions loaded.
        views = new ArrayList<>();
        if (regionList == null) {
            return;
        }
        for (int i = 0; i < regionList.size(); i++) {
            TextView tv = new TextView(mActivity);
            final CommonAreasBean region = regionList.get(i);
            // The chip text uses the "province-city" form, which both notifyFlowItem and the click
            // handler compare against.
            tv.setText(region.getProvince() + "-" + region.getCity());
            tv.setTextColor(Color.parseColor("#A81A1A1A"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setBackgroundResource(R.drawable.shape_fillet_line_30dp);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils.dp2px(mActivity, 5), DensityUtils.dp2px(mActivity, 20), DensityUtils.dp2px(mActivity, 5), 0);
            tv.setLayoutParams(layoutParams);
            tv.setMaxWidth(mFlowLayout.getWidth() - DensityUtils.dp2px(mActivity, 20));
            tv.setPadding(DensityUtils.dp2px(mActivity, 10), DensityUtils.dp2px(mActivity, 3), DensityUtils.dp2px(mActivity, 10), DensityUtils.dp2px(mActivity, 3));
            mFlowLayout.addView(tv);
            views.add(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String currentCity = dynamicBean.getProvince() + "-" + dynamicBean.getCity();
                    // Tapping the already selected region does nothing; otherwise it becomes the
                    // post's region and the chips are restyled.
                    if (!currentCity.equals(region.getProvince() + "-" + region.getCity())) {
                        dynamicBean.setProvince(region.getProvince());
                        dynamicBean.setCity(region.getCity());
                        tvCoordinate.setText(region.getProvince() + "-" + region.getCity());
                        notifyFlowItem();
                    }
                }
            });
        }
    }

    /**
     * 更新标签样式
     */
    private void notifyFlowItem() {
        if (views != null && views.size() > 0) {
            for (TextView tv : views) {
                // The chip whose text equals the post's "province-city" gets the theme style; all
                // others get the default grey style.
                String city = dynamicBean.getProvince() + "-" + dynamicBean.getCity();
                if (city.equals(tv.getText().toString())) {
                    tv.setBackgroundResource(R.drawable.shape_fillet_line_theme_30dp);
                    tv.setTextColor(getResources().getColor(R.color.theme_color));
                } else {
                    tv.setBackgroundResource(R.drawable.shape_fillet_line_30dp);
                    tv.setTextColor(Color.parseColor("#A81A1A1A"));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 103) {//相册返回
                // The first picked image is taken off the list and uploaded. getImageAuth then
                // uploads the rest one at a time.
                ArrayList<GLImage> images = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    String filePath = images.get(0).getPath();
                    images.remove(0);
                    //获取文件名称，然后获取oss路径并上传
                    getImageAuth(filePath, "1", images);
                }
            } else if (requestCode == 102) {//拍照成功
                // Camera results arrive under 102 and upload a single image with no follow-on
                // list.
                String filePath = UploadPicturesUtil.getFilePath(mActivity, data, requestCode);
                if (StringUtil.isEmpty(filePath)) {
                    toast("图片上传失败");
                    return;
                }
                showProgress(false);
                getImageAuth(filePath, "1", null);

            } else if (requestCode == 111) {
                if (data != null) {
                    NewCreateTripBean tripBean = (NewCreateTripBean) data.getSerializableExtra("dynamicTripBean");
                    if (tripBean != null) {
                        for (ModifyDynamicTripBean modifyBean : tripList) {
                            // A trip already in the list, compared by id, is rejected with a
                            // toast.
                            if (modifyBean.getId() == tripBean.getTripsId()) {
                                toast("不可重复添加");
                                return;
                            }
                        }
                        tripBean.setType(1);
                        ModifyDynamicTripBean tripDataBean = new ModifyDynamicTripBean();
                        tripDataBean.setId(tripBean.getTripsId());
                        tripDataBean.setTripName(tripBean.getTripsName());
                        tripDataBean.setType(tripBean.getType());
                        // With three rows the last one is dropped before inserting, which is the
                        // placeholder when two trips were linked. Example: trip, trip, add becomes
                        // new, trip, trip.
                        if (tripList.size() >= 3) {
                            tripList.remove(tripList.size() - 1);
                        }
                        tripList.add(0, tripDataBean);
                        if (tripList.size() == 1) {
                            mTripRecyclerView.setMinimumHeight(DensityUtils.dp2px(mActivity, 50));
                        } else if (tripList.size() == 2) {
                            mTripRecyclerView.setMinimumHeight(DensityUtils.dp2px(mActivity, 100));
                        } else if (tripList.size() == 3) {
                            mTripRecyclerView.setMinimumHeight(DensityUtils.dp2px(mActivity, 150));
                        }
                        tripAdapter.notifyDataSetChanged();

                    }
                }

            } else if (requestCode == 104) {//裁剪
                if (data != null) {
                    String coverPicture = data.getStringExtra("coverPicture");
                    if (StringUtil.isEmpty(coverPicture)) {
                        toast("未能获取到裁剪后的封面图");
                        return;
                    }
                    dynamicBean.setCoverUrl(coverPicture);
                    Glide.with(mActivity).load(dynamicBean.getCoverUrl()).placeholder(R.mipmap.icon_scenic_default_picture).error(R.mipmap.icon_scenic_error_picture).into(imgCover);
                    imgCover.setVisibility(View.VISIBLE);
                    tvCover.setVisibility(View.VISIBLE);
                    imgDelete.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == 105) { //地区选择
                if (data == null) {
                    toast("未能获取到所选地区");
                    return;
                }
                String provinceName = data.getStringExtra("provinceName");
                String provinceAdCode = data.getStringExtra("provinceAdCode");
                String cityName = data.getStringExtra("cityName");
                String cityAdCode = data.getStringExtra("cityAdCode");
                // The "全国" entry, or province code 100000, clears the region and shows the prompt
                // text. A missing province or city does the same.
                if (StringUtil.isNotEmpty(provinceName) && provinceName.equals("全国") || StringUtil.isNotEmpty(provinceAdCode) && provinceAdCode.equals("100000")) {
                    dynamicBean.setProvince("");
                    dynamicBean.setCity("");
                    tvCoordinate.setText("选择地区");
                    notifyFlowItem();

                } else {
                    if (StringUtil.isEmpty(provinceName) || StringUtil.isEmpty(cityName)) {
                        dynamicBean.setProvince("");
                        dynamicBean.setCity("");
                        tvCoordinate.setText("选择地区");
                        notifyFlowItem();
                    } else {
                        dynamicBean.setProvince(provinceName);
                        dynamicBean.setCity(cityName);
                        tvCoordinate.setText(provinceName + "-" + cityName);
                        notifyFlowItem();
                    }

                }

            }
        }

    }

    /**
     * Puts the post under the "dynamicBean" extra that onCreate reads back.
     */
    public static void start(Activity activity, NewDynamicBean dynamicBean) {
        Intent intent = new Intent(activity, ModifyDynamicActivity.class);
        intent.putExtra("dynamicBean", dynamicBean);
        activity.startActivity(intent);
    }


    /**
     * Uploads a local video, stores its remote URL in valueUrl, then extracts the first frame and
     * uploads it as the cover through getImageAuth type "2".
     */
    private void getVideoAuth(final String videoPath) {
        showProgress(false);
        NewUserApi.getVideoAuth(videoPath, "动态修改视频", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object object) {
                dismissProgress();
                if (code == 200) {
                    VideoAuthBean authBean = (VideoAuthBean) object;
                    if (authBean == null) {
                        return;
                    }
                    VodInfo vodInfo = new VodInfo();
                    // Videos are uploaded with category id 1, after the server has returned auth
                    // for this path.
                    vodInfo.setCateId(1);
                    uploadClient.addFile(videoPath, vodInfo);
                    uploadClient.init(new VODUploadCallback() {
                        @Override
                        public void onUploadSucceed(final UploadFileInfo info) {
                            dismissProgress();
                            LogUtil.e("TAG", "成功>>>>>>>>>" + info.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Clearing the shared path stops onResume from uploading the
                                    // same video again.
                                    Constants.VIDEO_PATH = "";
                                    // The remote URL is the configured OSS base URL followed by
                                    // the uploaded object's key.
                                    dynamicBean.setValueUrl(NewApiUrl.OSS_URL + info.getObject());
                                    tvAdd.setVisibility(View.GONE);
                                    imgPhoto.setVisibility(View.VISIBLE);
                                    imgStatus.setVisibility(View.VISIBLE);
                                    imgDeletePhoto.setVisibility(View.VISIBLE);
                                    imgPhoto.setImageBitmap(setFirstFrameDrawable(videoPath));
                                    String currentTime = TimeUtils.getCurrentTime();
                                    // The frame is written to a file named from the current time,
                                    // so it can be uploaded with the same flow as picked images.
                                    File infoFile = NewUserApi.getFile(setFirstFrameDrawable(videoPath), currentTime);
                                    if (infoFile != null) {
                                        if (StringUtil.isNotEmpty(infoFile.getPath())) {
                                            getImageAuth(infoFile.getPath(), "2", null);
                                        }
                                    }
                                }
                            });


                        }

                        @Override
                        public void onUploadFailed(UploadFileInfo info, String code, String message) {
                            dismissProgress();
                            toast(message);
                            LogUtil.e("TAG", "失败>>>>>>code>>>" + code + ">>>message>>>>" + message);
                        }

                        @Override
                        public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                            LogUtil.e("TAG", "进度>>>>>>uploadedSize>>>" + uploadedSize + ">>>totalSize>>>>" + totalSize);
                        }

                        @Override
                        public void onUploadTokenExpired() {
                            LogUtil.e("TAG", "token过期>>>>>>");
                        }

                        @Override
                        public void onUploadRetry(String code, String message) {
                            LogUtil.e("TAG", "上传重试>>>>>>code>>>" + code + ">>>message>>>>" + message);
                        }

                        @Override
                        public void onUploadRetryResume() {
                            LogUtil.e("TAG", "上传重试成功>>>>>>");
                        }

                        @Override
                        public void onUploadStarted(UploadFileInfo info) {
                            LogUtil.e("TAG", "开始上传>>>>>>");
                            showProgress(false);
                            // As for images, auth and address come from the server response when
                            // the upload starts.
                            uploadClient.setUploadAuthAndAddress(info, authBean.getData().getuUploadAuth(), authBean.getData().getUploadAddress());
                        }
                    });
                    uploadClient.start();
                }
            }
        });
    }

    /**
     * Returns the sync frame nearest to 1 microsecond, which in practice is the video's first key
     * frame, for use as a thumbnail and cover.
     */
    final Bitmap setFirstFrameDrawable(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        Bitmap bitmap = media.getFrameAtTime(1L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        return bitmap;
    }
}
