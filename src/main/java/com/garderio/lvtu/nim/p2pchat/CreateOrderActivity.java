/*
 * Collects the details of a service order for a one-to-one chat. These are title, amount, remarks,
 * a date range, a head count and an online or offline mode; offline orders also take linked trips
 * and up to three contract images and three insurance images. Images are uploaded one at a time
 * through onActivityResult, and photoType, set before the picker opens, decides which slot
 * receives the returned URL. On send, onViewClicked validates the inputs in a fixed order and
 * createServiceOrder posts them to the server. On success it builds a custom chat message carrying
 * a CreateOrderAttachment and hands it back in the result intent instead of sending it, so the
 * caller must open this screen through start and read the "message" extra.
 */
package com.garderio.lvtu.nim.p2pchat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.CreateServiceOrderBean;
import com.garderio.lvtu.bean.DynamicTripBean;
import com.garderio.lvtu.main.WebActivity;
import com.garderio.lvtu.me.MyTripActivity;
import com.garderio.lvtu.me.MyTripDetailsActivity;
import com.garderio.lvtu.nim.attachment.CreateOrderAttachment;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.ApiUrl;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.DateUtil;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.NumberUtil;
import com.garderio.lvtu.utils.RedPacketTextWatcher;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.UploadPicturesUtil;
import com.garderio.lvtu.utils.view.CustomDatePicker;
import com.garderio.lvtu.utils.view.SelectorPhotoDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 创建订单页面
 */
public class CreateOrderActivity extends BaseActivity {

	@BindView(R.id.toolbar_tv_back)
	TextView toolbarTvBack;
	@BindView(R.id.toolbar_tv_right)
	TextView toolbarTvRight;
	@BindView(R.id.toolbar_tv_title)
	TextView toolbarTvTitle;
	@BindView(R.id.et_title)
	EditText etTitle;
	@BindView(R.id.et_Amount)
	EditText etAmount;
	@BindView(R.id.et_Remarks)
	EditText etRemarks;
	@BindView(R.id.tv_onLine)
	TextView tvOnLine;
	@BindView(R.id.tv_OffLine)
	TextView tvOffLine;
	@BindView(R.id.ll_Trip)
	LinearLayout llTrip;
	@BindView(R.id.mTripRecyclerView)
	RecyclerView mTripRecyclerView;
	@BindView(R.id.rl_Photo)
	RelativeLayout rlPhoto;
	@BindView(R.id.img_dzht_one_add)
	ImageView imgDzhtOneAdd;
	@BindView(R.id.img_dzht_one)
	RoundedImageView imgDzhtOne;
	@BindView(R.id.img_dzht_two_add)
	ImageView imgDzhtTwoAdd;
	@BindView(R.id.img_dzht_two)
	RoundedImageView imgDzhtTwo;
	@BindView(R.id.img_dzht_three_add)
	ImageView imgDzhtThreeAdd;
	@BindView(R.id.img_dzht_three)
	RoundedImageView imgDzhtThree;
	@BindView(R.id.img_bxd_one_add)
	ImageView imgBxdOneAdd;
	@BindView(R.id.img_bxd_one)
	RoundedImageView imgBxdOne;
	@BindView(R.id.img_bxd_two_add)
	ImageView imgBxdTwoAdd;
	@BindView(R.id.img_bxd_two)
	RoundedImageView imgBxdTwo;
	@BindView(R.id.img_bxd_three_add)
	ImageView imgBxdThreeAdd;
	@BindView(R.id.img_bxd_three)
	RoundedImageView imgBxdThree;
	@BindView(R.id.tv_startTime)
	TextView tvStartTime;
	@BindView(R.id.tv_endTime)
	TextView tvEndTime;
	@BindView(R.id.tv_peopleNum)
	TextView tvPeopleNum;

	private Activity mActivity;
	private EasyRVAdapter tripAdapter;
	/**
	 * Trip rows for the list; it starts with one placeholder whose id and name are both "add" and
	 * which renders as the add button, and picked trips are inserted at index 0 so the placeholder
	 * stays last.
	 */
	private List<DynamicTripBean> tripList;

