/*
 * Connects a FeedbackActivity to its toolbar, text input and image views, and sends clicks from
 * five of them to its onViewClicked. The constructor looks up every view by id under a root view,
 * and each lookup throws if the id is absent. unbind clears the activity's fields and detaches the
 * five listeners, and it throws if it is called again.
 */
package com.garderio.lvtu.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
	private FeedbackActivity target;

	/**
	 * Hold the five clickable views so unbind can remove their listeners after the activity's
	 * fields are nulled.
	 */
	private View view12d2;
	private View view12d5;
	private View view1257;
	private View view125a;
	private View view1259;

	@UiThread
	public FeedbackActivity_ViewBinding(FeedbackActivity target) {
		// The decor view is the root, so the content view must be set before this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
		this.target = target;

		View view;
		// The back view is both a field and a click source, so it is fetched once and then cast,
		// not looked up twice.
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
		// The send button follows the same pattern: it becomes the activity's field and also
		// routes its clicks to onViewClicked.
		view = Utils.findRequiredView(source, R.id.toolbar_tv_right, "field 'toolbarTvRight' and method 'onViewClicked'");
		target.toolbarTvRight = Utils.castView(view, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
		view12d5 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The text input and the add icon are fields only, with no click binding.
		target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
		view = Utils.findRequiredView(source, R.id.img_photo_one, "field 'imgPhotoOne' and method 'onViewClicked'");
		target.imgPhotoOne = Utils.castView(view, R.id.img_photo_one, "field 'imgPhotoOne'", RoundedImageView.class);
		view1257 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_photo_two, "field 'imgPhotoTwo' and method 'onViewClicked'");
		target.imgPhotoTwo = Utils.castView(view, R.id.img_photo_two, "field 'imgPhotoTwo'", RoundedImageView.class);
		view125a = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The third image view is a click source too, and the activity uses it as its add button.
		view = Utils.findRequiredView(source, R.id.img_photo_three, "field 'imgPhotoThree' and method 'onViewClicked'");
		target.imgPhotoThree = Utils.castView(view, R.id.img_photo_three, "field 'imgPhotoThree'", RoundedImageView.class);
		view1259 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		FeedbackActivity target = this.target;
		// Guards against a second unbind. The target is taken into a local before it is nulled so
		// its fields can still be cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbarTvBack = null;
		target.toolbarTvTitle = null;
		target.toolbarTvRight = null;
		target.etContent = null;
		target.imgPhotoOne = null;
		target.imgPhotoTwo = null;
		target.imgPhotoThree = null;
		target.imgAdd = null;

		// Detaching the listeners drops the captured activity reference held by each view.
		view12d2.setOnClickListener(null);
		view12d2 = null;
		view12d5.setOnClickListener(null);
		view12d5 = null;
		view1257.setOnClickListener(null);
		view1257 = null;
		view125a.setOnClickListener(null);
		view125a = null;
		view1259.setOnClickListener(null);
		view1259 = null;
	}
}
