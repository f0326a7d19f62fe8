/*
 * Shows the score, label counts and paged comment list for the account given by the "guideid"
 * Intent extra, and lets a participant post a reply to one comment. onCreate binds the views and
 * sets up the toolbar and refresh listeners, then requests the header data and the first page.
 * Each page's results are appended to the shared list, which the main adapter renders, while
 * nested adapters render each comment's photos and replies. Refresh resets page and list,
 * load-more advances page, and a failed request steps page back. Tapping a comment's reply button
 * records that comment and its position, so the send button can post the reply and redraw just
 * that row.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.QueryCommentBean;
import com.garderio.lvtu.bean.CommentBean;
import com.garderio.lvtu.bean.CommentHeaderBean;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.main.SeePhotoActivity;
import com.garderio.lvtu.main.SessionHelper;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.TimeUtils;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivity {
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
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
     * Context passed to the API calls, adapters and Glide; set once in onCreate.
     */
    private Activity mActivity;
    /**
     * Read from the "guideid" extra; it selects whose comments load, is compared with the
     * logged-in account, and is the chat target of the right toolbar button.
     */
    private String guideid;
    /**
     * Main comment adapter, created by loaddata on the first non-empty page and reused afterwards,
     * because it wraps the same list instance.
     */
    private EasyRVAdapter adapter;
    /**
     * Set false when a page comes back empty, so load-more then only closes its indicator; refresh
     * and each 200 response set it back to true.
     */
    private boolean isLoadMore = true;
    /**
     * Accumulates every loaded page; the main adapter holds this exact instance, so it must be
     * changed in place and never reassigned.
     */
    private List<CommentBean> list = new ArrayList<CommentBean>();
    /**
     * 1-based page index sent with pagesize; with pagesize 10, page 3 asks for items 21 to 30.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * Comment chosen by a reply button, with its adapter position below; tv_send and
     * sendSubComment read both, and tv_send does nothing while this is null.
     */
    private CommentBean mCommentBean;
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentlist_layout);
        ButterKnife.bind(this);

        mActivity = this;
        // guideid must be set before initView, which compares it with the logged-in account, and
        // before both requests, which send it.
        guideid = getIntent().getStringExtra("guideid");
        initView();
        initHeaderData();
        initData();
    }

    /**
     * 根据服务商uid获取评论详情
     */
    private void initData() {
        showProgress(false);
        // Requests the current page; refresh and load-more adjust page before calling this.
        NewUserApi.getServiceOrderCommentList(page, pagesize, guideid, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(final int code, Object object) {
                // The success handling runs 500 ms later, so the progress and refresh indicators
                // stay up for at least that long.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        // The bound views are null once the bindings have been cleared, and this
                        // runnable may run after that.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        // For any other code only the indicators stop; list, page and isLoadMore
                        // stay as they were.
                        if (code == 200) {
                            List<CommentBean> tempList = (List<CommentBean>) object;
                            // Worked case with 25 comments: pages 1 to 3 return 10, 10 and 5 items
                            // and keep this true; page 4 returns nothing and the else branch turns
                            // it off.
                            isLoadMore = true;
                            llNoData.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            if (tempList != null && tempList.size() > 0) {
                                list.addAll(tempList);
                                loaddata();
                            } else {
                                isLoadMore = false;
                                // The empty placeholder only appears when nothing has loaded at
                                // all, so an empty later page leaves the existing rows visible.
                                if (list.size() <= 0) {
                                    llNoData.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }, 500);
            }

            @Override
            public void onFailed(String error) {
                dismissProgress();
                toast(error);
                // Undoes the increment made by onLoadMore so the next pull retries the same page;
                // page 1 is never lowered to 0.
                if (page > 1) {
                    page--;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 根据服务商uid获取评论标签以及评分
     */
    private void initHeaderData() {
        showProgress(false);
        // Fetches the overall score and the per-label counts shown above the list.
        NewUserApi.getServiceOrderCommentHeaderData(guideid, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object object) {
                dismissProgress();
                if (code == 200) {
                    CommentHeaderBean commentHeaderBean = (CommentHeaderBean) object;
                    if (commentHeaderBean == null) {
                        return;
                    }
                    // The same score fills both the text, through string concatenation, and the
                    // rating bar.
                    tvFraction.setText(commentHeaderBean.getScore() + "");
                    mRatingBar.setRating((float) commentHeaderBean.getScore());
                    if (commentHeaderBean.getList() != null && commentHeaderBean.getList().size() > 0) {
                        // Passes a copy of the bean's label list; the label adapter is built over
                        // it on the first call.
                        ArrayList<CommentHeaderBean.ListBean> list = new ArrayList<CommentHeaderBean.ListBean>(commentHeaderBean.getList());
                        loadLabelData(list);
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                dismissProgress();
                toast(error);
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        // Loads the icon font from assets so the back button's text renders as a glyph.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(iconfont);
        // When viewing your own comments the "contact" button is hidden; otherwise it is shown and
        // opens a chat with guideid.
        if (DemoCache.getAccount().equals(guideid)) {
            toolbarTvTitle.setText("我的评价");
            toolbarTvRight.setVisibility(View.GONE);
        } else {
            toolbarTvTitle.setText("Ta的评价");
            toolbarTvRight.setVisibility(View.VISIBLE);
        }
        toolbarTvRight.setText("联系TA");
        toolbarTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        toolbarTvRight.setTextColor(getResources().getColor(R.color.theme_color));
        toolbarTvRight.setBackgroundColor(getResources().getColor(R.color.white));

        // Labels are laid out three per row.
        labelRecycler.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared and the adapter notified before the request, so stale rows
                // vanish while page 1 reloads.
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                isLoadMore = true;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@io.reactivex.annotations.NonNull RefreshLayout refreshLayout) {
                // Each load-more asks for the next page until an empty page has turned isLoadMore
                // off.
                if (isLoadMore) {
                    page++;
                    initData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 加载子评论
     *
     * @param isAll 是否展示全部
     */
    private void loadCommentData(final CommentBean commentBean, RecyclerView mRecyclerView, boolean isAll) {
        // Builds a new adapter over a new list on every call: all replies when isAll is true,
        // otherwise only the first. The caller only invokes it when getListe() has at least one
        // entry.
        List<CommentBean.CommentSubBean> temp = new ArrayList<>();
        if (isAll) {
            temp.addAll(commentBean.getListe());
        } else {
            temp.add(commentBean.getListe().get(0));
        }
        EasyRVAdapter adapter = new EasyRVAdapter(mActivity, temp, R.layout.item_comment_sub_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, final int position, Object item) {
                TextView tvName = holder.getView(R.id.tv_Name);
                TextView tv_content = holder.getView(R.id.tv_content);
                TextView tv_date = holder.getView(R.id.tv_date);
                CommentBean.CommentSubBean subBean = temp.get(position);
                String nameStr = "";
                //当发送数据的uid等于主评论uid
                if (subBean.getUid() == commentBean.getUid()) {
                    //当主评论的匿名状态为2时，则回复的服务商显示为匿名
                    if (commentBean.getAnonymousState() == 2) {
                        nameStr = "匿名用户回复服务商：";
                    } else {
                        nameStr = commentBean.getUsername() + "回复服务商：";
                    }
                } else { //当发送数据的uid等于toUid，则是服务商回复用户
                    if (subBean.getUid() == commentBean.getToUid()) {
                        nameStr = "服务商回复：";
                    }
                }
                tvName.setText(nameStr);
                tv_content.setText(subBean.getValue());
                // addTime is in seconds; the 1000L makes the multiplication long, so large second
                // counts don't overflow int before becoming milliseconds.
                tv_date.setText(TimeUtils.getDateToString(subBean.getAddTime() * 1000L, "MM-dd HH:mm"));
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    private void loadLabelData(final ArrayList<CommentHeaderBean.ListBean> list) {
        // The adapter is built once; later calls only notify the existing one.
        if (labelAdapter != null) {
            labelAdapter.notifyDataSetChanged();
            return;
        }
        labelAdapter = new EasyRVAdapter(mActivity, list, R.layout.item_comment_label_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, final int position, Object item) {
                TextView tvLabel = holder.getView(R.id.tv_label);
                tvLabel.setTextColor(getResources().getColor(R.color.black_999));
                tvLabel.setBackgroundResource(R.drawable.shape_fillet_efefef_30dp);
                CommentHeaderBean.ListBean listBean = list.get(position);
                // Each cell shows the label text, a space, then its count.
                tvLabel.setText(listBean.getLabel() + " " + listBean.getNumbers());
            }
        };
        labelRecycler.setAdapter(labelAdapter);
    }

    private EasyRVAdapter labelAdapter;

    /**
     * 加载照片
     */
    private void loadPhotoData(final ArrayList<String> photoList, RecyclerView mRecyclerView) {
        // A new photo adapter is made each time a comment row binds, over that comment's URL list.
        EasyRVAdapter adapter = new EasyRVAdapter(mActivity, photoList, R.layout.item_commentlistphoto_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, final int position, Object item) {
                RelativeLayout rl_item = holder.getView(R.id.rl_item);
                RoundedImageView imageView = holder.getView(R.id.imageView);
                Glide.with(mActivity).load(photoList.get(position)).
                        error(R.mipmap.icon_scenic_error_picture).
                        placeholder(R.mipmap.icon_scenic_default_picture).
                        into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps within 500 ms of the previous one are ignored, so the viewer isn't
                        // opened twice.
                        if (NoDoubleClickUtils.isDoubleClick(500)) {
                            return;
                        }
                        // Opens the viewer with the comment's whole photo list, positioned at the
                        // tapped image.
                        SeePhotoActivity.start(mActivity, photoList, position);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 加载主评论
     */
    private void loaddata() {
        // Later pages only need a notify, since the adapter already wraps list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new EasyRVAdapter(mActivity, list, R.layout.item_commentlist_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, final int position, Object item) {
                RoundedImageView img_Avatar = holder.getView(R.id.img_Avatar);
                TextView tvName = holder.getView(R.id.tv_name);
                RatingBar mRatingBar = holder.getView(R.id.mRatingBar);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvContent = holder.getView(R.id.tv_content);
                RecyclerView rvPhoto = holder.getView(R.id.rv_Photo);
                RecyclerView rvComment = holder.getView(R.id.rv_Comment);
                TextView tv_seeAll = holder.getView(R.id.tv_seeAll);
                TextView tv_toComment = holder.getView(R.id.tv_toComment);
                final CommentBean commentBean = list.get(position);
                // The reply button shows only when the logged-in account is the commenter or the
                // account commented on; the numeric ids are turned into strings by prefixing ""
                // before comparing.
                if (("" + commentBean.getToUid()).equals(DemoCache.getAccount()) || ("" + commentBean.getUid()).equals(DemoCache.getAccount())) {
                    tv_toComment.setVisibility(View.VISIBLE);
                } else {
                    tv_toComment.setVisibility(View.GONE);
                }
                try {
                    mRatingBar.setRating((float) commentBean.getScore());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvTime.setText(TimeUtils.getDateToString(commentBean.getAddTime() * 1000L, "MM-dd HH:mm"));
                tvContent.setText(commentBean.getValue());
                // When the anonymous state is 2, the name and avatar are replaced with fixed
                // values, so the commenter's own ones are never shown.
                if (commentBean.getAnonymousState() == 2) {
                    tvName.setText("匿名用户");
                    img_Avatar.setImageResource(R.drawable.nim_avatar_default);
                } else {
                    tvName.setText(commentBean.getUsername());
                    Glide.with(mActivity).load(commentBean.getUrl()).
                            error(R.mipmap.icon_scenic_error_picture).
                            placeholder(R.mipmap.icon_scenic_default_picture).
                            into(img_Avatar);
                }
                // Nested recyclers are reused across rows, so each bind installs fresh layout
                // managers before attaching new adapters.
                rvPhoto.setLayoutManager(new GridLayoutManager(mActivity, 3));
                rvComment.setLayoutManager(new LinearLayoutManager(mActivity));
                if (StringUtil.isEmpty(commentBean.getEvaluateUrl())) {
                    rvPhoto.setVisibility(View.GONE);
                } else {
                    rvPhoto.setVisibility(View.VISIBLE);
                    // evaluateUrl holds a JSON array of image URL strings, parsed with fastjson.
                    List<String> parseArray = JSON.parseArray(commentBean.getEvaluateUrl(), String.class);
                    ArrayList<String> photoList = new ArrayList<String>(parseArray);
                    loadPhotoData(photoList, rvPhoto);
                }
                // With one reply it is shown with no "see all"; with more, only the first is shown
                // and "see all" stays visible until the comment's showAll flag is set.
                if (commentBean.getListe() != null && commentBean.getListe().size() > 0) {
                    if (commentBean.getListe().size() == 1) {
                        rvComment.setVisibility(View.VISIBLE);
                        tv_seeAll.setVisibility(View.GONE);
                        loadCommentData(commentBean, rvComment, commentBean.isShowAll());
                    } else if (commentBean.getListe().size() > 1) {
                        rvComment.setVisibility(View.VISIBLE);
                        if (commentBean.isShowAll()) {
                            tv_seeAll.setVisibility(View.GONE);
                        } else {
                            tv_seeAll.setVisibility(View.VISIBLE);
                        }
                        loadCommentData(commentBean, rvComment, commentBean.isShowAll());
                    }
                } else {
                    rvComment.setVisibility(View.GONE);
                    tv_seeAll.setVisibility(View.GONE);
                }
                tv_seeAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick(500)) {
                            return;
                        }
                        // The flag is stored on the bean, so later rebinds of this row keep
                        // showing every reply.
                        commentBean.setShowAll(true);
                        loadCommentData(commentBean, rvComment, commentBean.isShowAll());
                        tv_seeAll.setVisibility(View.GONE);
                    }
                });
                tv_toComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick(500)) {
                            return;
                        }
                        // Remembers the target comment and row for sendSubComment, then opens the
                        // input bar with focus and the keyboard.
                        mCommentBean = commentBean;
                        mPosition = position;
                        rlBottom.setVisibility(View.VISIBLE);
                        etContent.setFocusable(true);
                        etContent.setFocusableInTouchMode(true);
                        etContent.requestFocus();
                        showKeyboard(true);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 发送评论
     */
    private void sendSubComment() {
        showKeyboard(false);
        showProgress(false);
        // Posts the text as a reply to the selected comment's id.
        NewUserApi.serviceOrderCommentSub("" + mCommentBean.getId(), etContent.getText().toString(), mActivity, new RequestCallback() {
            @Override
            public void onSuccess(final int code, Object object) {
                dismissProgress();
                if (code == 200) {
                    // The input is cleared and the bar hidden only on a 200 response; on failure
                    // the text stays for another try.
                    etContent.setText("");
                    rlBottom.setVisibility(View.GONE);
                    CommentBean.CommentSubBean bean = (CommentBean.CommentSubBean) object;
                    if (bean == null) {
                        return;
                    }
                    //发送成功处理
                    mCommentBean.getListe().add(bean);
                    adapter.notifyItemChanged(mPosition);
                }
            }

            @Override
            public void onFailed(String error) {
                dismissProgress();
                toast(error);
            }
        });
    }

    @OnClick({R.id.toolbar_tv_back, R.id.toolbar_tv_right, R.id.tv_send})
    public void onViewClicked(View view) {
        // One 500 ms guard covers back, contact and send.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
            case R.id.toolbar_tv_right: {
                // Chat needs a logged-in user; otherwise the login screen opens instead.
                if (!Preferences.isLogin()) {
                    LoginActivity.start(mActivity);
                } else {
                    SessionHelper.startP2PSession(mActivity, guideid);
                }
                break;
            }
            case R.id.tv_send: {
                // Send is ignored until a reply button has chosen a target comment.
                if (mCommentBean == null) {
                    return;
                }
                if (StringUtil.isEmpty(etContent.getText().toString())) {
                    toast("请输入评论内容");
                    return;
                }
                sendSubComment();
                break;
            }
        }
    }

    public static void start(Activity activity, String guideid) {
        Intent intent = new Intent(activity, CommentListActivity.class);
        // onCreate reads this same "guideid" key.
        intent.putExtra("guideid", guideid);
        activity.startActivity(intent);
    }

    //旧版主页的入口：评价由本页按 guideid 重新加载
    public static void start(Activity activity, String guideid, String name, QueryCommentBean commentBean) {
        start(activity, guideid);
    }
}
