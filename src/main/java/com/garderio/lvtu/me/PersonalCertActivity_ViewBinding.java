/*
 * Binds the fields of a PersonalCertActivity form, which include text inputs, clickable labels and
 * image slots, to views in its layout. Clicks on thirteen views go to the activity's
 * onViewClicked. Each clickable view is also stored in a private field here, so that unbind can
 * detach its listener after nulling the 21 activity fields the constructor filled. unbind may run
 * only once; a second call throws. Every lookup is required, so any missing id or wrong view type
 * in the layout stops binding with an exception.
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

public class PersonalCertActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what marks the bindings as cleared.
   */
  private PersonalCertActivity target;

  /**
   * Each private View like this one exists only so unbind can clear one click listener. There are
   * thirteen of them, one more than the activity fields that carry listeners, because the download
   * view has no activity field.
   */
  private View toolbarTvBackView;

  private View tvAreaView;

  private View etLanguageView;

  private View tvVfCodeView;

  private View tvSubmitView;

  private View tvCertificationView;

  private View imgCertificationView;

  private View tvUnitCertificateView;

  private View imgUnitCertificateView;

  private View imgCertificationDeleteView;

  private View imgUnitCertificateDeleteView;

  private View tvProtocolView;

  private View tvDownloadView;

  @UiThread
  public PersonalCertActivity_ViewBinding(PersonalCertActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCertActivity_ViewBinding(final PersonalCertActivity target, View source) {
    this.target = target;

    View view;
    // Throws if toolbar_tv_back is absent under source; the description string only names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    toolbarTvBackView = view;
    // The debounced listener passes the clicked view through, so onViewClicked receives every
    // clickable view on this screen and must branch on it to pick an action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    // Plain input fields get no listener and therefore no private reference;
    // findRequiredViewAsType finds and casts in one step.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_Name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_IdCard, "field 'etIdCard'", EditText.class);
    target.etAuthorizedUnit = Utils.findRequiredViewAsType(source, R.id.et_AuthorizedUnit, "field 'etAuthorizedUnit'", EditText.class);
    target.etMailbox = Utils.findRequiredViewAsType(source, R.id.et_Mailbox, "field 'etMailbox'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_Area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_Area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etTourGuideCode = Utils.findRequiredViewAsType(source, R.id.et_TourGuideCode, "field 'etTourGuideCode'", EditText.class);
    // Despite its prefix, et_Language is bound as a TextView and given a click listener, so the
    // layout may place any TextView subclass there; any other type makes castView throw.
    view = Utils.findRequiredView(source, R.id.et_Language, "field 'etLanguage' and method 'onViewClicked'");
    target.etLanguage = Utils.castView(view, R.id.et_Language, "field 'etLanguage'", TextView.class);
    etLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etInstitution = Utils.findRequiredViewAsType(source, R.id.et_Institution, "field 'etInstitution'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_Phone, "field 'etPhone'", EditText.class);
    // The view id tv_vfCode is a clickable label, while the text entry beside it is bound
    // separately below as etVfCode.
    view = Utils.findRequiredView(source, R.id.tv_vfCode, "field 'tvVfCode' and method 'onViewClicked'");
    target.tvVfCode = Utils.castView(view, R.id.tv_vfCode, "field 'tvVfCode'", TextView.class);
    tvVfCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etVfCode = Utils.findRequiredViewAsType(source, R.id.et_vfCode, "field 'etVfCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certification, "field 'tvCertification' and method 'onViewClicked'");
    target.tvCertification = Utils.castView(view, R.id.tv_certification, "field 'tvCertification'", TextView.class);
    tvCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Image slots are cast to ImageView and are clickable like the labels, all routed through the
    // same handler.
    view = Utils.findRequiredView(source, R.id.img_certification, "field 'imgCertification' and method 'onViewClicked'");
    target.imgCertification = Utils.castView(view, R.id.img_certification, "field 'imgCertification'", ImageView.class);
    imgCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_UnitCertificate, "field 'tvUnitCertificate' and method 'onViewClicked'");
    target.tvUnitCertificate = Utils.castView(view, R.id.tv_UnitCertificate, "field 'tvUnitCertificate'", TextView.class);
    tvUnitCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_UnitCertificate, "field 'imgUnitCertificate' and method 'onViewClicked'");
    target.imgUnitCertificate = Utils.castView(view, R.id.img_UnitCertificate, "field 'imgUnitCertificate'", ImageView.class);
    imgUnitCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The two delete images each get their own listener, but onViewClicked still has to tell them
    // apart by the passed view.
    view = Utils.findRequiredView(source, R.id.img_certification_delete, "field 'imgCertificationDelete' and method 'onViewClicked'");
    target.imgCertificationDelete = Utils.castView(view, R.id.img_certification_delete, "field 'imgCertificationDelete'", ImageView.class);
    imgCertificationDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_UnitCertificate_delete, "field 'imgUnitCertificateDelete' and method 'onViewClicked'");
    target.imgUnitCertificateDelete = Utils.castView(view, R.id.img_UnitCertificate_delete, "field 'imgUnitCertificateDelete'", ImageView.class);
    imgUnitCertificateDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The description lists only a method, so no activity field is set; this view is reachable
    // only through tvDownloadView.
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onViewClicked'");
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCertActivity target = this.target;
    // A second unbind throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the 21 activity fields set by the constructor; the download view has no field and so
    // is not among them.
    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.etName = null;
    target.etIdCard = null;
    target.etAuthorizedUnit = null;
    target.etMailbox = null;
    target.tvArea = null;
    target.etTourGuideCode = null;
    target.etLanguage = null;
    target.etInstitution = null;
    target.etPhone = null;
    target.tvVfCode = null;
    target.etVfCode = null;
    target.tvSubmit = null;
    target.tvCertification = null;
    target.imgCertification = null;
    target.tvUnitCertificate = null;
    target.imgUnitCertificate = null;
    target.imgCertificationDelete = null;
    target.imgUnitCertificateDelete = null;
    target.tvProtocol = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    toolbarTvBackView.setOnClickListener(null);
    toolbarTvBackView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    etLanguageView.setOnClickListener(null);
    etLanguageView = null;
    tvVfCodeView.setOnClickListener(null);
    tvVfCodeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvCertificationView.setOnClickListener(null);
    tvCertificationView = null;
    imgCertificationView.setOnClickListener(null);
    imgCertificationView = null;
    tvUnitCertificateView.setOnClickListener(null);
    tvUnitCertificateView = null;
    imgUnitCertificateView.setOnClickListener(null);
    imgUnitCertificateView = null;
    imgCertificationDeleteView.setOnClickListener(null);
    imgCertificationDeleteView = null;
    imgUnitCertificateDeleteView.setOnClickListener(null);
    imgUnitCertificateDeleteView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    // The download view's listener is cleared here even though no activity field was ever bound
    // for it.
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
  }
}
