package com.garderio.lvtu.merchantcenter.managefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class CertificationInfoFragment_ViewBinding implements Unbinder {
    private CertificationInfoFragment target;

    private View viewImgPersonalAuthorizedUnit;
    private View viewImgPersonalQualification;
    private View viewImgUnitLicense;
    private View viewImgUnitQualifications;
    private View viewImgUnitOfficialLetter;

    @UiThread
    public CertificationInfoFragment_ViewBinding(final CertificationInfoFragment target, View source) {
        this.target = target;

        View view;
        target.tvCertificationType = Utils.findRequiredViewAsType(source, R.id.tv_Certification_Type, "field 'tvCertificationType'", TextView.class);
        target.llPersonal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'llPersonal'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_Personal_AuthorizedUnit, "field 'imgPersonalAuthorizedUnit' and method 'onClick'");
        target.imgPersonalAuthorizedUnit = Utils.castView(view, R.id.img_Personal_AuthorizedUnit, "field 'imgPersonalAuthorizedUnit'", RoundedImageView.class);
        viewImgPersonalAuthorizedUnit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_Personal_Qualification, "field 'imgPersonalQualification' and method 'onClick'");
        target.imgPersonalQualification = Utils.castView(view, R.id.img_Personal_Qualification, "field 'imgPersonalQualification'", RoundedImageView.class);
        viewImgPersonalQualification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_Unit_License, "field 'imgUnitLicense' and method 'onClick'");
        target.imgUnitLicense = Utils.castView(view, R.id.img_Unit_License, "field 'imgUnitLicense'", RoundedImageView.class);
        viewImgUnitLicense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_Unit_Qualifications, "field 'imgUnitQualifications' and method 'onClick'");
        target.imgUnitQualifications = Utils.castView(view, R.id.img_Unit_Qualifications, "field 'imgUnitQualifications'", RoundedImageView.class);
        viewImgUnitQualifications = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_Unit_OfficialLetter, "field 'imgUnitOfficialLetter' and method 'onClick'");
        target.imgUnitOfficialLetter = Utils.castView(view, R.id.img_Unit_OfficialLetter, "field 'imgUnitOfficialLetter'", RoundedImageView.class);
        viewImgUnitOfficialLetter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CertificationInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCertificationType = null;
        target.llPersonal = null;
        target.imgPersonalAuthorizedUnit = null;
        target.imgPersonalQualification = null;
        target.llUnit = null;
        target.imgUnitLicense = null;
        target.imgUnitQualifications = null;
        target.imgUnitOfficialLetter = null;

        viewImgPersonalAuthorizedUnit.setOnClickListener(null);
        viewImgPersonalAuthorizedUnit = null;
        viewImgPersonalQualification.setOnClickListener(null);
        viewImgPersonalQualification = null;
        viewImgUnitLicense.setOnClickListener(null);
        viewImgUnitLicense = null;
        viewImgUnitQualifications.setOnClickListener(null);
        viewImgUnitQualifications = null;
        viewImgUnitOfficialLetter.setOnClickListener(null);
        viewImgUnitOfficialLetter = null;
    }
}
