/*
 * Shows the user's own trip projects (type 1) and service projects (type 2) with their review
 * state, or, when there are none, a list of offered projects from which trips, each with a price,
 * and services are picked and submitted for review. initData loads the user's projects and, when
 * that yields nothing or fails, falls through to getOCProjectList; both paths end in initAdapter,
 * whose outer list has only a header and a footer, each hosting a nested RecyclerView for trips or
 * services. The visibility of tvTip acts as the mode flag: visible selects the picking layouts
 * (loadHeaderLayout and loadFooterLayout over the OC lists), otherwise the display layouts
 * (loadTwoHeaderLayout and loadTwoFooterLayout over the user's lists). adapterTrip and
 * adapterService cache the nested adapters and are nulled before each new outer adapter is built.
 * Submitting, withdrawing and the success countdown all end by calling initData again.
 */
package com.garderio.lvtu.merchantcenter.managefragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lxj.xpopup.XPopup;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.base.ExamineProjectBean;
import com.garderio.lvtu.bean.ServiceProjectBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.CountDownCenterDialog;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.garderio.lvtu.utils.view.ServiceManageButtomDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

public class ServiceManageFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Its visibility must be set before initAdapter runs, because initAdapter picks the header and
     * footer layouts from it and the outer adapter's bind picks the binder from it again; if it
     * changed in between, the binder would look up views the inflated layout does not contain.
     */
    @BindView(R.id.tv_Tip)
    TextView tvTip;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private Activity mActivity;
    /**
     * adapter is the outer header-plus-footer adapter. adapterTrip and adapterService are the
     * nested adapters inside its header and footer: null means the next header or footer bind
     * builds them, non-null means that bind only refreshes them.
     */
    private EasyRVAdapter adapter, adapterTrip, adapterService;
    /**
     * Filled by initData from getMyProjectList: type 1 goes here, type 2 goes to myServiceList,
     * and any other type is dropped.
     */
    private List<ServiceProjectBean> myTripList = new ArrayList<>();
    private List<ServiceProjectBean> myServiceList = new ArrayList<>();
    /**
     * Offered trips from getOCProjectList. It is appended to without clearing, so it relies on
     * initData having emptied it first.
     */
    private List<ServiceProjectBean> OCTripList = new ArrayList<>();
    /**
     * Selected subset of OCTripList holding the same objects, so prices typed into a row's amount
     * field are already on the beans checked at confirm and sent by toExamineProject. Membership
     * uses contains and remove, so it follows ServiceProjectBean equality.
     */
    private List<ServiceProjectBean> OCTripListSel = new ArrayList<>();
    private List<ServiceProjectBean> OCServiceList = new ArrayList<>();
    private List<ServiceProjectBean> OCServiceListSel = new ArrayList<>();

    /**
     * Sends the withdraw request with only the activity, no project ids. On code 200 it reloads
     * everything through initData. Other codes only hide the progress.
     */
    private void deleteProject() {
        showProgress(false);
        NewUserApi.deleteProject(mActivity,
                new RequestCallback() {
                    @Override
                    public void onSuccess(int code, Object object) {
                        dismissProgress();
                        if (code == 200) {
                            initData();
                        }
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        dismissProgress();
                        toast(errorMessage);
                    }
                });
    }

    /**
     * Loads the offered projects into the picking mode. Callers set tvTip visible first, so
     * initAdapter then chooses the picking layouts.
     */
    private void getOCProjectList() {
        showProgress(false);
        // The cached adapters belong to views of the previous outer adapter. Nulling them makes
        // the new header and footer build fresh nested adapters instead of refreshing ones
        // attached to discarded views.
        if (adapter != null) {
            adapter = null;
        }
        if (adapterTrip != null) {
            adapterTrip = null;
        }
        if (adapterService != null) {
            adapterService = null;
        }
        NewUserApi.getOCProjectList(mActivity,
                new RequestCallback() {
                    @Override
                    public void onSuccess(int code, Object object) {
                        dismissProgress();
                        if (code == 200) {
                            List<ServiceProjectBean> serviceProjectBeanList = (List<ServiceProjectBean>) object;
                            // Three outcomes. A non-empty result is sorted by type and shown. An
                            // empty result with no own projects hides the list. An empty result
                            // while the user still has projects, which happens on the display
                            // mode's state button, leaves the current list on screen.
                            if (serviceProjectBeanList != null && serviceProjectBeanList.size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                for (ServiceProjectBean projectBean : serviceProjectBeanList) {
                                    if (projectBean.getType() == 1) {
                                        OCTripList.add(projectBean);
                                    } else if (projectBean.getType() == 2) {
                                        OCServiceList.add(projectBean);
                                    }
                                }
                                initAdapter();
                            } else if (myTripList.size() <= 0 && myServiceList.size() <= 0) {
                                mRecyclerView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        dismissProgress();
                        toast(errorMessage);
                    }
                });
    }

    /**
     * Builds the outer adapter whose only rows are a header and a footer. The layouts and binders
     * are chosen by tvTip, so this must run after the caller has settled tvTip.
     */
    private void initAdapter() {
        // The data list is empty, so the item count is just the header and footer and onBindData
        // is never reached.
        adapter = new EasyRVAdapter(mActivity, new ArrayList<>()) {
            @Override
            protected void onBindData(EasyRVHolder holder, int position, Object object) {
            }

            @Override
            public void onBindViewHolder(@NonNull EasyRVHolder holder, int position) {
                // Each header or footer row is stretched to at least the window width so its
                // nested list spans the screen.
                holder.itemView.setMinimumWidth((int) DensityUtils.getWindowWidth(mActivity));
                // -1 is the header view type, -2 the footer view type
                if (getItemViewType(position) == -1) {
                    if (tvTip.getVisibility() == View.VISIBLE) {
                        loadHeaderLayout(holder);
                    } else {
                        loadTwoHeaderLayout(holder);
                    }
                } else if (getItemViewType(position) == -2) {
                    if (tvTip.getVisibility() == View.VISIBLE) {
                        loadFooterLayout(holder);
                    } else {
                        loadTwoFooterLayout(holder);
                    }
                }
            }
        };
        // Picking mode uses a white background with the picking header and footer, display mode a
        // light grey background with the display ones.
        if (tvTip.getVisibility() == View.VISIBLE) {
            mRecyclerView.setBackgroundColor(Color.WHITE);
            adapter.setHeaderView(R.layout.item_service_manage_header_layout);
            adapter.setFooterView(R.layout.item_service_manage_footer_layout);
        } else {
            mRecyclerView.setBackgroundColor(Color.parseColor("#FFF7F7F9"));
            adapter.setHeaderView(R.layout.item_service_manage_header_two_layout);
            adapter.setFooterView(R.layout.item_service_manage_footer_two_layout);
        }
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Resets state and loads the user's projects, then chooses display or picking mode. It is the
     * common reload after deleting, submitting and the countdown.
     */
    private void initData() {
        showProgress(false);
        // All six lists are cleared so a reload neither duplicates entries nor keeps earlier
        // selections.
        myTripList.clear();
        myServiceList.clear();
        OCServiceListSel.clear();
        OCServiceList.clear();
        OCTripList.clear();
        OCTripListSel.clear();
        NewUserApi.getMyProjectList(mActivity,
                new RequestCallback() {
                    @Override
                    public void onSuccess(int code, Object object) {
                        dismissProgress();
                        if (code == 200) {
                            List<ServiceProjectBean> serviceProjectBeanList = (List<ServiceProjectBean>) object;
                            if (serviceProjectBeanList != null && serviceProjectBeanList.size() > 0) {
                                for (ServiceProjectBean projectBean : serviceProjectBeanList) {
                                    if (projectBean.getType() == 1) {
                                        myTripList.add(projectBean);
                                    } else if (projectBean.getType() == 2) {
                                        myServiceList.add(projectBean);
                                    }
                                }
                            } else {
                                tvTip.setVisibility(View.VISIBLE);
                                getOCProjectList();
                                return;
                            }
                        }
                        // Also reached when the code is not 200: the lists were just cleared, so
                        // that case goes to the else branch and into picking mode.
                        if (myTripList.size() > 0 || myServiceList.size() > 0) {
                            tvTip.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // The adapters are nulled so the display header and footer build new
                            // nested adapters over the user's lists instead of refreshing adapters
                            // that may still point at the OC lists.
                            if (adapter != null) {
                                adapter = null;
                            }
                            if (adapterTrip != null) {
                                adapterTrip = null;
                            }
                            if (adapterService != null) {
                                adapterService = null;
                            }
                            initAdapter();
                        } else {
                            tvTip.setVisibility(View.VISIBLE);
                            getOCProjectList();
                        }
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        // A failed load is handled like an empty one: the error is shown, then
                        // picking mode is loaded.
                        dismissProgress();
                        toast(errorMessage);
                        tvTip.setVisibility(View.VISIBLE);
                        getOCProjectList();
                    }
                });
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    /**
     * Binds the picking footer: a toggleable list of offered services, a selected-count label and
     * the confirm button. It is built once per outer adapter; later binds only refresh it.
     */
    private void loadFooterLayout(EasyRVHolder holder) {
        if (adapterService != null) {
            adapterService.notifyDataSetChanged();
        } else {
            RecyclerView myRecyclerView = holder.getView(R.id.recycler_Service);
            TextView tvServiceNum = holder.getView(R.id.tv_ServiceNum);
            TextView tvConfirm = holder.getView(R.id.tv_Confirm);
            myRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            // The row binder reads from OCServiceList directly, so the adapter's data and this
            // list must be the same instance.
            myRecyclerView.setAdapter(adapterService = new EasyRVAdapter(mActivity, OCServiceList, R.layout.item_service_manage_service_layout) {
                @Override
                protected void onBindData(EasyRVHolder holder, int position, Object object) {
                    RelativeLayout relativeLayout = holder.getView(R.id.rl);
                    TextView tvTitle = holder.getView(R.id.tv_Title);
                    TextView tvSubTitle = holder.getView(R.id.tv_Sub_Title);
                    ImageView imgSelected = holder.getView(R.id.img_Selected);
                    ServiceProjectBean projectBean = OCServiceList.get(position);
                    tvTitle.setText(projectBean.getTitle());
                    tvSubTitle.setText(projectBean.getValue());
                    // Selected rows get the theme background and the selected icon; others get the
                    // grey background and the unselected icon.
                    if (OCServiceListSel.contains(projectBean)) {
                        relativeLayout.setBackgroundResource(R.drawable.shape_fillet_theme_eff9f3_5dp);
                        imgSelected.setImageResource(R.mipmap.icon_on_select);
                    } else {
                        relativeLayout.setBackgroundResource(R.drawable.shape_fillet_grey_eee_5dp);
                        imgSelected.setImageResource(R.mipmap.icon_share_ofselect);
                    }
                }
            });
            adapterService.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position, Object data) {
                    // A tap adds the service if it is absent and removes it if present, then
                    // updates the count and redraws all rows.
                    ServiceProjectBean projectBean = OCServiceList.get(position);
                    if (OCServiceListSel.contains(projectBean)) {
                        OCServiceListSel.remove(projectBean);
                    } else {
                        OCServiceListSel.add(projectBean);
                    }
                    tvServiceNum.setText("" + OCServiceListSel.size());
                    adapterService.notifyDataSetChanged();
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm needs at least one selected trip or service. Services need no price,
                    // so only trips are checked further.
                    if (OCTripListSel.size() <= 0 && OCServiceListSel.size() <= 0) {
                        toast("请选择可支持的服务项目");
                        return;
                    }
                    // Each selected trip must have a price set, and the stored amount must lie in
                    // 1 to 99900. Because typed yuan are stored times 100, typing 999 gives 99900
                    // and passes, while typing 1000 gives 100000 and opens the range prompt. The
                    // first failing trip shows a prompt and aborts the confirm.
                    if (OCTripListSel.size() > 0) {
                        for (ServiceProjectBean projectBean : OCTripListSel) {
                            if (projectBean.isSettingMoney()) {
                                if (projectBean.getMoney() > 0 && projectBean.getMoney() <= 99900) {
                                    continue;
                                } else {
                                    XPopup.Builder builder = new XPopup.Builder(mActivity);
                                    builder.dismissOnTouchOutside(false).asCustom(new PromptDialog(mActivity, "提示", "设置价格超过限定范围\n" + "(暂可填写1-999元)", "", "我知道了", new PromptDialog.OnListener() {
                                        @Override
                                        public void onLeftButton() {

                                        }

                                        @Override
                                        public void onRightButton() {

                                        }
                                    })).show();
                                    return;
                                }
                            } else {
                                XPopup.Builder builder = new XPopup.Builder(mActivity);
                                builder.dismissOnTouchOutside(false).asCustom(new PromptDialog(mActivity, "提示", "请为您选择的服务项目设置价格后再确定", "", "我知道了", new PromptDialog.OnListener() {
                                    @Override
                                    public void onLeftButton() {

                                    }

                                    @Override
                                    public void onRightButton() {

                                    }
                                })).show();
                                return;
                            }
                        }
                    }
                    // Once the checks pass, the bottom dialog receives both selected lists, and
                    // its completion submits them through toExamineProject.
                    XPopup.Builder builder = new XPopup.Builder(mActivity);
                    builder.dismissOnTouchOutside(true).enableDrag(false).asCustom(new ServiceManageButtomDialog(mActivity, OCTripListSel,
                            OCServiceListSel, new ServiceManageButtomDialog.OnCompleteClickListener() {
                        @Override
                        public void onComplete() {
                            toExamineProject();
                        }
                    })).show();
                }
            });
        }
    }

    /**
     * Binds the picking header: a toggleable list of offered trips, each with a price field that
     * appears when the trip is selected. It is built once per outer adapter; later binds only
     * refresh it.
     */
    private void loadHeaderLayout(EasyRVHolder holder) {
        if (adapterTrip != null) {
            adapterTrip.notifyDataSetChanged();
        } else {
            RecyclerView myRecyclerView = holder.getView(R.id.recycler_Trip);
            TextView tvTripNum = holder.getView(R.id.tv_TripNum);
            myRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            myRecyclerView.setAdapter(adapterTrip = new EasyRVAdapter(mActivity, OCTripList, R.layout.item_service_manage_trip_layout) {
                @Override
                protected void onBindData(EasyRVHolder holder, final int position, Object object) {
                    RelativeLayout relativeLayout = holder.getView(R.id.rl);
                    View view = holder.getView(R.id.view);
                    TextView tvTitle = holder.getView(R.id.tv_Title);
                    TextView tvSubTitle = holder.getView(R.id.tv_Sub_Title);
                    ImageView imgSelected = holder.getView(R.id.img_Selected);
                    LinearLayout linearLayout = holder.getView(R.id.ll);
                    final EditText etAmount = holder.getView(R.id.et_Amount);
                    final ServiceProjectBean projectBean = OCTripList.get(position);
                    tvTitle.setText(projectBean.getTitle());
                    tvSubTitle.setText(projectBean.getValue());
                    // Only selected trips show the divider and the price row, so a price can be
                    // typed only after the trip is picked.
                    if (OCTripListSel.contains(projectBean)) {
                        relativeLayout.setBackgroundResource(R.drawable.shape_fillet_theme_line_5dp);
                        view.setVisibility(View.VISIBLE);
                        linearLayout.setVisibility(View.VISIBLE);
                        imgSelected.setImageResource(R.mipmap.icon_on_select);
                    } else {
                        relativeLayout.setBackgroundResource(R.drawable.shape_fillet_grey_eee_5dp);
                        view.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.GONE);
                        imgSelected.setImageResource(R.mipmap.icon_share_ofselect);
                    }
                    // Recycled rows may still carry the watcher of the trip they showed before.
                    // Removing it before setText keeps the text filled in below from being written
                    // into that other trip's bean.
                    TextWatcher oldWatcher = (TextWatcher) etAmount.getTag(R.id.et_Amount);
                    if (oldWatcher != null) {
                        etAmount.removeTextChangedListener(oldWatcher);
                        etAmount.setTag(R.id.et_Amount, null);
                    }
                    // The stored amount is divided by 100 with integer division for display, for
                    // example 2599 shows as "25". Unpriced trips show an empty field.
                    etAmount.setText(projectBean.isSettingMoney() ? "" + (int) (projectBean.getMoney() / 100) : "");
                    // The watcher is attached only when the field gains focus, so only text the
                    // user edits after focusing is written back. The tag keyed by the field's own
                    // id holds the current watcher, so at most one stays attached.
                    etAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                TextWatcher previous = (TextWatcher) etAmount.getTag(R.id.et_Amount);
                                if (previous != null) {
                                    etAmount.removeTextChangedListener(previous);
                                }
                                TextWatcher watcher = new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        // Clearing the field sets the amount to 0 and marks the
                                        // trip unpriced, which makes confirm refuse it.
                                        if (StringUtil.isEmpty(s.toString())) {
                                            projectBean.setMoney(0);
                                            projectBean.setSettingMoney(false);
                                        } else {
                                            // Typed yuan are stored times 100, for example "25"
                                            // becomes 2500.
                                            projectBean.setMoney(Integer.parseInt(s.toString()) * 100);
                                            projectBean.setSettingMoney(true);
                                        }
                                        // position and projectBean were captured at bind time, and
                                        // the bean is the same object already held in OCTripList,
                                        // so this set keeps the list unchanged.
                                        OCTripList.set(position, projectBean);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                    }
                                };
                                etAmount.setTag(R.id.et_Amount, watcher);
                                etAmount.addTextChangedListener(watcher);
                            }
                        }
                    });
                }
            });
            // A tap toggles the trip's selection, updates the count, and redraws only that row to
            // show or hide its price row.
            adapterTrip.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position, Object data) {
                    ServiceProjectBean projectBean = OCTripList.get(position);
                    if (OCTripListSel.contains(projectBean)) {
                        OCTripListSel.remove(projectBean);
                    } else {
                        OCTripListSel.add(projectBean);
                    }
                    tvTripNum.setText("" + OCTripListSel.size());
                    adapterTrip.notifyItemChanged(position);
                }
            });
        }
    }

    /**
     * Binds the display footer: the user's services, read-only, with a count label. It is built
     * once per outer adapter.
     */
    private void loadTwoFooterLayout(EasyRVHolder holder) {
        if (adapterService != null) {
            adapterService.notifyDataSetChanged();
        } else {
            RecyclerView myRecyclerView = holder.getView(R.id.myRecyclerView);
            LinearLayout ll = holder.getView(R.id.ll_item);
            TextView tvServiceNum = holder.getView(R.id.tv_Sel_Service_Num);
            myRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            ll.setMinimumWidth((int) DensityUtils.getWindowWidth(mActivity));
            myRecyclerView.setAdapter(adapterService = new EasyRVAdapter(mActivity, myServiceList, R.layout.item_service_manage_layout) {
                @Override
                protected void onBindData(EasyRVHolder holder, final int position, Object object) {
                    TextView tvTitle = holder.getView(R.id.tv_Title);
                    TextView tvSubTitle = holder.getView(R.id.tv_Sub_Title);
                    TextView tvAmount = holder.getView(R.id.tv_Amount);
                    View view = holder.getView(R.id.view);
                    ServiceProjectBean projectBean = myServiceList.get(position);
                    // Services show a grey price-on-request text instead of an amount.
                    tvAmount.setTextColor(Color.parseColor("#FFABABAB"));
                    tvAmount.setText("咨询后报价");
                    tvSubTitle.setText(projectBean.getValue());
                    tvTitle.setText(projectBean.getTitle());
                    // The divider is hidden on the last row only.
                    view.setVisibility(myServiceList.size() - 1 == position ? View.GONE : View.VISIBLE);
                }
            });
            tvServiceNum.setText("已选定制服务（" + myServiceList.size() + "）");
        }
    }

    /**
     * Binds the display header: the user's trips with prices, plus a review-state banner whose
     * button either withdraws the submission or goes back to picking. It is built once per outer
     * adapter.
     */
    private void loadTwoHeaderLayout(EasyRVHolder holder) {
        if (adapterTrip != null) {
            adapterTrip.notifyDataSetChanged();
        } else {
            RecyclerView myRecyclerView = holder.getView(R.id.myRecyclerView);
            TextView tvState = holder.getView(R.id.tv_State);
            TextView tvStateText = holder.getView(R.id.tv_State_Text);
            TextView tvStateButton = holder.getView(R.id.tv_State_Button);
            TextView tvTripNum = holder.getView(R.id.tv_Sel_Trip_Num);
            myRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            myRecyclerView.setAdapter(adapterTrip = new EasyRVAdapter(mActivity, myTripList, R.layout.item_service_manage_layout) {
                @Override
                protected void onBindData(EasyRVHolder holder, int position, Object object) {
                    TextView tvTitle = holder.getView(R.id.tv_Title);
                    TextView tvSubTitle = holder.getView(R.id.tv_Sub_Title);
                    TextView tvAmount = holder.getView(R.id.tv_Amount);
                    View view = holder.getView(R.id.view);
                    ServiceProjectBean projectBean = myTripList.get(position);
                    tvAmount.setTextColor(Color.parseColor("#FFFF1818"));
                    // The stored amount is shown in yuan with a decimal, for example 2500 shows as
                    // "¥25.0".
                    tvAmount.setText("¥" + projectBean.getMoney() / 100.0);
                    tvSubTitle.setText(projectBean.getValue());
                    tvTitle.setText(projectBean.getTitle());
                    view.setVisibility(myTripList.size() - 1 == position ? View.GONE : View.VISIBLE);
                }
            });
            tvTripNum.setText("已选行程设计（" + myTripList.size() + "）");
            // Guards the get(0) below. An empty user list leaves the banner as the layout defines
            // it and sets no click handler.
            if (myTripList.size() > 0 || myServiceList.size() > 0) {
                final ServiceProjectBean projectBean = myTripList.size() > 0 ? myTripList.get(0) : myServiceList.get(0);
                if (projectBean != null) {
                    // Review state is read from the first trip, or the first service when there
                    // are no trips: 1 is awaiting review, 2 passed, 3 rejected. Any other value
                    // leaves the texts the layout already holds.
                    if (projectBean.getpState() == 1) {
                        tvState.setText("提交待审核");
                        tvState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_under_review), null, null, null);
                        tvStateText.setText("提交成功，正在审核中");
                        tvStateButton.setText("撤销申请");
                        tvStateButton.setBackgroundResource(R.drawable.shape_fillet_line_30dp);
                        tvStateButton.setTextColor(Color.parseColor("#FF878787"));
                    } else if (projectBean.getpState() == 2) {
                        tvState.setText("审核已通过");
                        tvState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_on_select), null, null, null);
                        tvStateText.setText("已公开展示您的服务");
                        tvStateButton.setText("重新选择");
                        tvStateButton.setBackgroundResource(R.drawable.shape_fillet_line_30dp);
                        tvStateButton.setTextColor(Color.parseColor("#FF878787"));
                    } else if (projectBean.getpState() == 3) {
                        tvState.setText("审核未通过");
                        tvState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_of_select), null, null, null);
                        tvStateText.setText("请重新提交");
                        tvStateButton.setText("重新提交");
                        tvStateButton.setBackgroundResource(R.drawable.shape_fillet_red_line_30dp);
                        tvStateButton.setTextColor(Color.parseColor("#FFFF1818"));
                    }
                    tvStateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The state is read when the button is clicked, from the bean captured
                            // when the header was built. State 1 withdraws the pending submission;
                            // any other state returns to picking mode.
                            if (projectBean.getpState() == 1) {
                                deleteProject();
                            } else {
                                // Setting tvTip before getOCProjectList makes the rebuilt outer
                                // adapter use the picking layouts. The OC lists are still empty
                                // from the last initData, so they are not duplicated.
                                tvTip.setVisibility(View.VISIBLE);
                                getOCProjectList();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Stores param2 in the arguments under a key named by param1.
     */
    public static ServiceManageFragment newInstance(String param1, String param2) {
        ServiceManageFragment fragment = new ServiceManageFragment();
        Bundle args = new Bundle();
        args.putString(param1, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Converts the selected trips, then the selected services, into id-and-amount beans and
     * submits them in a single request. A trip's amount is its stored price times 100, as entered
     * in the price field.
     */
    private void toExamineProject() {
        List<ExamineProjectBean> projectBeanList = new ArrayList<>();
        for (ServiceProjectBean projectBean : OCTripListSel) {
            ExamineProjectBean examineProjectBean = new ExamineProjectBean();
            examineProjectBean.setId(projectBean.getId());
            examineProjectBean.setMoney(projectBean.getMoney());
            projectBeanList.add(examineProjectBean);
        }
        for (ServiceProjectBean projectBean : OCServiceListSel) {
            ExamineProjectBean examineProjectBean = new ExamineProjectBean();
            examineProjectBean.setId(projectBean.getId());
            examineProjectBean.setMoney(projectBean.getMoney());
            projectBeanList.add(examineProjectBean);
        }
        NewUserApi.toExamineProject(projectBeanList, mActivity,
                new RequestCallback() {
                    @Override
                    public void onSuccess(int code, Object object) {
                        dismissProgress();
                        // On success a countdown dialog opens that cannot be dismissed by touch or
                        // back. Its completion reloads through initData, so the screen shows
                        // whatever the server then returns.
                        if (code == 200) {
                            XPopup.Builder builder = new XPopup.Builder(mActivity);
                            builder.dismissOnTouchOutside(false).dismissOnBackPressed(false)
                                    .asCustom(new CountDownCenterDialog(mActivity, 1,
                                            new CountDownCenterDialog.onListener() {
                                                @Override
                                                public void complete() {
                                                    initData();
                                                }
                                            })).show();
                        }
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        dismissProgress();
                        toast(errorMessage);
                    }
                });
    }

    /**
     * mActivity is assigned before initView and initData because the layout manager, the adapters
     * and the requests all use it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        initView();
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the root layout and binds mRecyclerView and tvTip. The unbinder is kept for
        // onDestroyView.
        View view = inflater.inflate(R.layout.fragment_service_manage_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding releases the views bound in onCreateView.
        super.onDestroyView();
        unbinder.unbind();
    }
}
