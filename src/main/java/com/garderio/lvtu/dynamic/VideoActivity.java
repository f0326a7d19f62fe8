/*
 * Shows a vertically paged, looping video feed that starts with the dynamic passed in the intent,
 * and moves one shared VideoView into whichever page is selected. onCreate puts the passed bean
 * first in mVideoList and requests a page of entries. However the request ends, initView builds
 * the pager once (later calls only refresh it) and initVideoView creates the player once and plays
 * position 0. Selecting a page runs startPlay, which fills the overlay from that item, makes it
 * the current dynamicBean and moves the player into that page. Selecting the last item loads the
 * next page. Like, share, profile and detail actions all act on the current dynamicBean.
 */
package com.garderio.lvtu.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.NewDynamicBean;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.me.NewHomePageActivity;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewApiUrl;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.ShareUtils;
import com.garderio.lvtu.utils.StatusBarsUtil;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.ShareButtomDialog;
import com.garderio.lvtu.utils.view.VerticalViewPager;
import com.garderio.lvtu.video.TikTokRenderViewFactory;
import com.garderio.lvtu.video.Tiktok2Adapter;
import com.garderio.lvtu.video.Utils;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    VerticalViewPager viewPager;
    private VideoView mVideoView;
    private ImageView imgStatus;
    /**
     * The items shown by the pager, in order. Index 0 is the bean from the intent, because
     * onCreate adds it before any request, and later pages are appended.
     */
    private List<NewDynamicBean> mVideoList = new ArrayList<>();
    private Tiktok2Adapter mTiktok2Adapter;
    //记录当前的位置
    private int mCurPos;
    private Activity mActivity;
    /**
     * The item the overlay currently shows. startPlay replaces it, and every click action reads
     * it.
     */
    private NewDynamicBean dynamicBean;
    @BindView(R.id.img_Avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_Location)
    TextView tvLocation;
    @BindView(R.id.tv_StepOn)
    TextView tvStepOn;
    @BindView(R.id.tv_Like)
    TextView tvLike;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * page is the page number sent to getDynamicList. onPageSelected increments it before each
     * further request.
     */
    private int page = 1, pageSize = 5;
    private String userId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_layout);
        ButterKnife.bind(this);
        mActivity = this;
        StatusBarsUtil.setStatusBarColor(this, getResources().getColor(R.color.black));
        setAndroidNativeLightStatusBar(mActivity, false, false);
        dynamicBean = (NewDynamicBean) getIntent().getSerializableExtra("dynamicBean");
        userId = getIntent().getStringExtra("userId");
        // With no bean in the extras, the screen closes before anything reads dynamicBean.
        if (dynamicBean == null) {
            finish();
            return;
        }
        mVideoList.add(dynamicBean);
        initData();
    }

    private void initData() {
        showProgress(false);
        // Requests page number `page` with a page size of 20.
        NewUserApi.getDynamicList("", page, 20, "2", mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object o) {
                dismissProgress();
                if (code == 200) {
                    List<NewDynamicBean> list = (List<NewDynamicBean>) o;
                    if (list != null && list.size() > 0) {
                        // On the first page, entries with the same id as the intent's bean are
                        // skipped so it is not shown twice. Later pages are appended unfiltered.
                        // For example, with intent bean 7 and a first page of 3, 7, 9, the list
                        // becomes 7, 3, 9.
                        if (page == 1) {
                            for (NewDynamicBean e : list) {
                                if (e.getId() != dynamicBean.getId())
                                    mVideoList.add(e);
                            }
                        } else mVideoList.addAll(list);
                    }
                }
                // The pager and the player are set up on success and on failure alike. Their own
                // guards make calls for later pages only refresh or do nothing.
                initView();
                initVideoView();
            }

            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
                initView();
                initVideoView();
            }
        });
    }

    /**
     * 初始化播放器
     */
    private void initVideoView() {
        // The player is created once. Calls made after more pages load return here, so position 0
        // is not restarted.
        if (mVideoView != null) {
            return;
        }
        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);

        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        StandardVideoController controller = new StandardVideoController(mActivity);
        MyVodControlView myVodControlView = new MyVodControlView(mActivity);
        controller.addControlComponent(myVodControlView);
        controller.setCanChangePosition(true);
        mVideoView.setVideoController(controller);

        // Starts the first item, which is the bean from the intent.
        startPlay(0);
    }

    /**
     * 初始化ViewPager
     */
    private void initView() {
        if (mTiktok2Adapter != null) {
            //如果不为空，说明加载更多数据了
            mTiktok2Adapter.notifyDataSetChanged();
            return;
        }
        mTiktok2Adapter = new Tiktok2Adapter(mVideoList);
        viewPager.setAdapter(mTiktok2Adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            private boolean mIsReverseScroll;
            private int mCurItem;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                //保存当前的item
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Records the item shown when a drag begins, for onPageScrolled to compare
                    // against.
                    mCurItem = viewPager.getCurrentItem();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == mCurItem) {
                    return;
                }
                //如果往下滚动了就赋值false
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting the page that is already playing does nothing, so playback is not
                // restarted.
                if (position == mCurPos) return;
                startPlay(position);

                // Selecting the last item loads the next page. For example, with 6 items,
                // selecting position 5 sets page to 2 and requests it.
                if (mVideoList.size() - 1 == position) {
                    page++;
                    initData();
                }

            }
        });
    }


    /**
     * 开始播放
     *
     * @param position 位置
     */
    private void startPlay(int position) {
        // position must be inside mVideoList, or get throws.
        NewDynamicBean bean = mVideoList.get(position);
        if (bean == null) return;
        dynamicBean = bean;
        Glide.with(mActivity).load(bean.getUrl())
                .placeholder(R.drawable.nim_avatar_default)
                .error(R.drawable.nim_avatar_default)
                .into(imgAvatar);
        tvName.setText("@" + bean.getUsername());
        // If either the province or the city is empty, a fixed placeholder is shown; otherwise the
        // text is "province-city".
        if (StringUtil.isEmpty(bean.getProvince()) || StringUtil.isEmpty(bean.getCity()))
            tvLocation.setText("火星");
        else tvLocation.setText(bean.getProvince() + "-" + bean.getCity());
        tvTitle.setText(bean.getTitle());
        tvLike.setText("" + bean.getPraise());
        // A praiseState of 1 selects the filled like icon, and any other value selects the outline
        // icon.
        Drawable drawable = getResources().getDrawable(bean.getPraiseState() == 1 ? R.mipmap.icon_like_big_on : R.mipmap.icon_like_big);
        tvLike.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        // 2、把VideoView从ViewPager中移除，然后添加到即将播放的视频item中
        int count = viewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = viewPager.getChildAt(i);
            Tiktok2Adapter.ViewHolder holder = (Tiktok2Adapter.ViewHolder) view.getTag();
            if (holder.mPosition != position) {
                continue;
            }

            // The previous playback is released before the view is detached and given the new URL.
            mVideoView.release();
            Utils.removeViewFormParent(mVideoView);
            mVideoView.setUrl(bean.getValueUrl()); //设置视频地址
            // Index 1 puts the player above the container's first child.
            holder.mPlayerContainer.addView(mVideoView, 1);
            imgStatus = holder.imgStatus;
            // The status icon starts hidden, and the state listener below shows it only when
            // playback pauses.
            imgStatus.setImageResource(R.mipmap.icon_suspend);
            imgStatus.setVisibility(View.GONE);

            mVideoView.start();
            mCurPos = position;
            break;
        }
        // Tapping the pause icon hides it and resumes playback. A second tap within 500 ms is
        // ignored.
        if (imgStatus != null) {
            imgStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick(500)) return;
                    imgStatus.setVisibility(View.GONE);
                    mVideoView.resume();
                }
            });
        }
        // A paused state shows the icon and a playing state hides it. Other states leave it as it
        // is.
        mVideoView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == VideoView.STATE_PAUSED) {
                    imgStatus.setVisibility(View.VISIBLE);
                } else {
                    if (playState == VideoView.STATE_PLAYING) {
                        imgStatus.setVisibility(View.GONE);
                    }
                }
            }

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause can run before the first request ends, when no player exists yet.
        if (mVideoView == null) {
            return;
        }
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is resumed on return, and any visible pause icon is hidden to match.
        if (mVideoView != null) {
            mVideoView.resume();
            if (imgStatus != null && imgStatus.getVisibility() == View.VISIBLE) {
                imgStatus.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView == null) {
            return;
        }
        // Releasing the player and dropping both references means onPause and onResume see null
        // and do nothing.
        mVideoView.release();
        mVideoView = null;
        imgStatus = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, this opens the details screen for the item currently
        // shown, then finishes.
        if (StringUtil.isNotEmpty(dynamicBean.getId() + "")) {
            DynamicDetailsPhotoActivity.start(mActivity, "", "", dynamicBean.getId() + "");
            finish();
        }
    }

    /**
     * Puts the bean (as a Serializable) and the user id into the extras that onCreate reads.
     */
    public static void start(Context context, NewDynamicBean bean, String useId) {
        context.startActivity(new Intent(context, VideoActivity.class)
                .putExtra("dynamicBean", bean)
                .putExtra("userId", useId));
    }

    @OnClick({R.id.img_back, R.id.img_Avatar, R.id.tv_toDetails,
            R.id.tv_share, 2131297404, R.id.tv_Like})
    public void onViewClicked(View view) {
        // Any second click within 500 ms is ignored.
        if (NoDoubleClickUtils.isDoubleClick(500)) return;
        switch (view.getId()) {
            // Opens the profile for the current item's uid, then closes this screen.
            case R.id.img_Avatar:
                NewHomePageActivity.start(mActivity, dynamicBean.getUid() + "");
                finish();
                break;
            case R.id.tv_share:
                showShareDialog();
                break;
            case R.id.img_back:
            case R.id.tv_toDetails:
                //去详情
                if (StringUtil.isNotEmpty(dynamicBean.getId() + "")) {
                    DynamicDetailsPhotoActivity.start(mActivity, "", "", dynamicBean.getId() + "");
                    finish();
                }
                break;
            case R.id.tv_Like:
                if (!Preferences.isLogin()) {
                    LoginActivity.start(mActivity);
                    return;
                }
                // An item already liked (praiseState 1) sends type "2", and any other state sends
                // type "1".
                if (dynamicBean.getPraiseState() == 1) {
                    operatingDynamic("2");
                } else
                    operatingDynamic("1");
                break;
        }
    }

    /**
     * 点赞
     */
    private void operatingDynamic(String type) {
        // Login is checked again because this method performs the request itself.
        if (!Preferences.isLogin()) {
            LoginActivity.start(mActivity);
            return;
        }
        if (StringUtil.isEmpty(dynamicBean.getId() + "")) {
            return;
        }
        showProgress(false);
        NewUserApi.dynamicLike(dynamicBean.getId() + "", type, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object o) {
                dismissProgress();
                // The count and icon change only on code 200, and other codes leave them
                // unchanged. For example, a praise of 10 with type "1" becomes 11, with state 1.
                if (code == 200) {
                    if (type.equals("1")) {
                        dynamicBean.setPraise(dynamicBean.getPraise() + 1);
                        dynamicBean.setPraiseState(1);
                        tvLike.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_like_big_on), null, null);
                    } else if (type.equals("2")) {
                        dynamicBean.setPraiseState(0);
                        dynamicBean.setPraise(dynamicBean.getPraise() - 1);
                        tvLike.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_like_big), null, null);
                    }
                    tvLike.setText(dynamicBean.getPraise() + "");
                }
            }

            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }
        });
    }

    /**
     * 底部弹窗
     */
    private void showShareDialog() {
        // A bottom popup that closes on an outside touch and cannot be dragged. Its link is
        // NewApiUrl.WEB_DYNAMICDETAILS formatted with the id and then the uid, and the cover URL
        // is the preview image. Both listener callbacks are empty.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new ShareButtomDialog(mActivity, "", ShareUtils.SHARE_TYPE.VIDEO, dynamicBean.getTitle(),
                        "你的好友给你分享了一个动态", String.format(NewApiUrl.WEB_DYNAMICDETAILS, dynamicBean.getId() + "", dynamicBean.getUid() + ""), dynamicBean.getCoverUrl(), new ShareButtomDialog.ShareListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onComplete() {

                            }
                        }))
                .show();
    }
}
