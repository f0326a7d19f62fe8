/*
 * Binds ReleaseDemandActivity's view fields from a root view and routes clicks on eight views to
 * its onViewClicked. The constructor runs once, after the layout is set, because each lookup needs
 * the view to exist; the clickable views are also kept in the view2131… fields so unbind can later
 * detach their listeners. unbind reverses all of it and may be called only once.
 */
package com.garderio.lvtu.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class ReleaseDemandActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private ReleaseDemandActivity target;

    private View view2131297029;
    private View view2131297030;
    private View view2131297315;
    private View view2131297216;
    private View view2131297202;
    private View view2131296678;
    private View view2131296607;
    private View view2131296611;

    @UiThread
    public ReleaseDemandActivity_ViewBinding(ReleaseDemandActivity target) {
        // With no root given, the activity's decor view is searched, which covers the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseDemandActivity_ViewBinding(final ReleaseDemandActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredView throws when the id is missing, using the description
        // string in its message; castView checks the view's type.
        view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
        target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
        view2131297029 = view;
        // Each listener forwards the clicked view so onViewClicked can switch on its id;
        // ButterKnife's debouncing sits in front of the activity's own 500 ms check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title is bound as a field only and gets no click handler.
        target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_tv_right, "field 'toolbarTvRight' and method 'onViewClicked'");
        target.toolbarTvRight = Utils.castView(view, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        view2131297030 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.etPeopleNum = Utils.findRequiredViewAsType(source, R.id.et_peopleNum, "field 'etPeopleNum'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
        view2131297315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
        view2131297216 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        view2131297202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views have no field in the activity; the reference is kept solely so unbind
        // can remove the listener.
        view = Utils.findRequiredView(source, R.id.ll_SelectCity, "method 'onViewClicked'");
        view2131296678 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_plus, "method 'onViewClicked'");
        view2131296607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_reduce, "method 'onViewClicked'");
        view2131296611 = view;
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
        ReleaseDemandActivity target = this.target;
        // A second unbind fails here instead of touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.toolbarTvBack = null;
        target.toolbarTvTitle = null;
        target.toolbarTvRight = null;
        target.tvCity = null;
        target.etPeopleNum = null;
        target.etRemark = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvDelete = null;

        // Each listener is removed before its view reference is dropped, so the views stop calling
        // into the released target.
        view2131297029.setOnClickListener(null);
        view2131297029 = null;
        view2131297030.setOnClickListener(null);
        view2131297030 = null;
        view2131297315.setOnClickListener(null);
        view2131297315 = null;
        view2131297216.setOnClickListener(null);
        view2131297216 = null;
        view2131297202.setOnClickListener(null);
        view2131297202 = null;
        view2131296678.setOnClickListener(null);
        view2131296678 = null;
        view2131296607.setOnClickListener(null);
        view2131296607 = null;
        view2131296611.setOnClickListener(null);
        view2131296611 = null;
    }
}
