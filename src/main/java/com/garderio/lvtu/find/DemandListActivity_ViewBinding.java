/*
 * Finds DemandListActivity's views by id under a root view, assigns them to its fields, and routes
 * back-button clicks to onViewClicked. Unbind clears all of these references and the click
 * listener.
 */
package com.garderio.lvtu.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MyRefreshLayout;

public class DemandListActivity_ViewBinding implements Unbinder{
	private DemandListActivity target;

	/**
	 * Kept so that unbind can detach the click listener from the back view.
	 */
	private View view2131297029;

	@UiThread
	public DemandListActivity_ViewBinding(DemandListActivity target){
		// Uses the window's decor view as the root, so every id is looked up in the whole activity
		// layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DemandListActivity_ViewBinding(final DemandListActivity target, View source){
		this.target=target;

		View view;
		// Throws if the id is missing, using this description to name the field and method.
		view=Utils.findRequiredView(source, R.id.toolbar_tv_back, "field 'toolbarTvBack' and method 'onViewClicked'");
		target.toolbarTvBack=Utils.castView(view, R.id.toolbar_tv_back, "field 'toolbarTvBack'", TextView.class);
		view2131297029=view;
		// ButterKnife's debouncing listener filters rapid repeat clicks before the activity's own
		// 500 ms check.
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View v){
				target.onViewClicked();
			}
		});
		target.toolbarTvTitle=Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'toolbarTvTitle'", TextView.class);
		target.mRecyclerView=Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.mRefreshLayout=Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MyRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind(){
		DemandListActivity target=this.target;
		// A second unbind throws instead of clearing the bindings again.
		if(target==null)throw new IllegalStateException("Bindings already cleared.");
		this.target=null;

		target.toolbarTvBack=null;
		target.toolbarTvTitle=null;
		target.mRecyclerView=null;
		target.mRefreshLayout=null;

		// Removing the listener stops the view from still referring to the activity through the
		// click callback.
		view2131297029.setOnClickListener(null);
		view2131297029=null;
	}
}
