/*
 * Connects a LogoutAccountActivity to its toolbar and title text views, and routes clicks from the
 * back view and the customer view to its onViewClicked. Every lookup is required and throws if its
 * id is absent. unbind nulls the three fields, detaches both listeners, and throws if it is called
 * a second time.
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

public class LogoutAccountActivity_ViewBinding implements Unbinder {
	private LogoutAccountActivity target;

	/**
	 * Keep the two click sources. The customer view has no field on the activity, so this is its
	 * only reference for unbind.
	 */
	private View view12d2;
	private View view1334;

	@UiThread
	public LogoutAccountActivity_ViewBinding(LogoutAccountActivity target) {
		// Uses the decor view as the lookup root, so the content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LogoutAccountActivity_ViewBinding(final LogoutAccountActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
		target.toolbarTvBack = Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
		view12d2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		// Binds only the click method for the customer view, since the activity declares no field
		// for it.
		view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onViewClicked'");
		view1334 = view;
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
		LogoutAccountActivity target = this.target;
		// A second call throws here instead of dereferencing the cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbarTvBack = null;
		target.toolbarTvTitle = null;
		target.tvTitle = null;

		// Removing the listeners releases the activity each anonymous listener captured.
		view12d2.setOnClickListener(null);
		view12d2 = null;
		view1334.setOnClickListener(null);
		view1334 = null;
	}
}
