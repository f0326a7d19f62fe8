/*
 * Connects a BindAccountActivity to its views and sends clicks from five of them to its
 * onViewClicked. The constructor looks up each view by id under a root view. It fills the back and
 * title text views and the four bind-status text views, and attaches a debounced click listener to
 * the back view and the four row views. unbind reverses this, and it may run only once, because a
 * second call throws.
 */
package com.garderio.lvtu.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the activity until unbind. Null here means the bindings were already cleared.
	 */
	private BindAccountActivity target;

	/**
	 * These fields keep only the views that got click listeners. The four row views have no field
	 * on the activity, so these references are the only way unbind can reach them to detach their
	 * listeners.
	 */
	private View view12d2;
	private View view11c5;
	private View view11c8;
	private View view11bf;
	private View view11a6;

	@UiThread
	public BindAccountActivity_ViewBinding(BindAccountActivity target) {
		// Uses the window's decor view as the root so the lookups cover the whole activity layout.
		// The content view must already be set, or the required lookups fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws when the id is absent. The quoted description names the field
		// and method in that error.
		view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
		target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
		view12d2 = view;
		// ButterKnife's debouncing listener drops rapid repeat clicks before they reach
		// onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
		target.tvWechatBind = Utils.findRequiredViewAsType(source, R.id.tv_wechat_bind, "field 'tvWechatBind'", TextView.class);
		target.tvQqBind = Utils.findRequiredViewAsType(source, R.id.tv_qq_bind, "field 'tvQqBind'", TextView.class);
		target.tvWeiboBind = Utils.findRequiredViewAsType(source, R.id.tv_weibo_bind, "field 'tvWeiboBind'", TextView.class);
		target.tvAliPayBind = Utils.findRequiredViewAsType(source, R.id.tv_aliPay_bind, "field 'tvAliPayBind'", TextView.class);
		// Only the click method is bound here, not a field, so the activity never gets a reference
		// to this row.
		view = Utils.findRequiredView(source, R.id.rl_wechat_bind, "method 'onViewClicked'");
		view11c5 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_qq_bind, "method 'onViewClicked'");
		view11c8 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_weibo_bind, "method 'onViewClicked'");
		view11bf = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_aliPay_bind, "method 'onViewClicked'");
		view11a6 = view;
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
		BindAccountActivity target = this.target;
		// A second unbind fails here instead of clearing the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbarTvBack = null;
		target.toolbarTvTitle = null;
		target.tvWechatBind = null;
		target.tvQqBind = null;
		target.tvWeiboBind = null;
		target.tvAliPayBind = null;

		// Each anonymous listener captures the activity. Clearing the listeners stops the views
		// from keeping the activity reachable after unbind.
		view12d2.setOnClickListener(null);
		view12d2 = null;
		view11c5.setOnClickListener(null);
		view11c5 = null;
		view11c8.setOnClickListener(null);
		view11c8 = null;
		view11bf.setOnClickListener(null);
		view11bf = null;
		view11a6.setOnClickListener(null);
		view11a6 = null;
	}
}
