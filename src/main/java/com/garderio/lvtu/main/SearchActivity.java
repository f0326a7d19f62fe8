/*
 * Runs AMap POI searches within one city and shows the results in a paged, pull-to-refresh list.
 * Text changes, refresh and load-more each set searchName and pageNum and call search, which
 * starts an asynchronous query for 30 items per page. onPoiSearched appends a result to the shared
 * pois list only while its query string still equals searchName. It then shows the list with one
 * of two adapters: a plain title list for typed text, or a richer default list with photo, rating
 * and distance when the box is empty. Launch extras pick the mode: a tap either opens the details
 * screen or returns the item to the caller, and in multi-select mode picked items return together
 * through the batch-join button.
 */
package com.garderio.lvtu.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own POI search callback; search registers it by casting mActivity, which
 * onCreate sets to this.
 */
public class SearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.mRefreshLayout)
  MyRefreshLayout mRefreshLayout;
  @BindView(R.id.rl)
  RelativeLayout rl;
  @BindView(R.id.et_search)
  EditText etSearch;
  @BindView(R.id.tv_BatchJoin)
  TextView tvBatchJoin;

  private Activity mActivity;
  /**
   * Both adapters wrap the same pois list, and only one is attached at a time; onPoiSearched nulls
   * the idle one so that switching back builds and attaches it anew.
   */
  private EasyRVAdapter mAdapter, defaultAdapter;

  /**
   * pois holds every page loaded for the current text. forResultList holds multi-select picks; no
   * text change or refresh empties it.
   */
  private ArrayList<PoiItem> pois = new ArrayList<>();
  private ArrayList<PoiItem> forResultList = new ArrayList<>();
  private String cityName = "";
  /**
   * Page index sent to the query, starting at 1; new text and refresh reset it, and load-more
   * increments it.
   */
  private int pageNum = 1;
  private String searchName = "";
  /**
   * isShow turns on multi-select in the default list, and isOpenDetails makes a tap open details
   * instead of returning a result. isLoadMore turns false once a page comes back short.
   */
  private boolean isShow = false;
  private boolean isOpenDetails = false;
  private boolean isLoadMore = true;

  private void initView() {
    setAndroidNativeLightStatusBar(mActivity, true, false);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing and notifying before the search keeps stale rows from showing while page 1
        // reloads.
        pois.clear();
        if (mRecyclerView.getAdapter() != null) mRecyclerView.getAdapter().notifyDataSetChanged();
        isLoadMore = true;
        pageNum = 1;
        search();
      }
    });
    mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, pages of 30, 30 and 12 items: the 12-item page sets isLoadMore false, so
        // the next pull only marks the list as fully loaded and sends no query.
        if (isLoadMore) {
          pageNum++;
          search();
        } else {
          refreshLayout.setNoMoreData(true);
        }
      }
    });
    etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Every keystroke restarts from page 1 with the new text; replies for earlier text are
        // discarded in onPoiSearched.
        if (pois.size() > 0) {
          pois.clear();
          if (mRecyclerView.getAdapter() != null) mRecyclerView.getAdapter().notifyDataSetChanged();
        }
        searchName = charSequence.toString();
        isLoadMore = true;
        // Re-enables loading more, which a short page for earlier text may have turned off.
        mRefreshLayout.setNoMoreData(false);
        pageNum = 1;
        search();
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }

  @Override
  public void onPoiSearched(PoiResult poiResult, int i) {
    // The refresh and load-more indicators end on every reply, including failures and stale
    // replies.
    if (mRefreshLayout != null) {
      mRefreshLayout.finishRefresh();
      mRefreshLayout.finishLoadMore();
    }
    dismissProgress();
    // Only code 1000 updates the list; any other code leaves pois unchanged.
    if (i == 1000) {
      if (poiResult != null && poiResult.getQuery() != null) {
        String queryString = poiResult.getQuery().getQueryString();
        // A null query string counts as empty, so it matches an empty box. If the user types "ab"
        // and then "abc", a late reply for "ab" returns here without touching pois.
        if (!(queryString == null ? "" : queryString).equals(searchName)) return;
        // With a page size of 30, a short page is the last one. A last page of exactly 30 keeps
        // loading on, and the following empty page then turns it off.
        if (poiResult.getPois().size() < 30) {
          isLoadMore = false;
        }
        pois.addAll(poiResult.getPois());
        // Choosing the adapter by the reply's query string matches the current text, because of
        // the check above.
        if (StringUtil.isEmpty(poiResult.getQuery().getQueryString())) {
          if (mAdapter != null) mAdapter = null;
          loadDefaultData();
        } else {
          if (defaultAdapter != null) defaultAdapter = null;
          loadData();
        }
      }
    }
  }

  @Override
  public void onPoiItemSearched(PoiItem poiItem, int i) {

  }

  private void loadData() {
    // Because the adapter wraps pois itself, notifying it is enough to show newly appended pages.
    if (mAdapter != null) {
      mAdapter.notifyDataSetChanged();
    } else {
      (mAdapter = new EasyRVAdapter(mActivity, pois, R.layout.item_searchdata_layout) {
        @Override protected void onBindData(EasyRVHolder viewHolder, int position, Object itemData) {
          TextView tvName = viewHolder.getView(R.id.tv_name);
          TextView tvCoordinate = viewHolder.getView(R.id.tv_coordinate);
          PoiItem poiItem = pois.get(position);
          tvName.setText(poiItem.getTitle());
          tvCoordinate.setText(
              poiItem.getCityName() + "-" + poiItem.getAdName() + "-" + poiItem.getSnippet());
        }
      }).setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position, Object itemData) {
          if (!NoDoubleClickUtils.isDoubleClick(500)) onFinish(pois.get(position));
        }
      });
      mRecyclerView.setAdapter(mAdapter);
    }
  }

  private void loadDefaultData() {
    if (defaultAdapter != null) {
      defaultAdapter.notifyDataSetChanged();
    } else {
      (defaultAdapter =
          new EasyRVAdapter(mActivity, pois, R.layout.item_searchdata_default_layout) {
            @Override protected void onBindData(EasyRVHolder viewHolder, int position,
                Object itemData) {
              RoundedImageView imgChart = viewHolder.getView(R.id.img_chart);
              ImageView imgSelected = viewHolder.getView(R.id.img_isSelected);
              TextView tvTitle = viewHolder.getView(R.id.tv_title);
              TextView tvAddress = viewHolder.getView(R.id.tv_address);
              RatingBar ratingBar = viewHolder.getView(R.id.mRatingBar);
              PoiItem poiItem = pois.get(position);
              List<Photo> photos = poiItem.getPhotos();
              // The check mark shows only in multi-select mode, and its icon reflects whether
              // forResultList contains this item.
              imgSelected.setVisibility(isShow ? View.VISIBLE : View.GONE);
              if (forResultList.contains(poiItem)) {
                imgSelected.setImageResource(R.mipmap.icon_on_select);
              } else {
                imgSelected.setImageResource(R.mipmap.icon_share_ofselect);
              }
              // Only the first photo is loaded; an item with no photos gets the default picture
              // directly.
              if (photos != null && photos.size() > 0) {
                Glide.with(mActivity)
                    .load(photos.get(0).getUrl())
                    .placeholder(R.mipmap.icon_scenic_default_picture)
                    .fallback(R.mipmap.icon_scenic_default_picture)
                    .error(R.mipmap.icon_scenic_error_picture)
                    .into(imgChart);
              } else {
                imgChart.setImageResource(R.mipmap.icon_scenic_default_picture);
              }
              tvTitle.setText(poiItem.getTitle());
              // An empty rating string shows zero stars; otherwise the text is parsed as a float.
              if (StringUtil.isEmpty(poiItem.getPoiExtension().getmRating())) {
                ratingBar.setRating(0);
              } else {
                ratingBar.setRating(Float.valueOf(poiItem.getPoiExtension().getmRating()));
              }
              // Straight-line metres from the position in Constants to the POI, times 0.001 for
              // kilometres. For example, 12345 m becomes 12.345, which "#0.0" formats as "12.3".
              double lineDistance = CoordinateConverter.calculateLineDistance(
                  new DPoint(Constants.CURRENT_LATITUDE, Constants.CURRENT_LONGITUDE),
                  new DPoint(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()))
                  * 0.001;
              DecimalFormat df = new DecimalFormat("#0.0");
              String s = " | 距您" + df.format(lineDistance) + "公里";
              tvAddress.setText(poiItem.getProvinceName() + "·" + poiItem.getCityName() + s);
            }
          }).setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object itemData) {
              // In multi-select mode a tap toggles the item in forResultList and rebinds only that
              // row, so the check mark updates.
              if (isShow) {
                PoiItem poiItem = pois.get(position);
                if (forResultList.contains(poiItem)) {
                  forResultList.remove(poiItem);
                } else {
                  forResultList.add(poiItem);
                }
                defaultAdapter.notifyItemChanged(position);
              } else {
                if (!NoDoubleClickUtils.isDoubleClick(500)) onFinish(pois.get(position));
              }
            }
          });
      mRecyclerView.setAdapter(defaultAdapter);
    }
  }

  private void onFinish(PoiItem poiItem) {
    // Launches from start set isOpenDetails; those from startForResult leave it false, so they
    // always return the tapped item as a result.
    if (isOpenDetails) {
      ScenicSpotDetailsActivity.start(mActivity, poiItem.getPoiId());
    } else {
      Intent intent = new Intent();
      intent.putExtra("searchData", poiItem);
      mActivity.setResult(RESULT_OK, intent);
      finish();
    }
  }

  /**
   * 搜索
   */
  private void search() {
    // The rl view shows only while the box is empty. The batch-join button is visible only for an
    // empty box in multi-select mode and is otherwise INVISIBLE, so it still takes up its space.
    rl.setVisibility(StringUtil.isEmpty(this.searchName) ? View.VISIBLE : View.GONE);
    tvBatchJoin.setVisibility(StringUtil.isEmpty(searchName) && isShow ? View.VISIBLE : View.INVISIBLE);
    // An empty box searches with the first type-code list and typed text with the second; both go
    // into the query unchanged.
    String typeStr = StringUtil.isEmpty(searchName)
        ? "110101|110102|110103|110104|110200|110201|110202|110203|110203|110204|110205|110206|110207|110208|110209|140100|061000|061001|060100|060101|060102|060103"
        : "010000|020000|030000|040000|050000|060000|070000|080000|080000|090000|100000|110000|120000|130000|140000|150000|160000|170000|180000|190000|200000|220000|970000|990000|991000|991001|991400|991401";

    PoiSearch.Query query = new PoiSearch.Query(searchName, typeStr, cityName);
    query.setPageSize(30);
    query.setPageNum(pageNum);
    // Limits results to cityName.
    query.setCityLimit(true);
    // Requests extended fields for each item; the default list reads photos and the rating
    // extension from them.
    query.setExtensions("all");
    // The progress shown here is dismissed when onPoiSearched is called.
    if (StringUtil.isEmpty(searchName)) showProgress(true);
    PoiSearch poiSearch = new PoiSearch(mActivity, query);
    poiSearch.setOnPoiSearchListener((PoiSearch.OnPoiSearchListener) mActivity);
    poiSearch.searchPOIAsyn();
  }

  /**
   * Opens the screen for browsing: isShow stays false, and a tap opens details when isOpenDetails
   * is true.
   */
  public static void start(Activity activity, String cityName, boolean isOpenDetails) {
    Intent intent = new Intent(activity, SearchActivity.class);
    intent.putExtra("cityName", cityName);
    intent.putExtra("isOpenDetails", isOpenDetails);
    activity.startActivity(intent);
  }

  /**
   * Opens the screen for a result; the caller receives "searchData" for a single tap or
   * "searchDataList" for a batch.
   */
  public static void startForResult(Activity activity, String cityName, boolean isShow,
      int requestCode) {
    Intent intent = new Intent(activity, SearchActivity.class);
    intent.putExtra("cityName", cityName);
    intent.putExtra("isShow", isShow);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_layout);
    ButterKnife.bind(this);
    mActivity = this;
    cityName = getIntent().getStringExtra("cityName");
    // Missing extras default to false, giving single-select result mode.
    isShow = getIntent().getBooleanExtra("isShow", false);
    isOpenDetails = getIntent().getBooleanExtra("isOpenDetails", false);
    initView();
    // The first search runs with empty text, so the screen opens on the default list.
    search();
  }

  @OnClick({R.id.tv_finish, R.id.tv_BatchJoin}) public void onViewClicked(View view) {
    if (!NoDoubleClickUtils.isDoubleClick(500)) {
      switch (view.getId()) {
        case R.id.tv_finish:
          finish();
          break;
        case R.id.tv_BatchJoin:
          // An empty selection shows a prompt and keeps the screen open.
          if (forResultList.size() <= 0) {
            toast("请选择批量加入的景点");
            return;
          }
          onFinish(forResultList);
          break;
      }
    }
  }

  /**
   * Returns the whole multi-select list under "searchDataList", as opposed to the single-item
   * overload, which uses "searchData".
   */
  private void onFinish(ArrayList<PoiItem> poiItems) {
    Intent intent = new Intent();
    intent.putExtra("searchDataList", poiItems);
    mActivity.setResult(RESULT_OK, intent);
    finish();
  }
}