	/**
	 * Starts at 1 and is re-read from tvPeopleNum on every plus or minus tap; it is sent to the
	 * server as a string.
	 */
	private int peopleNum = 1;    //人数
	/**
	 * stateDate and endDate hold yyyy.MM.dd after a pick and stay empty until then; serviceType is
	 * "1" online or "2" offline; photoType "1" to "6" maps to contract slots 1 to 3 and insurance
	 * slots 4 to 6; an empty URL field means that slot has no upload.
	 */
	private String title, amount, stateDate = "", endDate = "", account, serviceType = "1", photoType = "", dzht1 = "", dzht2 = "", dzht3 = "", bxd1 = "", bxd2 = "", bxd3 = "";
	/**
	 * Rebuilt from the six URL fields only when sending in offline mode, and createServiceOrder
	 * serialises whatever entries they hold at that moment.
	 */
	private List<String> dzhtList, bxdList;

	/**
	 * The account is the order's counterparty and message recipient; the caller receives the built
	 * message in its own onActivityResult under requestCode.
	 */
	public static void start(Activity activity, String account, int requestCode) {
		Intent intent = new Intent(activity, CreateOrderActivity.class);
		intent.putExtra("account", account);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_createorder_layout);
		ButterKnife.bind(this);
		mActivity = this;
		account = getIntent().getStringExtra("account");
		// Without a counterparty no order can be addressed, so the screen closes at once without
		// setting a result.
		if (StringUtil.isEmpty(account)) {
			finish();
			return;
		}
		// Placeholder row for the add button, matched elsewhere by both fields being "add".
		DynamicTripBean dynamicTripBean = new DynamicTripBean();
		dynamicTripBean.setRoutePyId("add");
		dynamicTripBean.setRoutePyName("add");
		tripList = new ArrayList<>();
		tripList.add(dynamicTripBean);

