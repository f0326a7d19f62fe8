/*
 * Shows a horizontal, two-level strip of trip cards under a map, with a year label that opens a
 * year picker. initData fills fixed level-one and level-two lists. layoutData copies the list for
 * the current level into the adapter's list and either refreshes the adapter or builds a new one.
 * Tapping a card switches to level two and highlights it, and the revoke icon returns to level
 * one. The adapter callback, the click handler and the picker callback all share level, pos, list
 * and afterSelectionTime.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseLocationActivity;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.CustomDatePicker;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HistoricalFootprintsActivity extends BaseLocationActivity {

  private Activity mActivity;
  @BindView(R.id.toolbar_tv_back)
  TextView toolbarTvBack;
  @BindView(R.id.toolbar_tv_title)
  TextView toolbarTvTitle;

  /**
   * Starts the screen with no extras; nothing is read from the intent.
   */
  public static void start(Activity activity) {
    Intent it = new Intent(activity, HistoricalFootprintsActivity.class);
    activity.startActivity(it);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_historicalfootprints_layout);
    ButterKnife.bind(this);
    mActivity = this;

    // ButterKnife.bind must come first, because mapView is only assigned by the binding and
    // initMapView needs it non-null.
    initMapView(savedInstanceState, mapView, "1");
    initView();
    initData();
  }

  @BindView(R.id.map_View)
  MapView mapView;
  @BindView(R.id.img_revoke)
  ImageView imgRevoke;
  @BindView(R.id.tv_year)
  TextView tvYear;
  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;

  private void initView() {
    setAndroidNativeLightStatusBar(mActivity, true, false);
    // The back TextView's text is drawn with the asset icon font, so its characters render as an
    // icon.
    Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
    toolbarTvBack.setTypeface(iconfont);

    toolbarTvTitle.setText("历史足迹");
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
  }

  /**
   * Both lists are cleared before filling, so repeated calls do not duplicate entries; the loop
   * runs i from 1 to 6, giving six entries each, such as Day1 to Day6.
   */
  private void initData() {
    levelOneList.clear();
    levelTwoList.clear();
    for (int i = 1; i < 7; i++) {
      levelOneList.add("行程名称" + i);
      levelTwoList.add("Day" + i);
    }
    layoutData();
  }

  private List<String> levelOneList = new ArrayList<>();
  private List<String> levelTwoList = new ArrayList<>();
  /**
   * layoutData refills this same list in place, and onBindData reads it by position for titles and
   * for detecting the last item.
   */
  private List<String> list = new ArrayList<>();
  /**
   * 1 shows the trip list and 2 is entered after a card tap; pos is the tapped index and is
   * highlighted only while level is 2.
   */
  private int level = 1;
  private int pos;

  private void layoutData() {
    list.clear();
    if (level == 1) {
      list.addAll(levelOneList);
    } else {
      list.addAll(levelTwoList);
    }
    // adapter is null on the first call and after revoke, which forces a new adapter to be built
    // and attached; otherwise only a refresh is requested.
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    } else {
      adapter = new EasyRVAdapter(mActivity, list, R.layout.item_historicalfootprints_layout) {
        @Override
        protected void onBindData(EasyRVHolder viewHolder, final int position, Object item) {
          RoundedImageView imgChart = viewHolder.getView(R.id.img_Chart);
          ImageView imgProgress = viewHolder.getView(R.id.img_progress);

          View left_progress_line = viewHolder.getView(R.id.left_progress_line);
          View right_progress_line = viewHolder.getView(R.id.right_progress_line);
          TextView tv_title = viewHolder.getView(R.id.tv_title);
          TextView tv_FootprintNum = viewHolder.getView(R.id.tv_FootprintNum);

          // The first card hides its left connector and the last hides its right one; with six
          // cards, card 0 shows only a right line and card 5 only a left line.
          left_progress_line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
          right_progress_line.setVisibility(position == (list.size() - 1) ? View.GONE : View.VISIBLE);

          Glide.with(mActivity).load("http://store.is.autonavi.com/showpic/5d751d269b840f620b9f2deb768698a8").into(imgChart);
          tv_title.setText(list.get(position));
          tv_FootprintNum.setText("共" + position + "个足迹");

          // Both branches set scale and icon, because a recycled holder may still carry the 1.3
          // scale from an earlier highlighted card.
          if (level == 2 && pos == position) {
            imgChart.setScaleX(1.3f);
            imgChart.setScaleY(1.3f);
            imgProgress.setImageResource(R.mipmap.icon_progress_on_selected);
          } else {
            imgChart.setScaleX(1.0f);
            imgChart.setScaleY(1.0f);
            imgProgress.setImageResource(R.mipmap.icon_progress_not_selected);
          }
          // position is captured at bind time. A tap stores it as pos, enters level 2, shows
          // revoke and sets the year label to that index's level-one title. It also removes the
          // label's arrow, which revoke puts back, and then rebuilds the list.
          imgChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              pos = position;
              level = 2;
              imgRevoke.setVisibility(View.VISIBLE);
              tvYear.setText(levelOneList.get(position));
              tvYear.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
              layoutData();
            }
          });
        }
      };
      mRecyclerView.setAdapter(adapter);
    }
  }

  private EasyRVAdapter adapter;

  @OnClick({R.id.img_revoke, R.id.toolbar_tv_back, R.id.tv_year})
  public void onViewClicked(View view) {
    // One handler serves the revoke icon, the back button and the year label, so the clicked
    // view's id selects the branch.
    switch (view.getId()) {
      /*撤销*/
      case R.id.img_revoke:
        level = 1;
        imgRevoke.setVisibility(View.GONE);
        // The label is rebuilt from the last picked date; for example, "2019-05-03" splits to
        // "2019" and shows "2019年". With no pick yet, the fixed "2020年" is used.
        if (StringUtil.isNotEmpty(afterSelectionTime) && afterSelectionTime.contains("-")) {
          String[] split = afterSelectionTime.split("-");
          tvYear.setText(split[0] + "年");
        } else {
          tvYear.setText("2020年");
        }
        // Nulling adapter makes layoutData build a fresh adapter instead of only notifying the old
        // one.
        adapter = null;
        layoutData();
        // This restores the down arrow that a card tap removed from the year label.
        tvYear.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_down_jiantou), null);
        break;
      case R.id.toolbar_tv_back:
        break;
      case R.id.tv_year:
        // The picker opens only at level 1, because at level 2 the label shows a trip title
        // instead of a year.
        if (level == 1) {
          datePicker();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Holds the date part of the last picked time, or is empty until the first pick; it feeds both
   * the picker's start date and the year label on revoke.
   */
  private String afterSelectionTime = "";

  //产生时间选择器,初始化日期
  private void datePicker() {
    //当前日期
    String nowDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    // The range runs from the fixed lower bound up to now, and both bounds use the same
    // "yyyy-MM-dd HH:mm" pattern as nowDate.
    CustomDatePicker selectedDate = new CustomDatePicker(mActivity, "选择年份", "2", new CustomDatePicker.ResultHandler() {
      @Override
      public void handle(String time) {
        if (StringUtil.isNotEmpty(time) && time.contains("-")) {
          String[] split = time.split("-");
          // For time "2019-05-03 10:00", the date part "2019-05-03" is kept and "2019" becomes
          // "2019年". A time without "-" is ignored and leaves the label unchanged.
          afterSelectionTime = time.split(" ")[0];
          tvYear.setText(split[0] + "年");
        }
      }
    }, "1960-01-01 00:00", nowDate);
    selectedDate.showSpecificTime(false);
    selectedDate.setIsLoop(false);
    // The picker opens on the last chosen date, or on now if none has been chosen.
    if (StringUtil.isEmpty(afterSelectionTime)) {
      selectedDate.show(nowDate);
    } else {
      selectedDate.show(afterSelectionTime);
    }
  }
}
