/*
 * Lets the user pick service items for another user, whose id arrives in the intent, from two
 * tabs, then collects contact details and either pays for the trip items or sends a custom chat
 * message describing the customized services. start() packs the user id, the starting tab and two
 * lists into the intent, and onCreate reads them, loads that user's profile header and calls
 * switchConditions. switchConditions styles the tab headers, fills the footer and rebuilds the
 * list adapter. Row taps edit tripListSel or serviceListSel, which the footer, the bottom dialog
 * and the order calls all read. For tab 0 the chain is tv_Complete, SelServiceButtomDialog,
 * showPayTypeDialog, placeOrderProject, an optional password dialog, goPayProject, then a payment
 * SDK or startP2p; tab 1 goes from the bottom dialog straight to createServiceProject. Each
 * success path ends in startP2p, reached directly, from the aliPay success callback or from the
 * EventBus handler createTrip.
 */
package com.garderio.lvtu.service;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.HomePageInfoBean;
import com.garderio.lvtu.bean.SelServiceToPayBean;
import com.garderio.lvtu.bean.ServiceProjectBean;
import com.garderio.lvtu.bean.WeChatPayParamtBean;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.main.SessionHelper;
import com.garderio.lvtu.nim.attachment.CustomizedServiceAttachment;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.setting.SettingPayPwdActivity;
import com.garderio.lvtu.utils.EventBusUtils;
import com.garderio.lvtu.utils.GsonHelper;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.pay.MyALipayUtils;
import com.garderio.lvtu.utils.view.CountDownCenterDialog;
import com.garderio.lvtu.utils.view.PayDialogView;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.garderio.lvtu.utils.view.SelServiceButtomDialog;
import com.garderio.lvtu.utils.view.SelectPayTypeDialog;
import com.garderio.lvtu.wxapi.WXUtil;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 定制服务选择产品活动
 */
public class SelServiceActivity extends BaseActivity {
    /**
     * Header of tab 0; switchConditions resets its underline, weight, colour and size and then
     * highlights whichever tab currentPos names.
     */
    @BindView(R.id.tv_Trip_Service)
    TextView tvTripService;

    /**
     * Header of tab 1, styled by the same reset-then-highlight pass in switchConditions.
     */
    @BindView(R.id.tv_Customized_Service)
    TextView tvCustomizedService;

    /**
     * Shows "已选N件，" for tab 0 and is made INVISIBLE in tab 1, so it keeps its space in the layout.
     */
    @BindView(R.id.tv_Num)
    TextView tvNum;

    /**
     * Holds the tab 0 total in yuan, or the fixed text "咨询后报价" while tab 1 is active.
     */
    @BindView(R.id.tv_Amount)
    TextView tvAmount;

    /**
     * Order button; onCreate raises its bottom margin by the navigation bar height so the bar does
     * not cover it.
     */
    @BindView(R.id.tv_Complete)
    TextView tvComplete;

    /**
     * Footer label that is shown with the total in tab 0 and hidden in tab 1.
     */
    @BindView(R.id.tv_Text)
    TextView tvText;

    //头像
    @BindView(R.id.img_Avatar)
    RoundedImageView imgAvatar;

    //身份认证
    @BindView(R.id.img_Type)
    ImageView imgType;

    //昵称
    @BindView(R.id.tv_Name)
    TextView tvName;

    /**
     * Its LinearLayoutManager is set once in initView; each tab switch only swaps in a new
     * adapter.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * 0 selects the trip tab and 1 the customized tab, and it decides which list, footer and order
     * path are used; any other value styles neither tab but still shows tripList.
     */
    private int currentPos;

    /**
     * Replaced in onCreate by the "tripList" extra, so this empty list only exists before onCreate
     * runs.
     */
    private ArrayList<ServiceProjectBean> tripList = new ArrayList<>();

    /**
     * Replaced in onCreate by the "serviceList" extra in the same way as tripList.
     */
    private ArrayList<ServiceProjectBean> serviceList = new ArrayList<>();

