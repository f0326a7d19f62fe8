/*
 * Lets the user crop a cover or avatar image to a fixed box, uploads the crop and returns its
 * remote URL to the caller. onCreate reads the extras from one of the two start methods and picks
 * a mode: avatar mode opens the photo picker, video mode pulls one frame per second on a worker
 * thread and hands them to the main thread through the handler for a horizontal strip, and image
 * mode shows the given cover or opens the picker. Picker results come back through
 * onActivityResult and replace the image under the crop box. Tapping the right-hand text saves the
 * crop to a file, and onBitmapSaveSuccess then requests upload authorization, uploads the file and
 * finishes with the URL as the "coverPicture" extra.
 */
package com.garderio.lvtu.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.media.imagepicker.ImagePicker;
import com.netease.nim.uikit.common.media.imagepicker.view.CropImageView;
import com.netease.nim.uikit.common.media.imagepicker.view.GlideCropImageView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.ImageAuthBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StatusBarsUtil;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.UploadPicturesUtil;
import com.garderio.lvtu.utils.view.CenterLayoutManager;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the save listener so the crop view reports the written file, which starts the upload
 * chain.
 */
public class CropPictureActivity extends BaseActivity implements CropImageView.OnBitmapSaveCompleteListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_rightText)
    TextView tvRightText;
    @BindView(R.id.cv_crop_image)
    GlideCropImageView mCropImageView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_VideoSel)
    TextView tvVideoSel;
    @BindView(R.id.tv_PhotoAlbumSel)
    TextView tvPhotoAlbumSel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private Activity mActivity;
    //视频帧加载完成的消息
    private int MSG_DATA_SUCCESS = 1;
    //封面图
    private String imagePath;
    /**
     * Output size passed to saveBitmapToFile, read back from the picker after initData set it to
     * the focus box, e.g. 720 by 720 by default.
     */
    private int mOutputX;
    private int mOutputY;
    /**
     * True for avatar cropping, where the video tab becomes a camera button and no frames are
     * loaded.
     */
    private boolean isHeader = false;

    /**
     * Extracted video frames. Only allocated in video mode, so it stays null otherwise; the worker
     * thread fills it and the main thread reads it only after the success message.
     */
    private List<Bitmap> list;
    /**
     * Built during construction on the main thread, so handleMessage runs there and may touch
     * views. An empty frame list only hides the progress dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DATA_SUCCESS) {
                dismissProgress();
                if (list.size() > 0) {
                    loadPhotoData();
                }
            }
        }
    };
    /**
     * Shows a blocking progress dialog, then decodes frames off the main thread because metadata
     * and frame extraction on a remote source can be slow.
     */
    private void getVideoPerFrame() {
        showProgress(false);
        //子线程获取网络视频
        new Thread(new Runnable() {
            public void run() {
                try {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    // Remote sources need the URL overload with a header map; anything else is
                    // parsed as a content or file Uri.
                    if (videoPath.startsWith("http")) {
                        mmr.setDataSource(videoPath, new HashMap<String, String>());
                    } else {//本地视频
                        Uri uri = Uri.parse(videoPath);
                        mmr.setDataSource(mActivity, uri);
                    }
                    // The duration metadata is in milliseconds, so the loop steps one second per
                    // pass; a 3500 ms video gives i = 0, 1000, 2000, 3000 and four frames.
                    String value = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    int seconds = Integer.parseInt(value);
                    for (int i = 0; i < seconds; i = i + 1000) {
                        // getFrameAtTime takes microseconds, so the millisecond offset is
                        // multiplied by 1000.
                        Bitmap bitmap = mmr.getFrameAtTime(i * 1000L);
                        // A copy is kept in the list so the retriever's bitmap can be recycled
                        // straight away.
                        Bitmap tagBmp = Bitmap.createBitmap(bitmap);
                        list.add(tagBmp);
                        bitmap.recycle();
                    }
                    mmr.release();
                    // Posted only after every frame is added and the retriever released, so the
                    // adapter never sees a partly filled list.
                    Message msg = new Message();
                    msg.what = MSG_DATA_SUCCESS;
                    handler.sendMessage(msg);
                } catch (Throwable e) {
                    throw new RuntimeException(e);
                }
            }
        }).start();
    }
    /**
     * Shared picker instance; initData writes the focus and output sizes into it, and its crop
     * cache folder receives the saved file.
     */
    private ImagePicker imagePicker;
    private CenterLayoutManager centerLayoutManager;
    /**
     * Output size is set equal to the focus box so the saved image matches the visible frame, then
     * the crop view's box, border and mask are set from the picker.
     */
    private void initData() {
        imagePicker=ImagePicker.getInstance();
        imagePicker.setFocusWidth(focusWidth);
        imagePicker.setFocusHeight(focusHeight);
        imagePicker.setOutPutX(focusWidth);
        imagePicker.setOutPutY(focusHeight);

        mOutputX = imagePicker.getOutPutX();
        mOutputY = imagePicker.getOutPutY();
        mIsSaveRectangle = imagePicker.isSaveRectangle();
        // An empty cover path leaves the view blank until a frame or picker result is loaded.
        if (StringUtil.isNotEmpty(imagePath)){
            Glide.with(mActivity).load(imagePath).placeholder(R.mipmap.icon_scenic_default_picture).into(mCropImageView);
        }

        mCropImageView.setFocusStyle(imagePicker.getStyle());
        mCropImageView.setFocusWidth(imagePicker.getFocusWidth());
        mCropImageView.setFocusHeight(imagePicker.getFocusHeight());
        mCropImageView.setBorderWidth(3);
        mCropImageView.setBorderColor(getResources().getColor(R.color.white));
        mCropImageView.setMaskColor(getResources().getColor(R.color.color_4d000));
    }
    private void initView() {
        //白色图标
        StatusBarsUtil.setStatusBarColor(mActivity, getResources().getColor(R.color.black));
       // Dark status bar with light icons, matching the black bar color set just above.
       setAndroidNativeLightStatusBar(mActivity,false, false);
        centerLayoutManager = new CenterLayoutManager(mActivity, CenterLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(centerLayoutManager);
        // Without this registration the save callbacks never fire and cropping would not lead to
        // an upload.
        mCropImageView.setOnBitmapSaveCompleteListener(this);
    }
    //选中的视频帧位置
    private int selPosition=0;
    private EasyRVAdapter adapter;
    /**
     * The first call builds the adapter; later calls only refresh it, since the adapter was given
     * the same list instance.
     */
    private void loadPhotoData() {
        if (adapter!=null){
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new EasyRVAdapter(mActivity, list, R.layout.item_croppicture_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, final int position, Object o) {
                View view = holder.getView(R.id.view);
                ImageView image = (ImageView) holder.getView(R.id.image);
                Bitmap bitmap = list.get(position);
                Glide.with(mActivity).load(bitmap).into(image);
                // The selected item shows its marker and is also pushed into the crop view, so
                // each rebind after a tap changes the image being cropped.
                if (position==selPosition){
                    view.setVisibility(View.VISIBLE);
                    Glide.with(mActivity).load(bitmap).into(mCropImageView);
                }else {
                    view.setVisibility(View.GONE);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps within 500 ms of the last one are ignored.
                        if (NoDoubleClickUtils.isDoubleClick(500))return;
                        selPosition=position;
                        adapter.notifyDataSetChanged();
                        // Rebinding moves the marker and crop image; the scroll centers the tapped
                        // frame in the strip.
                        centerLayoutManager.smoothScrollToPosition(mRecyclerView,new RecyclerView.State(),position);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * Opens cover cropping for a video or image; a non-empty video path selects the frame strip
     * mode.
     */
    public static void start(Activity activity, int requestCode, String imagePath, String videoPath, int focusWidth, int focusHeight) {
        Intent intent = new Intent(activity, CropPictureActivity.class);
        intent.putExtra("coverPath", imagePath);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("focusWidth", focusWidth);
        intent.putExtra("focusHeight", focusHeight);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens avatar cropping; no cover or video is passed, so the screen starts by opening the
     * photo picker.
     */
    public static void start(Activity activity, int requestCode, boolean isHeader, int focusWidth, int focusHeight) {
        Intent intent = new Intent(activity, CropPictureActivity.class);
        intent.putExtra("isHeader", isHeader);
        intent.putExtra("focusWidth", focusWidth);
        intent.putExtra("focusHeight", focusHeight);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * Created in onCreate and reused for each upload; getImageAuth adds a file, sets callbacks and
     * starts it.
     */
    private VODUploadClient uploadClient;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Both codes are resolved through UploadPicturesUtil.getFilePath, which takes the
            // request code to locate the picked or captured image.
            if (requestCode == 103||requestCode == 102) {
                imagePath = UploadPicturesUtil.getFilePath(mActivity, data, requestCode);
                if (StringUtil.isEmpty(imagePath)) {
                    toast("图片未能找到，请重新选择");
                    return;
                }
                Glide.with(mActivity).load(imagePath).placeholder(R.mipmap.icon_scenic_default_picture).into(mCropImageView);
            }
        }else {
            // A cancelled picker with no image or video frame loaded leaves nothing to crop, so the
            // screen closes. If an image or frame is already shown, the screen stays.
            if (StringUtil.isEmpty(imagePath) && (list == null || list.isEmpty())){
                finish();
            }
        }
    }

    /**
     * Called by the crop view after saveBitmapToFile writes the file; the file path drives the
     * whole upload.
     */
    @Override
    public void onBitmapSaveSuccess(File file) {
        getImageAuth(file.getPath());
    }

    @Override
    public void onBitmapSaveError(File file) {
    }

    /**
     * Uses the file extension to request upload authorization, then uploads with the returned
     * credentials and returns the image URL from that same response.
     */
    private void getImageAuth(String imagePath) {
        if (StringUtil.isEmpty(imagePath)) {
            toast("图片获取失败");
            return;
        }
        // The last dot-separated piece is the suffix: "/cache/crop.jpg" gives "jpg"; a path
        // without a dot keeps "png".
        String suffix = "png";
        if (imagePath.contains(".")) {
            String[] split = imagePath.split("\\.");
            if (split.length > 1) {
                suffix = split[split.length - 1];
            }
        }
        NewUserApi.getImageAuth(suffix, "动态封面图", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                // Any other code, or a null body, ends silently after the progress dialog is
                // hidden.
                if (code == 200) {
                    ImageAuthBean imageAuthBean = (ImageAuthBean) data;
                    if (imageAuthBean == null) {
                        return;
                    }
                    VodInfo vodInfo = new VodInfo();
                    vodInfo.setCateId(2);
                    // The file is queued and callbacks set before start, because the client
                    // reports onUploadStarted for the queued file and expects its credentials
                    // there.
                    uploadClient.addFile(imagePath, vodInfo);
                    uploadClient.init(new VODUploadCallback() {
                        @Override
                        public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
                            dismissProgress();
                            // The URL comes from the authorization response, not from the upload
                            // callback, so an empty value there means no link to return.
                            if (StringUtil.isEmpty(imageAuthBean.getData().getImageURL())){
                                toast("未能获取到裁剪后的图片链接");
                                return;
                            }
                            Intent intent = new Intent();
                            intent.putExtra("coverPicture", imageAuthBean.getData().getImageURL());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                        @Override
                        public void onUploadFailed(UploadFileInfo uploadFileInfo, String s, String s1) {
                            dismissProgress();
                        }

                        @Override
                        public void onUploadProgress(UploadFileInfo uploadFileInfo, long l, long l1) {
                            super.onUploadProgress(uploadFileInfo, l, l1);
                        }

                        @Override
                        public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                            showProgress(false);
                            // Credentials are attached per file when its upload begins, using the
                            // token and address from the authorization response.
                            uploadClient.setUploadAuthAndAddress(uploadFileInfo, imageAuthBean.getData().getuUploadAuth(), imageAuthBean.getData().getUploadAddress());
                        }
                    });
                    uploadClient.start();
                }
            }
        });
    }
    private String videoPath;
    /**
     * 720 is also the default when the extras are absent.
     */
    private int focusWidth = 720, focusHeight = 720;
    /**
     * Read from the picker and passed unchanged to saveBitmapToFile.
     */
    private boolean mIsSaveRectangle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croppicture_layout);
        ButterKnife.bind(this);
        mActivity = this;
        // Created before any upload so getImageAuth can use it from its callbacks.
        uploadClient = new VODUploadClientImpl(this);
        imagePath = getIntent().getStringExtra("coverPath");// 封面图
        videoPath = getIntent().getStringExtra("videoPath");// 原素材视频
        isHeader = getIntent().getBooleanExtra("isHeader", false);
        focusWidth = getIntent().getIntExtra("focusWidth", 720);
        focusHeight = getIntent().getIntExtra("focusHeight", 720);
        initView();
        initData();
        // Avatar mode ignores any video or cover path even if passed.
        if (!isHeader) {
            if (StringUtil.isNotEmpty(videoPath)) {
                tvTip.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                tvVideoSel.setVisibility(View.VISIBLE);
                // The list is still null here, so the strip and tip are shown directly above
                // rather than by switchConditions.
                switchConditions(0);
                // Allocated before the worker starts because the thread appends to this instance.
                list = new ArrayList<>();
                getVideoPerFrame();
            } else {
                tvTip.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                tvVideoSel.setVisibility(View.INVISIBLE);
                if (StringUtil.isEmpty(imagePath)) {
                    UploadPicturesUtil.choosePhoto(mActivity);
                } else {
                    Glide.with(mActivity).load(imagePath).placeholder(R.mipmap.icon_scenic_default_picture).into(mCropImageView);
                }
                switchConditions(1);
            }
        } else {
            tvTitle.setText("头像裁剪");
            tvTip.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            tvVideoSel.setVisibility(View.VISIBLE);
            // In avatar mode this tab takes a photo instead of showing frames.
            tvVideoSel.setText("拍照");
            switchConditions(1);
            UploadPicturesUtil.choosePhoto(mActivity);
        }

    }

