/*
 * Lets the user add or edit one titled remark of a trip day. A caller passes the day's remark list
 * and the index to edit, or -1 to add, through start(activity, list, position, requestCode).
 * onCreate binds the views, initView reads the extras, and initData fills the form. On completion
 * both fields must be non-empty. The list is then updated at position or appended to, and returned
 * with RESULT_OK together with the position.
 */
package com.garderio.lvtu.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.NewCreateTripBean;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 作用：添加备注
 */
public class TripEditDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.etDetails)
    EditText etDetails;
    @BindView(R.id.tv_Num)
    TextView tvNum;
    /**
     * Index of the remark being edited. -1 means a new remark, and a missing extra yields 0.
     */
    private int position;
    private ArrayList<NewCreateTripBean.DaysBean.SontripsRemarksBean> remarksBeans;
    private Activity mActivity;

    /**
     * Prefills only when the list exists and position is a valid index other than -1. With a list
     * of 3 and position 1 the form shows item 1; position 3 or -1 leaves it blank.
     */
    private void initData() {
        if (remarksBeans!=null){
            if (remarksBeans.size()>position){
                if (position!=-1){
                    NewCreateTripBean.DaysBean.SontripsRemarksBean sontripsRemarksBean=remarksBeans.get(position);
                    if (sontripsRemarksBean!=null){
                        etTitle.setText(sontripsRemarksBean.getTitle());
                        etDetails.setText(sontripsRemarksBean.getValue());
                        // The counter shows the value's length over 100, so a value of "hello"
                        // gives "5/100".
                        tvNum.setText(sontripsRemarksBean.getValue().length() + "/100");
                    }
                }
            }
        }

        etDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Past 100 characters the counter is left as it was, so typing a 101st character
                // keeps "100/100" showing.
                if (charSequence.length() <= 100)
                    tvNum.setText(charSequence.length() + "/" + 100);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(iconfont);
        toolbarTvTitle.setText("添加备注");

        // The trip map passes its CopyOnWriteArrayList; the list is copied into the ArrayList that
        // the result carries back.
        List<NewCreateTripBean.DaysBean.SontripsRemarksBean> list = (List<NewCreateTripBean.DaysBean.SontripsRemarksBean>) getIntent().getSerializableExtra("remarksBeans");
        remarksBeans = list == null ? null : new ArrayList<>(list);
        position = getIntent().getIntExtra("position",0);

    }

    /**
     * With no extras, remarksBeans stays null and position becomes 0. The form opens blank, and
     * complete, once past the empty-field checks, returns nothing.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TripEditDetailsActivity.class));
    }

    public static void start(Activity activity,CopyOnWriteArrayList<NewCreateTripBean.DaysBean.SontripsRemarksBean> remarksBeans,int position,int requestCode) {
        Intent intent =new Intent(activity, TripEditDetailsActivity.class);
        intent.putExtra("remarksBeans",remarksBeans);
        intent.putExtra("position",position);
        // requestCode comes back to the caller's onActivityResult along with the returned list and
        // position.
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_editdetails_layout);
        ButterKnife.bind(this);
        mActivity = TripEditDetailsActivity.this;
        // initView must come before initData, because initData reads the remarksBeans and position
        // that initView loads from the intent.
        initView();
        initData();
    }


    @OnClick({R.id.toolbar_tv_back, R.id.tv_complete})
    public void onViewClicked(View view) {
        // When NoDoubleClickUtils.isDoubleClick(500) reports true, the tap is dropped before
        // either button is handled.
        if (NoDoubleClickUtils.isDoubleClick(500))
            return;
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
            case R.id.tv_complete:
                if (StringUtil.isEmpty(etTitle.getText().toString())){
                    toast("请输入标题");
                    return;
                }
                if (StringUtil.isEmpty(etDetails.getText().toString())){
                    toast("请输入内容");
                    return;
                }
                // Without a list nothing is saved or returned. With one, position -1 appends a new
                // bean, and any other index overwrites that entry's title and value.
                if (remarksBeans!=null){
                    if (position==-1){
                        NewCreateTripBean.DaysBean.SontripsRemarksBean sontripsRemarksBean=new NewCreateTripBean.DaysBean.SontripsRemarksBean();
                        sontripsRemarksBean.setTitle(etTitle.getText().toString());
                        sontripsRemarksBean.setValue(etDetails.getText().toString());
                        remarksBeans.add(sontripsRemarksBean);
                    }else {
                        NewCreateTripBean.DaysBean.SontripsRemarksBean sontripsRemarksBean=remarksBeans.get(position);
                        sontripsRemarksBean.setTitle(etTitle.getText().toString());
                        sontripsRemarksBean.setValue(etDetails.getText().toString());
                        remarksBeans.set(position,sontripsRemarksBean);
                    }

                    Intent intent =new Intent();
                    intent.putExtra("remarksBeans",remarksBeans);
                    intent.putExtra("position",position);
                    // -1 is Activity.RESULT_OK. The position rides along so the receiver can tell
                    // an added remark (-1) from an edited one.
                    setResult(-1,intent);
                    finish();
                }
                break;
        }
    }
}
