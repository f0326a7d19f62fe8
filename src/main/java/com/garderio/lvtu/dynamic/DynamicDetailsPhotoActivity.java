/*
 * Shows one posted dynamic: a header with a photo pager, title, text, location and linked trips,
 * then a paged comment list with replies, plus like, follow, share, delete, edit and promote
 * actions. onCreate reads the extras and seeds photos with the thumbnail. initData then loads the
 * dynamic's details, adds its image URLs and calls getDynamicCommentList, which fills list and
 * calls loadCommentData to build or refresh the adapter whose header is bound by
 * loadDynamicHeaderLayout. The fields photos, list, page and isLoadMore are shared by refresh,
 * load-more and update(). The fields commentId, isSubComment and mPosition carry reply state from
 * a row's reply button to addDynamicComment. The activity also observes DynamicOperationObservable
 * so another screen can switch it to a different dynamic.
 */
package com.garderio.lvtu.dynamic;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.DynamicCommentBean;
import com.garderio.lvtu.bean.NewDynamicBean;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.main.SeePhotoActivity;
import com.garderio.lvtu.me.NewHomePageActivity;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.observers.DynamicOperationObservable;
import com.garderio.lvtu.observers.OnActivityResultObservable;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewApiUrl;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.trip.MyTripDetActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.ShareUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.TimeUtils;
import com.garderio.lvtu.utils.UploadPicturesUtil;
import com.garderio.lvtu.utils.view.DynamicExtensionDialog;
import com.garderio.lvtu.utils.view.DynamicExtensionSuccessDialog;
import com.garderio.lvtu.utils.view.MeasuredLayout;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.garderio.lvtu.utils.view.ShareButtomDialog;
import com.garderio.lvtu.utils.view.UploadExtensionDataDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements MeasuredLayout.OnKeyboardHideListener so the root layout can report keyboard changes,
 * and java.util.Observer so DynamicOperationObservable can push a dynamic to display.
 */
public class DynamicDetailsPhotoActivity extends BaseActivity implements MeasuredLayout.OnKeyboardHideListener, Observer {

    @BindView(R.id.img_Avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.tv_Like)
    TextView tvLike;
    @BindView(R.id.tv_ToComment)
    TextView tvToComment;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;

    /**
     * Created on the first comment load and kept afterwards, so null means the list has not been
     * built yet; addDynamicComment relies on that to decide between inserting a row and reloading.
     */
    private EasyRVAdapter adapter;
    private Activity mActivity;
    /**
     * Reassigned from the header holder each time the header row is bound.
     */
    private ViewPager myViewPage;
    /**
     * Created once, the first time the header is bound with photos; later binds only call
     * notifyDataSetChanged on it.
     */
    private MyPagerAdapter pagerAdapter;
    /**
     * Passed on to VideoActivity; startForResult puts no userId extra, so on that path it becomes
     * null after onCreate.
     */
    private String userId = "";
    private String thumbnail = "";
    private String dynamicId = "";
    /**
     * Id of the comment being replied to; a non-empty value makes addDynamicComment send a reply
     * instead of a top-level comment.
     */
    private String commentId = "";
    private String commentText = "";
    /**
     * True while the input box is in reply mode; it chooses the send button label and is cleared
     * when onKeyboardHide runs with true.
     */
    private boolean isSubComment = false;
    /**
     * Backing list of the comment adapter; adapter position 0 is the header, so list index =
     * adapter position − 1.
     */
    private List<DynamicCommentBean> list = new ArrayList<>();
    /**
     * Pager image URLs: the thumbnail extra first, if present, then the entries from the dynamic's
     * valueUrl.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private NewDynamicBean dynamicBean;
    /**
     * page is the 1-based comment page requested next, at 20 comments per page; mPosition starts
     * at 20 and is overwritten with the row index when a reply button is tapped.
     */
    private int page = 1, pageSize = 20, mPosition = 20;
    /**
     * Set to false once a comment page comes back empty; load-more then only marks the layout as
     * having no more data.
     */
    private boolean isLoadMore = true;


