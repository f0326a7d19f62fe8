/*
 * Composes and publishes a post that carries either pictures or one video, along with a title,
 * text, a cover image, a "province-city" region and up to three linked trips. onCreate reads an
 * optional local video path and thumbnail from the intent and seeds the trip list with a
 * placeholder entry. It then requests common areas, and that callback picks the mode: a
 * three-column picture grid, or the video panel plus an immediate video upload. Every picture,
 * video and cover goes through the one shared upload client, and each upload first requests its
 * own upload credentials. The send button validates the shared fields, builds the media payload in
 * path, and calls dynamicSend.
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
import com.garderio.lvtu.bean.NewCreateTripBean;
import com.garderio.lvtu.bean.NewDynamicBean;
import com.garderio.lvtu.bean.VideoAuthBean;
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

public class SendDynamicActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.img_Cover)
    RoundedImageView imgCover;
    @BindView(R.id.tv_cover)
    TextView tvCover;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.img_photo)
    RoundedImageView imgPhoto;
    @BindView(R.id.imgStatus)
    ImageView imgStatus;
    @BindView(R.id.img_delete_photo)
    ImageView imgDeletePhoto;
    @BindView(R.id.rl_videoLayout)
    RelativeLayout rlVideoLayout;
    @BindView(R.id.tv_coordinate)
    TextView tvCoordinate;
    @BindView(R.id.ll_Trip)
    LinearLayout llTrip;
    @BindView(R.id.mTripRecyclerView)
    RecyclerView mTripRecyclerView;
    @BindView(R.id.mFlowLayout)
    MyFlowLayout mFlowLayout;

    /**
     * Set in onCreate before any other setup and used as the Context for every request, Glide load
     * and screen launch.
     */
    Activity mActivity;
    /**
     * Uploaded picture URLs followed by the "add" placeholder, which renders as the add cell. It
     * stays null until getCommonArea's callback chooses picture mode, and the placeholder is
     * dropped once nine pictures are present.
     */
    private ArrayList<String> photoList;
    /**
     * Created once in initPhotoData; later calls only refresh it.
     */
    private EasyRVAdapter photoAdapter;
    /**
     * Replaced in onCreate by the "videoPath" intent extra; a non-empty value puts the screen in
     * video mode and makes dynamicSend send type "2".
     */
    private String videoPath = "";
    /**
     * Cover shown in imgCover: the uploaded first-frame URL for video posts, or the cropped image
     * from request code 104. Clearing it blocks sending.
     */
    private String coverPath = "";
    /**
     * Selected region as "province-city", the same format used for the chip texts, so
     * notifyFlowItem can match them and dynamicSend can split them on "-". Empty means no region
     * is chosen.
     */
    private String coordinateName = "";
    private List<CommonAreasBean> regionList;
    /**
     * Region chips kept so notifyFlowItem can restyle them when the selection changes.
     */
    private List<TextView> views;
    /**
     * Linked trips, newest first. While fewer than three real trips are present, a trailing
     * placeholder (id -1, name "add") renders as the add row.
     */
    private List<NewCreateTripBean> tripList;
    private EasyRVAdapter tripAdapter;
    /**
     * Thumbnail passed with a video; when non-empty it is shown instead of the extracted first
     * frame.
     */
    String imgPath = "";
    /**
     * One client serves every upload. Each upload adds its file and calls init with a fresh
     * callback before start, so the latest callback handles the events.
     */
    VODUploadClient uploadClient;
    /**
     * Media payload for the send request: the uploaded video's URL in video mode, or a JSON array
     * of picture URLs built at send time in picture mode.
     */
    String path = "";


    /**
     * Handles every bound click. A click within 500 ms of the previous one is ignored, so double
     * taps cannot open two screens or send twice.
     */
    @OnClick({R.id.toolbar_tv_back, R.id.rl_videoLayout, R.id.rl_coverLayout, R.id.img_delete, R.id.tv_coordinate,
            R.id.img_delete_photo, R.id.tv_sendDynamic})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
            case R.id.rl_videoLayout:
                // With a video already chosen, the panel previews it; otherwise it opens local
                // video selection.
                if (StringUtil.isNotEmpty(videoPath))
                    SeeVideoActivity.start(mActivity, videoPath, imgPath, "");
                else
                    LocalVideoActivity.start(mActivity);
                break;
            case R.id.rl_coverLayout:
                // Without a cover, the crop screen opens with request code 104, the video path and
                // a 720x932 size; its result arrives in onActivityResult. With a cover, the cover
                // opens full screen instead.
                if (StringUtil.isEmpty(coverPath))
                    CropPictureActivity.start(mActivity, 104, coverPath, videoPath, 720, 932);
                else {
                    ArrayList<String> coverList = new ArrayList<>();
                    coverList.add(coverPath);
                    SeePhotoActivity.start(mActivity, coverList, 0);
                }
                break;
            case R.id.img_delete:
                // Clearing coverPath makes the send check fail until a new cover is set.
                coverPath = "";
                imgCover.setVisibility(View.GONE);
                tvCover.setVisibility(View.GONE);
                imgDelete.setVisibility(View.GONE);
                break;
            case R.id.tv_coordinate:
                NewChoiceCityActivity.startForResult(mActivity, coordinateName, SendDynamicActivity.class.getSimpleName(), 105);
                break;
            case R.id.img_delete_photo:
                // Clearing videoPath switches later sends to the picture branch, and the add
                // prompt comes back.
                videoPath = "";
                imgDeletePhoto.setVisibility(View.GONE);
                imgStatus.setVisibility(View.GONE);
                imgPhoto.setVisibility(View.GONE);
                tvAdd.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sendDynamic:
                // Checks run in a fixed order: title, content, cover, region. The first missing
                // field shows its toast and stops the send.
                String title = etTitle.getText().toString();
                String content = etContent.getText().toString();
                if (StringUtil.isEmpty(title)) {
                    toast("请输入标题");
                    return;
                } else if (StringUtil.isEmpty(content)) {
                    toast("请输入内容");
                    return;
                } else if (StringUtil.isEmpty(coverPath)) {
                    toast("请上传动态封面图");
                    return;
                } else if (StringUtil.isEmpty(coordinateName)) {
                    toast("请选择地区");
                    return;
                }
                if (StringUtil.isNotEmpty(videoPath)) {//动态为视频动态
                    // path is filled only when the video upload succeeds, so an empty value means
                    // the upload did not finish.
                    if (StringUtil.isEmpty(path)) {
                        toast("视频上传异常，请退出页面重试");
                        return;
                    }
                } else {//动态为图文动态
                    // The placeholder counts as an entry, so a list of size one holds no picture.
                    // Stripping it before serialising means, for example, ["u1","u2","add"] is
                    // sent as ["u1","u2"].
                    if (photoList != null && photoList.size() > 1) {
                        Iterator<String> iterator = photoList.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().equals("add")) {
                                iterator.remove();
                            }
                        }
                        path = JSON.toJSONString(photoList);
                        if (StringUtil.isEmpty(path)) {
                            toast("请上传图片或视频");
                            // The placeholder is put back so the grid keeps its add cell after a
                            // rejected send.
                            if (!photoList.contains("add")) {
                                photoList.add("add");
                                initPhotoData();
                            }
                            return;
                        }
                    } else {
                        toast("请上传动态内容图");
                        return;
                    }
                }
                dynamicSend(title, content);
                break;
        }
    }

    /**
     * 发动态
     *
     * @param title
     * @param content
     */
    private void dynamicSend(String title, String content) {
        // The type is "1" for a picture post and "2" for a video post, decided by whether
        // videoPath is set.
        String type = "";
        if (StringUtil.isEmpty(videoPath)) {//图文动态
            type = "1";
        } else {//视频动态
            type = "2";
        }
        // The request is only made when the region splits on "-" into at least two parts. For
        // example, "A-B" sends province A and city B; otherwise the method returns without any
        // message.
        if (coordinateName.contains("-")) {
            String[] names = coordinateName.split("-");
            if (names.length > 1) {
                String provinceName = names[0];
                String cityName = names[1];
                List<Integer> tripIds = new ArrayList<>();
                // Under this class's add and delete rules, a one-entry list is the placeholder
                // alone, so no ids are collected for it. The placeholder is removed from tripList
                // itself while real ids are gathered in order.
                if (tripList.size() > 1) {
                    Iterator<NewCreateTripBean> iterator = tripList.iterator();
                    while (iterator.hasNext()) {
                        NewCreateTripBean bean = iterator.next();
                        if (bean.getTripsName().equals("add") && bean.getTripsId() == -1) {
                            iterator.remove();
                            continue;
                        }
                        tripIds.add(bean.getTripsId());
                    }
                }
                showProgress(false);
                NewUserApi.sendDynamic(cityName, content, coverPath, provinceName, title, tripIds, type, path,
                        mActivity, new RequestCallback() {
                            // On failure the picture placeholder is restored so editing can
                            // continue, and the trip list is redrawn.
                            @Override
                            public void onFailed(String msg) {
                                dismissProgress();
                                toast(msg);
                                if (photoList != null) {
                                    if (!photoList.contains("add")) {
                                        photoList.add("add");
                                        initPhotoData();
                                    }
                                }
                                initTripData();

                            }

                            @Override
                            public void onSuccess(int status, Object data) {
                                dismissProgress();
                                if (status == 200) {
                                    // The returned post is marked with setUpDate(true) and
                                    // broadcast through DynamicOperationObservable so that
                                    // observers receive it. The screen then closes with a success
                                    // toast.
                                    NewDynamicBean newDynamicBean = (NewDynamicBean) data;
                                    if (newDynamicBean != null) {
                                        newDynamicBean.setUpDate(true);
                                        try {
                                            DynamicOperationObservable.getInstance().notifyStepChange(newDynamicBean);
                                        } catch (Exception e) {
                                            finish();
                                        } finally {
                                            toast("发布成功");
                                            finish();
                                        }
                                    }
                                } else {
                                    // A non-200 status restores the picture placeholder and
                                    // redraws the trips, just as a failure does.
                                    if (photoList != null) {
                                        if (!photoList.contains("add")) {
                                            photoList.add("add");
                                            initPhotoData();
                                        }
                                    }
                                    initTripData();
                                }
                            }
                        });
            }
        }
    }

    /**
     * 获取常用地区
     */
    private void getCommonArea() {
        // Both callbacks set up the media area, so the screen is usable even if the area request
        // fails. Only success with a non-empty list adds region chips.
        showProgress(false);
        NewUserApi.getCommonAreas(mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
                // Video mode hides the grid, shows the video panel and starts the video upload at
                // once.
                if (StringUtil.isNotEmpty(videoPath)) {//动态为视频动态
                    mRecyclerView.setVisibility(View.GONE);
                    rlVideoLayout.setVisibility(View.VISIBLE);
                    getVideoAuth(videoPath);
                } else {//动态为图文动态
                    mRecyclerView.setVisibility(View.VISIBLE);
                    rlVideoLayout.setVisibility(View.GONE);
                    // Picture mode starts with a fresh list holding only the placeholder, so the
                    // grid first shows a single add cell.
                    mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
                    photoList = new ArrayList<>();
                    photoList.add("add");
                    initPhotoData();
                }
            }

            @Override
            public void onSuccess(int status, Object data) {
                dismissProgress();
                if (status == 200) {
                    if (StringUtil.isNotEmpty(videoPath)) {//动态为视频动态
                        mRecyclerView.setVisibility(View.GONE);
                        rlVideoLayout.setVisibility(View.VISIBLE);
                        getVideoAuth(videoPath);
                    } else {//动态为图文动态
                        mRecyclerView.setVisibility(View.VISIBLE);
                        rlVideoLayout.setVisibility(View.GONE);
                        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
                        photoList = new ArrayList<>();
                        photoList.add("add");
                        initPhotoData();
                    }
                    // A null result only refreshes the picture grid.
                    if (data == null) {
                        initPhotoData();
                    } else {
                        // The chips are built only for a non-empty list; an empty list leaves the
                        // flow layout untouched.
                        List<CommonAreasBean> areasBeans = (List<CommonAreasBean>) data;
                        if (areasBeans.size() > 0) {
                            regionList = new ArrayList<>();
                            regionList.addAll(areasBeans);
                            initRegionLayout();
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取图片上传凭证并上传图片
     *
     * @param path
     * @param type
     */
    final void getImageAuth(String path, String type, ArrayList<GLImage> list) {
        // Uploads one image. Type "1" appends it to the picture grid, and any other type (the
        // video path passes "2") makes it the cover. list holds pictures still waiting, which are
        // uploaded one after another from the success callback.
        if (StringUtil.isEmpty(path)) {
            toast("图片获取失败");
            return;
        }
        // The extension sent with the credential request defaults to "png".
        String type2 = "png";
        if (path.contains("\\.")) {
            String[] split = path.split("\\.");
            if (split.length > 1) {
                type2 = split[1];
            }
        }
        // Credentials are requested first; the file is added to the client and uploaded only after
        // they arrive.
        NewUserApi.getImageAuth(type2, "动态图片", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int status, Object data) {
                dismissProgress();
                if (status == 200) {
                    ImageAuthBean authBean = (ImageAuthBean) data;
                    if (authBean == null) {
                        return;
                    }
                    VodInfo vodInfo = new VodInfo();
                    // Image uploads use category 2, while getVideoAuth uses 1.
                    vodInfo.setCateId(2);
                    uploadClient.addFile(path, vodInfo);
                    uploadClient.init(new VODUploadCallback() {
                        @Override
                        public void onUploadSucceed(UploadFileInfo info) {
                            dismissProgress();
                            if (type.equals("1")) {
                                // A one-entry list holds only the placeholder, so the URL goes in
                                // front of it: ["add"] becomes ["u1","add"]. A longer list drops
                                // its last entry, then appends the URL and a new placeholder:
                                // ["u1","add"] becomes ["u1","u2","add"]. An empty list leaves the
                                // method.
                                if (photoList.size() == 1)
                                    photoList.add(0, authBean.getData().getImageURL());
                                else if (photoList.size() > 1) {
                                    photoList.remove(photoList.size() - 1);
                                    photoList.add(photoList.size(), authBean.getData().getImageURL());
                                    photoList.add(photoList.size(), "add");
                                } else
                                    return;
                                // This caps the list at nine pictures. Nine URLs plus the
                                // placeholder make ten entries, so the placeholder is dropped and
                                // the add cell disappears.
                                if (photoList.size() > 9)
                                    photoList.remove(photoList.size() - 1);
                                // The adapter refresh is posted to the UI thread because it runs
                                // from the upload callback.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        photoAdapter.notifyDataSetChanged();
                                    }
                                });
                                //添加完成继续执行本方法
                                if (list != null && list.size() > 0) {
                                    String paths = list.get(0).getPath();
                                    list.remove(0);
                                    getImageAuth(paths, "1", list);
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The cover takes the uploaded image's URL, and the cover
                                        // image, label and delete button are shown.
                                        coverPath = authBean.getData().getImageURL();
                                        Glide.with(mActivity)
                                                .load(coverPath)
                                                .placeholder(R.mipmap.icon_scenic_default_picture)
                                                .error(R.mipmap.icon_scenic_error_picture)
                                                .into(imgCover);
                                        imgCover.setVisibility(View.VISIBLE);
                                        tvCover.setVisibility(View.VISIBLE);
                                        imgDelete.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onUploadFailed(UploadFileInfo info, String code, String message) {
                            dismissProgress();
                        }

                        @Override
                        public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                            super.onUploadProgress(info, uploadedSize, totalSize);
                        }

                        @Override
                        public void onUploadStarted(UploadFileInfo info) {
                            showProgress(false);
                            // The upload cannot go ahead until the credentials and address from
                            // the earlier request are attached to the file that has started.
                            uploadClient.setUploadAuthAndAddress(info, authBean.getData().getuUploadAuth(), authBean.getData().getUploadAddress());
                        }

                    });
                    uploadClient.start();
                }
            }
        });
    }

    /**
     * 获取视频上传凭证并上传视频
     *
     * @param path
     */
    private void getVideoAuth(String path) {
        // Uploads the chosen video to the shared client with category 1. On success, the video's
        // first frame is saved and uploaded as the cover, so a video post gets a cover without
        // cropping.
        showProgress(false);
        NewUserApi.getVideoAuth(path, "动态上传视频", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int status, Object data) {
                dismissProgress();
                if (status == 200) {
                    VideoAuthBean authBean = (VideoAuthBean) data;
                    if (authBean == null) {
                        return;
                    }
                    VodInfo vodInfo = new VodInfo();
                    vodInfo.setCateId(1);
                    uploadClient.addFile(path, vodInfo);
                    uploadClient.init(new VODUploadCallback() {
                        @Override
                        public void onUploadSucceed(UploadFileInfo info) {
                            dismissProgress();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The qualified name is needed because the parameter path
                                    // shadows the field. The field receives NewApiUrl.OSS_URL plus
                                    // the uploaded object key, which the send check requires.
                                    SendDynamicActivity.this.path = NewApiUrl.OSS_URL + info.getObject();
                                    tvAdd.setVisibility(View.GONE);
                                    imgStatus.setVisibility(View.VISIBLE);
                                    imgDeletePhoto.setVisibility(View.VISIBLE);
                                    String currentTime = TimeUtils.getCurrentTime();
                                    // The first frame is written to a file named by the current
                                    // time, so that it can be uploaded like any picked image.
                                    File videoImgFile = NewUserApi.getFile(setFirstFrameDrawable(path), currentTime);
                                    // The preview uses the passed-in thumbnail when there is one,
                                    // and the extracted frame otherwise.
                                    if (StringUtil.isNotEmpty(imgPath))
                                        Glide.with(mActivity)
                                                .load(imgPath)
                                                .placeholder(R.mipmap.icon_scenic_default_picture)
                                                .error(R.mipmap.icon_scenic_error_picture)
                                                .into(imgPhoto);
                                    else
                                        imgPhoto.setImageBitmap(setFirstFrameDrawable(path));
                                    // Type "2" sends the frame to the cover branch of
                                    // getImageAuth, with no further pictures queued.
                                    if (StringUtil.isNotEmpty(videoImgFile.getPath()))
                                        getImageAuth(videoImgFile.getPath(), "2", null);

                                }
                            });
                        }

                        @Override
                        public void onUploadStarted(UploadFileInfo info) {
                            showProgress(false);
                            uploadClient.setUploadAuthAndAddress(info, authBean.getData().getuUploadAuth(), authBean.getData().getUploadAddress());
                        }

                        @Override
                        public void onUploadFailed(UploadFileInfo info, String code, String message) {
                            dismissProgress();
                            toast(message);
                        }

                        @Override
                        public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {

                        }

                        @Override
                        public void onUploadTokenExpired() {

                        }

                        @Override
                        public void onUploadRetry(String code, String message) {

                        }

                        @Override
                        public void onUploadRetryResume() {

                        }

                    });
                    uploadClient.start();
                }
            }
        });
    }

    /**
     * 初始化图片展示列表
     */
    private void initPhotoData() {
        // Each square cell is a third of the window width minus 50 dp. For example, a 1080-pixel
        // window with a 150-pixel margin gives 930 / 3 = 310-pixel cells.
        int itemWidths = (int) (DensityUtils.getWindowWidth(mActivity) -
                DensityUtils.dp2px(mActivity, 50)) / 3;
        // The adapter keeps the list it was built with, so later calls only refresh it. Changes
        // must happen in place on that same photoList.
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
            return;
        } else {
            photoAdapter = new EasyRVAdapter<String>(mActivity, photoList, R.layout.item_senddynamic_photo_layout) {
                @Override
                protected void onBindData(EasyRVHolder holder, int position, String item) {
                    RelativeLayout rlLayout = holder.getView(R.id.rl_layout);
                    ImageView imgPhoto = holder.getView(R.id.img_photo);
                    ImageView imgDeletePhoto = holder.getView(R.id.img_delete);
                    TextView tvAdd = holder.getView(R.id.tv_add);
                    ViewGroup.LayoutParams layoutParams = rlLayout.getLayoutParams();
                    layoutParams.width = layoutParams.height = itemWidths;
                    rlLayout.setLayoutParams(layoutParams);
                    // The cell reads photoList at its position; the placeholder string selects the
                    // add cell instead of an image.
                    String imgPhotoPath = photoList.get(position);
                    if (imgPhotoPath.equals("add")) {
                        tvAdd.setVisibility(View.VISIBLE);
                        imgPhoto.setVisibility(View.GONE);
                        imgDeletePhoto.setVisibility(View.GONE);
                    } else {
                        tvAdd.setVisibility(View.GONE);
                        imgPhoto.setVisibility(View.VISIBLE);
                        imgDeletePhoto.setVisibility(View.VISIBLE);
                        Glide.with(mActivity)
                                .load(imgPhotoPath)
                                .placeholder(R.mipmap.icon_scenic_default_picture)
                                .error(R.mipmap.icon_scenic_error_picture)
                                .into(imgPhoto);
                    }
                    imgDeletePhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                // Removes the entry at the position captured when the cell was
                                // bound, then restores the placeholder if the nine-picture cap had
                                // removed it. The full refresh rebinds every cell, so later clicks
                                // use current positions.
                                photoList.remove(position);
                                if (!photoList.contains("add"))
                                    photoList.add("add");
                                photoAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    tvAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                // Only the placeholder cell opens the picker.
                                if (imgPhotoPath.equals("add")) {
                                    showSelector();
                                }
                            }
                        }
                    });
                    imgPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                //查看图片
                                SeePhotoActivity.start(mActivity, photoList, position);
                            }
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(photoAdapter);
            //移动动画
            NewItemTouchHelper newItemTouchHelper = new NewItemTouchHelper(mActivity, photoAdapter, photoList,
                    new NewItemTouchHelper.onSwapEndListener() {
                        @Override
                        public void onSwapEnd(List list) {

                        }
                    });
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(newItemTouchHelper);
            itemTouchHelper.attachToRecyclerView(mRecyclerView);
        }
    }

    /**
     * 初始化地区展示
     */
    private void initRegionLayout() {
        // Builds one chip per common area in the flow layout. The chip text uses the same
        // "province-city" form as coordinateName, and tapping a different chip makes it the
        // selection.
        views = new ArrayList<>();
        for (int i = 0; i < regionList.size(); i++) {
            TextView textView = new TextView(mActivity);
            CommonAreasBean bean = regionList.get(i);
            textView.setText(bean.getProvince() + "-" + bean.getCity());
            textView.setTextColor(Color.parseColor("#A81A1A1A"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setBackgroundResource(R.drawable.shape_fillet_line_30dp);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils.dp2px(mActivity, 5), DensityUtils.dp2px(mActivity, 20), DensityUtils.dp2px(mActivity, 5), 0);
            textView.setLayoutParams(layoutParams);
            // The chip's maximum width is limited to the flow layout's measured width minus 20 dp.
            textView.setMaxWidth(mFlowLayout.getWidth() - DensityUtils.dp2px(mActivity, 20));
            textView.setPadding(DensityUtils.dp2px(mActivity, 10), DensityUtils.dp2px(mActivity, 3),
                    DensityUtils.dp2px(mActivity, 10), DensityUtils.dp2px(mActivity, 3));
            mFlowLayout.addView(textView);
            views.add(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the chip that is already selected does nothing; any other chip
                    // updates the label and restyles all chips.
                    if (!coordinateName.equals(bean.getProvince() + "-" + bean.getCity())) {
                        coordinateName = bean.getProvince() + "-" + bean.getCity();
                        tvCoordinate.setText(coordinateName);
                        notifyFlowItem();
                    }
                }
            });
        }
    }


    /**
     * 初始化行程展示列表
     */
    private void initTripData() {
        // Created once over tripList, which is seeded in onCreate; later calls only refresh.
        if (tripAdapter != null) {
            tripAdapter.notifyDataSetChanged();
            return;
        } else {
            tripAdapter = new EasyRVAdapter<NewCreateTripBean>(mActivity, tripList, R.layout.item_senddynamic_trip_layout) {
                @Override
                protected void onBindData(EasyRVHolder holder, int position, NewCreateTripBean item) {
                    RelativeLayout rlTrip = holder.getView(R.id.rl_Trip);
                    ImageView imgIcon = holder.getView(R.id.img_icon);
                    ImageView imgDelete = holder.getView(R.id.img_delete_Trip);
                    TextView tvAdd = holder.getView(R.id.tv_add_Trip);
                    TextView tvTripName = holder.getView(R.id.tv_TripName);
                    TextView tvSee = holder.getView(R.id.tv_see);
                    NewCreateTripBean bean = tripList.get(position);
                    // The placeholder row shows only the add prompt; real trips show their icon,
                    // name, delete button and view link.
                    if (bean.getTripsId() == -1 && bean.getTripsName().equals("add")) {
                        tvAdd.setVisibility(View.VISIBLE);
                        imgIcon.setVisibility(View.GONE);
                        imgDelete.setVisibility(View.GONE);
                        tvTripName.setVisibility(View.GONE);
                        tvSee.setVisibility(View.GONE);
                    } else {
                        tvAdd.setVisibility(View.GONE);
                        imgIcon.setVisibility(View.VISIBLE);
                        imgDelete.setVisibility(View.VISIBLE);
                        tvTripName.setVisibility(View.VISIBLE);
                        tvSee.setVisibility(View.VISIBLE);
                    }
                    tvTripName.setText(bean.getTripsName());
                    imgDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                tripList.remove(position);
                                // Counts the real trips left after removal and appends a
                                // placeholder when two or more remain. This covers a full list
                                // with no placeholder: [T3,T2,T1] minus T2 becomes [T3,T1,add].
                                // From [T2,T1,add], removing T1 leaves one real trip and the
                                // existing placeholder.
                                int num = 0;
                                for (NewCreateTripBean bean : tripList) {
                                    if (bean.getTripsId() != -1 && !bean.getTripsName().equals("add")) {
                                        num++;
                                    }
                                }
                                if (num >= 2) {
                                    NewCreateTripBean newCreateBean = new NewCreateTripBean();
                                    newCreateBean.setTripsId(-1);
                                    newCreateBean.setTripsName("add");
                                    tripList.add(newCreateBean);
                                }
                                tripAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    rlTrip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                // The placeholder row opens trip selection with request code 111.
                                // A real trip opens its detail screen.
                                if (bean.getTripsId() == -1 && bean.getTripsName().equals("add")) {
                                    MyTripActivity.startForResult(mActivity, DemoCache.getAccount(), "1", 111);
                                } else {
                                    MyTripDetActivity.start(mActivity, 1, bean.getTripsId() + "");
                                }
                            }
                        }
                    });
                }
            };
            mTripRecyclerView.setAdapter(tripAdapter);
        }
    }

    /**
     * 初始化信息
     */
    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        // The back button text is drawn with the icon font loaded from the app's assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(typeface);
        toolbarTvTitle.setText("发动态");
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter updates only while the content is at most 100 characters, for
                // example "37/100"; past that it keeps its last value.
                if (charSequence.length() <= 100) {
                    tvNum.setText(charSequence.length() + "/100");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mTripRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }


    /**
     * 地区变化，刷新地区list
     */
    private void notifyFlowItem() {
        // The chip whose text equals coordinateName gets the theme style and all others get the
        // plain style. An empty selection matches no chip.
        if (views != null && views.size() > 0) {
            for (TextView textView : views) {
                if (coordinateName.equals(textView.getText().toString())) {
                    textView.setBackgroundResource(R.drawable.shape_fillet_line_theme_30dp);
                    textView.setTextColor(getResources().getColor(R.color.theme_color));
                } else {
                    textView.setBackgroundResource(R.drawable.shape_fillet_line_30dp);
                    textView.setTextColor(Color.parseColor("#A81A1A1A"));
                }
            }
        }
    }


    /**
     * 获取第一帧图片
     *
     * @param path
     * @return
     */
    final Bitmap setFirstFrameDrawable(String path) {
        // The frame closest to 1 microsecond that is on a sync frame is returned, which in
        // practice is the video's opening frame.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(path);
        return mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }

    /**
     * 显示图片选择器
     */
    private void showSelector() {
        // Offers the album or the camera in a popup that closes on an outside touch.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new SelectorPhotoDialog(mActivity, new SelectorPhotoDialog.onClickListener() {
                    @Override
                    public void toAlbum() {
                        // Only the slots left under the nine-picture cap can be picked. For
                        // example, two uploaded pictures leave 9 - 2 = 7.
                        int num = 9;
                        for (String s : photoList) {
                            if (!s.equals("add"))
                                num--;
                        }
                        ImagePickerOption option = DefaultImagePickerOption.getInstance()
                                .setShowCamera(false)//拍摄照片
                                .setPickType(ImagePickerOption.PickType.Image)
                                .setMultiMode(true)
                                .setSelectMax(num);
                        // The selection returns to onActivityResult under request code 103.
                        ImagePickerLauncher.selectImage(mActivity, 103, option);
                    }

                    @Override
                    public void toPictures() {
                        // The captured photo is handled by onActivityResult's branch for request
                        // code 102, which resolves the file through the same utility.
                        UploadPicturesUtil.takePhoto(mActivity);
                    }
                })).show();
    }


    /**
     * 跳转
     *
     * @param activity
     */
    public static void start(Activity activity) {
        // Opens the screen without a video, so getCommonArea sets up picture mode.
        Intent intent = new Intent(activity, SendDynamicActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 跳转（视频动态）
     *
     * @param activity
     * @param videoPath
     * @param imgPath
     */
    public static void start(Activity activity, String videoPath, String imgPath) {
        // The extras are read in onCreate: videoPath selects video mode and imgPath becomes the
        // preview thumbnail.
        Intent intent = new Intent(activity, SendDynamicActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("imgPath", imgPath);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled screens change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 103) {
                // The first picked image is uploaded now, and the rest of the list is passed on so
                // getImageAuth uploads them in sequence.
                ArrayList<GLImage> imgList = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
                if (imgList != null && imgList.size() > 0) {
                    String path = imgList.get(0).getPath();
                    imgList.remove(0);
                    getImageAuth(path, "1", imgList);
                }
            } else if (requestCode == 102) {
                String path = UploadPicturesUtil.getFilePath(mActivity, data, requestCode);
                if (StringUtil.isEmpty(path)) {
                    toast("图片上传失败");
                    return;
                }
                showProgress(false);
                getImageAuth(path, "1", null);
            } else if (requestCode == 111) {
                if (data != null) {
                    NewCreateTripBean dynamicTripBean = (NewCreateTripBean) data.getSerializableExtra("dynamicTripBean");
                    if (dynamicTripBean != null) {
                        // A trip already in the list, matched by id, is rejected.
                        for (NewCreateTripBean bean : tripList) {
                            if (bean.getTripsId() == dynamicTripBean.getTripsId()) {
                                toast("不可重复添加");
                                return;
                            }
                        }
                        // The list holds at most three entries. When it is full, the last entry is
                        // dropped and the new trip goes first: [T1,add] plus T2 becomes
                        // [T2,T1,add], and then T3 gives [T3,T2,T1].
                        if (tripList.size() >= 3) {
                            tripList.remove(tripList.size() - 1);
                        }
                        tripList.add(0, dynamicTripBean);
                        tripAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == 104) {
                if (data != null) {
                    String cropImage = data.getStringExtra("coverPicture");
                    if (StringUtil.isEmpty(cropImage)) {
                        toast("未能获取到裁剪后的封面图");
                        return;
                    }
                    // The cropped image path is used as the cover exactly as returned.
                    coverPath = cropImage;
                    Glide.with(mActivity)
                            .load(coverPath)
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_error_picture)
                            .into(imgCover);
                    imgCover.setVisibility(View.VISIBLE);
                    tvCover.setVisibility(View.VISIBLE);
                    imgDelete.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == 105) {
                if (data == null) {
                    toast("未能获取到所选地区");
                    return;
                }
                String provinceName = data.getStringExtra("provinceName");//上海市
                String provinceAdCode = data.getStringExtra("provinceAdCode");//310000
                String cityName = data.getStringExtra("cityName");
                String cityAdCode = data.getStringExtra("cityAdCode");
                // A province named "全国" or a province code of "100000" clears the selection, the
                // same as a result missing a province or city name. Otherwise the two names are
                // joined as "province-city" to match the chip texts.
                if ((StringUtil.isNotEmpty(provinceName) && provinceName.equals("全国")) ||
                        (StringUtil.isNotEmpty(provinceAdCode) && provinceAdCode.equals("100000"))) {
                    coordinateName = "";
                    tvCoordinate.setText("选择地区");
                    notifyFlowItem();
                } else {
                    if (StringUtil.isEmpty(provinceName) || StringUtil.isEmpty(cityName)) {
                        coordinateName = "";
                        tvCoordinate.setText("选择地区");
                        notifyFlowItem();
                    } else {
                        coordinateName = provinceName + "-" + cityName;
                        tvCoordinate.setText(coordinateName);
                        notifyFlowItem();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before use, and mActivity and uploadClient must exist before any
        // request or upload starts.
        setContentView(R.layout.activity_senddynamic_layout);
        ButterKnife.bind(this);
        mActivity = this;
        uploadClient = new VODUploadClientImpl(this);
        videoPath = getIntent().getStringExtra("videoPath");
        imgPath = getIntent().getStringExtra("imgPath");
        // The trip list starts with only its placeholder and must exist before initTripData binds
        // the adapter to it.
        NewCreateTripBean bean = new NewCreateTripBean();
        bean.setTripsId(-1);
        bean.setTripsName("add");
        tripList = new ArrayList<>();
        tripList.add(bean);
        initView();
        initTripData();
        // Runs last, because its callback reads videoPath to choose between picture mode and an
        // immediate video upload.
        getCommonArea();
    }
}