//切换状态 0视频 1相册
    public void switchConditions(int i) {
        // Both tabs are first reset to the unselected underline, then the chosen one gets the
        // selected underline; case 0 shows the strip only once frames exist, case 1 always hides
        // it.
        tvVideoSel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.line_not_selected));
        tvPhotoAlbumSel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.line_not_selected));
        switch (i) {
            case 0:
                tvVideoSel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.line_on_selected));
                if (list != null && list.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                tvPhotoAlbumSel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.line_on_selected));
                mRecyclerView.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Single handler for the four bound clickable views, dispatched by view id.
     */
    @OnClick({R.id.img_back, R.id.tv_rightText, R.id.tv_VideoSel, R.id.tv_PhotoAlbumSel})
    public void onClick(View view) {
        if (NoDoubleClickUtils.isDoubleClick(500))return;
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_rightText://裁剪
                // Writes the region inside the focus box at the output size; success goes through
                // onBitmapSaveSuccess, and a false return only shows a toast.
                boolean result = mCropImageView.saveBitmapToFile(imagePicker.getCropCacheFolder(this),
                        mOutputX, mOutputY, mIsSaveRectangle);
                if (!result) {
                    toast("裁剪失败，换一张试试");
                    return;
                }
                break;
            case R.id.tv_VideoSel://视频
                if (isHeader) {
                    //拍照
                    UploadPicturesUtil.takePhoto(mActivity);
                } else {
                    // Without a video there are no frames, so the tab does nothing.
                    if (StringUtil.isNotEmpty(videoPath)){
                        switchConditions(0);
                    }
                }

                break;
            case R.id.tv_PhotoAlbumSel://照片
                switchConditions(1);

                // The album tab always reopens the picker; its result lands in onActivityResult
                // with requestCode 102 or 103.
                UploadPicturesUtil.choosePhoto(mActivity);
                break;
            default:
                break;
        }
    }
}