    /**
     * The click handler keeps the selection as either one item with pType 1 on its own, or any
     * number of other items. contains and remove therefore depend on how ServiceProjectBean
     * defines equality.
     */
    private ArrayList<ServiceProjectBean> tripListSel = new ArrayList<>();//已选行程设计的

    /**
     * Follows the same pType 1 exclusivity rule as tripListSel and feeds createServiceProject.
     */
    private ArrayList<ServiceProjectBean> serviceListSel = new ArrayList<>();//已选定制服务的

    /**
     * The other user: the target of the profile load, the order and service calls, the custom
     * message and the chat session. onCreate finishes the activity if it is empty.
     */
    private String userId;//用户id

    private Activity mActivity;

    private EasyRVAdapter adapter;

    /**
     * Set only when the profile request returns code 200; before that it is null.
     */
    private HomePageInfoBean userInfoBean;

    //下单弹窗中填写的联系信息
    private String name;//联系人姓名

    /**
     * These contact fields stay null until the bottom dialog's onComplete fills them;
     * placeOrderProject sends name and phone, and createServiceProject uses all five.
     */
    private String phone;//联系人电话

    private String peopleNum;//出行人数

    private String tripDate;//出行日期

    private String dayNum;//游玩天数

    /**
     * @param uid      用户id
     */
    public static void start(Activity activity, String uid, int selectPos, ArrayList<ServiceProjectBean> tripListSel, ArrayList<ServiceProjectBean> serviceListSel) {
        // The lists passed as tripListSel and serviceListSel are stored under "tripList" and
        // "serviceList", which onCreate reads back as the full lists shown in each tab. Being
        // Serializable extras, their elements must be serializable too.
        Intent intent = new Intent(activity, SelServiceActivity.class);
        intent.putExtra("userId", uid);
        intent.putExtra("currentPos", selectPos);
        intent.putExtra("tripList", tripListSel);
        intent.putExtra("serviceList", serviceListSel);
        activity.startActivity(intent);
    }