		initView();
		initTripData();
		dzhtList = new ArrayList<>();
		bxdList = new ArrayList<>();
	}

	private void initView() {
		setAndroidNativeLightStatusBar(mActivity, true, false);

		Typeface iconFont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
		toolbarTvBack.setText(R.string.icon_fanhui);
		toolbarTvBack.setTypeface(iconFont);
		// The right toolbar item becomes the send button; padding and margins are raw pixel
		// values, not dp.
		toolbarTvRight.setText("发送");
		toolbarTvTitle.setText("创建订单");
		toolbarTvRight.setBackgroundResource(R.drawable.shape_fillet_theme_5dp);

		toolbarTvRight.setTextColor(getResources().getColor(R.color.white));
		toolbarTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		toolbarTvRight.setPadding(30, 0, 30, 0);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbarTvRight.getLayoutParams();
		params.rightMargin = 40;
		params.topMargin = 38;
		params.bottomMargin = 38;
		toolbarTvRight.setLayoutParams(params);

		etAmount.addTextChangedListener(new RedPacketTextWatcher(etAmount));

		mTripRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
	}

	@OnClick({R.id.tv_onLine, R.id.tv_OffLine, R.id.tv_PayInsurance, R.id.toolbar_tv_back, R.id.toolbar_tv_right, R.id.img_dzht_one, R.id.img_dzht_two,
			R.id.img_dzht_three, R.id.img_bxd_one, R.id.img_bxd_two, R.id.img_bxd_three, R.id.tv_startTime, R.id.tv_endTime, R.id.img_reduce, R.id.img_plus})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.toolbar_tv_back://返回
				// Each tap handler ignores taps within 500 ms of the previous one, so a quick
				// double tap cannot open two pickers or send twice.
				if (NoDoubleClickUtils.isDoubleClick(500)) return;
				finish();
				break;
			case R.id.toolbar_tv_right://发送
				if (NoDoubleClickUtils.isDoubleClick(500)) return;
				// Validation runs in this order and stops at the first failure with a toast:
				// title, start date, end date, offline images, then amount.
				title = etTitle.getText().toString();
				amount = etAmount.getText().toString();
				if (StringUtil.isEmpty(title)) {
					toast("请输入标题");
					return;
				}
				if (StringUtil.isEmpty(stateDate)) {
					toast("请选择开始时间");
					return;
				}
				if (StringUtil.isEmpty(endDate)) {
					toast("请选择结束时间");
					return;
				}
				// Offline orders need at least one contract and one insurance upload; empty slots
				// are skipped, so filling only slot 3 still gives a one-entry list.
				if (serviceType.equals("2")) {
					//线下，至少传一张电子合同和保险单
					dzhtList.clear();
					if (StringUtil.isNotEmpty(dzht1)) {
						dzhtList.add(dzht1);
					}
					if (StringUtil.isNotEmpty(dzht2)) {
						dzhtList.add(dzht2);
					}
					if (StringUtil.isNotEmpty(dzht3)) {
						dzhtList.add(dzht3);
					}
					if (dzhtList.size() < 1) {
						toast("请上传电子合同");
						return;
					}
					bxdList.clear();
					if (StringUtil.isNotEmpty(bxd1)) {
						bxdList.add(bxd1);
					}
					if (StringUtil.isNotEmpty(bxd2)) {
						bxdList.add(bxd2);
					}
					if (StringUtil.isNotEmpty(bxd3)) {
						bxdList.add(bxd3);
					}
					if (bxdList.size() < 1) {
						toast("请上传保险单");
						return;
					}
				}
				if (StringUtil.isEmpty(amount)) {
					toast("请输入金额");
					return;
				}
				// Zero or negative amounts are rejected; the comparison is done by NumberUtil on
				// the text, not on a parsed number.
				if (NumberUtil.compareLess(amount, "0") || NumberUtil.compareEqual(amount, "0")) {
					toast("请输入正确的金额");
					return;
				}
				createServiceOrder();//创建订单
				break;
			case R.id.tv_onLine://线上
				if (NoDoubleClickUtils.isDoubleClick(500)) return;
				// Tapping the already active mode does nothing, which keeps the styling from being
				// reapplied.
				if (serviceType.equals("1")) return;
				serviceType = "1";
				tvOnLine.setTextColor(getResources().getColor(R.color.white));
				tvOnLine.setBackgroundResource(R.drawable.shape_fillet_theme_left_8dp);
				tvOffLine.setTextColor(getResources().getColor(R.color.black_333));
				tvOffLine.setBackgroundResource(R.drawable.shape_fillet_white_right_8dp);

				// Online mode only hides the trip and photo sections; uploaded URLs and picked
				// trips stay in memory.
				llTrip.setVisibility(View.GONE);
				rlPhoto.setVisibility(View.GONE);
				break;
			case R.id.tv_OffLine://线下
				if (NoDoubleClickUtils.isDoubleClick(500)) return;
				if (serviceType.equals("2")) return;
				serviceType = "2";
				tvOnLine.setTextColor(getResources().getColor(R.color.black_333));
				tvOnLine.setBackgroundResource(R.drawable.shape_fillet_white_left_8dp);
				tvOffLine.setTextColor(getResources().getColor(R.color.white));
				tvOffLine.setBackgroundResource(R.drawable.shape_fillet_theme_right_8dp);

				llTrip.setVisibility(View.VISIBLE);
				rlPhoto.setVisibility(View.VISIBLE);
				break;
			case R.id.tv_PayInsurance://购买保险
				if (NoDoubleClickUtils.isDoubleClick(500)) return;
				WebActivity.start(mActivity, "购买保险", ApiUrl.WEB_ZHONGAN_BAOXIAN);
				break;
			case R.id.img_dzht_one://上传电子合同1
				if (NoDoubleClickUtils.isDoubleClick(500)) return;
				// photoType must be set before the picker opens, because the upload callback reads
				// it later to choose the slot.
				photoType = "1";
				showSelector();
				break;
			case R.id.img_dzht_two://上传电子合同2
				if (NoDoubleClickUtils.isDoubleClick(500)) return;
				photoType = "2";
				showSelector();
				break;
			case R.id.img_dzht_three://上传电子合同3
				if (NoDoubleClickUtils.isDoubleClick(500)) return;
				photoType = "3";
				showSelector();
				break;
			case R.id.img_bxd_one://保险单1
				if (NoDoubleClickUtils.isDoubleClick(500)) return;
				photoType = "4";
				showSelector();
				break;
			case R.id.img_bxd_two://保险单2
				if (NoDoubleClickUtils.isDoubleClick(500)) return;
				photoType = "5";
				showSelector();
				break;
			case R.id.img_bxd_three://保险单3
				if (NoDoubleClickUtils.isDoubleClick(500)) return;
				photoType = "6";
				showSelector();
				break;
			case R.id.tv_startTime://选择开始时间
				if (NoDoubleClickUtils.isDoubleClick(500)) return;
				selectTime(1);
				break;
			case R.id.tv_endTime://选择结束时间
				if (NoDoubleClickUtils.isDoubleClick(500)) return;
				selectTime(2);
				break;
			case R.id.img_reduce://减
				// The count is read back from the label, so the label is the source of truth
				// between taps.
				peopleNum = NumberUtil.toInt(tvPeopleNum.getText().toString());
				//方便界面处理   当peopleNum<=1时令其等于2  再-1 就是1
				if (peopleNum <= 1) {
					peopleNum = 2;
				}
				peopleNum -= 1;
				tvPeopleNum.setText(String.valueOf(peopleNum));
				break;
			case R.id.img_plus://加
				// Capped at 999: from 997 one tap gives 998, which is lifted to 999, and from 999
				// the 1000 drops back to 999.
				peopleNum = NumberUtil.toInt(tvPeopleNum.getText().toString());
				peopleNum += 1;
				if (peopleNum >= 998) peopleNum = 999;
				tvPeopleNum.setText(String.valueOf(peopleNum));
				break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and other non-OK results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 103:   //相册或相机
				case 102:
					// UploadPicturesUtil resolves the local path from the intent and the request
					// code; an empty path skips the upload silently.
					String filePath = UploadPicturesUtil.getFilePath(mActivity, data, requestCode);
					if (StringUtil.isNotEmpty(filePath)) {
						File file = new File(filePath);
						showProgress(false);
						// The progress dialog stays up until the server answers, and
						// dismissProgress runs on both success and failure.
						UserApi.upLoadFile("fileName", file, mActivity, new RequestCallback() {
							@Override
							public void onSuccess(int resultCode, Object object) {
								dismissProgress();
								// A non-200 result leaves the slot unchanged and shows no message.
								if (resultCode == 200) {
									String url = (String) object;
									switch (photoType) {
										case "1":
											// Uploading to a filled slot overwrites its URL, so
											// each slot holds at most one image.
											dzht1 = url;
											Glide.with(mActivity).load(url).placeholder(R.mipmap.icon_scenic_default_picture)
													.error(R.mipmap.icon_scenic_default_picture).into(imgDzhtOne);
											// Hiding the add icon reveals the loaded image in the
											// same slot.
											imgDzhtOneAdd.setVisibility(View.GONE);
											break;
										case "2":
											dzht2 = url;
											Glide.with(mActivity).load(url).placeholder(R.mipmap.icon_scenic_default_picture)
													.error(R.mipmap.icon_scenic_default_picture).into(imgDzhtTwo);
											imgDzhtTwoAdd.setVisibility(View.GONE);
											break;
										case "3":
											dzht3 = url;
											Glide.with(mActivity).load(url).placeholder(R.mipmap.icon_scenic_default_picture)
													.error(R.mipmap.icon_scenic_default_picture).into(imgDzhtThree);
											imgDzhtThreeAdd.setVisibility(View.GONE);
											break;
										case "4":
											bxd1 = url;
											Glide.with(mActivity).load(url).placeholder(R.mipmap.icon_scenic_default_picture)
													.error(R.mipmap.icon_scenic_default_picture).into(imgBxdOne);
											imgBxdOneAdd.setVisibility(View.GONE);
											break;
										case "5":
											bxd2 = url;
											Glide.with(mActivity).load(url).placeholder(R.mipmap.icon_scenic_default_picture)
													.error(R.mipmap.icon_scenic_default_picture).into(imgBxdTwo);
											imgBxdTwoAdd.setVisibility(View.GONE);
											break;
										case "6":
											bxd3 = url;
											Glide.with(mActivity).load(url).placeholder(R.mipmap.icon_scenic_default_picture)
													.error(R.mipmap.icon_scenic_default_picture).into(imgBxdThree);
											imgBxdThreeAdd.setVisibility(View.GONE);
											break;
									}
								}
							}

							@Override
							public void onFailed(String message) {
								dismissProgress();
								toast(message);
							}
						});
					}
					break;
				// Request 111 comes from MyTripActivity, launched by the placeholder row.
				case 111://从行程选择的  跳转到我的行程页面获取
					if (data != null) {
						DynamicTripBean dynamicTripBean = (DynamicTripBean) data.getSerializableExtra("dynamicTripBean");
						if (dynamicTripBean != null) {
							boolean flag = true;
							for (DynamicTripBean dynamicTripBean1 : tripList) {
								// Duplicates are detected by routePyId alone; a repeat pick shows
								// a toast and the list is left as it was.
								if (dynamicTripBean1.getRoutePyId().equals(dynamicTripBean.getRoutePyId())) {
									flag = false;
									break;
								}
							}
							if (flag) {
								// Inserting at 0 keeps the add placeholder as the last row.
								tripList.add(0, dynamicTripBean);
								tripAdapter.notifyDataSetChanged();
							} else {
								toast("不可重复添加");
							}
						}
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 选择相册或拍照dialog
	 */
	private void showSelector() {
		// Both choices hand off to UploadPicturesUtil, whose result returns through
		// onActivityResult and the 102 or 103 branch.
		new XPopup.Builder(mActivity)
				.dismissOnTouchOutside(true)
				.enableDrag(false)
				.asCustom(new SelectorPhotoDialog(mActivity, new SelectorPhotoDialog.onClickListener() {
					@Override
					public void toAlbum() {
						UploadPicturesUtil.choosePhoto(mActivity);
					}

					@Override
					public void toPictures() {
						UploadPicturesUtil.takePhoto(mActivity);
					}

				}))
				.show();
	}

	/**
	 * 行程
	 */
	private void initTripData() {
		// Later calls only refresh the existing adapter instead of building a new one.
		if (tripAdapter != null) {
			tripAdapter.notifyDataSetChanged();
			return;
		}
		tripAdapter = new EasyRVAdapter(mActivity, tripList, R.layout.item_senddynamic_trip_layout) {
			@Override
			protected void onBindData(EasyRVHolder holder, int position, Object item) {
				RelativeLayout rl_Trip = (RelativeLayout) holder.getView(R.id.rl_Trip);
				ImageView img_icon = (ImageView) holder.getView(R.id.img_icon);
				ImageView img_delete_Trip = (ImageView) holder.getView(R.id.img_delete_Trip);
				ImageView img_add_Trip = (ImageView) holder.getView(R.id.img_add_Trip);
				TextView tv_TripName = (TextView) holder.getView(R.id.tv_TripName);
				TextView tv_See = (TextView) holder.getView(R.id.tv_see);

				DynamicTripBean dynamicTripBean = tripList.get(position);
				// The placeholder shows only the add icon, while a real trip shows its icon, name,
				// view label and delete button.
				if (dynamicTripBean.getRoutePyId().equals("add") && dynamicTripBean.getRoutePyName().equals("add")) {   //添加
					img_add_Trip.setVisibility(View.VISIBLE);
					img_icon.setVisibility(View.GONE);
					img_delete_Trip.setVisibility(View.GONE);
					tv_TripName.setVisibility(View.GONE);
					tv_See.setVisibility(View.GONE);
				} else {
					img_add_Trip.setVisibility(View.GONE);
					img_icon.setVisibility(View.VISIBLE);
					img_delete_Trip.setVisibility(View.VISIBLE);
					tv_TripName.setVisibility(View.VISIBLE);
					tv_See.setVisibility(View.VISIBLE);
				}
				tv_TripName.setText(dynamicTripBean.getRoutePyName());
				img_delete_Trip.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (NoDoubleClickUtils.isDoubleClick(500)) return;
						// Removes the row at the bound position, then rebinds every row so the
						// listeners pick up the new positions; the placeholder has no delete
						// button to tap.
						tripList.remove(position);
						tripAdapter.notifyDataSetChanged();
					}
				});
				rl_Trip.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (NoDoubleClickUtils.isDoubleClick(500)) return;
						// The placeholder opens trip selection under request 111, while a real
						// trip opens its detail screen.
						if (dynamicTripBean.getRoutePyId().equals("add") && dynamicTripBean.getRoutePyName().equals("add")) {   //添加
							//去选择行程
							MyTripActivity.startForResult(mActivity, DemoCache.getAccount(), "1", 111);
						} else {
							MyTripDetailsActivity.start(mActivity, DemoCache.getAccount(), dynamicTripBean.getRoutePyId(), true, false);
						}
					}
				});
			}
		};
		mTripRecyclerView.setAdapter(tripAdapter);
	}

	/**
	 * 选择时间  dateType 1为开始时间  2为结束时间
	 */
	private void selectTime(final int dateType) {
		// The picker range runs from now to the same moment ten years later: the first four
		// characters give year Y, and the result is Y+10 followed by the unchanged rest of the
		// string.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		String now = df.format(new Date());
		int year = NumberUtil.toInt(now.substring(0, 4));
		String endTime = (year + 10) + now.substring(4, now.length());

		String title = "选择开始时间";
		if (dateType == 2) {
			title = "选择结束时间";
		}
		CustomDatePicker customDatePicker = new CustomDatePicker(mActivity, title, "1", new CustomDatePicker.ResultHandler() {
			@Override
			public void handle(String str) {
				// Only the date part before the first space is kept; the time part is dropped.
				String time = str.split(" ")[0];
				if (dateType == 1) {
					if (StringUtil.isEmpty(endDate) || endDate.equals("请选择")) {
						stateDate = time.replace("-", ".");
						tvStartTime.setText(stateDate);
					} else {
						// With separators removed, both dates become eight-digit yyyyMMdd numbers
						// whose numeric order matches date order, so ed below sd means the end
						// comes before the new start.
						String ed = endDate.replace(".", "");
						String sd = time.replace("-", "");
						if (NumberUtil.compareLess(ed, sd)) {
							toast("结束时间不得小于开始时间");
							return;
						}

						// Spans over 15 days are rejected, while exactly 15 is accepted; a
						// rejected pick keeps the previous start date.
						long days = DateUtil.daysBetween(str, endDate.replace(".", "-"));
						if (days > 15) {
							toast("起止时间不得相差15天");
							return;
						}
						// Stored and shown with dots; the dots are turned back into dashes
						// whenever the date is passed to DateUtil or the picker.
						stateDate = time.replace("-", ".");
						tvStartTime.setText(stateDate);
					}
				} else if (dateType == 2) {
					// Setting the end date mirrors the start-date branch: with no start yet it is
					// taken as is, otherwise order and the 15-day span are checked.
					if (StringUtil.isEmpty(stateDate) || stateDate.equals("请选择")) {
						endDate = time.replace("-", ".");
						tvEndTime.setText(endDate);
					} else {
						String sd = stateDate.replace(".", "");
						String ed = time.replace("-", "");
						if (NumberUtil.compareLess(ed, sd)) {
							toast("结束时间不得小于开始时间");
							return;
						}
						// Here the stored start date is the first argument and the raw picked
						// string the second, matching the start-then-end order used in the branch
						// above.
						long days = DateUtil.daysBetween(stateDate.replace(".", "-"), str);
						if (days > 15) {
							toast("起止时间不得相差15天");
							return;
						}
						endDate = time.replace("-", ".");
						tvEndTime.setText(endDate);
					}
				}
			}
		}, now, endTime);
		customDatePicker.showSpecificTime(false); // 不显示时和分
		customDatePicker.setIsLoop(false); // 不允许循环滚动
		// The picker opens on the current choice for that field, or on now when nothing has been
		// picked yet.
		if (dateType == 1) {
			if (StringUtil.isEmpty(stateDate) || stateDate.equals("请选择")) {
				customDatePicker.show(now);
			} else {
				customDatePicker.show(stateDate.replace(".", "-"));
			}
		} else if (dateType == 2) {
			if (StringUtil.isEmpty(endDate) || endDate.equals("请选择")) {
				customDatePicker.show(now);
			} else {
				customDatePicker.show(endDate.replace(".", "-"));
			}
		}
	}

	private void createServiceOrder() {
		String trips = "";
		// A single entry can only be the placeholder, which leaves trips as "". Otherwise the
		// placeholder is removed from a copy of tripList before the copy is serialised to JSON.
		if (tripList.size() > 1) { //如果只有一个  就是添加按钮
			// Filtering a copy leaves the placeholder in tripList, so the add row still shows if
			// the send fails.
			List<DynamicTripBean> sendTrips = new ArrayList<>(tripList);
			Iterator<DynamicTripBean> iterator = sendTrips.iterator();
			while (iterator.hasNext()) {
				DynamicTripBean dynamicTripBean = iterator.next();
				if (dynamicTripBean.getRoutePyName().equals("add") && dynamicTripBean.getRoutePyId().equals("add")) {
					iterator.remove();
				}
			}
			trips = JSONObject.toJSONString(sendTrips);
		}

		// Empty lists are sent as empty strings rather than "[]".
		String dzhts = "", bxds = "";
		if (dzhtList.size() > 0)//电子合同
			dzhts = JSONObject.toJSONString(dzhtList);
		if (bxdList.size() > 0)//保险单
			bxds = JSONObject.toJSONString(bxdList);

		showProgress(false);
		// peopleNum is the last value set by a plus or minus tap, or 1 if neither was tapped.
		UserApi.createServiceOrder(title, amount, etRemarks.getText().toString(),
				account, DemoCache.getAccount(), serviceType, trips, dzhts, bxds,
				peopleNum + "", stateDate, endDate, mActivity, new RequestCallback() {
					@Override
					public void onSuccess(int resultCode, Object object) {
						dismissProgress();
						// A non-200 result closes only the progress dialog; the screen stays open
						// with all inputs kept for a retry.
						if (resultCode == 200) {
							CreateServiceOrderBean bean = (CreateServiceOrderBean) object;
							CreateOrderAttachment attachment = new CreateOrderAttachment();
							// The attachment reuses the amount and title validated on send, plus
							// the id and timestamp returned by the server.
							attachment.setOrderAmount(amount);
							attachment.setOrderId(bean.getSorId());
							attachment.setOrderName(title);
							// A fixed order type is written into every attachment built here.
							attachment.setOrderType("201");
							attachment.setOrderTime(bean.getSorTimestampstr());
							attachment.setOrderUserId(DemoCache.getAccount());

							//自定义消息
							CustomMessageConfig config = new CustomMessageConfig();
							// enableHistory makes the message kept in the chat history once it is
							// sent.
							config.enableHistory = true;
							// 创建消息
							final IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P,
									"发送了一个订单", attachment, config);
							toast("发送成功");
							Intent intent = new Intent();
							intent.putExtra("message", message);
							// The caller finds the message under the "message" extra together with
							// RESULT_OK, and this screen then closes.
							setResult(RESULT_OK, intent);
							finish();
						}
					}

					@Override
					public void onFailed(String message) {
						// On failure the server message is shown and the screen stays open without
						// a result.
						dismissProgress();
						toast(message);
					}
				});
	}

}
