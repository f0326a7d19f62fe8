/*
 * Shows a paged list of demands fetched through UserApi.demandList, with pull-to-refresh and
 * load-more. initData requests the current page, and each 200 response with rows is appended to
 * the shared list before loadData builds or refreshes the adapter. Refresh resets paging to page 1
 * and empties the list. Load-more advances the page only while more rows are expected. Each row
 * shows an avatar, a name with a gender icon, a description and a time, and its chat button opens
 * a session with that row's user id.
 */
package com.garderio.lvtu.find;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.DemandBean;
import com.garderio.lvtu.main.SessionHelper;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class DemandListActivity extends BaseActivity{

	@BindView(R.id.toolbar_tv_back)
	TextView toolbarTvBack;
	@BindView(R.id.toolbar_tv_title)
	TextView toolbarTvTitle;
	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.mRefreshLayout)
	MyRefreshLayout mRefreshLayout;
	private Activity mActivity;
	/**
	 * The adapter is built on this same list object, so refresh clears it and each loaded page
	 * appends to it, and rows accumulate across pages.
	 */
	private List<DemandBean> list=new ArrayList<>();
	private EasyRVAdapter adapter;
	/**
	 * Page number sent to the server, starting at 1. Load-more raises it before the request, and
	 * failures lower it again, but never below 1.
	 */
	private int page=1;
	private int pageSize=20;
	/**
	 * Cleared when a 200 response carries no rows. While it is false, load-more only finishes the
	 * indicator, and only a refresh sets it back to true.
	 */
	private boolean isLoadMore=true;

	public static void start(Activity ac){
		Intent intent = new Intent(ac, DemandListActivity.class);
		ac.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demandlist_layout);
		// Views must be bound before initView runs, because initView uses the bound fields.
		ButterKnife.bind(this);
		mActivity=this;
		initView();
		// The first page is requested right away, without waiting for a pull.
		initData();
	}

	private void initView(){
		setAndroidNativeLightStatusBar(mActivity, true, false);
		Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
		toolbarTvBack.setText(R.string.icon_fanhui);
		toolbarTvBack.setTypeface(iconfont);
		toolbarTvTitle.setText("已接需求");

		mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener(){
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout){
				// Reset before requesting. For example, after pages 1 to 3 have loaded, refresh
				// returns to page 1 and clears the old rows, so they are not duplicated when the
				// new page 1 arrives.
				page=1;
				list.clear();
				if(adapter!=null){
					adapter.notifyDataSetChanged();
				}
				isLoadMore=true;
				initData();
			}
		});
		mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener(){
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshlayout){
				if(isLoadMore){
					// For example, page 2 becomes 3 before the request; if the request fails,
					// onFailed moves it back to 2 so the next load-more asks for page 3 again.
					page++;
					initData();
				}else{
					mRefreshLayout.finishLoadMore();
				}
			}
		});
	}
	private void initData(){
		showProgress(false);
		// Page and size go out as strings, for example "1" and "20".
		UserApi.demandList(page+"", pageSize+"", mActivity, new RequestCallback(){
			@Override
			public void onSuccess(int code, Object obj){
				dismissProgress();
				// Any other code neither appends rows nor stops paging. The page is stepped back
				// and the indicators are finished.
				if(code==200){
					// The cast assumes the callback hands back a list of DemandBean for this
					// request.
					List<DemandBean> list1=(List<DemandBean>)obj;
					if(list1!=null&&list1.size()>0){
						list.addAll(list1);
						loadData();
					}else{
						// An empty page marks the end of the data. Page keeps its raised value,
						// but further load-more is blocked until a refresh resets it.
						isLoadMore=false;
					}
				}else if(page>1){
					page--;
				}
				if(mRefreshLayout!=null){
					// Both indicators are finished whichever gesture started the request, so
					// neither keeps spinning.
					mRefreshLayout.finishRefresh();
					mRefreshLayout.finishLoadMore();
				}
			}
			@Override
			public void onFailed(String msg){
				dismissProgress();
				// The server message is shown, and the page is stepped back as for a non-200 code.
				toast(msg);
				if(page>1){
					page--;
				}
				if(mRefreshLayout!=null){
					mRefreshLayout.finishRefresh();
					mRefreshLayout.finishLoadMore();
				}
			}
		});
	}
	/**
	 * The adapter is created only when the first non-empty page arrives. Later pages just notify
	 * it, since it already holds the same list.
	 */
	private void loadData(){
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}else{
			adapter=new EasyRVAdapter<DemandBean>(mActivity, list, R.layout.item_pickeddemandlist_layout){
				@Override
				protected void onBindData(EasyRVHolder holder, int position, DemandBean bean){
					RoundedImageView avatar=(RoundedImageView)holder.getView(R.id.img_Avatar);
					TextView tv_name=(TextView)holder.getView(R.id.tv_name);
					TextView tv_description=(TextView)holder.getView(R.id.tv_description);
					TextView tv_date=(TextView)holder.getView(R.id.tv_date);
					TextView tv_toChat=(TextView)holder.getView(R.id.tv_toChat);
					// The row is read from the activity's list by position, which is the list the
					// adapter was given.
					DemandBean demandBean = DemandListActivity.this.list.get(position);
					RequestOptions options=new RequestOptions();
					options.placeholder(R.drawable.nim_avatar_default)//图片加载出来前，显示的图片
							.fallback(R.drawable.nim_avatar_default)//url为空的时候,显示的图片
							.error(R.drawable.nim_avatar_default);//图片加载失败后，显示的图片
					Glide.with(mActivity).load(demandBean.getHeadurl()).apply(options).into(avatar);
					tv_name.setText(demandBean.getUsername());
					// A value of "1" shows the male icon, "2" the female icon, and anything else
					// clears the icon so a recycled holder does not keep a previous row's icon.
					if(demandBean.getGender().equals("1")){
						Drawable drawable=getResources().getDrawable(R.mipmap.icon_gender_male);
						tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
					}else if(demandBean.getGender().equals("2")){
						Drawable drawable=getResources().getDrawable(R.mipmap.icon_gender_female);
						tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
					}else{
						tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					}
					// The listener is set again on every bind, so it always opens a chat with the
					// user currently shown in this row.
					tv_toChat.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v){
							// Clicks within 500 ms of the previous one are ignored. A row with an
							// empty user id opens nothing.
							if(!NoDoubleClickUtils.isDoubleClick(500)){
								if(demandBean!=null&&StringUtil.isNotEmpty(demandBean.getUserid())){
									SessionHelper.startP2PSession(mActivity, demandBean.getUserid());
								}
							}
						}
					});
					tv_description.setText(demandBean.getContent());
					tv_date.setText(demandBean.getTime());
				}
			};
			mRecyclerView.setAdapter(adapter);
		}
	}
	@OnClick(R.id.toolbar_tv_back)
	public void onViewClicked(){
		if(!NoDoubleClickUtils.isDoubleClick(500))finish();
	}
}
