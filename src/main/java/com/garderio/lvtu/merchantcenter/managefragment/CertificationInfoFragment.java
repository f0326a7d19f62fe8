/*
 * Fetches the merchant's certification details from NewUserApi and shows either the personal block
 * or the unit block. onActivityCreated starts the request. onSuccess picks a bean by the stored
 * certification state ("2" personal, "3" unit) only when that bean is present, and sets which
 * block is visible. initView then fills that block's text fields and loads its images with Glide.
 * The two bean fields are the shared state: initView and onClick act only on the block whose bean
 * is set, and tapping an image opens its URL in SeePhotoActivity.
 */
package com.garderio.lvtu.merchantcenter.managefragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.bean.CertificationInfoBean;
import com.garderio.lvtu.bean.PersonalCertificationInfoBean;
import com.garderio.lvtu.bean.UnitCertificationInfoBean;
import com.garderio.lvtu.main.SeePhotoActivity;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;

import java.util.ArrayList;

/**
 * 认证信息
 */
public class CertificationInfoFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_Certification_Type)
    TextView tvCertificationType;//个人or单位认证
    @BindView(R.id.ll_personal)
    LinearLayout llPersonal;
    @BindView(R.id.tv_Personal_Name)//姓名
            TextView tvPersonalName;
    @BindView(R.id.tv_Personal_Phone)//手机号
            TextView tvPersonalPhone;
    @BindView(R.id.tv_Personal_Mailbox)//邮箱
            TextView tvPersonalMailbox;
    @BindView(R.id.tv_Personal_Service_Region)//服务地区
            TextView tvPersonalServiceRegion;
    @BindView(R.id.tv_Personal_AuthorizedUnit)//授权公司
            TextView tvPersonalAuthorizedUnit;
    @BindView(R.id.tv_Personal_CertificateNo)//领队证号
            TextView tvPersonalCertificateNo;
    @BindView(R.id.tv_Personal_Languages)//领队语言
            TextView tvPersonalLanguages;
    @BindView(R.id.tv_Personal_Organization)//所属机构
            TextView tvPersonalOrganization;
    @BindView(R.id.img_Personal_AuthorizedUnit)
    RoundedImageView imgPersonalAuthorizedUnit;
    @BindView(R.id.img_Personal_Qualification)
    RoundedImageView imgPersonalQualification;
    @BindView(R.id.ll_unit)
    LinearLayout llUnit;
    @BindView(R.id.tv_Unit_Name)//姓名
            TextView tvUnitName;
    @BindView(R.id.tv_Unit_Phone)//手机号
            TextView tvUnitPhone;
    @BindView(R.id.tv_Unit_Mailbox)//邮箱
            TextView tvUnitMailbox;
    @BindView(R.id.tv_Unit_Service_Region)//所在地区
            TextView tvUnitServiceRegion;
    @BindView(R.id.tv_Unit_Enterprise_Name)//企业名称
            TextView tvUnitEnterpriseName;
    @BindView(R.id.tv_Unit_License_Num)//营业执照号
            TextView tvUnitLicenseNum;
    @BindView(R.id.img_Unit_License)
    RoundedImageView imgUnitLicense;
    @BindView(R.id.img_Unit_Qualifications)
    RoundedImageView imgUnitQualifications;
    @BindView(R.id.img_Unit_OfficialLetter)
    RoundedImageView imgUnitOfficialLetter;
    private Activity mActivity;
    /**
     * A response assigns at most one of these; initView and onClick treat whichever is non-null as
     * the block on screen.
     */
    private PersonalCertificationInfoBean personalInfoBean;
    private UnitCertificationInfoBean unitInfoBean;

    /**
     * 获取认证信息
     */
    private void getCertificationInfo() {
        // The progress indicator is dismissed in both callbacks, whether the request fails or
        // succeeds.
        showProgress(false);
        NewUserApi.getCertificationInfo(mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object Object) {
                dismissProgress();
                // Bound views are nulled by unbind, so a response that arrives after onDestroyView
                // fails this check and leaves the UI alone.
                if (code == 200 && llPersonal != null) {
                    // Code 200 is taken to mean the payload is a CertificationInfoBean.
                    CertificationInfoBean certificationInfoBean = (CertificationInfoBean) Object;
                    if (certificationInfoBean != null) {

                        // State "2" with a personal bean shows the personal block, and state "3"
                        // with a unit bean shows the unit block. Any other combination leaves both
                        // beans unset, and the layout visibility and type text unchanged.
                        if (Preferences.getUserRZState().equals("2") && certificationInfoBean.getPersonalCertificationInfoBean() != null) {
//                            个人认证
                            personalInfoBean = certificationInfoBean.getPersonalCertificationInfoBean();

                            llPersonal.setVisibility(View.VISIBLE);
                            llUnit.setVisibility(View.GONE);

                            tvCertificationType.setText("个人认证");

                        } else if (Preferences.getUserRZState().equals("3") && certificationInfoBean.getUnitCertificationInfoBean() != null) {
//                            单位认证
                            unitInfoBean = certificationInfoBean.getUnitCertificationInfoBean();

                            llPersonal.setVisibility(View.GONE);
                            llUnit.setVisibility(View.VISIBLE);

                            tvCertificationType.setText("单位认证");

                        }

                        // Runs even when neither branch matched; with both beans null it changes
                        // nothing.
                        initView();
                    }
                }
            }
        });
    }

    private void initView() {
        // The personal block takes precedence if both beans are somehow set.
        if (personalInfoBean != null) {
            tvPersonalName.setText(personalInfoBean.getName());
            tvPersonalPhone.setText(personalInfoBean.getTel());
            tvPersonalMailbox.setText(personalInfoBean.getMailbox());
            // Example: province "Zhejiang" and city "Hangzhou" give "Zhejiang-Hangzhou". If either
            // is empty, the field shows "未知" instead.
            if (!StringUtil.isEmpty(personalInfoBean.getServiceProvince()) && !StringUtil.isEmpty(personalInfoBean.getServiceCity())) {//服务地区
                tvPersonalServiceRegion.setText(personalInfoBean.getServiceProvince() + "-" + personalInfoBean.getServiceCity());
            } else {
                tvPersonalServiceRegion.setText("未知");
            }
            tvPersonalAuthorizedUnit.setText(personalInfoBean.getAuthorizedCompany());//授权公司
            tvPersonalCertificateNo.setText(personalInfoBean.getGuideNumbers());//领队证号
            tvPersonalLanguages.setText(personalInfoBean.getLanguages());
            tvPersonalOrganization.setText(personalInfoBean.getCompanyName());
            // Glide loads asynchronously and ties the request to the activity's lifecycle.
            Glide.with(mActivity).load(personalInfoBean.getCompanyUrl()).into(imgPersonalAuthorizedUnit);//授权单位
            Glide.with(mActivity).load(personalInfoBean.getQualificationsUrl()).into(imgPersonalQualification);//上岗证
        } else if (unitInfoBean != null) {
            // The unit block shows the operator's name in the name field and the enterprise name
            // separately.
            tvUnitName.setText(unitInfoBean.getOperatorNmae());
            tvUnitPhone.setText(unitInfoBean.getTel());
            tvUnitMailbox.setText(unitInfoBean.getMailbox());
            tvUnitEnterpriseName.setText(unitInfoBean.getCompanyName());
            if (!StringUtil.isEmpty(unitInfoBean.getServiceProvince()) && !StringUtil.isEmpty(unitInfoBean.getServiceCity())) {//服务地区
                tvUnitServiceRegion.setText(unitInfoBean.getServiceProvince() + "-" + unitInfoBean.getServiceCity());
            } else {
                tvUnitServiceRegion.setText("未知");
            }
            tvUnitLicenseNum.setText(unitInfoBean.getLicenseNumbers());
            // Each of the three unit documents is loaded into its own rounded image view. These
            // views are also the tap targets that open the full-size photo.
            Glide.with(mActivity).load(unitInfoBean.getLicenseUrl()).into(imgUnitLicense);//营业执照
            Glide.with(mActivity).load(unitInfoBean.getQualifications()).into(imgUnitQualifications);//资格证书
            Glide.with(mActivity).load(unitInfoBean.getLetterUrl()).into(imgUnitOfficialLetter);//公函
        }
    }

    /**
     * Same pattern as the other fragment: param2 is stored under the key param1.
     */
    public static CertificationInfoFragment newInstance(String param1, String param2) {
        CertificationInfoFragment fragment = new CertificationInfoFragment();
        Bundle args = new Bundle();
        args.putString(param1, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both the API call and Glide use mActivity, so it is set before the request starts.
        mActivity = getActivity();

        // The fetch starts on every onActivityCreated, so a recreated view loads the data again.
        getCertificationInfo();

    }

    @OnClick({R.id.img_Personal_AuthorizedUnit, R.id.img_Personal_Qualification, R.id.img_Unit_License, R.id.img_Unit_Qualifications, R.id.img_Unit_OfficialLetter})
    public void onClick(View view) {
        // When NoDoubleClickUtils reports a repeat within its 500 ms window, the tap is ignored.
        if (NoDoubleClickUtils.isDoubleClick(500))
            return;
        switch (view.getId()) {
//            个人认证
            case R.id.img_Personal_AuthorizedUnit:
                // Each image opens a one-item URL list at index 0. Nothing happens if the bean is
                // unset or its URL is empty.
                if (personalInfoBean != null && StringUtil.isNotEmpty(personalInfoBean.getCompanyUrl())) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(personalInfoBean.getCompanyUrl());
                    SeePhotoActivity.start(mActivity, list, 0);
                }
                break;

            case R.id.img_Personal_Qualification:
                if (personalInfoBean != null && StringUtil.isNotEmpty(personalInfoBean.getQualificationsUrl())) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(personalInfoBean.getQualificationsUrl());
                    SeePhotoActivity.start(mActivity, list, 0);
                }
                break;

//            单位认证
            case R.id.img_Unit_License:
                // Unit images are checked against unitInfoBean, so tapping them while the personal
                // block is shown does nothing.
                if (unitInfoBean != null && StringUtil.isNotEmpty(unitInfoBean.getLicenseUrl())) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(unitInfoBean.getLicenseUrl());
                    SeePhotoActivity.start(mActivity, list, 0);
                }
                break;

            case R.id.img_Unit_Qualifications:
                if (unitInfoBean != null && StringUtil.isNotEmpty(unitInfoBean.getQualifications())) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(unitInfoBean.getQualifications());
                    SeePhotoActivity.start(mActivity, list, 0);
                }
                break;

            case R.id.img_Unit_OfficialLetter:
                if (unitInfoBean != null && StringUtil.isNotEmpty(unitInfoBean.getLetterUrl())) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(unitInfoBean.getLetterUrl());
                    SeePhotoActivity.start(mActivity, list, 0);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout holds both blocks; onSuccess decides which one is visible.
        View view = inflater.inflate(R.layout.fragment_certification_info_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the views here is what the llPersonal check in onSuccess relies on.
        unbinder.unbind();
    }

}
