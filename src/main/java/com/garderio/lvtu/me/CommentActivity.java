/*
 * Lets the user rate and review a service order given in the launch intent: a 1–5 star score, up
 * to six preset tags, free text, an anonymity toggle and uploaded photos. onCreate binds views,
 * reads the order, sets up the toolbar, rating and text listeners, then fills the photo and tag
 * grids after a short delay. Picking a photo goes through a chooser popup, onActivityResult, a
 * request for an upload credential, and the VOD upload client; each uploaded image URL is put at
 * the front of the shared photo list. Submitting checks the text and score, then sends the score,
 * tags, image URLs, text and anonymity flag in one request and closes on status 200.
 */
package com.garderio.lvtu.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.ImageAuthBean;
import com.garderio.lvtu.bean.ServiceOrderBean;
import com.garderio.lvtu.main.SearchCoordinateActivity;
import com.garderio.lvtu.main.SeePhotoActivity;
import com.garderio.lvtu.permission.BaseMPermission;
import com.garderio.lvtu.permission.MPermission;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.UploadPicturesUtil;
import com.garderio.lvtu.utils.view.SelectorPhotoDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务评价
 */
public class CommentActivity extends BaseActivity {
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.mRatingBar)
    RatingBar mRatingBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_anonymous)
    TextView tvAnonymous;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.tv_Order_Type)
    TextView tvOrderType;
    @BindView(R.id.tv_Score_Text)
    TextView tvScoreText;
    @BindView(R.id.labelRecycler)
    RecyclerView labelRecycler;
    /**
     * Photo grid data: uploaded image URLs, newest first, plus the literal "add" entry, which the
     * adapter draws as the add-photo cell instead of an image.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * The fixed tag choices shown in the tag grid; selLabelList holds the subset currently chosen.
     */
    private ArrayList<String> labelList = new ArrayList<>();
    private Activity mActivity;
    private VODUploadClient uploadClient;
    /**
     * Each adapter is built once; later loadData or loadLabelData calls only notify the existing
     * one.
     */
    private EasyRVAdapter adapter,labelAdapter;
    private ArrayList<String> selLabelList = new ArrayList<>();
    private ServiceOrderBean orderBean;
    /**
     * Sent as 2 when true and 1 when false in sendComment; tapping tv_anonymous flips it and swaps
     * the icon.
     */
    private boolean isAnonymous = true;//默认匿名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_layout);
        ButterKnife.bind(this);
        mActivity = this;

        // One upload client serves every photo upload; getImageAuth adds a file to it, initialises
        // it and starts it each time.
        uploadClient = new VODUploadClientImpl(this);
        // May be null if the activity is started without the extra; initView checks for that, but
        // sendComment calls getOid on it directly.
        orderBean = (ServiceOrderBean)getIntent().getSerializableExtra("orderBean");
        initView();
        // The Handler is created on the main thread, so both grids are filled on the UI thread 500
        // ms after onCreate instead of during it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();//加载图片数据
                loadLabelData();//加载标签数据

            }
        },500);

    }

    /**
     * 初始化布局
     */
    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        Typeface iconFont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");  //设置字体
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(iconFont);

        toolbarTvTitle.setText("服务评价");
        // Tags and photos both use three-column grids; the photo cell width below is computed for
        // that column count.
        labelRecycler.setLayoutManager(new GridLayoutManager(mActivity,3));
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity,3));
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows "n/200" and is left at its last value once the text passes 200
                // characters.
                if(s.toString().length()<=200){
                    tvNum.setText(s.toString().length()+"/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        if(orderBean != null){
            tvTitle.setText(orderBean.getTitle());
            tvOrderType.setText(orderBean.getType() == 1 ? "线上服务":"线下服务");
        }

        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {//最低一颗星
                // Enforces a minimum of one star: a rating below 1 is pushed back to 1, and the
                // checks below read the bar again, so 0.5 ends up labelled "非常差".
                if(rating < 1 ){
                    mRatingBar.setRating(1);
                }
                // The label is chosen by the highest threshold reached, e.g. 3.5 stars passes >= 3
                // but not >= 4, so it shows "一般".
                if(mRatingBar.getRating() >= 5){
                    tvScoreText.setText("非常好");
                }else if(mRatingBar.getRating() >= 4){
                    tvScoreText.setText("好");
                }else if(mRatingBar.getRating() >= 3){
                    tvScoreText.setText("一般");
                }else if(mRatingBar.getRating() >= 2){
                    tvScoreText.setText("差");
                }else if(mRatingBar.getRating() >= 1){
                    tvScoreText.setText("非常差");
                }
            }
        });
    }

    /**
     * 图片
     */
    private void loadData() {
        // Each call appends another "add" entry; onCreate calls this once.
        list.add("add");
        // Cell side = (window width − 80 dp) / 3; e.g. a 1080 px window with 80 dp as 240 px gives
        // (1080 − 240) / 3 = 280 px.
        final int itemWidth = (int) ((DensityUtils.getWindowWidth(mActivity) - DensityUtils.dp2px(mActivity, 80)) / 3);
        if (null != adapter) {
            adapter.notifyDataSetChanged();
            return;
        }

        /**
         * ---添加图片---
         */
        adapter = new EasyRVAdapter(mActivity, list, R.layout.item_senddynamic_photo_layout) {
            @Override
            protected void onBindData(final EasyRVHolder viewHolder, final int position, final Object item) {
                RelativeLayout rl_layout = (RelativeLayout) viewHolder.getView(R.id.rl_layout);
                ImageView img_photo = (RoundedImageView) viewHolder.getView(R.id.img_photo);
                ImageView img_delete = (ImageView) viewHolder.getView(R.id.img_delete);
                TextView tv_add = (TextView) viewHolder.getView(R.id.tv_add);
                ViewGroup.LayoutParams layoutParams = rl_layout.getLayoutParams();
                // Cells are squares of itemWidth whatever the layout file says.
                layoutParams.width = layoutParams.height = itemWidth;
                rl_layout.setLayoutParams(layoutParams);
                final String path = list.get(position);
                // The "add" marker shows only the add label; any other entry is treated as an
                // image URL with a delete button.
                if(path.equals("add")){
                    tv_add.setVisibility(View.VISIBLE);
                    img_delete.setVisibility(View.GONE);
                    img_photo.setVisibility(View.GONE);
                }else {
                    tv_add.setVisibility(View.GONE);
                    img_delete.setVisibility(View.VISIBLE);
                    img_photo.setVisibility(View.VISIBLE);
                    Glide.with((Activity) mActivity).load(path)
                            .error(R.mipmap.icon_scenic_error_picture)
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .into(img_photo);
                    img_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                // Removing an image frees a slot, so the "add" marker is put back
                                // if an earlier upload pushed it out at the nine-entry cap.
                                list.remove(position);
                                if(!list.contains("add")){
                                    list.add("add");
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        };

        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object item) {
                // Clicks are ignored if they come within 500 ms of the previous one, so one tap
                // does not open the chooser twice.
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    String path = list.get(position);
                    if (path.equals("add")) {
                        // The keyboard is closed first so the chooser popup is not hidden behind
                        // it.
                        showKeyboard(false);//收起输入法
                        showSelector();//调用相机或从相册选取图片
                    } else {
                        SeePhotoActivity.start(mActivity, list, position);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 标签
     */
    private void loadLabelData() {
        // The tag list is cleared before refilling so repeated calls do not duplicate tags.
        labelList.clear();
        labelList.add("礼貌热情");
        labelList.add("业务娴熟");
        labelList.add("线路优秀");
        labelList.add("行程必备");
        labelList.add("考虑周到");
        labelList.add("性价比高");

        // The first tag starts selected; repeated calls would add it to the selection again.
        selLabelList.add("礼貌热情");

        if(null != labelAdapter){
            labelAdapter.notifyDataSetChanged();
            return;
        }
        labelAdapter = new EasyRVAdapter(mActivity, labelList, R.layout.item_comment_label_layout) {
            @Override
            protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                TextView tv_label = (TextView) viewHolder.getView(R.id.tv_label);
                tv_label.setText(labelList.get(position));
                // Selected tags use the theme colour and outline, the rest the grey style; the
                // look comes only from selLabelList membership.
                if(selLabelList.contains(labelList.get(position))){
                    tv_label.setTextColor(getResources().getColor(R.color.theme_color));
                    tv_label.setBackgroundResource(R.drawable.shape_fillet_theme_qian_line_30dp);
                }else {
                    tv_label.setTextColor(getResources().getColor(R.color.color_cccccc));
                    tv_label.setBackgroundResource(R.drawable.shape_fillet_line_30dp);
                }
            }
        };

        labelAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object item) {
                // Tapping toggles the tag in or out of the selection; only that cell is redrawn.
                if(selLabelList.contains(labelList.get(position))){
                    selLabelList.remove(labelList.get(position));
                }else {
                    selLabelList.add(labelList.get(position));
                }
                labelAdapter.notifyItemChanged(position);
            }
        });
        labelRecycler.setAdapter(labelAdapter);
    }

    /**
     * 发表评论
     */
    private void sendComment() {
        showProgress(false);
        String ImageURLs = "";//图片拼接
        // More than one entry means at least one image besides the marker; e.g. ["u2","u1","add"]
        // becomes ["u2","u1"] and is sent as a JSON array string.
        if(list.size()>1){
            ArrayList<String> urls = new ArrayList<>(list);
            if(urls.contains("add")){
                urls.remove("add");
            }
            ImageURLs = JSON.toJSONString(urls);
        }
        // With no tags chosen an empty string is sent; otherwise a JSON array such as ["礼貌热情"].
        String labels = "";//标签拼接
        if(selLabelList.size()>0){
            labels = JSON.toJSONString(selLabelList);
        }
        // The score is sent as the float's text, e.g. "4.0", and the order id as a string.
        NewUserApi.serviceOrderComment(isAnonymous ? 2 : 1, labels, orderBean.getOid() + "",
                mRatingBar.getRating() + "", ImageURLs, etContent.getText().toString(), mActivity,
                new RequestCallback() {
            @Override
                    public void onFailed(String msg) {
                        dismissProgress();
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(int status, Object bean) {
                        dismissProgress();
                        // Only status 200 shows the success toast and closes the screen; any other
                        // status just removes the progress dialog.
                        if (status == 200) {
                            toast("评价成功");
                            finish();
                        }
                    }
                });
    }

    @OnClick({R.id.toolbar_tv_back, R.id.tv_Submit, R.id.tv_anonymous})
    public void onViewClicked(View view) {
        // All three handled views share one 500 ms guard, on top of the binding's own click
        // debouncing.
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (view.getId()) {
                case R.id.toolbar_tv_back://返回
                    finish();
                    break;
                case R.id.tv_Submit://发布
                    // Text is required; the rating check after it is there too, though the
                    // listener keeps user ratings at one star or more.
                    if(StringUtil.isEmpty(etContent.getText().toString())){
                        toast("请输入评论内容");
                        return;
                    }
                    if(mRatingBar.getRating() <= 0){
                        toast("请对当前服务打分");
                        return;
                    }
                    sendComment();
                    break;

                case R.id.tv_anonymous:
                    // The icon swap is the only visible sign of the anonymity state; isAnonymous
                    // is read when the comment is sent.
                    if (isAnonymous) {
                        isAnonymous = false;
                        Drawable nav_shareOfselect = getResources().getDrawable(R.mipmap.icon_share_ofselect);
                        tvAnonymous.setCompoundDrawablesWithIntrinsicBounds(nav_shareOfselect, null, null, null);
                    } else {
                        isAnonymous = true;
                        Drawable nav_shareOfselect = getResources().getDrawable(R.mipmap.icon_on_select);
                        tvAnonymous.setCompoundDrawablesWithIntrinsicBounds(nav_shareOfselect, null, null, null);
                    }
                    break;
            }
        }
    }

    /**
     * 调用相机或从相册选取图片
     */
    private void showSelector() {
        // The chooser closes on an outside tap and cannot be dragged; its album and camera choices
        // go to UploadPicturesUtil, whose results come back through onActivityResult.
        XPopup.Builder builder = new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false);
        SelectorPhotoDialog selectorPhotoDialog = new SelectorPhotoDialog(mActivity, new SelectorPhotoDialog.onClickListener() {
            @Override
            public void toAlbum() {
                UploadPicturesUtil.choosePhoto(mActivity);
            }

            @Override
            public void toPictures() {
                UploadPicturesUtil.takePhoto(mActivity);
            }
        });
        builder.asCustom(selectorPhotoDialog).show();
    }

    /**
     * Puts the order in the intent under the key onCreate reads.
     */
    public static void start(Activity activity, ServiceOrderBean orderBean) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("orderBean", orderBean);
        activity.startActivity(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 102 or 103 are handled; the code goes to
        // getFilePath along with the returned intent.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 103 || requestCode == 102) {
                String path = UploadPicturesUtil.getFilePath(mActivity,data, requestCode);
                if (!StringUtil.isEmpty(path)) {
                    getImageAuth(path);
                } else {
                    toast("图片上传失败");
                }
            }
        }
    }

    //获取图片上传临时凭证
    private void getImageAuth(final String path) {
        if (StringUtil.isEmpty(path)) {
            toast("图片获取失败");
            return;
        }
        // The extension is the text after the last dot, e.g. "/x/photo.jpg" gives "jpg"; a path
        // with no dot falls back to "png".
        String extension = "png";
        if (path.contains(".")) {
            String[] split = path.split("\\.");
            if (split.length > 1) {
                extension = split[split.length - 1];
            }
        }
        showProgress(false);
        // The server is asked for a one-time credential and target URL for this extension before
        // any bytes are sent.
        NewUserApi.getImageAuth(extension, "服务单评价图片", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int status, Object bean) {
                dismissProgress();
                if (status == 200) {
                    final ImageAuthBean authBean = (ImageAuthBean) bean;
                    // A null body on status 200 stops here with the progress dialog already
                    // dismissed.
                    if (null == authBean) return;
                    //上传图片
                    VodInfo vodInfo = new VodInfo();
                    vodInfo.setCateId(2);
                    // The file must be queued before init and start; the upload then reports back
                    // through the callbacks below.
                    uploadClient.addFile(path, vodInfo);
                    uploadClient.init(new VODUploadCallback() {
                        @Override
                        public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                            showProgress(false);
                            // The credential and address from the server are attached when the
                            // upload begins, not when the file is queued.
                            uploadClient.setUploadAuthAndAddress(uploadFileInfo, authBean.getData().getuUploadAuth(), authBean.getData().getUploadAddress());
                        }

                        @Override
                        public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
                            super.onUploadProgress(uploadFileInfo, uploadedSize, totalSize);
                        }

                        @Override
                        public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
                            dismissProgress();
                            // The new URL goes first and the list is capped at nine entries; e.g.
                            // eight images plus the marker plus one upload makes ten, so the last
                            // entry, the marker, is dropped.
                            list.add(0, authBean.getData().getImageURL());
                            if(list.size() > 9) list.remove(list.size() - 1);
                            // RecyclerView must be updated on the UI thread, so the notify is
                            // posted there; the list itself is already changed at this point.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
                            // A failed upload only removes the progress dialog and leaves the
                            // photo list unchanged.
                            dismissProgress();
                        }
                    });
                    uploadClient.start();
                }
            }
        });
    }

    /**
     * 位置权限
     */
    private static final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Asks for fine location with request code 100; the result arrives in
     * onRequestPermissionsResult.
     */
    private void checkPermission() {
        MPermission.with(mActivity)
                .setRequestCode(100)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is passed to MPermission first, then each permission is checked again instead
        // of reading grantResults.
        MPermission.onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);
        List<String> neverAskAgainPermissions = BaseMPermission.getNeverAskAgainPermissions(mActivity, BASIC_PERMISSIONS);
        List<String> deniedPermissions = BaseMPermission.getDeniedPermissionsWithoutNeverAskAgain(mActivity, BASIC_PERMISSIONS);
        // Either list being non-empty means location is not granted, and nothing further happens.
        boolean neverFinish = neverAskAgainPermissions != null && neverAskAgainPermissions.size() > 0;
        boolean refuseFinish = deniedPermissions != null && deniedPermissions.size() > 0;
        // When every permission is granted, the coordinate search screen opens 700 ms later and
        // returns its result under request code 99.
        if (!neverFinish && !refuseFinish) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SearchCoordinateActivity.startForResult(mActivity, 99);
                }
            }, 700);
        }
    }
}
