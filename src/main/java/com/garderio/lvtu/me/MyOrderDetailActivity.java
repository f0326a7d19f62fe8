package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.MyOrderListBean;
import com.garderio.lvtu.main.ToCtripWebActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;

/**
 * 门票订单详情。门票在携程下单，付款、取消、入园凭证都在携程的订单详情页办理
 */
public class MyOrderDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_img_right)
    ImageView toolbarImgRight;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_LeftBut)
    TextView tvLeftBut;
    @BindView(R.id.tv_RightBut)
    TextView tvRightBut;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_orderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_seeEntryCode)
    TextView tvSeeEntryCode;
    @BindView(R.id.tv_Date)
    TextView tvDate;
    @BindView(R.id.tv_TripartiteOrderId)
    TextView tvTripartiteOrderId;
    @BindView(R.id.tv_OrderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.tv_CreateTime)
    TextView tvCreateTime;

    private Activity mActivity;
    private MyOrderListBean orderBean;

    /**
     * 启动此activity
     *
     * @param bean 订单列表中的门票订单
     */
    public static void start(Activity activity, MyOrderListBean bean) {
        Intent intent = new Intent(activity, MyOrderDetailActivity.class);
        intent.putExtra("orderBean", bean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorderdetail_layout);
        ButterKnife.bind(this);
        mActivity = this;
        orderBean = (MyOrderListBean) getIntent().getSerializableExtra("orderBean");
        if (orderBean == null) {
            orderBean = new MyOrderListBean();
        }
        initView();
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(iconfont);
        toolbarTvTitle.setText("订单详情");
        toolbarImgRight.setVisibility(View.GONE);

        tvName.setText(orderBean.getOrderName());
        tvOrderStatus.setText(orderBean.getOrderDescription());
        tvDate.setText("游玩时间：" + orderBean.getStartDateTime());
        tvTripartiteOrderId.setText("订单编号：" + orderBean.getOrderId());
        tvOrderPrice.setText("¥" + orderBean.getAmount());
        tvCreateTime.setText("下单时间：" + orderBean.getBookingDate());

        // 状态 "1" 待付款、"2" 已付款，其余为已取消或已完成（与订单列表同色）
        switch (orderBean.getStatus()) {
            case "1":
                tvOrderStatus.setTextColor(Color.parseColor("#FFFF5033"));
                tvTip.setText("订单待付款，请尽快完成支付");
                rlBottom.setVisibility(View.VISIBLE);
                tvLeftBut.setVisibility(View.VISIBLE);
                tvRightBut.setVisibility(View.VISIBLE);
                tvLeftBut.setText("取消订单");
                tvRightBut.setText("去支付");
                tvSeeEntryCode.setVisibility(View.GONE);
                break;
            case "2":
                tvOrderStatus.setTextColor(getResources().getColor(R.color.theme_color));
                tvTip.setText("订单已付款，凭入园凭证游玩");
                rlBottom.setVisibility(View.GONE);
                tvLeftBut.setVisibility(View.GONE);
                tvRightBut.setVisibility(View.GONE);
                tvSeeEntryCode.setVisibility(View.VISIBLE);
                break;
            default:
                tvOrderStatus.setTextColor(Color.parseColor("#FFB8B8B8"));
                tvTip.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                tvLeftBut.setVisibility(View.GONE);
                tvRightBut.setVisibility(View.GONE);
                tvSeeEntryCode.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.toolbar_tv_back, R.id.toolbar_img_right, R.id.tv_LeftBut, R.id.tv_RightBut, R.id.tv_seeEntryCode, R.id.tv_seeDetails})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick(500)) return;
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
            // 取消、支付、入园凭证和详情都在携程的订单详情页
            case R.id.tv_LeftBut:
            case R.id.tv_RightBut:
            case R.id.tv_seeEntryCode:
            case R.id.tv_seeDetails:
                ToCtripWebActivity.start(mActivity, "2", orderBean.getOrderId(), null);
                break;
            default:
                break;
        }
    }
}
