/*
 * Connects a ReleaseDemandActivity to the views of its inflated layout and later releases them.
 * The constructor looks up each required view under a root view, stores it in the matching field
 * of the activity, and gives the tappable ones a debounced click listener that forwards the tapped
 * view to the activity's onViewClicked, so that one method tells the controls apart by the view it
 * receives. unbind must be called at most once, after the constructor. It nulls the activity's
 * view fields and detaches every listener attached here.
 */
package com.garderio.lvtu.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class ReleaseDemandActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Once it is null, the binding counts as cleared, and
   * that is how a second unbind call is detected.
   */
  private ReleaseDemandActivity target;

  /**
   * Each view that gets a click listener is also kept in one of these fields, apart from the
   * activity's own fields. unbind can then detach the listener even from a view the activity has
   * no field for.
   */
  private View view2131297179;

  private View view2131297636;

  private View view2131297511;

  private View view2131296670;

  private View view2131296673;

  private View view2131296671;

  private View view2131296674;

  private View view2131297625;

  private View view2131297455;

  private View view2131297454;

  private View view2131297619;

  private View view2131296759;

  @UiThread
  public ReleaseDemandActivity_ViewBinding(ReleaseDemandActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity before this constructor runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseDemandActivity_ViewBinding(final ReleaseDemandActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names both the field and the handler, and ButterKnife reports it if
    // the view is absent. The found view is then cast into the activity's field and remembered for
    // unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
    target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
    view2131297179 = view;
    // The debouncing listener drops taps that follow too quickly after a handled one. This keeps a
    // double tap from running onViewClicked twice, for example submitting the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
    target.tvSelectCity = Utils.findRequiredViewAsType(source, R.id.tv_selectCity, "field 'tvSelectCity'", TextView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_selectNum, "field 'tvSelectNum'", TextView.class);
    target.tvSelectStartTime = Utils.findRequiredViewAsType(source, R.id.tv_selectStartTime, "field 'tvSelectStartTime'", TextView.class);
    target.tvSelectLabel = Utils.findRequiredViewAsType(source, R.id.tv_selectLabel, "field 'tvSelectLabel'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_peopleNum, "field 'tvPeopleNum'", TextView.class);
    target.tvSelDayNum = Utils.findRequiredViewAsType(source, R.id.tv_selDayNum, "field 'tvSelDayNum'", TextView.class);
    target.etPeopleNum = Utils.findRequiredViewAsType(source, R.id.et_peopleNum, "field 'etPeopleNum'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // Views that only display or collect data are bound by type alone, while tappable ones like
    // this one go through find, cast, remember and listen.
    view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    view2131297636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131297511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_plus, "field 'imgPlus' and method 'onViewClicked'");
    target.imgPlus = Utils.castView(view, R.id.img_plus, "field 'imgPlus'", ImageView.class);
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_reduce, "field 'imgReduce' and method 'onViewClicked'");
    target.imgReduce = Utils.castView(view, R.id.img_reduce, "field 'imgReduce'", ImageView.class);
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_plus_day, "field 'imgPlusDay' and method 'onViewClicked'");
    target.imgPlusDay = Utils.castView(view, R.id.img_plus_day, "field 'imgPlusDay'", ImageView.class);
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_reduce_day, "field 'imgReduceDay' and method 'onViewClicked'");
    target.imgReduceDay = Utils.castView(view, R.id.img_reduce_day, "field 'imgReduceDay'", ImageView.class);
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tv_dayNum, "field 'tvDayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    view2131297625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIsItUrgent = Utils.findRequiredViewAsType(source, R.id.tv_IsItUrgent, "field 'tvIsItUrgent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Urgent_Yes, "field 'tvUrgentYes' and method 'onViewClicked'");
    target.tvUrgentYes = Utils.castView(view, R.id.tv_Urgent_Yes, "field 'tvUrgentYes'", TextView.class);
    view2131297455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Urgent_No, "field 'tvUrgentNo' and method 'onViewClicked'");
    target.tvUrgentNo = Utils.castView(view, R.id.tv_Urgent_No, "field 'tvUrgentNo'", TextView.class);
    view2131297454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRemarkNum = Utils.findRequiredViewAsType(source, R.id.tv_remarkNum, "field 'tvRemarkNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2131297619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This container is only wired for clicks and is stored in no activity field. Taps on it reach
    // onViewClicked with the container itself as the view argument.
    view = Utils.findRequiredView(source, R.id.ll_SelectCity, "method 'onViewClicked'");
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field to a local lets the binding be marked cleared before the rest of the
    // teardown runs, while the local still reaches the activity.
    ReleaseDemandActivity target = this.target;
    // A second unbind on the same binding fails here instead of dereferencing null listener fields
    // further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields read null, so code that runs after unbind
    // must not assume they are present.
    target.toolbarTvBack = null;
    target.toolbarTvTitle = null;
    target.tvSelectCity = null;
    target.tvSelectNum = null;
    target.tvSelectStartTime = null;
    target.tvSelectLabel = null;
    target.tvCity = null;
    target.tvPeopleNum = null;
    target.tvSelDayNum = null;
    target.etPeopleNum = null;
    target.etRemark = null;
    target.tvStartTime = null;
    target.mRecyclerView = null;
    target.tvDelete = null;
    target.imgPlus = null;
    target.imgReduce = null;
    target.imgPlusDay = null;
    target.imgReduceDay = null;
    target.rlBottom = null;
    target.tvDayNum = null;
    target.tvService = null;
    target.tvIsItUrgent = null;
    target.tvUrgentYes = null;
    target.tvUrgentNo = null;
    target.tvRemarkNum = null;
    target.tvSend = null;

    // Every listener set in the constructor captures the activity. Clearing them stops the view
    // tree from keeping the activity reachable, and the local view references are then dropped
    // too.
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131297636.setOnClickListener(null);
    view2131297636 = null;
    view2131297511.setOnClickListener(null);
    view2131297511 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131297625.setOnClickListener(null);
    view2131297625 = null;
    view2131297455.setOnClickListener(null);
    view2131297455 = null;
    view2131297454.setOnClickListener(null);
    view2131297454 = null;
    view2131297619.setOnClickListener(null);
    view2131297619 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
  }
}
