/*
 * Shows the merchant's wallet balance and any frozen amount, and opens the recharge, detail,
 * withdraw and freeze screens from four tappable views. onCreateView inflates the layout and binds
 * views through ButterKnife. onActivityCreated stores the host activity and calls initData, whose
 * callback fills the two text views. onDestroyView unbinds, which nulls those views, so a late
 * response must check them. The fetched bean is kept in walletInfoBean so the frozen-amount tap
 * can pass it on; until one request succeeds, that tap does nothing.
 */
package com.garderio.lvtu.merchantcenter.managefragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.bean.WalletInfoBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.wallet.FreezeActivity;
import com.garderio.lvtu.wallet.RechargeActivity;
import com.garderio.lvtu.wallet.WalletDetailActivity;
import com.garderio.lvtu.wallet.WithdrawActivity;

public class FinanceManageFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_Balance)
    TextView tvBalance;
    @BindView(R.id.tv_Balance_No_Pay)
    TextView tvBalanceNoPay;
    private Activity mActivity;
    private WalletInfoBean walletInfoBean;//钱包信息

    public FinanceManageFragment() {
        // Required empty public constructor
    }

    /**
     * 获取钱包信息
     */
    private void initData() {
        // Both callback branches dismiss this indicator, so it never stays up after a reply of
        // either kind.
        showProgress(false);

        NewUserApi.getWalletInfo(mActivity, new RequestCallback() {
            @Override
            public void onFailed(String errorInfo) {
                dismissProgress();
                toast(errorInfo);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                // Only code 200 touches the screen; any other code just dismisses progress and
                // leaves the previous text in place.
                if (code == 200) {
                    // The bean is stored before the view check, so a reply that arrives after
                    // onDestroyView is still kept for later taps but touches no view.
                    walletInfoBean = (WalletInfoBean) obj;
                    // unbind nulls both text views together, so checking tvBalance alone also
                    // covers tvBalanceNoPay.
                    if (tvBalance == null)
                        return;
                    /*余额信息*/
                    tvBalance.setText(walletInfoBean.getMoney() + "");

                    /*显示不可用余额*/
                    if (walletInfoBean.getFrozenMoney() > 0) {
                        // Reached only when the frozen amount is above zero; zero or less hides
                        // the label, and a GONE view also cannot be tapped.
                        tvBalanceNoPay.setVisibility(View.VISIBLE);
                        tvBalanceNoPay.setText("不可用余额：¥" + walletInfoBean.getFrozenMoney());
                    } else
                        tvBalanceNoPay.setVisibility(View.GONE);

                }
            }
        });
    }

    public static FinanceManageFragment newInstance(String param1, String param2) {
        FinanceManageFragment fragment = new FinanceManageFragment();
        Bundle args = new Bundle();
        args.putString(param1, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stored before initData because the request and every click target receive this activity.
        mActivity = getActivity();
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_finance_manage_layout, container, false);
        // Kept so onDestroyView can release the bindings made here.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears tvBalance and tvBalanceNoPay to null, which is why the success callback checks
        // tvBalance.
        unbinder.unbind();
    }


    @OnClick({R.id.tv_Recharge, R.id.tv_seeDetails, R.id.tv_withdraw, R.id.tv_Balance_No_Pay})
    public void onClick(View view) {
        // A tap is dropped when isDoubleClick(500) reports one too soon after the last.
        if (NoDoubleClickUtils.isDoubleClick(500))
            return;

        switch (view.getId()) {
            case R.id.tv_Recharge://充值
                RechargeActivity.start(mActivity);
                break;
            case R.id.tv_seeDetails://钱包明细
                WalletDetailActivity.start(mActivity, "1");

                break;
            case R.id.tv_withdraw://提现
                WithdrawActivity.start(mActivity);

                break;
            case R.id.tv_Balance_No_Pay://不可用余额
                // The bean is null until the first successful fetch, and before that this tap is
                // ignored.
                if (walletInfoBean != null)
                    FreezeActivity.start(mActivity, walletInfoBean);
                break;
        }
    }
}
