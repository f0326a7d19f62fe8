/*
 * Shows a merchant's received comments: an overall score with label counts at the top, a paged
 * comment list with replies and photos, and a bottom bar for replying to a comment.
 * onActivityCreated calls initView to attach the refresh, load-more and send listeners, then
 * starts the header request and the first page request. Pages of comments are appended to one
 * shared list that a single adapter, built in loadData, draws. Tapping a row's reply button
 * records that comment and its position; the send button then posts the text through
 * sendSubComment, which adds the returned reply to the comment and redraws only that row.
 */
package com.garderio.lvtu.merchantcenter.managefragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.bean.CommentBean;
import com.garderio.lvtu.bean.CommentHeaderBean;
import com.garderio.lvtu.main.SeePhotoActivity;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.TimeUtils;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

public class EvaluateManageFragment extends BaseFragment {

    @BindView(R.id.tv_fraction)
    TextView tvFraction;
    @BindView(R.id.mRatingBar)
    RatingBar mRatingBar;
    @BindView(R.id.img_NotData_photo)
    ImageView imgNotDataPhoto;
    @BindView(R.id.tv_noData_tip)
    TextView tvNoDataTip;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.labelRecycler)
    RecyclerView labelRecycler;
    /**
     * Adapter position of the comment being replied to, set by the row's reply button and used by
     * sendSubComment to redraw just that row.
     */
    private int mPosition;

    private EasyRVAdapter adapter;

    private EasyRVAdapter labelAdapter;

    /**
     * Becomes false when a page comes back empty, after which load-more finishes without sending a
     * request; refresh and every successful response set it back to true.
     */
    private boolean isLoadMore = true;

    /**
     * Comment the next reply is sent to; it stays null until a reply button is tapped, and while
     * it is null the send button does nothing.
     */
    private CommentBean mCommentBean;

    /**
     * Every comment loaded so far, across all pages. The main adapter keeps this same instance, so
     * it must be changed in place with clear and addAll, never replaced.
     */
    private List<CommentBean> list = new ArrayList<>();
    /**
     * Pages are 1-based and hold 10 comments each; page is the page most recently requested.
     */
    private int page = 1, pageSize = 10;
    Unbinder unbinder;

    private Activity mActivity;

    public EvaluateManageFragment() {
        // Required empty public constructor
    }

    /**
     * Puts a single string into the arguments, stored under the key given as param1 with param2 as
     * its value.
     */
    public static EvaluateManageFragment newInstance(String param1, String param2) {
        EvaluateManageFragment fragment = new EvaluateManageFragment();
        Bundle args = new Bundle();
        args.putString(param1, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluate_manage_layout, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity is cached as the context for the requests, adapters, image loads and photo
        // viewer.
        mActivity = getActivity();
        initView();

        // The header and list requests run at the same time, and each one shows and dismisses the
        // progress indicator itself.
        initHeaderData();
        initData();
    }

    private void initData() {
        showProgress(false);
        // Requests the page held in page for the current account; the results are appended to list
        // rather than replacing it.
        NewUserApi.getServiceOrderCommentList(page, pageSize, DemoCache.getAccount(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
                // A failed page is undone so the next load-more asks for it again; for example, if
                // page 3 fails, page goes back to 2 and the next load-more requests 3 again. A
                // failed page 1 stays at 1.
                if (page > 1) page--;
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(int code, Object object) {
                // The result is applied 500 ms after it arrives, so by then the views may already
                // be unbound, which is why the code below checks mRefreshLayout for null.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        // A non-null mRefreshLayout also shows that the views are still bound,
                        // because unbinding sets every bound field to null.
                        if (code == 200 && mRefreshLayout != null) {
                            List<CommentBean> commentBeans = (List<CommentBean>) object;
                            isLoadMore = true;
                            llNoData.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // A non-empty page is appended and drawn. An empty page stops any
                            // further loading, and the no-data view appears only if nothing is
                            // loaded at all: an empty page 1 shows it, but an empty page 3 after
                            // 20 comments leaves the list in place.
                            if (commentBeans != null && commentBeans.size() > 0) {
                                list.addAll(commentBeans);
                                loadData();
                            } else {
                                isLoadMore = false;
                                if (list.size() <= 0) {
                                    llNoData.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }, 500);
            }
        });
    }

    private void initHeaderData() {
        showProgress(false);
        // Loads the average score and the per-label counts for the current account.
        NewUserApi.getServiceOrderCommentHeaderData(DemoCache.getAccount(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }

            @Override
            public void onSuccess(int code, Object object) {
                dismissProgress();
                if (code == 200) {
                    CommentHeaderBean headerBean = (CommentHeaderBean) object;
                    // The null check on tvFraction skips the update if the views were unbound
                    // before the response arrived.
                    if (headerBean != null && tvFraction != null) {
                        tvFraction.setText(headerBean.getScore() + "");
                        mRatingBar.setRating((float) headerBean.getScore());
                        if (headerBean.getList() != null && headerBean.getList().size() > 0) {
                            // A copy of the labels is passed on; the label adapter keeps the copy
                            // from the first call.
                            ArrayList<CommentHeaderBean.ListBean> listBeans = new ArrayList<>(headerBean.getList());
                            loadLabelData(listBeans);
                        }
                    }
                }
            }
        });
    }

    private void initView() {
        labelRecycler.setLayoutManager(new GridLayoutManager(mActivity, 3));//一行显示3列
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Refresh empties the list and notifies the adapter before requesting page 1 again, so the
        // adapter never points at items that were removed.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                list.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                page = 1;
                isLoadMore = true;
                initData();
            }
        });
        // Load-more moves page forward only while more data is expected; otherwise it just stops
        // the loading indicator.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@io.reactivex.annotations.NonNull RefreshLayout refreshLayout) {
                if (isLoadMore) {
                    page++;
                    initData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap within 500 ms of the previous one is ignored.
                if (NoDoubleClickUtils.isDoubleClick(500)) {

                } else {
                    // Sending needs a comment chosen through a row's reply button and text that is
                    // not empty.
                    if (mCommentBean == null) return;
                    if (StringUtil.isEmpty(etContent.getText().toString())) {
                        toast("请输入评论内容");
                        return;
                    }
                    sendSubComment();
                }
            }
        });
    }

    /**
     * Builds a new reply adapter for one comment's rv_Comment each time it is called. With
     * isShowAll false it shows only the first reply, so the comment's reply list must hold at
     * least one entry; loadData calls this only when that is true.
     */
    private void loadCommentData(CommentBean commentBean, RecyclerView recyclerView, boolean isShowAll) {
        List<CommentBean.CommentSubBean> subCommentBeans = new ArrayList<>();
        if (isShowAll) {
            subCommentBeans.addAll(commentBean.getListe());
        } else {
            subCommentBeans.add(commentBean.getListe().get(0));
        }
        EasyRVAdapter easyRVAdapter = new EasyRVAdapter(mActivity, subCommentBeans, R.layout.item_comment_sub_layout) {
            @Override
            protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                TextView tvName = viewHolder.getView(R.id.tv_Name);
                TextView tvContent = viewHolder.getView(R.id.tv_content);
                TextView tv_date = viewHolder.getView(R.id.tv_date);

                CommentBean.CommentSubBean subBean = subCommentBeans.get(position);
                String typeStr = "";
                // The prefix depends on who wrote the reply: the commenter (shown as anonymous
                // when anonymousState is 2, otherwise by username), the comment's target (shown as
                // the service provider), or anyone else, who gets an empty prefix.
                if (subBean.getUid() == commentBean.getUid()) {
                    if (commentBean.getAnonymousState() == 2) {
                        typeStr = "匿名用户回复服务商：";
                    } else {
                        typeStr = commentBean.getUsername() + "回复服务商：";
                    }
                } else if (subBean.getUid() == commentBean.getToUid()) {
                    typeStr = "服务商回复：";
                }
                tvName.setText(typeStr);
                tvContent.setText(subBean.getValue());
                // addTime is in seconds and is multiplied by 1000 to give milliseconds; the 1000L
                // keeps the product in long arithmetic.
                tv_date.setText(TimeUtils.getDateToString(subBean.getAddTime() * 1000L, "MM-dd HH:mm"));
            }
        };
        recyclerView.setAdapter(easyRVAdapter);
    }

    private void loadData() {
        // The adapter is built once over the shared list, so later pages only need a notify and,
        // after the view is recreated, reattaching.
        if (adapter != null) {
            if (mRecyclerView.getAdapter() != adapter) mRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new EasyRVAdapter(mActivity, list, R.layout.item_commentlist_layout) {
                @Override
                protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                    RoundedImageView mRoundedImageViewAvatar = viewHolder.getView(R.id.img_Avatar);
                    TextView tvName = viewHolder.getView(R.id.tv_name);
                    RatingBar ratingbar = viewHolder.getView(R.id.mRatingBar);
                    TextView tvTime = viewHolder.getView(R.id.tv_time);
                    TextView tvContent = viewHolder.getView(R.id.tv_content);
                    RecyclerView recyclerView = viewHolder.getView(R.id.rv_Photo);
                    RecyclerView rv_Comment = viewHolder.getView(R.id.rv_Comment);//评论
                    TextView tv_seeAll = viewHolder.getView(R.id.tv_seeAll);
                    TextView tvToComment = viewHolder.getView(R.id.tv_toComment);
                    // Rows read from the fragment's shared list by position, not from the item
                    // argument.
                    CommentBean commentBean = EvaluateManageFragment.this.list.get(position);
                    // The reply button appears only when the logged-in account equals the
                    // comment's author or its target, compared as decimal strings.
                    if (("" + commentBean.getToUid()).equals(DemoCache.getAccount()) || ("" + commentBean.getUid()).equals(DemoCache.getAccount())) {
                        tvToComment.setVisibility(View.VISIBLE);
                    } else {
                        tvToComment.setVisibility(View.GONE);
                    }

                    try {
                        ratingbar.setRating((float) commentBean.getScore());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvTime.setText(TimeUtils.getDateToString(commentBean.getAddTime() * 1000L, "MM-dd HH:mm"));
                    tvContent.setText(commentBean.getValue());
                    if (commentBean.getAnonymousState() == 2) {
                        tvName.setText("匿名用户");
                        mRoundedImageViewAvatar.setImageResource(R.drawable.nim_avatar_default);
                    } else {
                        tvName.setText(commentBean.getUsername());
                        Glide.with(mActivity).load(commentBean.getUrl()).error(R.mipmap.icon_scenic_error_picture).placeholder(R.mipmap.icon_scenic_default_picture).into(mRoundedImageViewAvatar);
                    }
                    // Layout managers for the nested photo and reply lists are set again on every
                    // bind.
                    recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));//一行显示3列
                    rv_Comment.setLayoutManager(new LinearLayoutManager(mActivity));
                    if (StringUtil.isEmpty(commentBean.getEvaluateUrl())) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        // evaluateUrl holds a JSON array of image URLs, which fastjson parses into
                        // strings for the photo grid.
                        List<String> photoList = JSON.parseArray(commentBean.getEvaluateUrl(), String.class);
                        ArrayList<String> listPhoto = new ArrayList<>(photoList);
                        loadPhotoData(listPhoto, recyclerView);
                    }
                    // No replies hides the reply area. One reply shows it without "see all". More
                    // than one shows the first reply plus "see all", unless showAll has already
                    // been set on the comment.
                    if (commentBean.getListe() == null || commentBean.getListe().size() <= 0) {
                        rv_Comment.setVisibility(View.GONE);
                        tv_seeAll.setVisibility(View.GONE);
                    } else {
                        if (commentBean.getListe().size() == 1) {
                            rv_Comment.setVisibility(View.VISIBLE);
                            tv_seeAll.setVisibility(View.GONE);
                            loadCommentData(commentBean, rv_Comment, commentBean.isShowAll());
                        } else if (commentBean.getListe().size() > 1) {
                            rv_Comment.setVisibility(View.VISIBLE);
                            tv_seeAll.setVisibility(commentBean.isShowAll() ? View.GONE : View.VISIBLE);
                            loadCommentData(commentBean, rv_Comment, commentBean.isShowAll());
                        }
                    }
                    // showAll is stored on the comment itself, so the expanded state survives the
                    // row being recycled and bound again.
                    tv_seeAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NoDoubleClickUtils.isDoubleClick(500)) {

                            } else {
                                commentBean.setShowAll(true);
                                loadCommentData(commentBean, rv_Comment, commentBean.isShowAll());
                                tv_seeAll.setVisibility(View.GONE);
                            }
                        }
                    });

                    // Choosing a comment to reply to records it and its position, shows the bottom
                    // input bar, and gives the text field focus with the keyboard open.
                    tvToComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NoDoubleClickUtils.isDoubleClick(500)) {

                            } else {
                                mCommentBean = commentBean;
                                mPosition = position;
                                rlBottom.setVisibility(View.VISIBLE);
                                etContent.setFocusable(true);
                                etContent.setFocusableInTouchMode(true);
                                etContent.requestFocus();
                                showKeyboard(true);
                            }
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Fills the three-column label grid, with each cell showing a label followed by its count.
     */
    private void loadLabelData(ArrayList<CommentHeaderBean.ListBean> listBeans) {
        // Once created, the adapter keeps the list from its first call, and later calls only
        // notify it and, after the view is recreated, reattach it.
        if (labelAdapter != null) {
            if (labelRecycler.getAdapter() != labelAdapter) labelRecycler.setAdapter(labelAdapter);
            labelAdapter.notifyDataSetChanged();
        } else {
            labelAdapter = new EasyRVAdapter(mActivity, listBeans, R.layout.item_comment_label_layout) {
                @Override
                protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                    TextView tv_label = viewHolder.getView(R.id.tv_label);
                    tv_label.setTextColor(getResources().getColor(R.color.black_999));
                    tv_label.setBackgroundResource(R.drawable.shape_fillet_efefef_30dp);
                    CommentHeaderBean.ListBean listBean = listBeans.get(position);
                    tv_label.setText(listBean.getLabel() + " " + listBean.getNumbers());
                }
            };
            labelRecycler.setAdapter(labelAdapter);
        }
    }

    /**
     * Fills one row's three-column photo grid; tapping a thumbnail opens the full-screen viewer
     * with the whole list, starting at the tapped index.
     */
    private void loadPhotoData(ArrayList<String> photoList, RecyclerView recyclerView) {
        EasyRVAdapter easyRVAdapter = new EasyRVAdapter(mActivity, photoList, R.layout.item_commentlistphoto_layout) {
            @Override
            protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                RelativeLayout rl_item = viewHolder.getView(R.id.rl_item);
                RoundedImageView imageView = viewHolder.getView(R.id.imageView);
                Glide.with(mActivity).load(photoList.get(position)).error(R.mipmap.icon_scenic_error_picture).placeholder(R.mipmap.icon_scenic_default_picture).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick(500)) {

                        } else {
                            SeePhotoActivity.start(mActivity, photoList, position);
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(easyRVAdapter);
    }

    /**
     * Posts the text as a reply to mCommentBean's id. On success the input is cleared and hidden,
     * the returned reply is added to that comment's replies, and the row at mPosition is redrawn,
     * which rebuilds its reply list; going from one reply to two makes "see all" appear.
     */
    private void sendSubComment() {
        showKeyboard(false);
        showProgress(false);
        NewUserApi.serviceOrderCommentSub(mCommentBean.getId() + "", etContent.getText().toString(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }

            @Override
            public void onSuccess(int code, Object object) {
                dismissProgress();
                if (code == 200) {
                    etContent.setText("");
                    rlBottom.setVisibility(View.GONE);
                    CommentBean.CommentSubBean subBean = (CommentBean.CommentSubBean) object;
                    if (subBean == null) return;
                    mCommentBean.getListe().add(subBean);
                    adapter.notifyItemChanged(mPosition);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is what the null checks in the
        // delayed callbacks rely on.
        unbinder.unbind();
    }
}
