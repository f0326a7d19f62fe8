/*
 * Lets the user report another user by picking one of six reason labels, typing a description with
 * a live 200-character counter, and attaching up to three pictures before submitting. The reported
 * user's id arrives as an intent extra that start writes and onCreate reads. A picture follows a
 * chain of steps: showSelector opens the album or the camera, onActivityResult takes the file path
 * for request codes 102 or 103, getImageAuth asks the server for an upload credential, and the VOD
 * upload client then sends the file. When an upload succeeds, its image URL is appended to
 * pathList and shown in the next free thumbnail. Submitting in onViewClicked checks userId,
 * argument and the description, serializes pathList to JSON and calls report, which closes the
 * screen when the server answers with code 200.
 */
package com.garderio.lvtu.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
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
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.UploadPicturesUtil;
import com.garderio.lvtu.utils.view.SelectorPhotoDialog;

import java.util.ArrayList;

/**
 * The screen's state lives in pathList, argument and userId, and each is filled by a different
 * user action before submit reads all of them together.
 */
public class ReportActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.tv_Num1)
    TextView tvNum1;
    @BindView(R.id.tv_Num2)
    TextView tvNum2;
    @BindView(R.id.tv_Num3)
    TextView tvNum3;
    @BindView(R.id.tv_Num4)
    TextView tvNum4;
    @BindView(R.id.tv_Num5)
    TextView tvNum5;
    @BindView(R.id.tv_Num6)
    TextView tvNum6;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.img_one)
    RoundedImageView imgOne;
    @BindView(R.id.img_two)
    RoundedImageView imgTwo;
    @BindView(R.id.img_Three)
    RoundedImageView imgThree;
    @BindView(R.id.rImg_add)
    RoundedImageView rImgAdd;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    /**
     * Holds server image URLs in upload order, not local file paths; its size decides which
     * thumbnail receives the next picture, and indexes 0 to 2 line up with imgOne to imgThree for
     * previews.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    private Activity mActivity;
    /**
     * One client serves the whole activity; each successful credential request adds a file to it,
     * registers callbacks and starts it.
     */
    private VODUploadClient uploadClient;
    /**
     * Overwritten in onCreate from the intent extra; submit stops with a toast when
     * StringUtil.isEmpty reports it empty.
     */
    private String userId = "";
    /**
     * Text of the chosen reason label; it stays empty until selectGear runs, and submit stops
     * until it is set.
     */
    private String argument = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_layout);
        ButterKnife.bind(this);
        mActivity = this;
        // Created here so the client already exists when the first credential response arrives.
        uploadClient = new VODUploadClientImpl(this);
        // Reads the same "userId" key that start writes.
        userId = getIntent().getStringExtra("userId");
        initView();
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        // The icon font lets the back label render as a glyph instead of plain text.
        Typeface iconFont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(iconFont);
        toolbarTvTitle.setText("举报");
        toolbarTvRight.setText("提交");
        toolbarTvRight.setVisibility(View.VISIBLE);
        toolbarTvRight.setTextColor(getResources().getColor(R.color.white));
        toolbarTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The cast assumes the right-hand toolbar label sits inside a RelativeLayout; the 40
        // margin is in pixels, because layout margins are pixel values.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarTvRight.getLayoutParams();
        layoutParams.rightMargin = 40;
        toolbarTvRight.setLayoutParams(layoutParams);


        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter only updates while the length is 200 or less, so text beyond that
                // leaves it showing its last value, for example "200/200".
                if (s.length() <= 200) {
                    tvNum.setText(s.length() + "/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Entry point for other screens; it stores the reported user's id under the key that onCreate
     * reads.
     */
    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    /**
     * Every listed view reaches this method through the click listeners that the binding class
     * attaches.
     */
    @OnClick({R.id.toolbar_tv_back, R.id.toolbar_tv_right, R.id.tv_Num1, R.id.tv_Num2, R.id.tv_Num3, R.id.tv_Num4, R.id.tv_Num5, R.id.tv_Num6, R.id.img_one, R.id.img_two, R.id.img_Three, R.id.rl_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
            case R.id.toolbar_tv_right:
                // The checks run in order and the first one that fails shows a toast and returns,
                // so nothing is sent until the user id, the reason and the description are all
                // present.
                if (StringUtil.isEmpty(userId)) {
                    toast("被举报人不存在");
                    return;
                }
                if (StringUtil.isEmpty(argument)) {
                    toast("请选择举报理由");
                    return;
                }
                if (StringUtil.isEmpty(etContent.getText().toString())) {
                    toast("请填写描述内容");
                    return;
                }
                // Two uploads give a JSON array string of their two URLs, while no uploads give an
                // empty string instead of "[]".
                String images = pathList.size() > 0 ? JSON.toJSONString(pathList) : "";
                report(images);
                break;
            case R.id.tv_Num1:
                selectGear(1);
                break;
            case R.id.tv_Num2:
                selectGear(2);
                break;
            case R.id.tv_Num3:
                selectGear(3);
                break;
            case R.id.tv_Num4:
                selectGear(4);
                break;
            case R.id.tv_Num5:
                selectGear(5);
                break;
            case R.id.tv_Num6:
                selectGear(6);
                break;
            case R.id.img_one:
                // Opens the full-size viewer at this index, which matches the thumbnail because
                // thumbnails are filled in pathList order.
                SeePhotoActivity.start(mActivity, pathList, 0);
                break;
            case R.id.img_two:
                SeePhotoActivity.start(mActivity, pathList, 1);
                break;
            case R.id.img_Three:
                SeePhotoActivity.start(mActivity, pathList, 2);
                break;
            case R.id.rl_add:
                showSelector();
                break;

        }
    }


    /**
     * 提交举报
     */
    private void report(String images) {
        // The progress indicator stays up until either callback dismisses it.
        showProgress(false);
        NewUserApi.report(etContent.getText().toString(), images, argument, userId, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object object) {
                dismissProgress();
                // A reply other than 200 only hides the progress indicator, so the screen stays
                // open without a message.
                if (code == 200) {
                    toast("举报成功");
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

    /**
     * 选择理由档位
     */
    private void selectGear(int gear) {
        // Resets all six labels to the unselected look first, so at most one label is highlighted
        // afterwards; a gear outside 1 to 6 leaves none highlighted and argument unchanged.
        tvNum1.setBackgroundResource(R.drawable.shape_fillet_line_5dp);
        tvNum2.setBackgroundResource(R.drawable.shape_fillet_line_5dp);
        tvNum3.setBackgroundResource(R.drawable.shape_fillet_line_5dp);
        tvNum4.setBackgroundResource(R.drawable.shape_fillet_line_5dp);
        tvNum5.setBackgroundResource(R.drawable.shape_fillet_line_5dp);
        tvNum6.setBackgroundResource(R.drawable.shape_fillet_line_5dp);
        tvNum1.setTextColor(getResources().getColor(R.color.black_999));
        tvNum2.setTextColor(getResources().getColor(R.color.black_999));
        tvNum3.setTextColor(getResources().getColor(R.color.black_999));
        tvNum4.setTextColor(getResources().getColor(R.color.black_999));
        tvNum5.setTextColor(getResources().getColor(R.color.black_999));
        tvNum6.setTextColor(getResources().getColor(R.color.black_999));
        switch (gear) {
            case 1:
                tvNum1.setBackgroundResource(R.drawable.shape_fillet_line_theme_5dp);
                tvNum1.setTextColor(getResources().getColor(R.color.theme_color));
                // The label's visible text itself becomes the reason sent to the server.
                argument = tvNum1.getText().toString();
                break;
            case 2:
                tvNum2.setBackgroundResource(R.drawable.shape_fillet_line_theme_5dp);
                tvNum2.setTextColor(getResources().getColor(R.color.theme_color));
                argument = tvNum2.getText().toString();
                break;
            case 3:
                tvNum3.setBackgroundResource(R.drawable.shape_fillet_line_theme_5dp);
                tvNum3.setTextColor(getResources().getColor(R.color.theme_color));
                argument = tvNum3.getText().toString();
                break;
            case 4:
                tvNum4.setBackgroundResource(R.drawable.shape_fillet_line_theme_5dp);
                tvNum4.setTextColor(getResources().getColor(R.color.theme_color));
                argument = tvNum4.getText().toString();
                break;
            case 5:
                tvNum5.setBackgroundResource(R.drawable.shape_fillet_line_theme_5dp);
                tvNum5.setTextColor(getResources().getColor(R.color.theme_color));
                argument = tvNum5.getText().toString();
                break;
            case 6:
                tvNum6.setBackgroundResource(R.drawable.shape_fillet_line_theme_5dp);
                tvNum6.setTextColor(getResources().getColor(R.color.theme_color));
                argument = tvNum6.getText().toString();
                break;
        }
    }

    /**
     * 底部选择相册或拍照弹窗
     */
    private void showSelector() {
        // Bottom popup that closes on a tap outside it and cannot be dragged away.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new SelectorPhotoDialog(mActivity, new SelectorPhotoDialog.onClickListener() {
                    @Override
                    public void toAlbum() {
                        // Both choices hand their result back through onActivityResult.
                        UploadPicturesUtil.choosePhoto(mActivity);
                    }

                    @Override
                    public void toPictures() {
                        UploadPicturesUtil.takePhoto(mActivity);
                    }
                }))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and any other request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 103 || requestCode == 102) {
                String path = UploadPicturesUtil.getFilePath(mActivity, data, requestCode);

                // A path that cannot be resolved stops here, before any credential request is
                // made.
                if (StringUtil.isEmpty(path)) {
                    toast("图片上传失败");
                    return;
                }
                getImageAuth(path);
            }
        }

    }

    /**
     * 获取上传凭证
     */
    private void getImageAuth(String path) {
        // Defaults to "png"; this extension goes out with the credential request.
        String type = "png";
        if (StringUtil.isEmpty(path)) {
            toast("图片获取失败");
            return;
        }
        if (path.contains("\\.")) {
            String[] split = path.split("\\.");
            if (split.length > 1) {
                type = split[1];
            }
        }
        // The progress indicator covers the credential request and is dismissed in both callbacks.
        showProgress(false);
        NewUserApi.getImageAuth(type, "服务单评价图片", mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object object) {
                dismissProgress();
                if (code == 200) {
                    // The cast relies on the request layer delivering an ImageAuthBean for this
                    // call; a null bean ends the chain without a message.
                    ImageAuthBean authBean = (ImageAuthBean) object;
                    if (authBean == null) return;
                    VodInfo vodInfo = new VodInfo();
                    // The VOD category id is set to 2 before the file is queued.
                    vodInfo.setCateId(2);
                    // The file is queued first, then the callbacks are registered, and only after
                    // that does start run below.
                    uploadClient.addFile(path, vodInfo);
                    uploadClient.init(new VODUploadCallback() {
                        @Override
                        public void onUploadSucceed(UploadFileInfo info) {
                            // The callback may run off the main thread, so all view and list
                            // changes are posted through runOnUiThread.
                            dismissProgress();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Stores the URL from the credential response, not the local
                                    // path, so that is what gets submitted and previewed.
                                    pathList.add(authBean.getData().getImageURL());
                                    // The add area is shown again after each upload and hidden
                                    // once the third picture arrives, so no fourth pick can begin.
                                    rlAdd.setVisibility(View.VISIBLE);
                                    if (pathList.size() == 1) {
                                        imgOne.setVisibility(View.VISIBLE);
                                        Glide.with(mActivity)
                                                .load(authBean.getData().getImageURL())
                                                .placeholder(R.mipmap.icon_scenic_default_picture)
                                                .error(R.mipmap.icon_scenic_error_picture)
                                                .into(imgOne);
                                    } else if (pathList.size() == 2) {
                                        imgTwo.setVisibility(View.VISIBLE);
                                        Glide.with(mActivity)
                                                .load(authBean.getData().getImageURL())
                                                .placeholder(R.mipmap.icon_scenic_default_picture)
                                                .error(R.mipmap.icon_scenic_error_picture)
                                                .into(imgTwo);
                                    } else if (pathList.size() == 3) {
                                        rlAdd.setVisibility(View.GONE);
                                        imgThree.setVisibility(View.VISIBLE);

                                        Glide.with(mActivity)
                                                .load(authBean.getData().getImageURL())
                                                .placeholder(R.mipmap.icon_scenic_default_picture)
                                                .error(R.mipmap.icon_scenic_error_picture)
                                                .into(imgThree);
                                    } else {
                                        imgOne.setVisibility(View.GONE);
                                        imgTwo.setVisibility(View.GONE);
                                        imgThree.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onUploadFailed(UploadFileInfo info, String code, String message) {
                            // A failed upload only hides the progress indicator, and pathList and
                            // the thumbnails stay unchanged.
                            dismissProgress();
                        }

                        @Override
                        public void onUploadStarted(UploadFileInfo info) {
                            // Gives the client this file's upload credential and address from the
                            // server response, without which the transfer cannot proceed.
                            showProgress(false);
                            uploadClient.setUploadAuthAndAddress(info,
                                    authBean.getData().getuUploadAuth(), authBean.getData().getUploadAddress());
                        }

                        @Override
                        public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                            // Progress is only passed on to the base callback; nothing is shown
                            // for it.
                            super.onUploadProgress(info, uploadedSize, totalSize);
                        }
                    });
                    uploadClient.start();
                }
            }

            @Override
            public void onFailed(String message) {
                dismissProgress();
                // Shows the server's message when the credential request fails.
                toast(message);
            }
        });
    }


}
