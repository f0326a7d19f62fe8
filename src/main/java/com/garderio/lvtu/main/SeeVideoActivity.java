/*
 * Shows a video and plays it, either from a remote address or a local file. While the video is not
 * yet playing, a cover image is shown, taken from a supplied image or from the video itself. The
 * toolbar can pass the chosen video on to the dynamic posting screens. start() puts the three
 * intent extras that initView() reads. onCreate() must bind views and set mActivity before
 * initView() runs. onViewClicked() then drives play and pause and leaves the screen, sharing
 * videoPath, imgPath and the view fields with initView().
 */
package com.garderio.lvtu.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.dynamic.LocalVideoActivity;
import com.garderio.lvtu.dynamic.ModifyDynamicActivity;
import com.garderio.lvtu.dynamic.SendDynamicActivity;
import com.garderio.lvtu.utils.AppManager;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.CustomVideoView;

/**
 * 功    能:查看 视频
 */
public class SeeVideoActivity extends BaseActivity {
    @BindView(R.id.toolbar_img_back)
    ImageView toolbarImgBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbar_tv_title;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.mVideoView)
    CustomVideoView mVideoView;
    @BindView(R.id.imgPhoto)
    ImageView imgPhoto;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    private String videoPath;
    /**
     * The "1" default never lasts: initView() overwrites it with the "type" extra, which is null
     * when the caller put none.
     */
    private String type = "1";
    private String imgPath;
    private Activity mActivity;


    private void initView() {
        toolbarImgBack.setImageResource(R.mipmap.icon_white_back);
        toolbar_tv_title.setVisibility(View.GONE);
        toolbarTvRight.setTextColor(getResources().getColor(R.color.white));

        // videoPath has to be non-null, since the startsWith calls below would otherwise throw a
        // NullPointerException.
        videoPath = getIntent().getStringExtra("videoPath");
        imgPath = getIntent().getStringExtra("imgPath");

        type = getIntent().getStringExtra("type");
        // The cover comes from imgPath when that is non-empty; otherwise a frame is pulled from
        // the video.
        if (StringUtil.isNotEmpty(imgPath)) {
            Glide.with(mActivity).load(imgPath).into(imgPhoto);
        } else {
            setFirstFrameDrawable(videoPath);
        }

        // Only type "1" shows the "下一步" button; a null, empty or other value hides it.
        if (StringUtil.isNotEmpty(type) && type.equals("1")) {
            toolbarTvRight.setText("下一步");
        } else {
            toolbarTvRight.setVisibility(View.GONE);
        }

        // Any path beginning with "http" (so "https" too) is treated as a URI to stream. Anything
        // else is opened as a file path.
        if (videoPath.startsWith("http")) {
            Uri uri = Uri.parse(videoPath);
            mVideoView.setVideoURI(uri);
        } else {
            mVideoView.setVideoPath(videoPath);
        }
        mVideoView.requestFocus();

//循环播放
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
            }
        });
    }

    /**
     * 截取视频第一帧
     */
    private void setFirstFrameDrawable(String url) {
        // Remote videos are handed to Glide with a placeholder and an error image. Local files are
        // read directly.
        if (url.startsWith("http")) {
            Glide.with(mActivity).load(url).placeholder(R.mipmap.icon_scenic_default_picture).error(R.mipmap.icon_scenic_error_picture).into(imgPhoto);
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            //根据文件路径获取缩略图
            retriever.setDataSource(url);
            //获得第一帧图片
            Bitmap bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            imgPhoto.setImageBitmap(bitmap);
        }
    }

    /**
     * The extra keys must match the ones initView() reads. Passing "1" as type turns on the
     * next-step button.
     */
    public static void start(Activity activity, String videoPath, String imgPath, String type) {
        Intent intent = new Intent(activity, SeeVideoActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("imgPath", imgPath);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seevideo_layout);
        // Views must be bound here, before initView() touches the toolbar and video fields.
        ButterKnife.bind(this);
        mActivity = SeeVideoActivity.this;
        initView();
    }

    @OnClick({R.id.toolbar_img_back, R.id.toolbar_tv_right, R.id.img_status})
    public void onViewClicked(View view) {
        // A click that NoDoubleClickUtils.isDoubleClick(500) reports as a double click is dropped
        // before any branch runs.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_status:
                // The first start also hides the cover image for good; pausing later keeps the
                // video's own frame on screen. The icon swaps between the start and suspend images
                // to match.
                if (!mVideoView.isPlaying()) {
                    imgStatus.setImageResource(R.mipmap.icon_start);
                    imgPhoto.setVisibility(View.GONE);
                    mVideoView.start();
                } else {
                    imgStatus.setImageResource(R.mipmap.icon_suspend);
                    mVideoView.pause();
                }
                break;
            case R.id.toolbar_img_back:
                finish();
                break;
            case R.id.toolbar_tv_right:
                // If ModifyDynamicActivity is already open, the path is only left in
                // Constants.VIDEO_PATH for it to read. Otherwise any existing SendDynamicActivity
                // is closed and a fresh one is started with both paths.
                if (!AppManager.getAppManager().isContains(ModifyDynamicActivity.class)) {
                    AppManager.getAppManager().finishActivity(SendDynamicActivity.class);
                    SendDynamicActivity.start(mActivity, videoPath, imgPath);
                } else {
                    Constants.VIDEO_PATH = videoPath;
                }
                // The local video picker and this screen are both closed, so the user returns
                // straight to the posting screen.
                AppManager.getAppManager().finishActivity(LocalVideoActivity.class);
                finish();
                break;
        }
    }
}
