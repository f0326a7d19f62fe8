/*
 * Runs the feedback screen, where the user types text, attaches up to three images and sends them.
 * A picked image comes back through onActivityResult as a local path. getImageAuth asks NewUserApi
 * for upload credentials, uploads the file with the VOD upload client, and on success shows the
 * returned image URL in the next free slot. pathList is the shared state: its size chooses the
 * slot for a new image and gates the preview taps. It also becomes the JSON image list that
 * feedBack sends with the text.
 */
package com.garderio.lvtu.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.ImageAuthBean;
import com.garderio.lvtu.main.SeePhotoActivity;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.UploadPicturesUtil;
import com.garderio.lvtu.utils.view.SelectorPhotoDialog;

import java.util.ArrayList;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.img_photo_one)
    RoundedImageView imgPhotoOne;
    @BindView(R.id.img_photo_two)
    RoundedImageView imgPhotoTwo;
    @BindView(R.id.img_photo_three)
    RoundedImageView imgPhotoThree;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    /**
     * Points to this same activity and serves as the context inside anonymous callbacks.
     */
    private Activity mActivity;

    /**
     * Created once in onCreate and reused for every image. Each upload adds its file and
     * re-initialises the client with a new callback.
     */
    private VODUploadClient uploadClient;
    /**
     * Remote image URLs in upload order. Its size before each append picks the slot: 0 fills slot
     * one, 1 fills slot two, and anything higher fills slot three.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    private String photoPathOne;
    private String photoPathTwo;
    /**
     * Stays empty until the third upload succeeds. onViewClicked checks it to decide whether the
     * third slot picks a new image or previews one.
     */
    private String photoPathThree;
    private int index = 0;


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed picks are ignored silently. Only request codes 102 and 103 are
        // handled here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 102 || requestCode == 103) {
                // Turns the result intent into a local file path for the given request code. An
                // empty result stops here with a failure toast.
                String photoPath = UploadPicturesUtil.getFilePath(mActivity, intent, requestCode);
                if (StringUtil.isEmpty(photoPath)) {
                    toast("图片上传失败");
                    return;
                }
                getImageAuth(photoPath);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_layout);
        ButterKnife.bind(this);
        mActivity = this;
        uploadClient = new VODUploadClientImpl(this);
        initView();
    }

    private void initView() {
        // Restyles the shared toolbar for this screen: the back item becomes the text "取消" and the
        // right item shows "发送" as the send button.
        setAndroidNativeLightStatusBar(this, true, false);
        toolbarTvBack.setText("取消");
        toolbarTvBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toolbarTvBack.setTextColor(getResources().getColor(R.color.black_666));
        toolbarTvTitle.setText("意见反馈");
        toolbarTvRight.setText("发送");
        toolbarTvRight.setVisibility(View.VISIBLE);
        toolbarTvRight.setTextColor(getResources().getColor(R.color.white));
        toolbarTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The cast assumes the right item's parent is a RelativeLayout. The margin of 40 is in raw
        // pixels, not dp.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarTvRight.getLayoutParams();
        layoutParams.rightMargin = 40;
        toolbarTvRight.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.toolbar_tv_back, R.id.toolbar_tv_right, R.id.img_photo_three, R.id.img_photo_two, R.id.img_photo_one})
    public void onViewClicked(View view) {
        // The whole handler is skipped when NoDoubleClickUtils.isDoubleClick(500) returns true.
        // This sits on top of the binding's own debouncing.
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (view.getId()) {
                case R.id.toolbar_tv_back:
                    finish();
                    break;
                case R.id.toolbar_tv_right:
                    // Trimmed so that input made only of whitespace reaches the emptiness check as
                    // an empty string.
                    String content = etContent.getText().toString().trim();
                    if (StringUtil.isEmpty(content)) {
                        toast("请输入反馈内容");
                        return;
                    }
                    feedBack(content);
                    break;
                case R.id.img_photo_one:
                    // Opens a preview only when an uploaded URL exists at that index.
                    if (pathList.size() > 0) {
                        SeePhotoActivity.start(mActivity, pathList, 0);
                    }
                    break;
                case R.id.img_photo_two:
                    if (pathList.size() > 1) {
                        SeePhotoActivity.start(mActivity, pathList, 1);
                    }
                    break;
                // The third slot doubles as the add button. While photoPathThree is empty, tapping
                // it opens the picker, so every new image starts here. For example, after two
                // uploads pathList has size 2, the next upload lands in slot three, and further
                // taps then open the preview.
                case R.id.img_photo_three:
                    if (StringUtil.isEmpty(photoPathThree)) {
                        // Hides the keyboard so it does not cover the bottom popup.
                        showKeyboard(false);
                        showSelector();
                    } else {
                        if (pathList.size() > 2) {
                            SeePhotoActivity.start(mActivity, pathList, 2);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 展示底部选择框
     */
    private void showSelector() {
        // Shows a bottom popup that closes on an outside touch and cannot be dragged. The album
        // and camera choices hand off to UploadPicturesUtil, and the result comes back through
        // onActivityResult.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new SelectorPhotoDialog(mActivity, new SelectorPhotoDialog.onClickListener() {
                    @Override
                    public void toAlbum() {
                        UploadPicturesUtil.choosePhoto(mActivity);
                    }

                    @Override
                    public void toPictures() {
                        UploadPicturesUtil.takePhoto(mActivity);
                    }
                }))
                .show();
    }

    /***
     * 获取图片上传凭证
     */
    private void getImageAuth(String photoPath) {
        if (StringUtil.isEmpty(photoPath)) {
            toast("图片获取失败");
            return;
        }
        // Takes the file extension from the text after the last dot, and falls back to "png" when
        // there is none. For example, "/sdcard/DCIM/a.jpg" gives "jpg". The dot is escaped because
        // split takes a regular expression.
        String lastName = "png";
        if (photoPath.contains(".")) {
            String[] split = photoPath.split("\\.");
            if (split.length > 1) {
                lastName = split[split.length - 1];
            }
        }
        showProgress(false);
        // The request sends the extension and a fixed description string. The response carries the
        // upload auth, the upload address and the final image URL.
        NewUserApi.getImageAuth(lastName, "服务单评价图片", this, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object response) {
                dismissProgress();
                // Codes other than 200, or a null bean, end here after the spinner is dismissed,
                // and no image is added.
                if (code == 200) {
                    ImageAuthBean imageAuthBean = (ImageAuthBean) response;
                    if (imageAuthBean == null) {
                        return;
                    }
                    VodInfo vodInfo = new VodInfo();
                    vodInfo.setCateId(2);
                    // The file must be added before init and start. The upload then begins with
                    // start.
                    uploadClient.addFile(photoPath, vodInfo);
                    uploadClient.init(new VODUploadCallback() {
                        @Override
                        public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                            // The spinner is shown again for the upload itself, since it was
                            // dismissed when the credential response arrived.
                            showProgress(false);
                            // Attaches the credentials from the earlier response to this file as
                            // its upload begins. Without them the upload has no auth or address.
                            uploadClient.setUploadAuthAndAddress(uploadFileInfo, imageAuthBean.getData().getuUploadAuth(), imageAuthBean.getData().getUploadAddress());
                        }

                        @Override
                        public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
                            dismissProgress();
                            // The view and pathList changes are posted to the UI thread because
                            // this upload callback may run on another thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (pathList.size() == 0) {
                                        photoPathOne = imageAuthBean.getData().getImageURL();
                                        imgPhotoOne.setVisibility(View.VISIBLE);
                                        Glide.with(mActivity).load(imageAuthBean.getData().getImageURL()).into(imgPhotoOne);
                                    } else if (pathList.size() == 1) {
                                        photoPathTwo = imageAuthBean.getData().getImageURL();
                                        imgPhotoTwo.setVisibility(View.VISIBLE);
                                        Glide.with(mActivity).load(imageAuthBean.getData().getImageURL()).into(imgPhotoTwo);
                                    } else {
                                        //第三张图片替换加号图标
                                        photoPathThree = imageAuthBean.getData().getImageURL();
                                        imgAdd.setVisibility(View.GONE);
                                        Glide.with(mActivity).load(imageAuthBean.getData().getImageURL()).into(imgPhotoThree);
                                    }
                                    // Appends after the slot is chosen, so the size check above
                                    // sees the count before this image. The stored value is the
                                    // server URL, not the local path.
                                    pathList.add(imageAuthBean.getData().getImageURL());
                                }
                            });
                        }

                        @Override
                        public void onUploadProgress(UploadFileInfo uploadFileInfo, long l, long l1) {
                            super.onUploadProgress(uploadFileInfo, l, l1);
                        }

                        @Override
                        public void onUploadFailed(UploadFileInfo uploadFileInfo, String s, String s1) {
                            // A failure only dismisses the spinner. pathList is unchanged, so the
                            // slot stays free for another try.
                            dismissProgress();
                        }
                    });
                    uploadClient.start();
                }
            }
        });
    }

    private void feedBack(String content) {
        showProgress(false);
        // pathList goes out as a JSON array. Two uploads give ["url1","url2"], and none gives
        // "[]".
        NewUserApi.feedback(content, JSON.toJSONString(pathList), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object response) {
                dismissProgress();
                // Only code 200 confirms and closes the screen. Other codes just dismiss the
                // spinner and leave the input in place.
                if (code == 200) {
                    toast("已发送");
                    finish();
                }
            }
        });
    }
}
