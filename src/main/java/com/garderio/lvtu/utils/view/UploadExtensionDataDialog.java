/*
 * Bottom popup that collects a cover image, a main title and a subtitle for promoting one dynamic,
 * either as a list top item (type 1) or a carousel item (type 2). Picking a cover goes through the
 * shared activity-result observable: update receives the chosen picture's Intent, getImageAuth
 * fetches upload credentials and sends the file with the VOD upload client, and on success the
 * returned image URL becomes coverPath and is shown. Submit checks the bean, the cover and both
 * titles before dynamicExtension posts them. A 200 reply flags the bean as topped, hands it to the
 * listener and closes the popup, and the observer registered when the content is built is removed
 * on dismiss.
 */
package com.garderio.lvtu.utils.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.lxj.xpopup.core.BottomPopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.bean.ImageAuthBean;
import com.garderio.lvtu.bean.NewDynamicBean;
import com.garderio.lvtu.main.SeePhotoActivity;
import com.garderio.lvtu.observers.OnActivityResultObservable;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.DialogUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.ToastUtils;
import com.garderio.lvtu.utils.UploadPicturesUtil;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 动态上传推广素材
 */
@SuppressLint("ViewConstructor")
public class UploadExtensionDataDialog extends BottomPopupView implements Observer {

    /**
     * The view fields below are filled by ButterKnife.bind in initPopupContent, so they are null
     * until the popup content has been built.
     */
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.tv_Size)
    TextView tvSize;
    @BindView(R.id.img_Cover)
    RoundedImageView imgCover;
    @BindView(R.id.img_Delete_Cover)
    ImageView imgDeleteCover;
    @BindView(R.id.ll_AddCover)
    LinearLayout llAddCover;
    @BindView(R.id.tv_Main_Title_Num)
    TextView tvMainTitleNum;
    @BindView(R.id.et_Main_Title)
    EditText etMainTitle;
    @BindView(R.id.tv_Vice_Title_Num)
    TextView tvViceTitleNum;
    @BindView(R.id.et_Vice_Title)
    EditText etViceTitle;

    private OnSuccessListener listener;
    private Activity mActivity;
    private NewDynamicBean dynamicBean;
    /**
     * initView treats any value other than 1 as the carousel case, while dynamicExtension only
     * sets a flag for 1 or 2.
     */
    private int type = 1;//1列表置顶; 2 轮播置顶
    /**
     * Holds the remote image URL returned with the upload credentials, not the local file path;
     * empty means no cover, which blocks submit.
     */
    private String coverPath = "";
    /**
     * Created in initPopupContent; getImageAuth relies on it being set before any picture result
     * arrives.
     */
    private VODUploadClient uploadClient;

    /**
     * dynamicBean may be null; the submit click checks for that and closes the popup instead of
     * sending.
     */
    public UploadExtensionDataDialog(@NonNull Activity context, NewDynamicBean dynamicBean, int type, OnSuccessListener listener) {
        super(context);
        this.mActivity = context;
        this.dynamicBean = dynamicBean;
        this.type = type;
        this.listener = listener;
    }

    /**
     * 动态推广素材上传提交
     */
    private void dynamicExtension() {
        // Both callbacks dismiss this progress, so every reply clears it.
        DialogUtils.showProgress(mActivity, false);
        // The id and type are sent as strings, coverPath is the uploaded image URL, and the titles
        // are sent as typed, without trimming.
        NewUserApi.dynamicExtension(dynamicBean.getId() + "", type + "", coverPath, etMainTitle.getText().toString()
                , etViceTitle.getText().toString(), mActivity, new RequestCallback() {
                    @Override
                    public void onSuccess(int code, Object data) {
                        DialogUtils.dismissProgress();
                        // Any other code only clears the progress; the popup stays open and no
                        // message is shown.
                        if (code == 200) {
                            // The listener receives the same bean instance with the flag for the
                            // chosen slot set to 1.
                            if (type == 1) {
                                dynamicBean.setListToppingType(1);
                            } else if (type == 2) {
                                dynamicBean.setBannerToppingType(1);
                            }
                            listener.onSuccess(dynamicBean);
                            dismiss();
                        }
                    }

                    @Override
                    public void onFailed(String desc) {
                        DialogUtils.dismissProgress();
                        ToastUtils.show(mActivity, desc);
                    }
                });
    }

    /**
     * 图片上传前获取凭证
     */
    private void getImageAuth(String path) {
        //后缀
        String suffix = "png";
        // Takes the text after the last dot as the extension, e.g. /storage/pics/cover.jpg splits
        // into [/storage/pics/cover, jpg] giving jpg; a path with no dot keeps the png default.
        if (path.contains(".")) {
            String[] split = path.split("\\.");
            if (split.length > 1) {
                suffix = split[split.length - 1];
            }
        }
        // Either callback clears the progress shown by update; a second progress appears once the
        // upload itself starts.
        NewUserApi.getImageAuth(suffix, "动态推广封面", mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                DialogUtils.dismissProgress();
                if (code == 200) {
                    ImageAuthBean bean = (ImageAuthBean) data;
                    // A null bean ends the flow silently, with the progress already cleared.
                    if (bean == null) {
                        return;
                    }
                    // Category id 2 is attached to the file as given; addFile queues the file,
                    // init registers the callbacks, and only start begins the transfer.
                    VodInfo vodInfo = new VodInfo();
                    vodInfo.setCateId(2);
                    uploadClient.addFile(path, vodInfo);
                    uploadClient.init(new VODUploadCallback() {
                        @Override
                        public void onUploadFailed(UploadFileInfo info, String code, String message) {
                            // A failed upload only clears the progress; coverPath and the cover
                            // views keep their previous state.
                            DialogUtils.dismissProgress();
                        }

                        @Override
                        public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                            super.onUploadProgress(info, uploadedSize, totalSize);
                        }

                        @Override
                        public void onUploadStarted(UploadFileInfo uploadInfo) {
                            // The credentials and address from the auth reply are attached to the
                            // file here, when the client reports that it started.
                            DialogUtils.showProgress(mActivity, false);
                            uploadClient.setUploadAuthAndAddress(uploadInfo,
                                    bean.getData().getuUploadAuth(), bean.getData().getUploadAddress());
                        }

                        @Override
                        public void onUploadSucceed(UploadFileInfo uploadInfo) {
                            DialogUtils.dismissProgress();
                            // The field and view changes are posted to the UI thread, since views
                            // may only be touched there.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The cover becomes the image URL from the auth reply and is
                                    // shown in place of the add button until it is deleted.
                                    coverPath = bean.getData().getImageURL();
                                    Glide.with(mActivity)
                                            .load(coverPath)
                                            .placeholder(R.mipmap.icon_scenic_default_picture)//占位图
                                            .error(R.mipmap.icon_scenic_error_picture)//错误图片加载
                                            .into(imgCover);
                                    imgCover.setVisibility(View.VISIBLE);
                                    imgDeleteCover.setVisibility(View.VISIBLE);
                                    llAddCover.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                    uploadClient.start();
                }
            }

            @Override
            public void onFailed(String desc) {
                DialogUtils.dismissProgress();
                ToastUtils.show(mActivity, desc);
            }
        });
    }

    private void initView() {
        // Only type 1 gets the list texts; every other value shows the carousel title and size
        // hint.
        if (type == 1) {
            tvTitle.setText("上传列表置顶素材");
            tvSize.setText("(宽690x高700)");
        } else {
            tvTitle.setText("上传轮播展示素材");
            tvSize.setText("(宽760x高700)");
        }
        etMainTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter only changes while the text is at most 10 characters, so longer text
                // leaves the last shown count in place.
                if (charSequence.length() <= 10) {
                    tvMainTitleNum.setText(charSequence.length() + "/10");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etViceTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule with a limit of 20: past 20 characters the counter keeps its last
                // value.
                if (charSequence.length() <= 20) {
                    tvViceTitleNum.setText(charSequence.length() + "/20");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_upload_extension_data_layout;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Binding must come before initView, which uses the bound views, and the upload client
        // must exist before update can call getImageAuth.
        ButterKnife.bind(this);
        // From here on, objects posted to the shared observable reach update until onDismiss
        // removes this observer.
        OnActivityResultObservable.getInstance().addObserver(this);
        uploadClient = new VODUploadClientImpl(mActivity);
        initView();
    }

    @OnClick({R.id.img_Delete_Cover, R.id.img_Cover, R.id.ll_AddCover, R.id.tv_Cancel, R.id.tv_Submit})
    public void onClick(View view) {
        // Clicks within 500 ms of the previous one are ignored, on top of the debouncing done by
        // the binding's listeners.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_Delete_Cover:
                // Clearing coverPath makes submit refuse again until a new cover is uploaded.
                coverPath = "";
                imgCover.setVisibility(View.GONE);
                imgDeleteCover.setVisibility(View.GONE);
                llAddCover.setVisibility(View.VISIBLE);
                break;
            case R.id.img_Cover:
                // Previews only when a cover URL is set, opening the viewer at index 0 of a
                // one-item list.
                if (StringUtil.isNotEmpty(coverPath)) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(coverPath);
                    SeePhotoActivity.start(mActivity, list, 0);
                }
                break;
            case R.id.ll_AddCover:
                // The chosen picture comes back later through update, not as a return value.
                UploadPicturesUtil.choosePhoto(mActivity);
                break;
            case R.id.tv_Cancel:
                dismiss();
                break;
            case R.id.tv_Submit:
                // Checks run in this order and stop at the first failure, each with its own toast;
                // a null bean also closes the popup.
                if (dynamicBean == null) {
                    ToastUtils.show(mActivity, "动态数据异常，请稍后再试");
                    dismiss();
                    return;
                }
                if (StringUtil.isEmpty(coverPath)) {
                    ToastUtils.show(mActivity, "请上传封面图");
                    return;
                }
                if (StringUtil.isEmpty(etMainTitle.getText().toString())) {
                    ToastUtils.show(mActivity, "请输入主标题");
                    return;
                }
                if (StringUtil.isEmpty(etViceTitle.getText().toString())) {
                    ToastUtils.show(mActivity, "请输入副标题");
                    return;
                }
                dynamicExtension();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // After this, picture results no longer reach this popup.
        OnActivityResultObservable.getInstance().deleteObserver(this);
    }

    /**
     * 图片选择回调
     */
    @Override
    public void update(Observable observable, Object arg) {
        // Arguments that are not an Intent are ignored; an Intent without a selectPicture path
        // only shows an error toast.
        if (arg instanceof Intent) {
            Intent intent = (Intent) arg;
            String selectPicture = intent.getStringExtra("selectPicture");
            if (StringUtil.isEmpty(selectPicture)) {
                ToastUtils.show(mActivity, "图片获取失败");
                return;
            }
            // getImageAuth's callbacks dismiss this progress.
            DialogUtils.showProgress(mActivity, false);
            getImageAuth(selectPicture);
        }
    }

    /**
     * 上传成功的回调接口
     */
    public interface OnSuccessListener {
        /**
         * Called only after a 200 reply, with the flagged bean.
         */
        void onSuccess(NewDynamicBean dynamicBean);
    }
}
