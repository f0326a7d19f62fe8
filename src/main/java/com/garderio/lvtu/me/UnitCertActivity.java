/*
 * Drives a form that collects a unit's certification data: three document images, company and
 * operator text fields, a service area, a phone verification code and an agreement checkbox. It
 * then submits everything through NewUserApi.sendCertificationUnit. When a
 * UnitCertificationInfoBean arrives in the intent, initView pre-fills the form, and a bean state
 * of 1 or 2 turns it read-only. Images go through a shared pushType slot marker: a click sets the
 * slot, the picker result in onActivityResult calls getImageAuth, and the VOD upload success
 * writes the returned URL into that slot. The verification countdown shares mHandler, mRunnable
 * and mSeconds, and onDestroy clears them.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.ImageAuthBean;
import com.garderio.lvtu.bean.UnitCertificationInfoBean;
import com.garderio.lvtu.main.NewChoiceCityActivity;
import com.garderio.lvtu.main.SeePhotoActivity;
import com.garderio.lvtu.requestutils.NewRequestHelp;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewApiUrl;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.setting.AgreementActivity;
import com.garderio.lvtu.utils.AppManager;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.UploadPicturesUtil;
import com.garderio.lvtu.utils.view.SelectorPhotoDialog;

import java.io.File;
import java.util.ArrayList;

//单位认证
public class UnitCertActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.img_photo_delete)
    ImageView imgPhotoDelete;
    @BindView(R.id.tv_pushPictures)
    TextView tvPushPictures;
    @BindView(R.id.img_photo_OfficialLetter)
    ImageView imgPhotoOfficialLetter;
    @BindView(R.id.img_photo_OfficialLetter_delete)
    ImageView imgPhotoOfficialLetterDelete;
    @BindView(R.id.tv_OfficialLetter)
    TextView tvOfficialLetter;
    @BindView(R.id.img_photo_Operation)
    ImageView imgPhotoOperation;
    @BindView(R.id.img_photo_Operation_delete)
    ImageView imgPhotoOperationDelete;
    @BindView(R.id.tv_Operation)
    TextView tvOperation;
    @BindView(R.id.et_companyName)
    EditText etCompanyName;
    @BindView(R.id.et_license)
    EditText etLicense;
    @BindView(R.id.et_OperatorName)
    EditText etOperatorName;
    @BindView(R.id.et_OperatorMailbox)
    EditText etOperatorMailbox;
    @BindView(R.id.tv_Area)
    TextView tvArea;
    @BindView(R.id.et_OperatorPhone)
    EditText etOperatorPhone;
    @BindView(R.id.et_vfCode)
    EditText etVfCode;
    @BindView(R.id.tv_vfCode)
    TextView tvVfCode;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    /**
     * Set to this in onCreate and passed wherever a Context or Activity is needed, including from
     * inner callbacks.
     */
    private Activity mActivity;
    /**
     * Taken from the "unitInfoBean" extra and may be null. Every read outside initView is guarded
     * with a null check, and initView returns early when it is null.
     */
    private UnitCertificationInfoBean unitInfoBean;

    // 图片
    private String businessUrl;    //营业执照
    /**
     * This field, businessUrl above and operation below hold remote image URLs, filled from the
     * bean or from ImageAuthBean.getImageURL after upload. Delete clicks reset them to "" so the
     * submit checks treat the slot as empty.
     */
    private String officialLetter;  //申请公函
    private String operation; //运营资质

    // 文本
    private String companyName; //企业名称
    private String business;    //营业执照号码
    private String operatorName;  //运营者姓名
    /**
     * Defaults to "" rather than null, as does cityName, so the tv_Area click passes "-" instead
     * of "null-null" to the city picker when nothing has been chosen yet.
     */
    private String provinceName = ""; //服务地区省
    private String cityName = "";    //服务地区市
    private String operatorMailbox; //运营者邮箱
    private String phone;   //运营者手机

    /**
     * Toggled by each tv_protocol click; submit refuses to proceed while it is false.
     */
    private boolean isAgree = false;
    private VODUploadClient uploadClient;
    /**
     * Set just before showSelector opens the picker and read only in onUploadSucceed, so the slot
     * an image lands in is whatever pushType holds when the upload finishes.
     */
    private int pushType; //1营业执照 2申请公函 3运营资质
    private Handler mHandler = new Handler();
    /**
     * Countdown state: mSeconds restarts at 60 after each finished run, and a null mRunnable means
     * no countdown is active, which is the condition tv_vfCode checks before sending a code.
     */
    private int mSeconds = 60;
    private Runnable mRunnable;

    /**
     * 打开单位认证页
     */
    public static void start(Activity mAct, UnitCertificationInfoBean unitInfoBean) {
        // The bean must be Serializable, because onCreate reads it back with getSerializableExtra
        // under the same "unitInfoBean" key.
        Intent intent = new Intent(mAct, UnitCertActivity.class);
        intent.putExtra("unitInfoBean", unitInfoBean);
        mAct.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN shifts the window so the focused EditText stays visible above the keyboard
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_unitcert_layout);
        ButterKnife.bind(this);
        unitInfoBean = (UnitCertificationInfoBean) getIntent().getSerializableExtra("unitInfoBean");
        this.mActivity = this;
        // One upload client per activity instance; getImageAuth reuses it for every image picked
        // on this screen.
        uploadClient = new VODUploadClientImpl(this);
        initView();
    }

    private void initView() {
        // 设置状态栏字体颜色为黑色
        setAndroidNativeLightStatusBar(mActivity, true, false);
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(iconfont);
        toolbarTvTitle.setText("单位认证");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("提交认证即代表您知晓《入驻须知》并同意《合作协议》");
        // The span indices count characters of the prompt string: 10 to 16 covers the first
        // bracketed title (positions 10 to 15), and 19 to 25 covers the second, ending at the
        // string's length of 25. Editing the text means recomputing both ranges. Both spans open
        // AgreementActivity with the same argument.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreementActivity.start(mActivity, "7");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding updateDrawState only sets the colour, so the default underline from
                // the ClickableSpan base drawing is not applied here.
                ds.setColor(getResources().getColor(R.color.color_theme));
            }
        }, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementActivity.start(mActivity, "7");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_theme));
            }
        }, 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan onClick
        // handlers; without it the spans would not react.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(spannableStringBuilder);
        // A fully transparent highlight hides the background flash that LinkMovementMethod draws
        // on a tapped span.
        tvProtocol.setHighlightColor(Color.parseColor("#00000000"));
        // With no bean, only the toolbar and protocol text are set up, leaving every field empty
        // and editable and the submit button at its layout default.
        if (unitInfoBean == null) {
            return;
        }
        if (StringUtil.isNotEmpty(unitInfoBean.getLicenseUrl())) {
            businessUrl = unitInfoBean.getLicenseUrl();
            tvPushPictures.setVisibility(View.GONE);
            imgPhoto.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(businessUrl).into(imgPhoto);
            // States 1 and 2 hide the delete button so the stored image cannot be removed. Other
            // states show it. The same state test repeats for each image slot and text field
            // below.
            if (unitInfoBean.getState() == 1 || unitInfoBean.getState() == 2) {
                imgPhotoDelete.setVisibility(View.GONE);
            } else {
                imgPhotoDelete.setVisibility(View.VISIBLE);
            }
        }
        if (StringUtil.isNotEmpty(unitInfoBean.getLetterUrl())) {
            officialLetter = unitInfoBean.getLetterUrl();
            tvOfficialLetter.setVisibility(View.GONE);
            imgPhotoOfficialLetter.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(officialLetter).into(imgPhotoOfficialLetter);
            if (unitInfoBean.getState() == 1 || unitInfoBean.getState() == 2) {
                imgPhotoOfficialLetterDelete.setVisibility(View.GONE);
            } else {
                imgPhotoOfficialLetterDelete.setVisibility(View.VISIBLE);
            }
        }
        if (StringUtil.isNotEmpty(unitInfoBean.getQualifications())) {
            operation = unitInfoBean.getQualifications();
            tvOperation.setVisibility(View.GONE);
            imgPhotoOperation.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(operation).into(imgPhotoOperation);
            if (unitInfoBean.getState() == 1 || unitInfoBean.getState() == 2) {
                imgPhotoOperationDelete.setVisibility(View.GONE);
            } else {
                imgPhotoOperationDelete.setVisibility(View.VISIBLE);
            }
        }
        if (StringUtil.isNotEmpty(unitInfoBean.getCompanyName())) {
            companyName = unitInfoBean.getCompanyName();
            etCompanyName.setText(companyName);
            if (unitInfoBean.getState() == 1 || unitInfoBean.getState() == 2) {
                // TYPE_NULL stops the soft keyboard from opening for this field, which is how
                // locked states make the prefilled text read-only.
                etCompanyName.setInputType(InputType.TYPE_NULL);
            }
        }
        if (StringUtil.isNotEmpty(unitInfoBean.getLicenseNumbers())) {
            business = unitInfoBean.getLicenseNumbers();
            etLicense.setText(business);
            if (unitInfoBean.getState() == 1 || unitInfoBean.getState() == 2) {
                etLicense.setInputType(InputType.TYPE_NULL);
            }
        }
        if (StringUtil.isNotEmpty(unitInfoBean.getOperatorNmae())) {
            operatorName = unitInfoBean.getOperatorNmae();
            etOperatorName.setText(operatorName);
            if (unitInfoBean.getState() == 1 || unitInfoBean.getState() == 2) {
                etOperatorName.setInputType(InputType.TYPE_NULL);
            }
        }
        if (StringUtil.isNotEmpty(unitInfoBean.getMailbox())) {
            operatorMailbox = unitInfoBean.getMailbox();
            etOperatorMailbox.setText(operatorMailbox);
            if (unitInfoBean.getState() == 1 || unitInfoBean.getState() == 2) {
                etOperatorMailbox.setInputType(InputType.TYPE_NULL);
            }
        }
        // The area is only restored when both province and city are present, so a bean with just a
        // province leaves the label untouched and both fields at "".
        if (StringUtil.isNotEmpty(unitInfoBean.getServiceProvince()) && StringUtil.isNotEmpty(unitInfoBean.getServiceCity())) {
            provinceName = unitInfoBean.getServiceProvince();
            cityName = unitInfoBean.getServiceCity();
            tvArea.setTextColor(getResources().getColor(R.color.black_666));
            tvArea.setText(provinceName + "-" + cityName);
            if (unitInfoBean.getState() == 1 || unitInfoBean.getState() == 2) {
                tvArea.setClickable(false);
            }
        }
        if (StringUtil.isNotEmpty(unitInfoBean.getTel())) {
            phone = unitInfoBean.getTel();
            etOperatorPhone.setText(phone);
            if (unitInfoBean.getState() == 1 || unitInfoBean.getState() == 2) {
                etOperatorPhone.setInputType(InputType.TYPE_NULL);
            }
        }
        // Locked states also hide the submit button entirely and block typing a verification code;
        // every other state shows the button.
        if (unitInfoBean.getState() == 1 || unitInfoBean.getState() == 2) {
            tvSubmit.setVisibility(View.GONE);
            etVfCode.setInputType(InputType.TYPE_NULL);
        } else {
            tvSubmit.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.toolbar_tv_back, R.id.tv_Area, R.id.tv_vfCode, R.id.tv_protocol, R.id.tv_submit, R.id.tv_pushPictures,
            R.id.img_photo, R.id.img_photo_delete, R.id.tv_download, R.id.tv_OfficialLetter, R.id.img_photo_OfficialLetter, R.id.img_photo_OfficialLetter_delete,
            R.id.tv_Operation, R.id.img_photo_Operation, R.id.img_photo_Operation_delete,})
    public void onViewClicked(View view) {
        // Returns early when NoDoubleClickUtils reports a repeated click for 500, so rapid taps do
        // not open two pickers or send two requests.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
            case R.id.tv_Area:
                // Request code 105 must match the case in onActivityResult that reads the chosen
                // province and city. The current selection is passed as "province-city".
                NewChoiceCityActivity.startForResult(mActivity, provinceName + "-" + cityName, UnitCertActivity.class.getSimpleName(), 105);
                break;
            case R.id.tv_vfCode:
                // Locked states cannot request a code. Otherwise the phone is read from the field
                // at tap time, and a code is only sent when no countdown is running.
                if (unitInfoBean != null && (unitInfoBean.getState() == 1 || unitInfoBean.getState() == 2)) {
                    toast("无效操作");
                    return;
                }
                phone = etOperatorPhone.getText().toString();
                if (StringUtil.isEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }
                if (mRunnable == null) {
                    initData();
                }
                break;
            case R.id.tv_protocol:
                // The flag and the leading drawable are flipped together, so the checkbox icon
                // always mirrors isAgree.
                isAgree = !isAgree;
                tvProtocol.setCompoundDrawablesWithIntrinsicBounds(isAgree ?
                        getResources().getDrawable(R.mipmap.icon_on_select) : getResources().getDrawable(R.mipmap.icon_share_ofselect), null, null, null);
                break;
            case R.id.tv_download:
                download();
                break;
            case R.id.tv_pushPictures: //点击营业执照上传
            case R.id.img_photo: //点击营业执照图片
                // Because && binds tighter than ||, this opens the viewer when the bean is locked
                // or when the slot already holds a URL. For example, an unlocked form with an
                // uploaded licence shows the photo, and the user must tap delete to replace it.
                if (unitInfoBean != null && (unitInfoBean.getState() == 1 || unitInfoBean.getState() == 2) ||
                        StringUtil.isNotEmpty(businessUrl)) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(businessUrl);
                    SeePhotoActivity.start(mActivity, list, 0);
                    return;
                }
                pushType = 1;
                showSelector();
                break;
            case R.id.img_photo_delete: //点击营业执照图片删除
                // Clearing to "" and restoring the upload prompt returns the slot to its empty
                // state, so the next click on it opens the picker again.
                businessUrl = "";
                tvPushPictures.setVisibility(View.VISIBLE);
                imgPhoto.setVisibility(View.GONE);
                imgPhotoDelete.setVisibility(View.GONE);
                break;
            case R.id.tv_OfficialLetter: //点击申请公函
            case R.id.img_photo_OfficialLetter: //点击申请公函图片
                if (unitInfoBean != null && (unitInfoBean.getState() == 1 || unitInfoBean.getState() == 2) ||
                        StringUtil.isNotEmpty(officialLetter)) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(officialLetter);
                    SeePhotoActivity.start(mActivity, list, 0);
                    return;
                }
                pushType = 2;
                showSelector();
                break;
            case R.id.img_photo_OfficialLetter_delete: //点击申请公函删除
                officialLetter = "";
                tvOfficialLetter.setVisibility(View.VISIBLE);
                imgPhotoOfficialLetter.setVisibility(View.GONE);
                imgPhotoOfficialLetterDelete.setVisibility(View.GONE);
                break;
            case R.id.tv_Operation: //点击运营资质
            case R.id.img_photo_Operation: //点击运营资质图片
                if (unitInfoBean != null && (unitInfoBean.getState() == 1 || unitInfoBean.getState() == 2) ||
                        StringUtil.isNotEmpty(operation)) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(operation);
                    SeePhotoActivity.start(mActivity, list, 0);
                    return;
                }
                pushType = 3;
                showSelector();
                break;
            case R.id.img_photo_Operation_delete: //点击运营资质删除
                operation = "";
                tvOperation.setVisibility(View.VISIBLE);
                imgPhotoOperation.setVisibility(View.GONE);
                imgPhotoOperationDelete.setVisibility(View.GONE);
                break;
            case R.id.tv_submit:
                // Checks run in a fixed order, images first, then text fields, area, email, phone
                // and agreement, and only the first failure is toasted. The verification code text
                // is sent as typed, without a local check.
                if (StringUtil.isEmpty(businessUrl)) {
                    toast("请上传企业营业执照");
                    return;
                }
                if (StringUtil.isEmpty(officialLetter)) {
                    toast("请上传申请公函");
                    return;
                }
                if (StringUtil.isEmpty(operation)) {
                    toast("请上传运营资质");
                    return;
                }
                companyName = etCompanyName.getText().toString();
                if (StringUtil.isEmpty(companyName)) {
                    toast("请填写企业名称");
                    return;
                }
                business = etLicense.getText().toString();
                if (StringUtil.isEmpty(business)) {
                    toast("请填写企业营业执照编号");
                    return;
                }
                operatorName = etOperatorName.getText().toString();
                if (StringUtil.isEmpty(operatorName)) {
                    toast("请填写运营者姓名");
                    return;
                }
                // provinceName and cityName are only set by initView or a valid picker result, so
                // a label reset to the prompt with no earlier valid pick still fails here.
                if (StringUtil.isEmpty(provinceName) || StringUtil.isEmpty(cityName)) {
                    toast("请选择正确的服务地区");
                    return;
                }
                operatorMailbox = etOperatorMailbox.getText().toString();
                if (StringUtil.isEmpty(operatorMailbox)) {
                    toast("请填写运营者邮箱");
                    return;
                }
                phone = etOperatorPhone.getText().toString();
                if (StringUtil.isEmpty(phone)) {
                    toast("请填写运营者手机号");
                    return;
                }
                if (!isAgree) {
                    toast("请勾选同意“入住须知”与“合作协议”");
                    return;
                }
                submit();
                break;
        }
    }

    /**
     * 图片选择对话框
     */
    private void showSelector() {
        // The keyboard is hidden before the dialog appears. Both dialog choices hand off to
        // UploadPicturesUtil, whose result comes back through onActivityResult.
        showKeyboard(false);
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)// 是否启用拖拽
                .asCustom(new SelectorPhotoDialog(mActivity, new SelectorPhotoDialog.onClickListener() {
                    @Override
                    public void toPictures() {
                        UploadPicturesUtil.takePhoto(mActivity);
                    }

                    @Override
                    public void toAlbum() {
                        UploadPicturesUtil.choosePhoto(mActivity);
                    }
                }))
                .show();
    }

    /**
     * onActivityResult 获取图片数据与所选地区
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely, leaving the current images and area
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Both request codes are image results, and the code is passed through to
                // UploadPicturesUtil.getFilePath so it can resolve the path for that source. An
                // empty path ends with a failure toast.
                case 102:
                case 103:
                    //选择本地图片成功
                    showProgress(false);
                    String path = UploadPicturesUtil.getFilePath(mActivity, data, requestCode);
                    if (StringUtil.isEmpty(path)) {
                        dismissProgress();
                        toast("图片上传失败");
                        return;
                    }
                    getImageAuth(path);
                    break;
                case 105: //城市选择
                    // The local provinceName and cityName shadow the fields, which is why the
                    // assignments below use this.
                    if (data == null) {
                        toast("未能获取到所选地区");
                        return;
                    }
                    String provinceName = data.getStringExtra("provinceName");
                    String provinceAdCode = data.getStringExtra("provinceAdCode");
                    String cityName = data.getStringExtra("cityName");
                    data.getStringExtra("cityAdCode");
                    // A province named "全国" or a province code of "100000" resets the label to the
                    // prompt. The stored provinceName and cityName keep any earlier valid choice,
                    // so submit would still send those.
                    if (StringUtil.isNotEmpty(provinceName)) {
                        if (provinceName.equals("全国")) {
                            tvArea.setText("请选择");
                            tvArea.setTextColor(getResources().getColor(R.color.black_999));
                            return;
                        }
                    }
                    if (StringUtil.isNotEmpty(provinceAdCode)) {
                        if (provinceAdCode.equals("100000")) {
                            tvArea.setText("请选择");
                            tvArea.setTextColor(getResources().getColor(R.color.black_999));
                            return;
                        }
                    }
                    // Only a pair with both names non-empty is stored and shown as
                    // "province-city". Any other combination falls through to resetting the label
                    // below.
                    if (StringUtil.isNotEmpty(provinceName) && StringUtil.isNotEmpty(cityName)) {
                        this.provinceName = provinceName;
                        this.cityName = cityName;
                        tvArea.setTextColor(getResources().getColor(R.color.black_666));
                        tvArea.setText(provinceName + "-" + cityName);
                        return;
                    }
                    tvArea.setText("请选择");
                    tvArea.setTextColor(getResources().getColor(R.color.black_999));
                    break;
            }
        }

    }

    /**
     * Asks the server for upload credentials for an image, then uploads the local file through the
     * VOD client. It writes the resulting URL into the slot chosen by pushType.
     */
    private void getImageAuth(String path) {
        if (StringUtil.isEmpty(path)) {
            toast("图片获取失败");
            return;
        }
        // The extension is the text after the last dot, falling back to "png". For example,
        // "/sdcard/a.b.jpg" splits into ["/sdcard/a", "b", "jpg"] and yields "jpg", while a path
        // with no dot keeps "png".
        String name = "png";
        if (path.contains(".")) {
            String[] split = path.split("\\.");
            if (split.length > 1) {
                // 取最后一段作为扩展名
                name = split[split.length - 1];
            }
        }
        showProgress(false);
        NewUserApi.getImageAuth(name, "单位认证上传资料", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int type, Object response) {
                dismissProgress();
                // Only type 200 with a non-null ImageAuthBean starts an upload; other success
                // types just dismiss the progress dialog.
                if (type == 200) {
                    ImageAuthBean imageAuthBean = (ImageAuthBean) response;
                    if (imageAuthBean == null) {
                        return;
                    }
                    // The file is queued, then init registers the callbacks, then start begins the
                    // transfer. Credentials are attached only once onUploadStarted fires, using
                    // the auth and address from this request's ImageAuthBean.
                    VodInfo vodInfo = new VodInfo();
                    vodInfo.setCateId(2);
                    uploadClient.addFile(path, vodInfo);
                    uploadClient.init(new VODUploadCallback() {
                        @Override
                        public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
                            dismissProgress();
                        }

                        @Override
                        public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
                            super.onUploadProgress(uploadFileInfo, uploadedSize, totalSize);
                        }

                        @Override
                        public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                            showProgress(false);
                            // setUploadAuthAndAddress supplies the per-file credentials the client
                            // needs before it can send this file's data.
                            uploadClient.setUploadAuthAndAddress(uploadFileInfo,
                                    imageAuthBean.getData().getuUploadAuth(),
                                    imageAuthBean.getData().getUploadAddress());
                        }

                        @Override
                        public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
                            // The view updates are posted with runOnUiThread because they change
                            // widgets and Glide targets from the upload callback.
                            dismissProgress();
                            //主线程调用
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The image URL from the auth response, not anything reported
                                    // by the uploader, becomes the stored value. A pushType
                                    // outside 1 to 3 leaves every slot unchanged.
                                    if (pushType == 1) {
                                        businessUrl = imageAuthBean.getData().getImageURL();
                                        imgPhotoDelete.setVisibility(View.VISIBLE);
                                        imgPhoto.setVisibility(View.VISIBLE);
                                        tvPushPictures.setVisibility(View.GONE);
                                        Glide.with(mActivity).load(imageAuthBean.getData().getImageURL()).into(imgPhoto);
                                    } else if (pushType == 2) {
                                        officialLetter = imageAuthBean.getData().getImageURL();
                                        imgPhotoOfficialLetterDelete.setVisibility(View.VISIBLE);
                                        imgPhotoOfficialLetter.setVisibility(View.VISIBLE);
                                        tvOfficialLetter.setVisibility(View.GONE);
                                        Glide.with(mActivity).load(imageAuthBean.getData().getImageURL()).into(imgPhotoOfficialLetter);
                                    } else if (pushType == 3) {
                                        operation = imageAuthBean.getData().getImageURL();
                                        imgPhotoOperationDelete.setVisibility(View.VISIBLE);
                                        imgPhotoOperation.setVisibility(View.VISIBLE);
                                        tvOperation.setVisibility(View.GONE);
                                        Glide.with(mActivity).load(imageAuthBean.getData().getImageURL()).into(imgPhotoOperation);
                                    }
                                }
                            });
                        }
                    });
                    uploadClient.start();
                }
            }
        });
    }

    /**
     * Sends a verification code to the phone read in the tv_vfCode click. The countdown starts
     * only after a type 200 reply; otherwise the response is toasted as a String.
     */
    private void initData() {
        showProgress(false);
        NewUserApi.sendCode(phone, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int type, Object response) {
                dismissProgress();
                if (type == 200) {
                    getVFCode();
                } else {
                    toast((String) response);
                }
            }
        });
    }

    /**
     * 验证码倒计时
     */
    public void getVFCode() {
        // Each run decrements once and reposts itself after 1000 ms. Starting from 60, the label
        // shows 59 down to 1, and the run that reaches 0 restores the prompt, clears mRunnable and
        // resets mSeconds to 60, so the next tap can send again.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                mSeconds--;
                if (mSeconds <= 0) {
                    tvVfCode.setText("重新获取验证码");
                    mRunnable = null;
                    mSeconds = 60;
                } else {
                    tvVfCode.setText(mSeconds + "s后重新获取");
                    mHandler.postDelayed(mRunnable, 1000);
                }
            }
        };
        // The first tick fires one second after the send succeeds, so the label keeps its old text
        // during that first second.
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * 提交认证
     */
    private void submit() {
        showProgress(false);
        // Sends the field values captured by the submit click's validation along with the current
        // code text. Argument order matters: officialLetter comes before business, and cityName
        // before provinceName.
        NewUserApi.sendCertificationUnit(companyName, officialLetter, business, businessUrl, operatorMailbox, operatorName, operation, cityName, provinceName, phone, etVfCode.getText().toString(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int type, Object response) {
                dismissProgress();
                // On type 200, the certification type page is closed through AppManager as well as
                // this screen, so the user does not return to the selection step.
                if (type == 200) {
                    toast("提交成功");
                    //关闭证件选择页
                    AppManager.getAppManager().finishActivity(CertificationActivity.class);
                    finish();
                }
            }
        });
    }

    /**
     * Downloads the PDF at NewApiUrl.DOWN_PDF_RZSQGH and hands it to a viewer app through a
     * chooser. Download progress is ignored, and an error only dismisses the progress dialog.
     */
    private void download() {
        showProgress(false);
        NewRequestHelp.downLoadFile(NewApiUrl.DOWN_PDF_RZSQGH, mActivity, new FileCallback() {


            @Override
            public void onSuccess(Response<File> response) {
                dismissProgress();
                if (response == null) {
                    toast("下载失败");
                    return;
                }
                if (response.body() == null) {
                    toast("下载失败");
                    return;
                }
                // NEW_TASK lets the viewer start in its own task. The application/pdf type limits
                // the chooser to apps that declare PDF support.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(mActivity, "com.garderio.lvtu.fileprovider", response.body());
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(response.body());
                }
                intent.setDataAndType(uri, "application/pdf");
                // The chooser title is the downloaded file's name.
                startActivity(Intent.createChooser(intent, response.body().getName()));
            }

            @Override
            public void onError(Response<File> response) {
                dismissProgress();
            }

            @Override
            public void downloadProgress(Progress progress) {

            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending countdown tick so the runnable does not keep touching tvVfCode after
        // the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }
}