    /**
     * The extra keys written here must match the ones onCreate reads.
     */
    public static void start(Activity mContext, String userId, String url, String dynamicId) {
        Intent intent = new Intent(mContext, DynamicDetailsPhotoActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("thumbnail", url);
        intent.putExtra("userId", userId);
        mContext.startActivity(intent);
    }

    /**
     * Starts the screen for a result but passes no userId, so the userId field is null on this
     * path.
     */
    public static void startForResult(Activity mContext, String url, String dynamicId, int requestCode) {
        Intent intent = new Intent(mContext, DynamicDetailsPhotoActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("thumbnail", url);
        mContext.startActivityForResult(intent, requestCode);
    }

    /**
     * Wraps the layout in a MeasuredLayout and registers this activity, so keyboard show/hide
     * changes reach onKeyboardHide.
     */
    public View getContentView() {
        MeasuredLayout root = new MeasuredLayout(this, null, R.layout.activity_dynamicdetailsphoto_layout);
        root.setOnKeyboardHideListener(this);
        return root;
    }

    /**
     * Handles only request code 103 with RESULT_OK. It resolves the picked file path through
     * UploadPicturesUtil and republishes it on OnActivityResultObservable under the
     * "selectPicture" extra. Whichever listener waits on that observable then gets the image
     * picked from this screen. An empty path toasts a message and publishes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 103) {
            if (null != data) {
                String path = UploadPicturesUtil.getFilePath(mActivity, data, requestCode);
                if (StringUtil.isEmpty(path)) {
                    toast("图片上传失败");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("selectPicture", path);
                OnActivityResultObservable.getInstance().notifyStepChange(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initView and initData use the views. The observer is
        // registered before loading so a later switch from another screen can reach this activity.
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        ButterKnife.bind(this);
        mActivity = this;
        DynamicOperationObservable.getInstance().addObserver(this);
        userId = getIntent().getStringExtra("userId");
        dynamicId = getIntent().getStringExtra("dynamicId");
        thumbnail = getIntent().getStringExtra("thumbnail");
        // The thumbnail goes in first so it is page one of the pager; initData appends the rest.
        if (StringUtil.isNotEmpty(thumbnail))
            photos.add(thumbnail);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the singleton observable so a finished activity is no longer notified
        // or kept referenced.
        DynamicOperationObservable.getInstance().deleteObserver(this);
    }

    @OnClick({R.id.img_back, R.id.img_Avatar, R.id.tv_Like, R.id.tv_ToComment, R.id.tv_attention, R.id.tv_send, R.id.img_share})
    public void onViewClicked(View view) {
        // Taps arriving within 500 ms of the previous one are ignored, for every button handled
        // here.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_Avatar:
                // Every branch except back needs the loaded dynamic, so taps before initData
                // succeeds only toast.
                if (null == dynamicBean) {
                    toast("动态数据异常");
                    return;
                }
                NewHomePageActivity.start(mActivity, dynamicBean.getUid() + "");
                break;
            case R.id.img_share:
                if (null == dynamicBean) {
                    toast("动态数据异常");
                    return;
                }
                showShareDialog();
                break;
            case R.id.tv_Like:
                if (null == dynamicBean) {
                    toast("动态数据异常");
                    return;
                }
                // praiseState 1 means this user already liked the dynamic, so the tap sends "2"
                // (unlike); any other state sends "1" (like).
                if (dynamicBean.getPraiseState() == 1)
                    operatingDynamic("2");
                else
                    operatingDynamic("1");
                break;
            case R.id.tv_ToComment:
                if (null == dynamicBean) {
                    toast("动态数据异常");
                    return;
                }
                // Position 1 is the first comment row, directly below the header at position 0.
                // The input is cleared and isSubComment reset, so the next send is a top-level
                // comment.
                mRecyclerView.scrollToPosition(1);
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();
                showKeyboard(true);
                commentText = "";
                etContent.setText("");
                isSubComment = false;
                break;
            case R.id.tv_attention:
                if (null == dynamicBean) {
                    toast("动态数据异常");
                    return;
                }
                if (!Preferences.isLogin()) {
                    LoginActivity.start(mActivity);
                    return;
                }
                // followState 1 means already following, so the tap sends "2"; otherwise "1"
                // follows.
                if (dynamicBean.getFollowState() == 1)
                    attention("2"); // 取消关注
                else
                    attention("1");
                break;
            case R.id.tv_send:
                if (null == dynamicBean) {
                    toast("动态数据异常");
                    return;
                }
                if (!Preferences.isLogin()) {
                    LoginActivity.start(mActivity);
                    return;
                }
                // commentText is kept in sync with the input box by the TextWatcher set up in
                // initView.
                if (StringUtil.isEmpty(commentText)) {
                    toast("请输入评论内容");
                    return;
                }
                // A reply is only sent when the target comment id is known. addDynamicComment
                // itself decides reply versus top-level by whether commentId is empty, not by
                // isSubComment.
                if (isSubComment) {
                    if (StringUtil.isNotEmpty(commentId))
                        addDynamicComment();
                    else
                        toast("评论ID获取失败,请稍后重试");
                } else {
                    addDynamicComment();
                }
                break;
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        // Sets a light status bar and a vertical layout for the comment list before any adapter
        // exists.
        setAndroidNativeLightStatusBar(mActivity, true, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh rebuilds everything from scratch. Photos go back to just the
                // thumbnail, comments are cleared, and paging restarts at page 1 with load-more
                // re-enabled. initData then refetches the details and, through them, the first
                // comment page.
                photos.clear();
                if (StringUtil.isNotEmpty(thumbnail))
                    photos.add(thumbnail);
                list.clear();
                page = 1;
                isLoadMore = true;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request. For example, after page 1 has
                // loaded, a swipe asks for page 2. Once an empty page has set isLoadMore to false,
                // swipes only mark the list as having no more data.
                if (isLoadMore) {
                    page = page + 1;
                    getDynamicCommentList();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }
        });
        // 监听评论输入框内容改变
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the pen icon inside the box only while it is empty, and removes it as soon
                // as any text is typed.
                commentText = etContent.getText().toString();
                if (StringUtil.isEmpty(commentText)) {
                    etContent.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_pen), null, null, null);
                } else {
                    etContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        });
    }

    /**
     * 键盘隐藏刷新ui
     */
    @Override
    public void onKeyboardHide(boolean isShowKeyboard) {
        // When called with true, the bottom bar goes back to the like and comment counters, and
        // any pending reply is dropped (text, mode and commentId), so the next send is top-level.
        // When called with false, the send button replaces the counters and is labelled for a
        // reply or a comment according to isSubComment.
        if (isShowKeyboard) {
            tvSend.setVisibility(View.GONE);
            tvLike.setVisibility(View.VISIBLE);
            tvToComment.setVisibility(View.VISIBLE);
            if (isSubComment) {
                commentText = "";
                etContent.setText("");
                isSubComment = false;
                commentId = "";
            }
        } else {
            tvSend.setVisibility(View.VISIBLE);
            tvLike.setVisibility(View.GONE);
            tvToComment.setVisibility(View.GONE);
            if (isSubComment) {
                tvSend.setText("回复");
            } else {
                tvSend.setText("评论");
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Loads the dynamic's details. On code 200 with a bean, it adds the extra photos, fills
        // the top bar and then requests the comment list. Comments are loaded only after the
        // details because both the header and the comment rows read dynamicBean. On any outcome,
        // refresh and load-more indicators are stopped.
        showProgress(false);
        NewUserApi.getDynamicDet(dynamicId, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    dynamicBean = (NewDynamicBean) data;
                    if (null != dynamicBean) {
                        if (StringUtil.isNotEmpty(dynamicBean.getValueUrl())) {
                            // valueUrl is parsed as a JSON array only when it is bracketed. For
                            // example, a value holding two URLs with thumbnail t gives photos [t,
                            // first, second]. A non-array value falls back to the cover URL, and
                            // only when no thumbnail was passed.
                            if (dynamicBean.getValueUrl().startsWith("[") && dynamicBean.getValueUrl().endsWith("]")) {
                                JSONArray jsonArray = JSON.parseArray(dynamicBean.getValueUrl());
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    photos.add((String) jsonArray.get(i));
                                }
                            } else {
                                if (StringUtil.isEmpty(thumbnail)) {
                                    photos.add(dynamicBean.getCoverUrl());
                                }
                            }
                        }
                        // The owner is recognised by comparing the dynamic's uid, as a string,
                        // with the logged-in account. Owners get no follow button, and their share
                        // icon becomes the "more" icon that opens edit, delete and promote
                        // actions.
                        if ((dynamicBean.getUid() + "").equals(DemoCache.getAccount())) {
                            tvAttention.setVisibility(View.GONE);
                            imgShare.setImageResource(R.mipmap.icon_more);
                        } else {
                            tvAttention.setVisibility(View.VISIBLE);
                            tvAttention.setText(dynamicBean.getFollowState() == 1 ? "已关注" : "+关注");
                            // The label treats followState 1 as following, and the background uses
                            // the selector only for state 0.
                            tvAttention.setBackground(dynamicBean.getFollowState() == 0 ? getResources().getDrawable(R.drawable.btn_theme_selector) : getResources().getDrawable(R.drawable.shape_fillet_press_theme_24dp));
                        }
                        tvName.setText(dynamicBean.getUsername());
                        tvLike.setText(dynamicBean.getPraise() + "");
                        tvToComment.setText(dynamicBean.getNumbers() + "");
                        Glide.with(mActivity)
                                .load(dynamicBean.getUrl())
                                .placeholder(R.drawable.nim_avatar_default)
                                .error(R.drawable.nim_avatar_default)
                                .into(imgAvatar);
                        tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(dynamicBean.getPraiseState() == 1 ? R.mipmap.icon_like_yellow : R.mipmap.icon_like_black), null, null, null);
                        getDynamicCommentList();
                    }
                }
                // The null check covers the case where the field has no bound view.
                if (null != mRefreshLayout) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailed(String reason) {
                dismissProgress();
                toast(reason);
                if (null != mRefreshLayout) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 加载标题部分布局
     */
    private void loadDynamicHeaderLayout(EasyRVHolder holder) {
        // Runs whenever adapter position 0 is bound, so every comment list refresh also rebinds
        // the header from dynamicBean and photos. It must not run before dynamicBean is set; the
        // call order initData → getDynamicCommentList → loadCommentData ensures this.
        LinearLayout ll = (LinearLayout) holder.getView(R.id.ll);
        myViewPage = holder.getView(R.id.myViewPage);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        TextView tvLocation = (TextView) holder.getView(R.id.tv_Location);
        TextView tvTrip = (TextView) holder.getView(R.id.tv_Trip);
        RecyclerView mTripRecyclerView = (RecyclerView) holder.getView(R.id.mTripRecyclerView);
        ImageView imgNotData = (ImageView) holder.getView(R.id.img_NotData);
        TextView tvNoData = (TextView) holder.getView(R.id.tv_noData);
        TextView tvCommentNum = (TextView) holder.getView(R.id.tv_Comment_Num);
        // Forces full width and wrap-content height on the header root, whatever layout params it
        // was inflated with.
        ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The header's comment count comes from dynamicBean.getNumbers(); a new top-level comment
        // increments it.
        tvCommentNum.setText("共" + dynamicBean.getNumbers() + "条评论");
        tvCommentNum.setVisibility(View.VISIBLE);
        // The pager is only given an adapter when there is at least one photo. After the first
        // bind, later binds notify it, and getItemPosition returning POSITION_NONE makes every
        // page redraw.
        if (photos.size() > 0) {
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                pagerAdapter = new MyPagerAdapter();
                myViewPage.setAdapter(pagerAdapter);
            }
        }
        // The empty-comments picture and text show only while list holds no comments.
        if (list.size() > 0) {
            imgNotData.setVisibility(View.GONE);
            tvNoData.setVisibility(View.GONE);
        } else {
            imgNotData.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.VISIBLE);
        }
        List<NewDynamicBean.TripsBean> tripsBeans = dynamicBean.getTripsIds();
        // The trips section is hidden when the dynamic links no trips; otherwise loadTripData
        // fills the nested list.
        if (null != tripsBeans && tripsBeans.size() > 0) {
            tvTrip.setVisibility(View.VISIBLE);
            mTripRecyclerView.setVisibility(View.VISIBLE);
            mTripRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            loadTripData(mTripRecyclerView, tvTrip);
        } else {
            tvTrip.setVisibility(View.GONE);
            mTripRecyclerView.setVisibility(View.GONE);
        }
        tvTitle.setText(dynamicBean.getTitle());
        tvContent.setText(dynamicBean.getContent());
        // When either province or city is empty, a fixed placeholder place name is shown instead
        // of "province-city".
        if (StringUtil.isEmpty(dynamicBean.getProvince()) || StringUtil.isEmpty(dynamicBean.getCity())) {
            tvLocation.setText("火星");
        } else {
            tvLocation.setText(dynamicBean.getProvince() + "-" + dynamicBean.getCity());
        }
    }

    /**
     * 加载动态评论列表
     */
    private void loadCommentData() {
        // The first call creates the adapter over list, attaches the header layout and sets it on
        // the RecyclerView. Later calls only notify, which also rebinds the header.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        } else {
            (adapter = new EasyRVAdapter<DynamicCommentBean>(mActivity, list, R.layout.item_dynamicdetails_comment_layout) {

                @Override
                protected void onBindData(EasyRVHolder holder, int position, DynamicCommentBean dynamicCommentBean) {
                    RoundedImageView imgAvatar = holder.getView(R.id.img_Avatar);
                    TextView tvName = holder.getView(R.id.tv_name);
                    TextView tvIsShow = holder.getView(R.id.tv_isShow);
                    TextView tvContent = holder.getView(R.id.tv_content);
                    TextView tvTime = holder.getView(R.id.tv_Time);
                    TextView tvLike = holder.getView(R.id.tv_Like);
                    TextView tvReply = holder.getView(R.id.tv_Reply);
                    RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                    // Nested reply lists are hidden first because rows are recycled; the list is
                    // shown again further down only when this comment has replies.
                    mRecyclerView.setVisibility(View.GONE);
                    DynamicCommentBean bean = list.get(position);
                    Glide.with(mActivity)
                            .load(bean.getUrl())
                            .placeholder(R.drawable.nim_avatar_default)
                            .error(R.drawable.nim_avatar_default)
                            .into(imgAvatar);
                    tvName.setText(bean.getUsername());
                    // Marks comments written by the dynamic's own author.
                    if (dynamicBean.getUid() == bean.getUid()) {
                        tvIsShow.setVisibility(View.VISIBLE);
                    } else {
                        tvIsShow.setVisibility(View.GONE);
                    }
                    tvContent.setText(bean.getValue());
                    // addTime is in seconds and is scaled to milliseconds for formatting; for
                    // example 1700000000 becomes 1700000000000L.
                    tvTime.setText(TimeUtils.getDateToString(bean.getAddTime() * 1000L, "yyyy.MM.dd HH:mm"));
                    tvLike.setText(bean.getLikes() + "");
                    // For comments, giveState 2 means liked by this user and selects the
                    // highlighted icon; the dynamic itself uses praiseState 1 for the same
                    // meaning.
                    if (bean.getGiveState() == 2) {
                        tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_like_on), null, null, null);
                    } else {
                        tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_like), null, null, null);
                    }
                    // 动态发布者才能回复评论
                    if ((dynamicBean.getUid() + "").equals(DemoCache.getAccount())) {
                        tvReply.setVisibility(View.VISIBLE);
                    } else {
                        tvReply.setVisibility(View.GONE);
                    }
                    tvReply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the top buttons, a logged-out tap here only toasts and does
                            // not open the login screen.
                            if (NoDoubleClickUtils.isDoubleClick(500)) {
                                return;
                            }
                            if (!Preferences.isLogin()) {
                                toast("暂未登录无法操作");
                                return;
                            }
                            // Puts the input into reply mode for this row. Showing the keyboard
                            // leads to onKeyboardHide being called with false, which labels the
                            // send button as a reply.
                            etContent.setFocusable(true);
                            etContent.setFocusableInTouchMode(true);
                            etContent.requestFocus();
                            showKeyboard(true);
                            commentText = "";
                            etContent.setText("");
                            isSubComment = true;
                            // A reply is sent with the comment's id as fid, and mPosition records which
                            // list entry receives the reply once the server confirms it.
                            commentId = bean.getId() + "";
                            mPosition = position;
                        }
                    });
                    tvLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends "2" to remove an existing like (giveState 2) and "1"
                            // otherwise, passing this row's list index so the result can update
                            // the same entry.
                            if (NoDoubleClickUtils.isDoubleClick(500)) {
                                return;
                            }
                            if (!Preferences.isLogin()) {
                                toast("暂未登录无法操作");
                                return;
                            }
                            if (bean.getGiveState() == 2)
                                dynamicCommentLike("2", bean.getId() + "", position);
                            else
                                dynamicCommentLike("1", bean.getId() + "", position);
                        }
                    });
                    List<DynamicCommentBean.SubCommentBean> subCommList = bean.getListz();
                    // Replies are shown in the row's own nested RecyclerView, which gets a fresh
                    // adapter on every bind.
                    if (null != subCommList && subCommList.size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        loadSubCommentData(subCommList, mRecyclerView);
                    }
                }

                @Override
                public void onBindViewHolder(@android.support.annotation.NonNull EasyRVHolder holder, int position) {
                    // Header rows are detected by getItemViewType returning INVALID_TYPE and are
                    // routed to loadDynamicHeaderLayout. For comment rows, one is subtracted when
                    // a header is set. For example, adapter position 3 binds list index 2.
                    int holderViewType = getItemViewType(position);
                    if (holderViewType == RecyclerView.INVALID_TYPE) {
                        loadDynamicHeaderLayout(holder);
                    } else {
                        if (null != getHeaderView()) {
                            position--;
                        }
                        onBindData(holder, position, list.get(position));
                    }
                }
            }).setHeaderView(R.layout.item_dynamicdetails_header_layout);
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * 加载子评论数据
     */
    private void loadSubCommentData(List<DynamicCommentBean.SubCommentBean> subCommList, RecyclerView mRecyclerView) {
        // Builds a new adapter over the reply list each time the parent row binds, so a reply
        // inserted by addDynamicComment appears after notifyDataSetChanged.
        mRecyclerView.setAdapter(new EasyRVAdapter<DynamicCommentBean.SubCommentBean>(mActivity, subCommList, R.layout.item_dynamicdetails_comment_sub_layout) {

            @Override
            protected void onBindData(EasyRVHolder holder, int position, DynamicCommentBean.SubCommentBean subBean) {
                RoundedImageView imgAvatar = holder.getView(R.id.img_Avatar);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvIsShow = holder.getView(R.id.tv_isShow);
                TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvTime = holder.getView(R.id.tv_Time);
                TextView tvLike = holder.getView(R.id.tv_Like);
                // The like counter is hidden for replies, so the like text and icon set below are
                // never visible.
                tvLike.setVisibility(View.GONE);
                DynamicCommentBean.SubCommentBean bean = subCommList.get(position);
                Glide.with(mActivity)
                        .load(bean.getUrl())
                        .placeholder(R.drawable.nim_avatar_default)
                        .error(R.drawable.nim_avatar_default)
                        .into(imgAvatar);
                tvName.setText(bean.getUsername());
                // Marks replies written by the dynamic's author, as in the top-level rows.
                if (dynamicBean.getUid() == bean.getUid()) {
                    tvIsShow.setVisibility(View.VISIBLE);
                } else {
                    tvIsShow.setVisibility(View.GONE);
                }
                tvContent.setText(bean.getValue());
                tvTime.setText(TimeUtils.getDateToString(bean.getAddTime() * 1000L, "yyyy.MM.dd HH:mm"));
                tvLike.setText(bean.getLikes() + "");
                if (bean.getGiveState() == 2) {
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_like_on), null, null, null);
                } else {
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_like), null, null, null);
                }
            }
        });
    }

    /**
     * 加载行程列表数据
     */
    private void loadTripData(RecyclerView mTripRecyclerView, TextView tvTrip) {
        // Repeats the empty-trips check so the section is hidden when no trips are linked.
        List<NewDynamicBean.TripsBean> tripList = dynamicBean.getTripsIds();
        if (null == tripList || tripList.size() <= 0) {
            tvTrip.setVisibility(View.GONE);
            mTripRecyclerView.setVisibility(View.GONE);
            return;
        }
        mTripRecyclerView.setAdapter(new EasyRVAdapter<NewDynamicBean.TripsBean>(mActivity, tripList, R.layout.item_senddynamic_trip_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, int position, NewDynamicBean.TripsBean tripBean) {
                RelativeLayout rlTrip = holder.getView(R.id.rl_Trip);
                ImageView imgDelete = holder.getView(R.id.img_delete_Trip);
                TextView tvAdd = holder.getView(R.id.tv_add_Trip);
                TextView tvTripName = holder.getView(R.id.tv_TripName);
                NewDynamicBean.TripsBean bean = tripList.get(position);
                // Trip rows reuse the editor's trip layout, with its delete and add controls
                // hidden so the list is read-only.
                imgDelete.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                tvTripName.setText(bean.getTripsName());
                rlTrip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick(500)) {
                            return;
                        }
                        // Opens the trip details with mode 2 and the trip id.
                        MyTripDetActivity.start(mActivity, 2, bean.getTripsId() + "");
                    }
                });
            }
        });
    }

    /**
     * 加载评论详情列表数据
     */
    private void getDynamicCommentList() {
        // Requests the current page and appends any comments to list. An empty or null page on
        // code 200 stops further load-more; other codes leave isLoadMore unchanged.
        // loadCommentData runs on success and failure alike, so the header is built even when
        // comments fail to load.
        showProgress(false);
        NewUserApi.getDynamicCommentList(page, pageSize, dynamicId, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    List<DynamicCommentBean> listBeans = (List<DynamicCommentBean>) data;
                    if (null != listBeans && listBeans.size() > 0) {
                        list.addAll(listBeans);
                    } else {
                        isLoadMore = false;
                    }
                }
                loadCommentData();
                if (null != mRefreshLayout) {
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailed(String reason) {
                dismissProgress();
                loadCommentData();
                if (null != mRefreshLayout) {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 添加一级/二级评论
     */
    private void addDynamicComment() {
        // The reply target is read once, before the request, so clearing commentId while it is in
        // flight (for example when the keyboard closes) does not change how the response is
        // handled.
        String subCommentId = commentId;
        showProgress(false);
        NewUserApi.addDynamicComment(dynamicId, commentId, commentText, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    // A reply response carries a sub-comment that is inserted at the top of the
                    // reply list of the row at mPosition, creating that list if it was null. A
                    // top-level response increments the shown comment count and inserts the new
                    // comment at adapter index 0. If no adapter exists yet, comments are reloaded
                    // from page 1 instead. Replies do not change the comment count.
                    if (StringUtil.isNotEmpty(subCommentId)) {
                        commentText = "";
                        etContent.setText("");
                        DynamicCommentBean.SubCommentBean commentBean = (DynamicCommentBean.SubCommentBean) data;
                        // The input is cleared before the null check, so an empty reply response
                        // still empties the box.
                        if (null == commentBean)
                            return;
                        DynamicCommentBean dynamicCommentBean = list.get(mPosition);
                        if (null != dynamicCommentBean) {
                            List<DynamicCommentBean.SubCommentBean> listz = dynamicCommentBean.getListz();
                            if (null != listz) {
                                listz.add(0, commentBean);
                            } else {
                                listz = new ArrayList<>();
                                listz.add(commentBean);
                            }
                            dynamicCommentBean.setListz(listz);
                            list.set(mPosition, dynamicCommentBean);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        dynamicBean.setNumbers(dynamicBean.getNumbers() + 1);
                        tvToComment.setText(dynamicBean.getNumbers() + "");
                        DynamicCommentBean bean = (DynamicCommentBean) data;
                        commentText = "";
                        etContent.setText("");
                        if (null == bean)
                            return;
                        if (null != adapter) {
                            adapter.add(0, bean);
                        } else {
                            page = 1;
                            list.clear();
                            isLoadMore = true;
                            getDynamicCommentList();
                        }
                    }
                }
            }

            @Override
            public void onFailed(String reason) {
                dismissProgress();
                toast(reason);
            }
        });
    }

    /**
     * 评论点赞
     */
    private void dynamicCommentLike(String code, String id, int position) {
        // Only on code 200 is the row's local state flipped. Action "1" sets giveState 2 and adds
        // one like, for example 4 → 5. Action "2" sets giveState 1 and removes one like. The entry
        // is then written back and the whole list redrawn.
        showProgress(false);
        NewUserApi.dynamicCommentLike(id, code, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int resultCode, Object data) {
                dismissProgress();
                if (resultCode == 200) {
                    DynamicCommentBean bean = list.get(position);
                    if (code.equals("1")) {
                        bean.setGiveState(2);
                        bean.setLikes(bean.getLikes() + 1);
                    } else if (code.equals("2")) {
                        bean.setGiveState(1);
                        bean.setLikes(bean.getLikes() - 1);
                    }
                    list.set(position, bean);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String reason) {
                dismissProgress();
                toast(reason);
            }
        });
    }

    /**
     * 关注用户
     *
     * @param code 关注类型(1:关注 2:取消关注)
     */
    private void attention(String code) {
        // On success, the button's text and background are updated, followState is set to 1 or 0,
        // and the stored follow count in Preferences is raised or lowered by one. Any code other
        // than "1" is treated as unfollow.
        showProgress(false);
        NewUserApi.upDataFollow(dynamicBean.getUid() + "", code, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int successCode, Object data) {
                dismissProgress();
                if (successCode == 200) {
                    if (code.equals("1")) {
                        tvAttention.setText("已关注");
                        dynamicBean.setFollowState(1);
                        Preferences.setUserFollows(Preferences.getUserFollows() + 1);
                        tvAttention.setBackground(getResources().getDrawable(R.drawable.shape_fillet_press_theme_24dp));
                    } else {
                        tvAttention.setText("+关注");
                        dynamicBean.setFollowState(0);
                        Preferences.setUserFollows(Preferences.getUserFollows() - 1);
                        tvAttention.setBackground(getResources().getDrawable(R.drawable.btn_theme_selector));
                    }
                }
            }

            @Override
            public void onFailed(String reason) {
                dismissProgress();
                toast(reason);
            }
        });
    }

    /**
     * 操作点赞
     */
    private void operatingDynamic(String type) {
        // Likes require login, and a logged-out user is sent to the login screen.
        if (!Preferences.isLogin()) { // 跳转登录
            LoginActivity.start(mActivity);
            return;
        }
        showProgress(false);
        NewUserApi.dynamicLike(dynamicId, type, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                // Type "1" adds one like and sets praiseState 1, for example praise 10 → 11 with
                // the yellow icon. Type "2" sets praiseState 0 and removes one like. The count
                // text is refreshed in both cases.
                if (code == 200) {
                    if (type.equals("1")) {
                        dynamicBean.setPraise(dynamicBean.getPraise() + 1);
                        dynamicBean.setPraiseState(1);
                        tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_like_yellow), null, null, null);
                    } else {
                        if (type.equals("2")) {
                            dynamicBean.setPraiseState(0);
                            dynamicBean.setPraise(dynamicBean.getPraise() - 1);
                            tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_like_black), null, null, null);
                        }
                    }
                    tvLike.setText(dynamicBean.getPraise() + "");
                }
            }

            @Override
            public void onFailed(String reason) {
                dismissProgress();
                toast(reason);
            }
        });
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog() {
        // The share link is built by formatting NewApiUrl.WEB_DYNAMICDETAILS with the dynamic id
        // and author uid; onCopy puts the same string on the clipboard. The second listener
        // handles the copy, delete, edit and promote actions.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new ShareButtomDialog(mActivity, "3", ShareUtils.SHARE_TYPE.VIDEO, dynamicBean.getTitle(), "你的好友给你分享了一个动态",
                        String.format(NewApiUrl.WEB_DYNAMICDETAILS, dynamicBean.getId() + "", dynamicBean.getUid() + ""), dynamicBean.getCoverUrl(), dynamicBean.getUid() + "", new ShareButtomDialog.ShareListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, new ShareButtomDialog.ButtomListener() {

                    @Override
                    public void onCopy() {
                        if (null == dynamicBean || StringUtil.isEmpty(dynamicBean.getId() + "")) {
                            toast("动态数据异常");
                            return;
                        }
                        String shareText = String.format(NewApiUrl.WEB_DYNAMICDETAILS, dynamicBean.getId() + "", dynamicBean.getUid() + "");
                        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        clipboard.setPrimaryClip(ClipData.newPlainText("Label", shareText));
                    }

                    @Override
                    public void onDelete() {
                        if (null == dynamicBean || StringUtil.isEmpty(dynamicBean.getId() + "")) {
                            toast("动态数据异常");
                            return;
                        }
                        if (!Preferences.isLogin()) {
                            LoginActivity.start(mActivity);
                            return;
                        }
                        showDeleteDialog();
                    }

                    @Override
                    public void onEdit() {
                        // Edit is refused while the dynamic is placed in list-top or banner
                        // promotion. Approved placements (value 2) are checked after pending ones
                        // (value 1), so their message wins. For example, list 1 and banner 2 show
                        // the approved-banner message. The editor opens only when both topping
                        // types are 0.
                        if (null == dynamicBean || StringUtil.isEmpty(dynamicBean.getId() + "")) {
                            toast("动态数据异常");
                            return;
                        }
                        if (!Preferences.isLogin()) {
                            LoginActivity.start(mActivity);
                            return;
                        }
                        String text = "";
                        if (dynamicBean.getListToppingType() == 1) {
                            text = "该动态已投放列表置顶展示（审核中），暂不支持修改内容。";
                        } else if (dynamicBean.getBannerToppingType() == 1) {
                            text = "该动态已投放首页轮播展示（审核中），暂不支持修改内容。";
                        }
                        if (dynamicBean.getListToppingType() == 2) {
                            text = "该动态已投放列表置顶展示，暂不支持修改内容。";
                        } else if (dynamicBean.getBannerToppingType() == 2) {
                            text = "该动态已投放首页轮播展示，暂不支持修改内容。";
                        }
                        if (StringUtil.isEmpty(text)) {
                            if (dynamicBean.getBannerToppingType() == 0 && dynamicBean.getListToppingType() == 0)
                                ModifyDynamicActivity.start(mActivity, dynamicBean);
                        } else {
                            showTipDialog(text);
                        }
                    }

                    @Override
                    public void onPromote() {
                        // Promotion is handled only for the dynamic's owner and only after review
                        // state 2. A dynamic already approved for both list-top and banner is
                        // refused. Non-owners get no response.
                        if (null == dynamicBean || StringUtil.isEmpty(dynamicBean.getId() + "")) {
                            toast("动态数据异常");
                            return;
                        }
                        if (!Preferences.isLogin()) {
                            LoginActivity.start(mActivity);
                            return;
                        }
                        if ((dynamicBean.getUid() + "").equals(DemoCache.getAccount())) {
                            if (dynamicBean.getState() != 2) {
                                showTipDialog("审核通过后才可以推广");
                                return;
                            }
                            if (dynamicBean.getListToppingType() == 2 && dynamicBean.getBannerToppingType() == 2) { // 说明已轮播展示和列表置顶
                                showTipDialog("该动态已列表置顶并且在首页轮播展示，不可重复操作。");
                                return;
                            }
                            showDynamicExtensionDialog();
                        }
                    }
                }))
                .show();
    }

    /**
     * 显示删除动态弹窗
     */
    private void showDeleteDialog() {
        // Deletion happens only through the right-hand confirm button; the left one just closes
        // the dialog.
        new XPopup.Builder(mActivity).dismissOnTouchOutside(true)
                .asCustom(new PromptDialog(mActivity, "提示", "确定删除该动态？", "取消", "确定", new PromptDialog.OnListener() {
                    @Override
                    public void onLeftButton() {
                    }

                    @Override
                    public void onRightButton() {
                        deleteDynamic();
                    }
                }))
                .show();
    }

    /**
     * 删除动态
     */
    private void deleteDynamic() {
        // On success, the bean is flagged as deleted and published through
        // DynamicOperationObservable so observing screens can react, and then this screen closes.
        showProgress(false);
        NewUserApi.dynamicDelete(dynamicBean.getId() + "", mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    dynamicBean.setDelete(true);
                    DynamicOperationObservable.getInstance().notifyStepChange(dynamicBean);
                    finish();
                }
            }

            @Override
            public void onFailed(String reason) {
                dismissProgress();
                toast(reason);
            }
        });
    }

    /**
     * 显示动态推广弹窗
     */
    private void showDynamicExtensionDialog() {
        // The banner choice maps to upload type 2 and the list-top choice to type 1. Each is
        // refused while that placement is pending (1) or already approved (2).
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .asCustom(new DynamicExtensionDialog(mActivity, new DynamicExtensionDialog.OnListener() {
                    @Override
                    public void toBanner() {
                        if (dynamicBean.getBannerToppingType() == 2) {
                            showTipDialog("该动态已处于首页轮播展示，不可重复操作。");
                            return;
                        } else if (dynamicBean.getBannerToppingType() == 1) {
                            showTipDialog("该动态已处于首页轮播展示（审核中），不可重复操作，请耐心等待平台审核。");
                            return;
                        }
                        showUploadExtensionDataDialog(2);
                    }

                    @Override
                    public void toListTop() {
                        if (dynamicBean.getListToppingType() == 2) {
                            showTipDialog("该动态已处于列表置顶展示，不可重复操作。");
                            return;
                        } else if (dynamicBean.getListToppingType() == 1) {
                            showTipDialog("该动态已处于列表置顶（审核中），不可重复操作，请耐心等待平台审核。");
                            return;
                        }
                        showUploadExtensionDataDialog(1);
                    }
                }))
                .show();
    }

    /**
     * 显示消息弹窗
     */
    private void showTipDialog(String text) {
        // An informational dialog whose left button label is empty and whose buttons do nothing
        // beyond closing it.
        new XPopup.Builder(mActivity).dismissOnTouchOutside(true)
                .asCustom(new PromptDialog(mActivity, "提示", text, "", "知道了", new PromptDialog.OnListener() {
                    @Override
                    public void onLeftButton() {
                    }

                    @Override
                    public void onRightButton() {
                    }
                }))
                .show();
    }

    /**
     * 显示上传扩展数据信息弹窗
     *
     * @param type 类型(1:列表置顶 2:轮播)
     */
    private void showUploadExtensionDataDialog(int type) {
        // The upload dialog cannot be closed by tapping outside or pressing back. On success, the
        // returned bean replaces dynamicBean, so later edit and promote checks see the new topping
        // states, and a completion dialog is shown.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new UploadExtensionDataDialog(mActivity, dynamicBean, type, new UploadExtensionDataDialog.OnSuccessListener() {
                    @Override
                    public void onSuccess(NewDynamicBean extensionDynamicBean) {
                        DynamicDetailsPhotoActivity.this.dynamicBean = extensionDynamicBean;
                        // 显示上传完成弹窗
                        new XPopup.Builder(mActivity)
                                .dismissOnTouchOutside(true)
                                .asCustom(new DynamicExtensionSuccessDialog(mActivity))
                                .show();
                    }
                }))
                .show();
    }

    /**
     * 轮播适配器Item
     */
    public class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@android.support.annotation.NonNull View view, @android.support.annotation.NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@android.support.annotation.NonNull Object object) {
            // Returning POSITION_NONE makes the pager destroy and recreate every page on
            // notifyDataSetChanged, so a refreshed photo list is redrawn.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void destroyItem(@android.support.annotation.NonNull ViewGroup container, int position, @android.support.annotation.NonNull Object object) {
            container.removeView((View) object);
        }

        @android.support.annotation.NonNull
        @Override
        public Object instantiateItem(@android.support.annotation.NonNull ViewGroup container, final int position) {
            // Each page is inflated fresh. For type 2 dynamics, the page shows the status overlay
            // and hides the counter. Otherwise the counter reads position+1 over the total, for
            // example the first of three photos shows "1/3".
            View view = View.inflate(mActivity, R.layout.viewpage_scenic_layout, null);
            ImageView iv = view.findViewById(R.id.img_vP_photo);
            ImageView imgStatus = view.findViewById(R.id.img_status);
            TextView tvPhotos = view.findViewById(R.id.tv_photoNum);
            Glide.with(mActivity)
                    .load(photos.get(position))
                    .placeholder(R.mipmap.icon_scenic_default_picture)
                    .fallback(R.mipmap.icon_scenic_default_picture)
                    .error(R.mipmap.icon_scenic_error_picture)
                    .into(iv);
            if (dynamicBean.getType() == 2) {
                imgStatus.setVisibility(View.VISIBLE);
                tvPhotos.setVisibility(View.GONE);
            }
            if (photos.size() <= 0) {
                tvPhotos.setText("暂无相关图片");
            } else {
                tvPhotos.setText(position + 1 + "/" + photos.size());
            }
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick(500)) {
                        return;
                    }
                    // Tapping an image opens the full-screen viewer at that index only for type 1
                    // dynamics.
                    if (dynamicBean.getType() == 1)
                        SeePhotoActivity.start(mActivity, photos, position);
                }
            });
            imgStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick(500)) {
                        return;
                    }
                    // Opens the video screen for this dynamic and closes this one.
                    VideoActivity.start(mActivity, dynamicBean, userId);
                    DynamicDetailsPhotoActivity.this.finish();
                }
            });
            // 将View添加到ViewPager容器
            container.addView(view);
            return view;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Switches this screen to the NewDynamicBean pushed by DynamicOperationObservable. It
        // takes the new ids, uses the bean's cover as the thumbnail and single starting photo,
        // resets paging and comments, and reloads. Because the thumbnail is now set, initData's
        // non-array branch does not add the cover a second time.
        if (arg instanceof NewDynamicBean) {
            NewDynamicBean bean = (NewDynamicBean) arg;
            photos.clear();
            userId = bean.getUid() + "";
            dynamicId = bean.getId() + "";
            thumbnail = bean.getCoverUrl();
            photos.add(thumbnail);
            page = 1;
            list.clear();
            isLoadMore = true;
            initData();
        }
    }
}
