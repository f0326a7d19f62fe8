/*
 * Drives a personal certification form: it prefills fields from a PersonalCertificationInfoBean
 * passed in the launching Intent, lets the user pick a service region, languages and two
 * certificate images, requests an SMS code with a 60-second countdown, and submits everything
 * through NewUserApi. Images go through two steps: getImageAuth fetches an upload credential, then
 * the VOD upload client sends the file and the returned image URL is stored in certification or
 * unitCertification, chosen by pushType. When the bean's state is 1 or 2 the form becomes
 * view-only: inputs are locked, delete icons and submit are hidden, and tapping an image opens it
 * in SeePhotoActivity. Field values live in instance strings filled by prefill, dialogs and upload
 * callbacks, or read from the inputs at submit time.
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
import com.garderio.lvtu.bean.PersonalCertificationInfoBean;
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
import com.garderio.lvtu.utils.view.ChooseLanguageDialog;
import com.garderio.lvtu.utils.view.SelectorPhotoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonalCertActivity extends BaseActivity {
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.et_Name)
    EditText etName;
    @BindView(R.id.et_IdCard)
    EditText etIdCard;
    @BindView(R.id.et_Phone)
    EditText etPhone;
    @BindView(R.id.et_AuthorizedUnit)
    EditText etAuthorizedUnit;
    @BindView(R.id.et_vfCode)
    EditText etVfCode;
    @BindView(R.id.et_Institution)
    EditText etInstitution;
    @BindView(R.id.et_TourGuideCode)
    EditText etTourGuideCode;
    @BindView(R.id.img_UnitCertificate)
    ImageView imgUnitCertificate;
    @BindView(R.id.tv_Area)
    TextView tvArea;
    @BindView(R.id.et_Language)
    TextView etLanguage;
    @BindView(R.id.img_certification)
    ImageView imgCertification;
    @BindView(R.id.et_Mailbox)
    EditText etMailbox;
    @BindView(R.id.tv_UnitCertificate)
    TextView tvUnitCertificate;
    @BindView(R.id.tv_vfCode)
    TextView tvVfCode;
    @BindView(R.id.tv_certification)
    TextView tvCertification;

    @BindView(R.id.img_certification_delete)
    ImageView imgCertificationDelete;
    @BindView(R.id.img_UnitCertificate_delete)
    ImageView imgUnitCertificateDelete;


    /**
     * Countdown task for the verification code button; it stays non-null while a countdown runs,
     * and the tv_vfCode click only sends a new code when it is null, so the code cannot be
     * re-requested mid-countdown.
     */
    private Runnable mRunnable;
    /**
     * Created during construction with no looper argument, so it posts to the thread that built
     * the activity, which is where the countdown updates tvVfCode.
     */
    private final Handler mHandler = new Handler();
    /**
     * Remaining seconds of the resend countdown; decremented once per tick and reset to 60 when it
     * reaches zero.
     */
    private int mSeconds = 60;


    /**
     * One upload client per activity; every image upload reuses it by adding a file, installing a
     * fresh callback and starting it.
     */
    private VODUploadClient uploadClient;


    /**
     * Start as empty strings so the submit check for a service region fails until prefill or the
     * region picker supplies both names.
     */
    private String provinceName = "";
    private String cityName = "";


    /**
     * Languages currently selected; it is handed to ChooseLanguageDialog as the initial selection
     * and replaced with the dialog's result.
     */
    private List<String> languageList = new ArrayList<>();

    private Activity mActivity;
    /**
     * Starts false on every launch, including prefilled forms, so the user must tap the protocol
     * text before submit passes.
     */
    private boolean isAgree = false;


    /**
     * Null when the activity is started without the extra; the state checks in onViewClicked
     * therefore test for null first.
     */
    private PersonalCertificationInfoBean personalInfoBean;


    /**
     * Set right before showSelector opens, and read later in the upload success callback to decide
     * which of the two image slots receives the uploaded URL.
     */
    private int pushType;//上传图片类型  1、资格认证；2、单位证明


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it so the focused input stays visible above the
        // keyboard.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_personalcert_layout);
        ButterKnife.bind(this);
        // Reads the same extra key that start() writes; the cast holds because start() puts the
        // bean as a Serializable.
        personalInfoBean = (PersonalCertificationInfoBean) getIntent().getSerializableExtra("personalInfoBean");
        mActivity = this;
        // Built here once so getImageAuth can queue files on it for the whole life of the
        // activity.
        uploadClient = new VODUploadClientImpl(this);
        initView();
    }


    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);

        // Loads the icon font from assets so the back button's string resource renders as an icon
        // glyph.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(iconfont);
        toolbarTvTitle.setText("个人认证");


        // Character offsets used by the spans below: with 0-based counting, 《入驻须知》 covers indices
        // 10 to 15 and 《合作协议》 covers 19 to 24, matching the exclusive end offsets 16 and 25.
        String content = "提交认证即代表您知晓《入驻须知》并同意《合作协议》";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // Tapping the first bracketed title opens AgreementActivity with type "1"; updateDrawState
        // only recolors it to the theme color.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreementActivity.start(mActivity, "1");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_theme));
            }
        }, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tapping the second bracketed title opens AgreementActivity with type "3".
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementActivity.start(mActivity, "3");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_theme));
            }
        }, 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpans.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(spannableStringBuilder);
        // A fully transparent highlight removes the background flash on the tapped link.
        tvProtocol.setHighlightColor(Color.parseColor("#00000000"));




        // Without a bean the protocol text is still set up but every field stays blank and
        // editable, and submit stays visible.
        if (personalInfoBean == null) {
            return;
        }
        //填充数据

        if (StringUtil.isNotEmpty(personalInfoBean.getName())) {
            name = personalInfoBean.getName();
            etName.setText(name);
            if (personalInfoBean.getState() == 1 || personalInfoBean.getState() == 2) {
                etName.setInputType(InputType.TYPE_NULL);
            }
        }


        if (StringUtil.isNotEmpty(personalInfoBean.getNumbers())) {
            idCard = personalInfoBean.getNumbers();
            etIdCard.setText(idCard);
            if (personalInfoBean.getState() == 1 || personalInfoBean.getState() == 2) {
                etIdCard.setInputType(InputType.TYPE_NULL);
            }
        }

        if (StringUtil.isNotEmpty(personalInfoBean.getAuthorizedCompany())) {
            authorizedUnit = personalInfoBean.getAuthorizedCompany();
            etAuthorizedUnit.setText(authorizedUnit);
            if (personalInfoBean.getState() == 1 || personalInfoBean.getState() == 2) {
                etAuthorizedUnit.setInputType(InputType.TYPE_NULL);
            }
        }


        if (StringUtil.isNotEmpty(personalInfoBean.getMailbox())) {
            mailbox = personalInfoBean.getMailbox();
            etMailbox.setText(mailbox);
            if (personalInfoBean.getState() == 1 || personalInfoBean.getState() == 2) {
                etMailbox.setInputType(InputType.TYPE_NULL);
            }
        }

        // A prefilled image URL swaps the placeholder text for the image view; the delete icon is
        // shown only when the form is still editable.
        if (StringUtil.isNotEmpty(personalInfoBean.getQualificationsUrl())) {
            certification = personalInfoBean.getQualificationsUrl();
            tvCertification.setVisibility(View.GONE);
            imgCertification.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(certification).into(imgCertification);

            if (personalInfoBean.getState() == 1 || personalInfoBean.getState() == 2) {
                imgCertificationDelete.setVisibility(View.GONE);
            } else {
                imgCertificationDelete.setVisibility(View.VISIBLE);
            }
        }

        if (StringUtil.isNotEmpty(personalInfoBean.getCompanyUrl())) {
            unitCertification = personalInfoBean.getCompanyUrl();
            tvUnitCertificate.setVisibility(View.GONE);
            imgUnitCertificate.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(unitCertification).into(imgUnitCertificate);
            if (personalInfoBean.getState() == 1 || personalInfoBean.getState() == 2) {
                imgUnitCertificateDelete.setVisibility(View.GONE);
            } else {
                imgUnitCertificateDelete.setVisibility(View.VISIBLE);
            }
        }

        if (StringUtil.isNotEmpty(personalInfoBean.getGuideNumbers())) {
            tourGuideCode = personalInfoBean.getGuideNumbers();
            etTourGuideCode.setText(tourGuideCode);
            if (personalInfoBean.getState() == 1 || personalInfoBean.getState() == 2) {
                etTourGuideCode.setInputType(InputType.TYPE_NULL);
            }
        }

        // A comma-separated value such as "A,B" is split into ["A","B"] so the language dialog
        // starts with both selected; a value without a comma becomes a one-item list.
        if (StringUtil.isNotEmpty(personalInfoBean.getLanguages())) {
            language = personalInfoBean.getLanguages();
            if (language.contains(",")) {
                String[] strings = language.split(",");
                languageList.addAll(Arrays.asList(strings));
            } else {
                languageList.add(language);
            }
            etLanguage.setText(language);
            if (personalInfoBean.getState() == 1 || personalInfoBean.getState() == 2) {
                etLanguage.setClickable(false);
            }
        }


        // Region is prefilled only when both province and city are present; the label is shown as
        // "province-city" in the darker text color.
        if (StringUtil.isNotEmpty(personalInfoBean.getServiceProvince()) && StringUtil.isNotEmpty(personalInfoBean.getServiceCity())) {
            provinceName = personalInfoBean.getServiceProvince();
            cityName = personalInfoBean.getServiceCity();
            tvArea.setTextColor(getResources().getColor(R.color.black_666));
            tvArea.setText(provinceName + "-" + cityName);
            if (personalInfoBean.getState() == 1 || personalInfoBean.getState() == 2) {
                tvArea.setClickable(false);
            }
        }

        if (StringUtil.isNotEmpty(personalInfoBean.getCompanyName())) {
            institution = personalInfoBean.getCompanyName();
            etInstitution.setText(institution);
            if (personalInfoBean.getState() == 1 || personalInfoBean.getState() == 2) {
                etInstitution.setInputType(InputType.TYPE_NULL);
            }
        }

        if (StringUtil.isNotEmpty(personalInfoBean.getTel())) {
            phone = personalInfoBean.getTel();
            etPhone.setText(phone);
            if (personalInfoBean.getState() == 1 || personalInfoBean.getState() == 2) {
                etPhone.setInputType(InputType.TYPE_NULL);
            }
        }


        // For state 1 or 2 the submit button is hidden and the code input is locked, leaving the
        // page for viewing only.
        if (personalInfoBean.getState() == 1 || personalInfoBean.getState() == 2) {
            tvSubmit.setVisibility(View.GONE);
            etVfCode.setInputType(InputType.TYPE_NULL);
        } else {
            tvSubmit.setVisibility(View.VISIBLE);

        }


    }


    /**
     * Entry point for other screens; the bean travels as a Serializable extra and may be null.
     */
    public static void start(Activity activity, PersonalCertificationInfoBean personalInfoBean) {
        Intent intent = new Intent(activity, PersonalCertActivity.class);
        intent.putExtra("personalInfoBean", personalInfoBean);
        activity.startActivity(intent);
    }


    /**
     * Both the text placeholder and the image view of each certificate share a case, so tapping
     * either one behaves the same.
     */
    @OnClick({R.id.toolbar_tv_back, R.id.tv_Area, R.id.tv_submit, R.id.img_UnitCertificate, R.id.tv_UnitCertificate, R.id.et_Language, R.id.tv_download,
            R.id.tv_vfCode, R.id.img_certification, R.id.tv_certification, R.id.tv_protocol,R.id.img_certification_delete,R.id.img_UnitCertificate_delete})
    public void onViewClicked(View view) {
        // Ignores a click arriving within the 500 window passed to NoDoubleClickUtils after the
        // previous one, for every button here.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
            case R.id.tv_Area:
                // 105：选择服务地区的请求码
                NewChoiceCityActivity.startForResult(mActivity, provinceName + "-" + cityName, PersonalCertActivity.class.getSimpleName(), 105);
                break;
            case R.id.tv_download:
                download();
                break;
            case R.id.tv_protocol:
                // Toggles agreement and swaps the left drawable between the selected and
                // unselected icons to match.
                isAgree = !isAgree;
                tvProtocol.setCompoundDrawablesWithIntrinsicBounds(!isAgree ? getResources().getDrawable(R.mipmap.icon_share_ofselect) : getResources().getDrawable(R.mipmap.icon_on_select), null, null, null);
                break;
            case R.id.tv_submit:
                // Validation runs in a fixed order and stops at the first failure with a toast:
                // name, ID number, authorized unit, region, mailbox, both images, phone, SMS code,
                // then agreement.
                name = etName.getText().toString();
                if (StringUtil.isEmpty(name)) {
                    toast("请填写姓名");
                    return;
                }
                idCard = etIdCard.getText().toString();
                if (StringUtil.isEmpty(idCard)) {
                    toast("请填写身份证号");
                    return;
                }


                authorizedUnit = etAuthorizedUnit.getText().toString();
                if (StringUtil.isEmpty(authorizedUnit)) {
                    toast("请填写授权单位");
                    return;
                }


                if (StringUtil.isEmpty(provinceName) || StringUtil.isEmpty(cityName)) {
                    toast("请选择正确的服务地区");
                    return;
                }

                mailbox = etMailbox.getText().toString();
                if (StringUtil.isEmpty(mailbox)) {
                    toast("请填写邮箱");
                    return;
                }
                if (StringUtil.isEmpty(certification)) {
                    toast("请上传资格认证图片");
                    return;
                }
                if (StringUtil.isEmpty(unitCertification)) {
                    toast("请上传单位证明图片");
                    return;
                }

                phone = etPhone.getText().toString();
                if (StringUtil.isEmpty(phone)) {
                    toast("请填写手机号");
                    return;
                }

                if (StringUtil.isEmpty(etVfCode.getText().toString())) {
                    toast("请填写短信验证码");
                    return;
                }


                if (!isAgree) {
                    toast("请勾选同意“入住须知”与“合作协议”");
                    return;
                }

                // Institution and tour guide code are read without any check, so empty values are
                // submitted as they are.
                institution = etInstitution.getText().toString();

                tourGuideCode = etTourGuideCode.getText().toString();
                //提交请求


                submit();


                break;
            case R.id.img_UnitCertificate:
            case R.id.tv_UnitCertificate:
                // In the view-only states tapping the image opens it full-screen instead of
                // offering a new upload.
                if (personalInfoBean != null && (personalInfoBean.getState() == 1 || personalInfoBean.getState() == 2)) {
                    ArrayList<String> imgList = new ArrayList<>();
                    imgList.add(unitCertification);
                    SeePhotoActivity.start(mActivity, imgList, 0);
                    return;
                }
                // Records which slot the coming upload fills before the picker opens.
                pushType = 2;
                showSelector();
                break;
            case R.id.et_Language:
                showChooseLanguageDialog();

                break;
            case R.id.tv_certification:
            case R.id.img_certification:
                if (personalInfoBean != null && (personalInfoBean.getState() == 1 || personalInfoBean.getState() == 2)) {
                    ArrayList<String> imgList = new ArrayList<>();
                    imgList.add(certification);
                    SeePhotoActivity.start(mActivity, imgList, 0);
                    return;
                }
                pushType = 1;
                showSelector();
                break;

            case R.id.tv_vfCode:
                // Code requests are refused in the view-only states.
                if (personalInfoBean != null && (personalInfoBean.getState() == 1 || personalInfoBean.getState() == 2)) {
                    toast("无效操作");
                    return;
                }

                // The phone number is read here because initData sends the code to the phone
                // field's current value.
                phone = etPhone.getText().toString();
                if (StringUtil.isEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }
                // A running countdown leaves mRunnable non-null, so repeated taps during it do
                // nothing.
                if (mRunnable == null) {
                    initData();
                }
                break;


            case R.id.img_certification_delete:
                // Clearing the URL makes the submit check for this image fail until a new one is
                // uploaded, and restores the placeholder view.
                certification = "";
                tvCertification.setVisibility(View.VISIBLE);
                imgCertification.setVisibility(View.GONE);
                imgCertificationDelete.setVisibility(View.GONE);
                break;

            case R.id.img_UnitCertificate_delete:
                // Same as the qualification image delete, for the unit certificate slot.
                unitCertification = "";
                tvUnitCertificate.setVisibility(View.VISIBLE);
                imgUnitCertificate.setVisibility(View.GONE);
                imgUnitCertificateDelete.setVisibility(View.GONE);
                break;


        }
    }

    /**
     * 图片选择对话框
     */
    private void showSelector() {
        // Hides the keyboard before the bottom dialog so it is not covered.
        showKeyboard(false);
        XPopup.Builder builder = new XPopup.Builder(mActivity).dismissOnTouchOutside(Boolean.TRUE).enableDrag(false);
        builder.asCustom(new SelectorPhotoDialog(mActivity, new SelectorPhotoDialog.onClickListener() {
            @Override
            public void toAlbum() {
                // The album and camera flows return through onActivityResult, which reads the
                // chosen file path and starts the upload.
                UploadPicturesUtil.choosePhoto(mActivity);


            }

            @Override
            public void toPictures() {
                UploadPicturesUtil.takePhoto(mActivity);
            }
        })).show();
    }


    /**
     * Sends every collected field in one call; on code 200 it closes both CertificationActivity,
     * found through AppManager, and this screen.
     */
    private void submit() {
        // The progress dialog is dismissed in both callbacks; a success with a code other than 200
        // only dismisses it.
        showProgress(false);
        NewUserApi.sendCertificationById(authorizedUnit, etVfCode.getText().toString(), institution, unitCertification, tourGuideCode, language, mailbox, name, idCard, certification, cityName, provinceName, phone, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    toast("提交成功");
                    AppManager.getAppManager().finishActivity(CertificationActivity.class);
                    finish();
                }
            }
        });
    }


    /**
     * These values are filled by prefill in initView, by the language dialog and upload callbacks,
     * or read from the inputs during the submit click.
     */
    private String name;
    private String idCard;
    private String authorizedUnit;//授权单位
    private String institution;//机构名称
    private String mailbox;//邮箱
    private String language;//服务语言
    private String tourGuideCode;//导游证号
    private String certification;//资格认证图片
    private String unitCertification;//单位认证图片 单位证明
    private String phone;


    /**
     * Replaces languageList with the dialog's selection and rebuilds the display string from it.
     */
    private void showChooseLanguageDialog() {
        showKeyboard(false);
        XPopup.Builder builder = new XPopup.Builder(mActivity).dismissOnTouchOutside(Boolean.TRUE).enableDrag(false);
        builder.asCustom(new ChooseLanguageDialog(mActivity, languageList, new ChooseLanguageDialog.OnListener() {
            @Override
            public void onListener(List<String> selectorList) {
                languageList.clear();
                languageList.addAll(selectorList);
                // Each item is appended with a trailing comma, so ["A","B"] gives "A,B," and the
                // last character is cut to leave "A,B"; an empty selection gives "", which has no
                // comma and is stored as is.
                StringBuilder myBuilder = new StringBuilder();
                for (String string : languageList) {
                    myBuilder.append(string).append(",");
                }
                if (myBuilder.toString().contains(",")) {
                    language = myBuilder.toString().substring(0, myBuilder.toString().length() - 1);
                    etLanguage.setText(language);
                } else {
                    language = myBuilder.toString();
                    etLanguage.setText(myBuilder.toString());
                }

            }
        })).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled pickers and camera runs fall through
        // silently.
        switch (resultCode) {
            case RESULT_OK:
                String path = null;
                switch (requestCode) {

                    case 105:
                        // 105 is the request code used when opening the region picker.
                        if (data == null) {
                            toast("未能获取到所选地区");
                            return;
                        }
                        String provinceName_data = data.getStringExtra("provinceName");
                        String provinceAdCode = data.getStringExtra("provinceAdCode");
                        String cityName_data = data.getStringExtra("cityName");
                        data.getStringExtra("cityAdCode");
                        // A nationwide choice, identified by the name "全国" or the area code
                        // "100000", is not accepted as a service region and the label falls back
                        // to the gray "请选择" prompt.
                        if (StringUtil.isNotEmpty(provinceName_data) && provinceName_data.equals("全国")
                                || StringUtil.isNotEmpty(provinceAdCode) && provinceAdCode.equals("100000")) {
                            tvArea.setText("请选择");
                            tvArea.setTextColor(getResources().getColor(R.color.black_999));
                        } else {
                            // Province and city are stored only when both are present, so the
                            // submit check sees either a full pair or the earlier values.
                            if (StringUtil.isNotEmpty(provinceName_data) && StringUtil.isNotEmpty(cityName_data)) {
                                provinceName = provinceName_data;
                                cityName = cityName_data;
                                tvArea.setTextColor(getResources().getColor(R.color.black_666));
                                tvArea.setText(provinceName_data + "-" + cityName_data);
                            } else {
                                tvArea.setText("请选择");
                                tvArea.setTextColor(getResources().getColor(R.color.black_999));
                            }

                        }
                        break;
                    // 相册选图与拍照返回
                    case 102:
                    case 103:
                        // UploadPicturesUtil resolves the file path from the returned data and the
                        // request code that started the album or camera.
                        path = UploadPicturesUtil.getFilePath(mActivity, data, requestCode);
                        if (StringUtil.isEmpty(path)) {
                            toast("图片上传失败");
                            return;
                        }
                        getImageAuth(path);
                        break;
                }


                break;
        }
    }


    /**
     * Two-step upload: first the server issues an upload credential for the file extension, then
     * the VOD client uploads the local file with that credential.
     */
    private void getImageAuth(String path) {

        if (StringUtil.isEmpty(path)) {
            toast("图片获取失败");
            return;
        }


        // The extension comes after the last dot, so "/a/b.c.jpg" splits into ["/a/b","c","jpg"]
        // and gives "jpg"; a path with no dot keeps the default "png".
        String imageName = "png";

        if (path.contains(".")) {
            String[] split = path.split("\\.");
            if (split.length > 1) {
                imageName = split[split.length - 1];
            }
        }


        showProgress(false);
        //1、获取上传凭证
        NewUserApi.getImageAuth(imageName, "个人人认证提交资料", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    // The credential bean is held by the callbacks below, which read the upload
                    // auth, address and final image URL from it.
                    ImageAuthBean imageAuthBean = (ImageAuthBean) data;
                    if (imageAuthBean == null) {
                        return;
                    }
                    // 2.创建VodInfo
                    VodInfo vodInfo = new VodInfo();
                    // The file is queued with its VodInfo, the callback is installed, and only
                    // then start() begins the upload.
                    vodInfo.setCateId(2);
                    uploadClient.addFile(path, vodInfo);


                    uploadClient.init(new VODUploadCallback() {
                        @Override
                        public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                            showProgress(false);
                            // The credential from the first step is attached here, when the client
                            // reports the file has started.
                            uploadClient.setUploadAuthAndAddress(uploadFileInfo, imageAuthBean.getData().getuUploadAuth(), imageAuthBean.getData().getUploadAddress());
                        }

                        @Override
                        public void onUploadSucceed(UploadFileInfo info) {
                            dismissProgress();
                            // View changes are posted with runOnUiThread so they run on the main
                            // thread whatever thread reports success.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // pushType selects the slot: 1 fills the qualification image
                                    // and 2 the unit certificate; the stored URL is the one issued
                                    // with the credential.
                                    if (pushType == 1) {
                                        certification = imageAuthBean.getData().getImageURL();
                                        imgCertificationDelete.setVisibility(View.VISIBLE);
                                        imgCertification.setVisibility(View.VISIBLE);
                                        tvCertification.setVisibility(View.GONE);
                                        Glide.with(mActivity).load(certification).into(imgCertification);

                                    } else if (pushType == 2) {
                                        unitCertification = imageAuthBean.getData().getImageURL();
                                        imgUnitCertificateDelete.setVisibility(View.VISIBLE);
                                        imgUnitCertificate.setVisibility(View.VISIBLE);
                                        tvUnitCertificate.setVisibility(View.GONE);
                                        Glide.with(mActivity).load(unitCertification).into(imgUnitCertificate);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onUploadFailed(UploadFileInfo uploadFileInfo, String s, String s1) {
                            // A failed upload only closes the progress dialog; the slot keeps its
                            // previous image or placeholder.
                            dismissProgress();
                        }

                        @Override
                        public void onUploadProgress(UploadFileInfo uploadFileInfo, long l, long l1) {
                            super.onUploadProgress(uploadFileInfo, l, l1);
                        }
                    });
                    uploadClient.start();
                }
            }
        });


    }


    /**
     * Requests an SMS code for the current phone and starts the countdown only when the server
     * answers 200; other codes show the returned data as a toast.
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
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    getVFCode();
                } else {
                    toast((String) data);
                }
            }
        });
    }


    /**
     * Each tick runs one second after the previous one: the first shows "59s后重新获取", and when
     * mSeconds reaches 0 the button text resets, mSeconds returns to 60 and mRunnable is cleared
     * so another code can be requested.
     */
    public void getVFCode() {
        mRunnable = new Runnable() {
            @Override
            public void run() {
                mSeconds--;
                if (mSeconds <= 0) {
                    tvVfCode.setText("重新获取验证码");
                    mRunnable = null;
                    mSeconds = 60;
                    return;
                } else {
                    tvVfCode.setText(mSeconds + "s后重新获取");
                }
                // Rescheduling itself is what keeps the countdown going; returning above ends it.
                mHandler.postDelayed(mRunnable, 1000);
            }
        };
        mHandler.postDelayed(mRunnable, 1000);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the countdown from touching views after the activity is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }


    /**
     * Downloads the unit certificate PDF and hands it to another app to display.
     */
    private void download() {
        showProgress(false);
        NewRequestHelp.downLoadFile(NewApiUrl.DOWN_PDF_DWZM, mActivity, new FileCallback() {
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
                Intent intent = new Intent(Intent.ACTION_VIEW);//这个是打开第三方进行查看
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri;
                // From API 24 a plain file Uri cannot be shared with another app, so a
                // FileProvider content Uri with a read grant is used; older versions use
                // Uri.fromFile.
                if (Build.VERSION.SDK_INT >= 24) {//24及以上使用FileProvider.getUriForFile
                    uri = FileProvider.getUriForFile(mActivity, "com.garderio.lvtu.fileprovider", response.body());
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//赋予隐性的 Intent 读 Uri 的操作权限。
                } else {
                    uri = Uri.fromFile(response.body());
                }
                intent.setDataAndType(uri, "application/pdf");
                // The chooser is titled with the downloaded file's name.
                startActivity(Intent.createChooser(intent, response.body().getName()));//这个是选择响应的程序打开我们的pdf文件
            }

            @Override
            public void downloadProgress(Progress progress) {

            }

            @Override
            public void onError(Response<File> response) {
                // A failed download only closes the progress dialog, without a message.
                dismissProgress();

            }
        });
    }


}