    /**
     * Resets both headers to the unselected look, highlights the tab in currentPos, refreshes the
     * footer for that tab and rebuilds the adapter. It is called from onCreate and whenever the
     * user changes tab.
     */
    private void switchConditions() {
        //默认全未选中
        tvTripService.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.line_not_selected));
        tvCustomizedService.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.line_not_selected));
        //设置为Normal
        tvTripService.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvCustomizedService.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        //字体颜色为1A1A1A
        tvTripService.setTextColor(Color.parseColor("#FF1A1A1A"));
        tvCustomizedService.setTextColor(Color.parseColor("#FF1A1A1A"));
        //字体大小
        tvTripService.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvCustomizedService.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The selected header grows from 15sp to 19sp, turns bold black and gets the on-selected
        // underline drawable.
        switch (currentPos) {
            case 0:
                tvTripService.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.line_on_selected));
                tvTripService.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTripService.setTextColor(Color.parseColor("#FF000000"));
                tvTripService.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                //显示合计
                tvComplete.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.VISIBLE);

                tvText.setVisibility(View.VISIBLE);
                tvAmount.setVisibility(View.VISIBLE);

                if (tripListSel.size() > 0) {//已选择
                    int a = 0;//已选行程设计的分数
                    for (ServiceProjectBean b : tripListSel) {
                        a += b.getMoney();
                    }
                    // The sum is in cents and is shown in yuan with its cents. For example,
                    // 150 + 199 = 349 shows as ¥3.49.
                    String price = centsToYuan(a);
                    tvAmount.setText("¥" + price);
                    tvNum.setText("已选" + tripListSel.size() + "件，");
                } else {
                    // With nothing selected the footer reads "¥0" and "已选0件，".
                    tvAmount.setText("¥" + 0);
                    tvNum.setText("已选0件，");
                }
                break;
            // Tab 1 hides the count and label but leaves tvAmount and tvComplete visible, and
            // replaces the amount with fixed text.
            case 1:
                tvCustomizedService.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.line_on_selected));
                tvCustomizedService.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvCustomizedService.setTextColor(Color.parseColor("#FF000000"));
                tvCustomizedService.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                tvText.setVisibility(View.INVISIBLE);
                tvNum.setVisibility(View.INVISIBLE);
                tvAmount.setText("咨询后报价");
                break;
        }

        // Any currentPos other than 1 falls back to tripList, matching the default case of the
        // click handler.
        List<ServiceProjectBean> shList = currentPos == 1 ? serviceList : tripList;
        initAdapter(shList);
    }

    /**
     * valueOf(cents, 2) moves the point two places exactly, with no floating-point rounding.
     * stripTrailingZeros drops the zero cents, and toPlainString keeps the result out of exponent
     * form: 1000 becomes 10.00, then 1E+1 after stripping, and prints as "10", while 105 prints as
     * "1.05".
     */
    private static String centsToYuan(int cents) {
        return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        // The layout manager must exist before switchConditions attaches an adapter, which is why
        // onCreate calls initView first.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    /**
     * 初始化用户数据
     */
    private void initUserInfo() {
        // Both callbacks dismiss the progress view; on failure or a non-200 code the header keeps
        // its layout defaults.
        showProgress(false);
        NewUserApi.getHomePageInfo(userId, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    userInfoBean = (HomePageInfoBean) data;

                    Glide.with(mActivity)
                            .load(userInfoBean.getUrl())
                            .placeholder(R.drawable.nim_avatar_default)
                            .error(R.drawable.nim_avatar_default)
                            .into(imgAvatar);

                    // State 2 and state 3 each choose their own badge icon; any other state leaves
                    // imgType as the layout sets it.
                    if (userInfoBean.getAuthenticationState() == 2) {
                        imgType.setImageResource(R.mipmap.icon_personalcert_small_new);
                    } else if (userInfoBean.getAuthenticationState() == 3) {
                        imgType.setImageResource(R.mipmap.icon_unitcert_small_new);
                    }
                    tvName.setText(userInfoBean.getUsername());
                }
            }
        });
    }

    /**
     * Starts payment for already created order ids. payType 1 hands parameters to
     * WXUtil.weiChatPay and payType 2 passes the returned string to aliPay; any other type is
     * treated as already paid on a 200 reply and opens the countdown to chat. A 985 reply opens
     * the prompt that leads to SettingPayPwdActivity.
     */
    private void goPayProject(int payType, List<Integer> oids, String pwd){
        showProgress(false);
        NewUserApi.goPayProject(oids, payType, pwd, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    if (payType == 1) {
                        // The runtime type of data is not fixed here, so it is written out as JSON
                        // with fastjson and read back with Gson into the bean.
                        WeChatPayParamtBean bean = GsonHelper.getSingleton().fromJson(JSON.toJSONString(data), WeChatPayParamtBean.class);
                        WXUtil.weiChatPay(mActivity, bean);
                    } else if (payType == 2) {
                        String ali = (String) data;
                        // An empty or null order string ends the flow silently, with no toast and
                        // no chat.
                        if (StringUtil.isNotEmpty(ali)) {
                            aliPay(ali);
                        }
                    } else {
                        startP2p();
                    }
                } else if (code == 985) {
                    showPromptDialog();
                }
            }
        });
    }

    /**
     * Creates orders for the selected item ids with the contact name and phone, then pays for the
     * order ids the server returns. Type 3 first asks for a password through showPayPswDialog, and
     * the other types go straight to goPayProject with an empty password.
     */
    private void placeOrderProject(int payType, List<Integer> oids) {
        showProgress(false);
        NewUserApi.placeOrderProject(oids, name, "" + payType, phone, userId, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    List<SelServiceToPayBean> list = (List<SelServiceToPayBean>) data;
                    // A null or empty order list on a 200 reply does nothing further.
                    if (list != null && list.size() > 0) {
                        List<Integer> payIds = new ArrayList<>();
                        for (SelServiceToPayBean d : list) {
                            payIds.add(d.getOid());
                        }
                        if (payType == 3) {
                            showPayPswDialog(payIds);
                        } else {
                            goPayProject(payType, payIds, "");
                        }
                    }
                } else if (code == 985) {
                    showPromptDialog();
                }
            }
        });
    }

    /**
     * 创建定制服务项目
     */
    private void createServiceProject() {
        // Builds a custom attachment from serviceListSel and the contact fields, sends it as a P2P
        // message to userId, and reports the titles to the server. It opens the countdown without
        // waiting for either the message send or the server call to finish.
        CustomizedServiceAttachment serviceAttachment = new CustomizedServiceAttachment();
        List<CustomizedServiceAttachment.ServiceBean> serviceBeanList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (ServiceProjectBean bean : serviceListSel) {
            CustomizedServiceAttachment.ServiceBean sbean = new CustomizedServiceAttachment.ServiceBean();
            sbean.setTitle(bean.getTitle());
            sbean.setValue(bean.getValue());
            serviceBeanList.add(sbean);

            titleList.add(bean.getTitle());
        }
        serviceAttachment.setName(name);
        serviceAttachment.setTel(phone);
        serviceAttachment.setPeopleNum(peopleNum);
        serviceAttachment.setDate(tripDate);
        serviceAttachment.setDayNum(dayNum);

        serviceAttachment.setServiceList(serviceBeanList);
        //消息体
        CustomMessageConfig config = new CustomMessageConfig();
        //设置消息离线保存
        config.enableHistory = true;
        IMMessage message = MessageBuilder.createCustomMessage(userId, SessionTypeEnum.P2P, "服务需求", serviceAttachment, config);
        //发送定制服务
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        // The titles travel as a JSON array string, for example ["a","b"]; no callback is passed,
        // so a failure here is not reported to the user.
        NewUserApi.createServiceProject(dayNum, tripDate, name, peopleNum, phone, userId, JSON.toJSONString(titleList), mActivity);

        startP2p();
    }

    /**
     * 打开聊天页面
     */
    private void startP2p(){
        // Touch-outside and back are both disabled, so closing depends on the dialog itself. Its
        // complete() callback opens the P2P session with userId. The count argument is 3 in tab 1
        // and 2 in tab 0.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(Boolean.FALSE)
                .dismissOnBackPressed(Boolean.FALSE)
                .asCustom(new CountDownCenterDialog(mActivity, currentPos == 1 ? 3 : 2, new CountDownCenterDialog.onListener() {
                    @Override
                    public void complete() {
                        SessionHelper.startP2PSession(mActivity, userId);
                    }
                }))
                .show();
    }

    /**
     * Builds a fresh adapter over the given list on each call; obj is cast to List<Object> without
     * checking. Rows read the shared selection lists, and clicks edit them and refresh the footer.
     */
    private void initAdapter(Object obj) {
        if(adapter != null) adapter = null;

        (adapter = new EasyRVAdapter(mActivity, (List<Object>) obj, R.layout.item_sel_service_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, int viewType, Object item) {
                RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rl);
                ImageView img_Selected = (ImageView) holder.getView(R.id.img_Selected);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_Title);//标题
                TextView tvSubTitle = (TextView) holder.getView(R.id.tv_Sub_Title);//子标题
                TextView tv_Amount = (TextView) holder.getView(R.id.tv_Amount);//价格
                // Selected rows get the theme-coloured background and the check icon; the rest get
                // the grey background and the empty icon.
                if (currentPos == 0) {
                    ServiceProjectBean bean = tripList.get(viewType);
                    tvTitle.setText(bean.getTitle());
                    tv_Amount.setVisibility(View.VISIBLE);
                    tv_Amount.setTextColor(Color.parseColor("#FFFF1818"));
                    int nmb = bean.getMoney();
                    // Each row shows the exact price in yuan from cents, for example 250 as 2.5.
                    // The footer total keeps the cents too.
                    tv_Amount.setText("¥" + (nmb / 100.0));
                    tvSubTitle.setText(bean.getValue());
                    if (tripListSel.contains(bean)) {
                        rl.setBackgroundResource(R.drawable.shape_fillet_theme_eff9f3_5dp);
                        img_Selected.setImageResource(R.mipmap.icon_on_select);
                    } else {
                        rl.setBackgroundResource(R.drawable.shape_fillet_grey_eee_5dp);
                        img_Selected.setImageResource(R.mipmap.icon_share_ofselect);
                    }
                } else if (currentPos == 1) {
                    ServiceProjectBean bean = serviceList.get(viewType);
                    tvTitle.setText(bean.getTitle());
                    // Tab 1 rows have no price, so the amount view is GONE rather than left empty.
                    tv_Amount.setVisibility(View.GONE);
                    tvSubTitle.setText(bean.getValue());
                    if (serviceListSel.contains(bean)) {//当前选中的就选中样式
                        rl.setBackgroundResource(R.drawable.shape_fillet_theme_eff9f3_5dp);
                        img_Selected.setImageResource(R.mipmap.icon_on_select);
                    } else {
                        rl.setBackgroundResource(R.drawable.shape_fillet_grey_eee_5dp);
                        img_Selected.setImageResource(R.mipmap.icon_share_ofselect);
                    }
                }

            }
        }).setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                // Trace of the selection rule: tapping A then B (neither pType 1) gives [A,B];
                // tapping S (pType 1) gives [S]; tapping S again gives []; tapping A while [S] is
                // held gives [A].
                if (currentPos == 0) {//行程服务需求
                    ServiceProjectBean bean = tripList.get(position);
                    if(bean.getpType() != 1){
                        boolean isExistsSpecial = false;
                        for (ServiceProjectBean b : tripListSel){
                            if(b.getpType() == 1) {
                                isExistsSpecial = true;
                                break;
                            }
                        }
                        // When a pType 1 item is held, a tap on any other item replaces it instead
                        // of adding to it.
                        if(isExistsSpecial){
                            tripListSel.clear();
                            tripListSel.add(bean);
                        }else {
                            if (tripListSel.contains(bean)) {
                                tripListSel.remove(bean);
                            } else {
                                tripListSel.add(bean);
                            }
                        }
                    }else {
                        // Tapping the held pType 1 item clears the selection; tapping a new one
                        // drops everything else.
                        if (tripListSel.contains(bean)) {
                            tripListSel.clear();
                        } else {
                            tripListSel.clear();
                            tripListSel.add(bean);
                        }
                    }
                    tvComplete.setVisibility(View.VISIBLE);
                    tvNum.setVisibility(View.VISIBLE);

                    tvText.setVisibility(View.VISIBLE);
                    tvAmount.setVisibility(View.VISIBLE);
                    if (tripListSel.size() > 0) {//已选择
                        int a = 0;//已选行程设计的分数
                        for (ServiceProjectBean b : tripListSel) {
                            a += b.getMoney();
                        }
                        // This must match the total shown in switchConditions case 0, or the
                        // footer changes when the tab is re-selected. The cents are kept
                        // here too: 349 becomes ¥3.49.
                        String price = centsToYuan(a);

                        tvAmount.setText("¥" + price);
                        tvNum.setText("已选" + tripListSel.size() + "件，");
                    }else {
                        tvAmount.setText("¥" + 0);
                        tvNum.setText("已选0件，");
                    }
                    // All rows are rebound, because one tap can deselect many other rows.
                    adapter.notifyDataSetChanged();
                } else if (currentPos == 1) {//定制服务需求
                    // Same exclusivity rule as tab 0, applied to serviceListSel.
                    ServiceProjectBean bean = serviceList.get(position);

                    if(bean.getpType() != 1){
                        boolean isExistsSpecial = false;
                        for (ServiceProjectBean b : serviceListSel){
                            if(b.getpType() == 1) {
                                isExistsSpecial = true;
                                break;
                            }
                        }
                        if(isExistsSpecial){
                            serviceListSel.clear();
                            serviceListSel.add(bean);
                        }else {
                            if (serviceListSel.contains(bean)) {
                                serviceListSel.remove(bean);
                            } else {
                                serviceListSel.add(bean);
                            }
                        }
                    }else {
                        if (serviceListSel.contains(bean)) {
                            serviceListSel.clear();
                        } else {
                            serviceListSel.clear();
                            serviceListSel.add(bean);
                        }
                    }
                    // The footer is rewritten on each tap so tab 1 never shows a count or a total.
                    tvText.setVisibility(View.INVISIBLE);//点击后隐藏
                    tvNum.setVisibility(View.INVISIBLE);//点击后隐藏
                    tvAmount.setText("咨询后报价");//默认是这个文字
                    adapter.notifyDataSetChanged();
                }
            }
        });
        mRecyclerView.setAdapter(adapter);

    }

    /**
     * 显示支付类型弹窗
     */
    private void showPayTypeDialog(){
        // Collects the ids and the cent total of tripListSel. The chosen payType and the collected
        // ids are then passed to placeOrderProject.
        List<Integer> list = new ArrayList<>();
        int price = 0;
        for (ServiceProjectBean bean : tripListSel) {
            list.add(bean.getId());
            price += bean.getMoney();
        }
        // This is the same total as the footer, passed to the dialog as text. A total of
        // 349 cents is shown as "3.49".
        String p = centsToYuan(price);
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(new SelectPayTypeDialog(mActivity, "待支付", "" + p, new SelectPayTypeDialog.OnListener() {
                    @Override
                    public void selectIsOK(int payType, String pwd) {
                        placeOrderProject(payType, list);
                    }
                }))
                .show();
    }

    /**
     * The listeners are attached after show(). Back closes the dialog, forget-password closes it
     * and opens SettingPayPwdActivity, and the right button pays with the entered password.
     */
    private void showPayPswDialog(List<Integer> oids){
        PayDialogView pv = new PayDialogView(mActivity);
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(pv)
                .show();
        pv.setOnClickListenerOnBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pv.dismiss();
            }
        });
        pv.setOnClickListenerOnForgetPwd(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pv.dismiss();
                SettingPayPwdActivity.start(mActivity);
            }
        });
        pv.setOnClickListenerOnRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is read before dismiss so the view still holds it when goPayProject
                // is called with type 3.
                String pwd = pv.getPayeePwd();
                goPayProject(3, oids, pwd);
                pv.dismiss();
            }
        });
    }

    /**
     * The left button does nothing, and the right button opens SettingPayPwdActivity; this dialog
     * is reached from both order calls on a 985 reply.
     */
    private void showPromptDialog(){
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(Boolean.TRUE)
                .asCustom(new PromptDialog(mActivity, "提示", "您未设置支付密码,是否前往设置？", "取消", "确定", new PromptDialog.OnListener() {
                    @Override
                    public void onLeftButton() {

                    }
                    @Override
                    public void onRightButton() {
                        SettingPayPwdActivity.start(mActivity);
                    }
                }))
                .show();
    }

    /**
     * Payment success opens the countdown to chat; failure takes no action and shows no message.
     */
    private void aliPay(String aliString){
        new MyALipayUtils.ALiPayBuilder().setAppid("YOUR_ALIPAY_APP_ID").build()
                .goAliPay(aliString, mActivity, new MyALipayUtils.AlipayListener() {
            @Override
            public void onPaySuccess() {
                startP2p();
            }

            @Override
            public void onPayFailed() {

            }
        });
    }

    @OnClick({R.id.img_Back, R.id.tv_Complete, R.id.tv_Customized_Service,
            R.id.tv_Trip_Service})
    public void onClick(View view) {
        // Taps flagged by NoDoubleClickUtils.isDoubleClick(500) are dropped, so quick repeats
        // cannot open two dialogs or place two orders.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_Back:
                finish();
                break;
            case R.id.tv_Complete://立即下单
                // Checks run in this order: login, not the user's own account, then a non-empty
                // selection for the current tab.
                if(!Preferences.isLogin()){
                    LoginActivity.start(mActivity);
                    return;
                }
                //此处下单
                if(userId.equals(DemoCache.getAccount())){
                    toast("不可对自己进行此操作");
                    return;
                }
                if(currentPos == 0){
                    if(tripListSel.size() <= 0) {
                        toast("请选择需要的行程设计内容");
                        return;
                    }
                }else if(currentPos == 1){
                    if(serviceListSel.size() <= 0) {
                        toast("请选择需要的定制服务内容");
                        return;
                    }
                }
                // The bottom dialog receives both selections and the tab. onComplete stores the
                // contact fields first, because showPayTypeDialog, placeOrderProject and
                // createServiceProject read them from fields rather than arguments.
                new XPopup.Builder(mActivity)
                        .dismissOnTouchOutside(Boolean.TRUE)
                        .enableDrag(false)
                        .asCustom(new SelServiceButtomDialog(mActivity, tripListSel, serviceListSel, currentPos, new SelServiceButtomDialog.OnCompleteClickListener() {
                            @Override
                            public void onComplete(String name, String telephone, String people, String date, String day) {
                                SelServiceActivity.this.name = name;
                                SelServiceActivity.this.phone = telephone;
                                SelServiceActivity.this.peopleNum = people;
                                SelServiceActivity.this.tripDate = date;
                                SelServiceActivity.this.dayNum = day;
                                if(currentPos == 0){
                                    showPayTypeDialog();
                                }else {
                                    createServiceProject();
                                }
                            }
                        }))
                        .show();
                break;
            case R.id.tv_Trip_Service://行程服务需求
                // Tapping the tab already shown does nothing, so its adapter and footer are not
                // rebuilt.
                if (currentPos != 0) {
                    currentPos = 0;
                    switchConditions();
                }
                break;
            case R.id.tv_Customized_Service://定制服务需求
                if (currentPos != 1) {
                    currentPos = 1;
                    switchConditions();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_service_layout);
        ButterKnife.bind(this);
        mActivity = SelServiceActivity.this;
        // The cast assumes tvComplete sits inside a RelativeLayout in activity_sel_service_layout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)tvComplete.getLayoutParams();
        params.bottomMargin = ScreenUtil.getNavBarHeight(mActivity);
        tvComplete.setLayoutParams(params);
        // The extras are read before the userId check; an empty id finishes the activity before
        // EventBus registration and any network call.
        userId = getIntent().getStringExtra("userId");
        currentPos = getIntent().getIntExtra("currentPos", 0);
        tripList = (ArrayList<ServiceProjectBean>) getIntent().getSerializableExtra("tripList");
        serviceList = (ArrayList<ServiceProjectBean>) getIntent().getSerializableExtra("serviceList");
        if(StringUtil.isEmpty(userId)){
            toast("获取用户信息失败");
            finish();
            return;
        }
        // Registration is needed for createTrip to receive payment results; onDestroy unregisters
        // it.
        EventBusUtils.register(this);
        initView();
        initUserInfo();
        // initView must run before this so the RecyclerView already has its layout manager when
        // the adapter is attached.
        switchConditions();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events from reaching this activity after it is destroyed.
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Flips to false on the first "0" result and is never reset, so the countdown opens at most
     * once per activity through this handler.
     */
    private boolean isOnePayOnSuccess = true;
    //支付结果回调, 成功后只打开一次聊天页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createTrip(EventBusUtils.CommonEvent event) {
        // Only event id 101 is handled; other ids, a null bundle, an empty "payResult" or "-1"
        // return at once, and any value other than "0" is also ignored.
        if (event == null) return;
        if (event.id == 101) {
            Bundle bundle = event.data;
            if (bundle == null) return;
            String back = bundle.getString("payResult");
            if (StringUtil.isEmpty(back) || back.equals("-1"))
                return;
            if (back.equals("0")) {
                if (isOnePayOnSuccess) {
                    isOnePayOnSuccess = false;
                    startP2p();
                }
            }
        }
    }

}
