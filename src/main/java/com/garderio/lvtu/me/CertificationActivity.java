/*
 * Shows the certification centre screen and lets the user view, pay the bond for, or cancel a
 * personal or unit certification. Each time the screen resumes, initData fetches both
 * certifications from the server, rewrites the status labels and decides which rows and buttons
 * show. onViewClicked then reads the two cached beans and the rows' visibility to pick the next
 * screen or step. Cancelling is a chain: attestIsCencel asks the server whether cancelling is
 * allowed, showDialog asks the user to confirm, and cancelCertification does the cancel and closes
 * the screen.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.CertificationInfoBean;
import com.garderio.lvtu.bean.PersonalCertificationInfoBean;
import com.garderio.lvtu.bean.UnitCertificationInfoBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.setting.AgreementActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.view.PromptDialog;

/**
 * 认证中心的认证
 */
public class CertificationActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.img_personalcert)
    ImageView imgPersonalcert;
    @BindView(R.id.tv_personalcertType)
    TextView tvPersonalcertType;
    @BindView(R.id.rl_personalcert)
    RelativeLayout rlPersonalcert;
    @BindView(R.id.img_unitCert)
    ImageView imgUnitCert;
    @BindView(R.id.tv_unitCertType)
    TextView tvUnitCertType;
    @BindView(R.id.rl_unitCert)
    RelativeLayout rlUnitCert;
    @BindView(R.id.tv_Margin)
    TextView tvMargin;
    @BindView(R.id.tv_Cancel)
    TextView tvCancel;
    @BindView(R.id.rl_rule)
    RelativeLayout rlRule;

    /**
     * Held as a field so the anonymous callbacks and dialog listeners can use this activity as
     * their context.
     */
    private Activity mActivity;


    /**
     * Cached from the last successful fetch and null until then. onViewClicked replaces null with
     * an empty bean before opening the detail screen.
     */
    private UnitCertificationInfoBean unitInfoBean;
    private PersonalCertificationInfoBean personalInfoBean;

    /**
     * Opens this screen from any activity; it takes no extras because all data is loaded from the
     * server.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CertificationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_layout);
        ButterKnife.bind(this);

        mActivity = this;
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume, not just onCreate, refreshes the labels after the user returns
        // from the detail, bond or order screens.
        initData();
    }


    /**
     * 初始化的界面
     */
    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        // The back arrow is a glyph from the bundled icon font, so the text resource only draws
        // correctly with this typeface set.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(typeface);
        toolbarTvTitle.setText("认证");

    }

    private void initData() {
        // Resets every row and button to its default first; without this, rows hidden or buttons
        // shown by an earlier refresh would stay that way after the state changed.
        rlPersonalcert.setVisibility(View.VISIBLE);
        rlUnitCert.setVisibility(View.VISIBLE);
        rlRule.setVisibility(View.VISIBLE);
        tvMargin.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        showProgress(false);
        NewUserApi.getCertificationInfo(mActivity, new RequestCallback() {
            @Override
            public void onFailed(String errMsg) {
                dismissProgress();
                toast(errMsg);
            }

            @Override
            public void onSuccess(int retCode, Object data) {
                dismissProgress();
                // Only code 200 updates the screen; any other code, or a null bean, leaves the
                // defaults set above.
                if (retCode == 200) {
                    CertificationInfoBean bean = (CertificationInfoBean) data;
                    if (null != bean) {
                        unitInfoBean = bean.getUnitCertificationInfoBean();
                        personalInfoBean = bean.getPersonalCertificationInfoBean();
                        if (unitInfoBean != null) {
                            // States 1 to 4 pick the label text and colour; any other state leaves
                            // the label as it was.
                            if (unitInfoBean.getState() == 1) {
                                tvUnitCertType.setText("已提交，正在审核中");
                                tvUnitCertType.setTextColor(getResources().getColor(R.color.black_999));
                                //不能看押金，不能看取消认证
                            } else if (unitInfoBean.getState() == 2) {
                                //已通过，可看押金，可看取消认证
                                tvCancel.setVisibility(View.VISIBLE);
                                // When state is 2, the bond amount from Preferences decides the
                                // layout. Zero or less shows the pay-bond button and asks for
                                // payment; a positive amount hides the rule row instead.
                                if (Preferences.getBondMoney() <= 0) {
                                    tvMargin.setVisibility(View.VISIBLE);
                                    tvUnitCertType.setText("审核已通过，请缴纳保证金");

                                } else {
                                    rlRule.setVisibility(View.GONE);
                                    tvUnitCertType.setText("审核已通过");
                                }
                                tvUnitCertType.setTextColor(getResources().getColor(R.color.theme_color));
                            } else if (unitInfoBean.getState() == 3) {
                                tvUnitCertType.setText("审核未通过");
                                tvUnitCertType.setTextColor(getResources().getColor(R.color.red_color));
                            } else if (unitInfoBean.getState() == 4) {
                                tvUnitCertType.setText("已取消");
                                tvUnitCertType.setTextColor(getResources().getColor(R.color.black_999));
                            }
                            // A unit certification in state 1 or 2 hides the personal row, so the
                            // user cannot start a second certification. The personal block below
                            // hides the unit row in the same way.
                            if (unitInfoBean.getState() == 1 || unitInfoBean.getState() == 2) {
                                rlPersonalcert.setVisibility(View.GONE);
                            }
                        }
                        if (personalInfoBean != null) {
                            if (personalInfoBean.getState() == 1) {
                                tvPersonalcertType.setText("已提交，正在审核中");
                                tvPersonalcertType.setTextColor(getResources().getColor(R.color.black_999));
                                // 不可看押金，不可看取消认证
                            } else if (personalInfoBean.getState() == 2) {
                                //已通过
                                tvCancel.setVisibility(View.VISIBLE);
                                if (Preferences.getBondMoney() <= 0) {
                                    tvMargin.setVisibility(View.VISIBLE);
                                    tvPersonalcertType.setText("审核已通过，请缴纳保证金");

                                } else {
                                    rlRule.setVisibility(View.GONE);
                                    tvPersonalcertType.setText("审核已通过");
                                }
                                tvPersonalcertType.setTextColor(getResources().getColor(R.color.theme_color));
                            } else if (personalInfoBean.getState() == 3) {
                                tvPersonalcertType.setText("审核未通过");
                                tvPersonalcertType.setTextColor(getResources().getColor(R.color.red_color));

                            } else if (personalInfoBean.getState() == 4) {
                                tvPersonalcertType.setText("已取消");
                                tvPersonalcertType.setTextColor(getResources().getColor(R.color.black_999));

                            }
                            // Mirror of the unit check above. Which row stays visible is what the
                            // bond button later reads to tell the two kinds apart.
                            if (personalInfoBean.getState() == 1 || personalInfoBean.getState() == 2) {
                                rlUnitCert.setVisibility(View.GONE);
                            }

                        }
                    }

                }
            }
        });
    }


    @OnClick({R.id.toolbar_tv_back, R.id.rl_personalcert, R.id.rl_unitCert, R.id.tv_Margin, R.id.tv_Cancel, R.id.tv_rule})
    public void onViewClicked(View view) {
        // Any click is dropped when this check returns true for the 500 passed in, so a fast
        // repeat tap cannot open a screen twice.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
            case R.id.rl_personalcert: //查看认证资料
                if (null == personalInfoBean) {
                    personalInfoBean = new PersonalCertificationInfoBean();
                }
                PersonalCertActivity.start(mActivity, personalInfoBean);
                break;
            case R.id.rl_unitCert: // 单位认证资料

                if (null == unitInfoBean) {
                    unitInfoBean = new UnitCertificationInfoBean();
                }
                UnitCertActivity.start(mActivity, unitInfoBean);
                break;
            case R.id.tv_Margin://缴纳保证金页面

                // 判断当前两个认证的状态
                if (rlPersonalcert.getVisibility() == View.VISIBLE && rlUnitCert.getVisibility() == View.VISIBLE) {
                    //  无认证
                    return;
                }
                // The visible row names the kind in progress: personal visible and unit hidden
                // sends type "1", the reverse sends "2". If both rows are hidden, neither call
                // runs.
                if (rlPersonalcert.getVisibility() == View.VISIBLE && rlUnitCert.getVisibility() == View.GONE) {
                    MarginActivity.start(mActivity, "1");
                }
                if (rlPersonalcert.getVisibility() == View.GONE && rlUnitCert.getVisibility() == View.VISIBLE) {
                    MarginActivity.start(mActivity, "2");
                }
                break;
            case R.id.tv_Cancel: //取消认证

                // The unit bean is checked first; the personal bean is used when the unit bean is
                // null or, if the unit one is in review, to see whether the personal one passed.
                if (null != unitInfoBean) {
                    // Cancelling during review needs only a confirmation, unless the personal
                    // certification passed. Other states first ask the server whether cancelling
                    // is allowed.
                    if (unitInfoBean.getState() == 1 && (null == personalInfoBean || personalInfoBean.getState() != 2)) {
                        showDialog("1");
                    } else {
                        attestIsCencel();
                    }
                } else if (null != personalInfoBean) {
                    if (personalInfoBean.getState() == 1) {
                        showDialog("1");
                    } else {
                        attestIsCencel();
                    }
                }

                break;

            case R.id.tv_rule:// 查看规则
                AgreementActivity.start(mActivity, "5");
                break;

        }
    }


    /**
     * Asks the server whether cancelling is allowed now, and either cancels at once or shows a
     * dialog that explains why not.
     */
    private void attestIsCencel() {
        showProgress(false);
        NewUserApi.isCancelCertification(mActivity, new RequestCallback() {
            @Override
            public void onFailed(String errMsg) {
                dismissProgress();
                toast(errMsg);
            }

            @Override
            public void onSuccess(int retCode, Object data) {
                dismissProgress();
                if (retCode == 200) {
                    // Code 200 cancels right away, with no further confirmation.
                    cancelCertification();
                } else if (retCode == 149) {
                    // Codes 149 and 153 open dialogs "2" and "3". Any other code assumes data is a
                    // String message and casts it for the toast.
                    showDialog("2");
                } else if (retCode == 153) {
                    showDialog("3");

                } else {
                    toast((String) data);
                }

            }
        });
    }

    /**
     * 取消认证
     */
    private void cancelCertification() {
        showProgress(false);
        // Only code 200 shows a toast and closes the screen; other codes just hide the progress
        // indicator and leave the screen open.
        NewUserApi.cancelCertification(mActivity, new RequestCallback() {
            @Override
            public void onFailed(String errMsg) {
                dismissProgress();
                toast(errMsg);
            }

            @Override
            public void onSuccess(int retCode, Object data) {
                dismissProgress();
                if (retCode == 200) {
                    toast("已取消认证");
                    finish();
                }
            }
        });
    }


    /**
     * Each type sets the text for both buttons and, below, what each button does. A type outside
     * "1" to "3" shows an empty dialog whose buttons do nothing.
     */
    private void showDialog(String shotType) {
        // 1：审核中仍要取消；2：有未完成的服务单；3：提前取消扣除保证金
        String content = "";
        String leftText = "";
        String rightText = "";
        switch (shotType) {
            case "1":
                content = "认证资料已提交，审核员正在审核，是否仍要取消认证？";
                leftText = "确定";
                rightText = "再想想";

                break;
            case "2":
                content = "有未完成的服务单待完成，服务完成后才可取消认证。";
                leftText = "取消";
                rightText = "前往";

                break;
            case "3":
                content = "提前取消认证（入驻）则扣除保证金总额5%作为解约违约金，若退出时对平台或其他用户造成损失出现赔偿的，还须扣除相应金额，若金额大于保证金的，以实际金额为准进行补充，否则将承担相应的法律责任。";
                leftText = "取消";
                rightText = "继续";
                break;
        }
        // Tapping outside closes the dialog without running either button's action.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .asCustom(new PromptDialog(mActivity, "提示", content, leftText, rightText, new PromptDialog.OnListener() {
                    @Override
                    public void onLeftButton() {
                        // In type "1" the left button is the confirm one, so it cancels; the right
                        // "think again" button only closes the dialog.
                        if (shotType.equals("1")) {
                            cancelCertification();
                        }

                    }

                    @Override
                    public void onRightButton() {
                        // Type "2" sends the user to their orders to finish the open ones. Type
                        // "3" continues the cancel after the bond penalty notice.
                        if (shotType.equals("2")) {
                            NewMyOrderActivity.start(mActivity);
                        }
                        if (shotType.equals("3")) {
                            //取消认证
                            cancelCertification();

                        }
                    }
                }))
                .show();
    }

}
