/*
 * Connects UnitCertActivity's form to its layout. The constructor looks up each view by id from
 * the given root and stores it in the activity's field. Every clickable view also gets a
 * debouncing listener that forwards to target.onViewClicked, so that single method handles all
 * taps and must tell them apart by view id. Clickable views are also kept in this object's own
 * fields so that unbind can later remove their listeners. unbind may run only once, and afterwards
 * the activity's bound fields are null.
 */
package com.garderio.lvtu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

/**
 * Binds UnitCertActivity's form fields and sends the clicks of its buttons and image slots to
 * onViewClicked.
 */
public class UnitCertActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value marks the binding as
     * already released.
     */
    private UnitCertActivity target;
    /**
     * Each of these keeps a clicked view so that unbind can detach its listener. They are separate
     * from the activity's fields because tv_download has a listener but no activity field.
     */
    private View toolbarTvBackView;
    private View tvAreaView;
    private View tvVfCodeView;
    private View tvProtocolView;
    private View tvSubmitView;
    private View tvPushPicturesView;
    private View imgPhotoView;
    private View imgPhotoDeleteView;
    private View tvDownloadView;
    private View tvOfficialLetterView;
    private View imgPhotoOfficialLetterView;
    private View imgPhotoOfficialLetterDeleteView;
    private View tvOperationView;
    private View imgPhotoOperationView;
    private View imgPhotoOperationDeleteView;

    @UiThread
    public UnitCertActivity_ViewBinding(UnitCertActivity target) {
        // Searches the window's decor view, so this form must be used only after setContentView,
        // once every id below is in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnitCertActivity_ViewBinding(final UnitCertActivity target, View source) {
        this.target = target;

        // One scratch variable is reused. Each clickable view is found, cast into the activity
        // field, remembered here, and then given its listener.
        View view;
        // findRequiredView throws when the id is missing from source. The description string names
        // the field and the method, so the error points at the binding that failed.
        view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
        // castView throws if the found view is not a TextView, so the layout's view type and the
        // field's type must agree.
        target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
        toolbarTvBackView = view;
        // The anonymous listener captures target and keeps the activity reachable until unbind
        // clears it. ButterKnife's debouncing drops clicks on any debounced view until a re-enable
        // posted to the main thread has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title is bound only as a field, with no listener, so it is not kept for unbind.
        target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
        // The three image slots and their delete icons all go to the same onViewClicked. The
        // activity must separate an upload tap from a delete tap by the view's id.
        view = Utils.findRequiredView(source, R.id.img_photo, "field 'imgPhoto' and method 'onViewClicked'");
        target.imgPhoto = Utils.castView(view, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
        imgPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_photo_delete, "field 'imgPhotoDelete' and method 'onViewClicked'");
        target.imgPhotoDelete = Utils.castView(view, R.id.img_photo_delete, "field 'imgPhotoDelete'", ImageView.class);
        imgPhotoDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pushPictures, "field 'tvPushPictures' and method 'onViewClicked'");
        target.tvPushPictures = Utils.castView(view, R.id.tv_pushPictures, "field 'tvPushPictures'", TextView.class);
        tvPushPicturesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_photo_OfficialLetter, "field 'imgPhotoOfficialLetter' and method 'onViewClicked'");
        target.imgPhotoOfficialLetter = Utils.castView(view, R.id.img_photo_OfficialLetter, "field 'imgPhotoOfficialLetter'", ImageView.class);
        imgPhotoOfficialLetterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_photo_OfficialLetter_delete, "field 'imgPhotoOfficialLetterDelete' and method 'onViewClicked'");
        target.imgPhotoOfficialLetterDelete = Utils.castView(view, R.id.img_photo_OfficialLetter_delete, "field 'imgPhotoOfficialLetterDelete'", ImageView.class);
        imgPhotoOfficialLetterDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_OfficialLetter, "field 'tvOfficialLetter' and method 'onViewClicked'");
        target.tvOfficialLetter = Utils.castView(view, R.id.tv_OfficialLetter, "field 'tvOfficialLetter'", TextView.class);
        tvOfficialLetterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_photo_Operation, "field 'imgPhotoOperation' and method 'onViewClicked'");
        target.imgPhotoOperation = Utils.castView(view, R.id.img_photo_Operation, "field 'imgPhotoOperation'", ImageView.class);
        imgPhotoOperationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_photo_Operation_delete, "field 'imgPhotoOperationDelete' and method 'onViewClicked'");
        target.imgPhotoOperationDelete = Utils.castView(view, R.id.img_photo_Operation_delete, "field 'imgPhotoOperationDelete'", ImageView.class);
        imgPhotoOperationDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Operation, "field 'tvOperation' and method 'onViewClicked'");
        target.tvOperation = Utils.castView(view, R.id.tv_Operation, "field 'tvOperation'", TextView.class);
        tvOperationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These text inputs are bound as plain fields with no listener, so unbind only nulls them.
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_companyName, "field 'etCompanyName'", EditText.class);
        target.etLicense = Utils.findRequiredViewAsType(source, R.id.et_license, "field 'etLicense'", EditText.class);
        target.etOperatorName = Utils.findRequiredViewAsType(source, R.id.et_OperatorName, "field 'etOperatorName'", EditText.class);
        target.etOperatorMailbox = Utils.findRequiredViewAsType(source, R.id.et_OperatorMailbox, "field 'etOperatorMailbox'", EditText.class);
        // tv_Area gets both a field and a listener, unlike the input boxes around it.
        view = Utils.findRequiredView(source, R.id.tv_Area, "field 'tvArea' and method 'onViewClicked'");
        target.tvArea = Utils.castView(view, R.id.tv_Area, "field 'tvArea'", TextView.class);
        tvAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etOperatorPhone = Utils.findRequiredViewAsType(source, R.id.et_OperatorPhone, "field 'etOperatorPhone'", EditText.class);
        target.etVfCode = Utils.findRequiredViewAsType(source, R.id.et_vfCode, "field 'etVfCode'", EditText.class);
        // The code button is bound apart from et_vfCode: the box is a plain field, while the
        // button is a clicked view kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_vfCode, "field 'tvVfCode' and method 'onViewClicked'");
        target.tvVfCode = Utils.castView(view, R.id.tv_vfCode, "field 'tvVfCode'", TextView.class);
        tvVfCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
        target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        tvProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_download is bound for its click only. The description names no field, nothing is
        // written into the activity, and the view is held only in tvDownloadView.
        view = Utils.findRequiredView(source, R.id.tv_download, "method 'onViewClicked'");
        tvDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnitCertActivity target = this.target;
        // A second call finds target null and throws here, before touching the views that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments any activity code that reads these fields gets null, so the
        // fields must not be used once unbind has run.
        target.toolbarTvBack = null;
        target.toolbarTvTitle = null;
        target.imgPhoto = null;
        target.imgPhotoDelete = null;
        target.tvPushPictures = null;
        target.imgPhotoOfficialLetter = null;
        target.imgPhotoOfficialLetterDelete = null;
        target.tvOfficialLetter = null;
        target.imgPhotoOperation = null;
        target.imgPhotoOperationDelete = null;
        target.tvOperation = null;
        target.etCompanyName = null;
        target.etLicense = null;
        target.etOperatorName = null;
        target.etOperatorMailbox = null;
        target.tvArea = null;
        target.etOperatorPhone = null;
        target.etVfCode = null;
        target.tvVfCode = null;
        target.tvProtocol = null;
        target.tvSubmit = null;

        // Clearing each listener drops the anonymous object that holds target, so the views no
        // longer reach the activity. Each field is nulled only after its listener is removed,
        // because the field is the way to reach the view.
        toolbarTvBackView.setOnClickListener(null);
        toolbarTvBackView = null;
        tvAreaView.setOnClickListener(null);
        tvAreaView = null;
        tvVfCodeView.setOnClickListener(null);
        tvVfCodeView = null;
        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvPushPicturesView.setOnClickListener(null);
        tvPushPicturesView = null;
        imgPhotoView.setOnClickListener(null);
        imgPhotoView = null;
        imgPhotoDeleteView.setOnClickListener(null);
        imgPhotoDeleteView = null;
        // tvDownloadView is the only reference this binding has to the download view, so this is
        // its only release.
        tvDownloadView.setOnClickListener(null);
        tvDownloadView = null;
        tvOfficialLetterView.setOnClickListener(null);
        tvOfficialLetterView = null;
        imgPhotoOfficialLetterView.setOnClickListener(null);
        imgPhotoOfficialLetterView = null;
        imgPhotoOfficialLetterDeleteView.setOnClickListener(null);
        imgPhotoOfficialLetterDeleteView = null;
        tvOperationView.setOnClickListener(null);
        tvOperationView = null;
        imgPhotoOperationView.setOnClickListener(null);
        imgPhotoOperationView = null;
        imgPhotoOperationDeleteView.setOnClickListener(null);
        imgPhotoOperationDeleteView = null;
    }
}
