/*
 * Lets the user pick a place near the current position and returns it to the caller as an activity
 * result. Each search sends an asynchronous POI query for the current text within 1000 metres of
 * the coordinates held in Constants, one page of 30 at a time. onPoiSearched appends matching
 * results to the single shared pois list and feeds it to either the default list or the search
 * list, depending on whether the text is empty. Typing resets the page to 1 and clears the list,
 * and scrolling to the bottom of either list moves to the next page. Tapping an item wraps its
 * title and coordinates in a CoordinateBean and finishes with RESULT_OK.
 */
package com.garderio.lvtu.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.CoordinateBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

public class SearchCoordinateActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_img_right)
    ImageView toolbarImgRight;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.myRecyclerView)
    RecyclerView myRecyclerView;
    @BindView(R.id.myRefreshLayout)
    MyRefreshLayout myRefreshLayout;

    private Activity mActivity;
    /**
     * 1-based page number sent with each query; onPoiSearched drops any result whose page differs
     * from it.
     */
    private int pageNum=1;
    /**
     * Current query text; empty means the default nearby list, non-empty means the search list.
     */
    private String searchName="";
    /**
     * Backing list shared by both adapters, so clearing or appending here changes what both lists
     * show once they are notified.
     */
    private ArrayList<PoiItem> pois = new ArrayList<>();
    private EasyRVAdapter defaultAdapter;
    private EasyRVAdapter searchAdapter;

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true,false);
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(iconfont);
        toolbarTvTitle.setText("显示位置");
        toolbarImgRight.setVisibility(View.VISIBLE);
        toolbarImgRight.setImageResource(R.mipmap.icon_dynamic_search);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        myRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // Pull-to-refresh is off; only load-more is used, to fetch the next page.
        mRefreshLayout.setEnableRefresh(false);
        myRefreshLayout.setEnableRefresh(false);
        // Both load-more listeners share pageNum and searchName, so load-more on either list
        // requests the next page of whatever text is current.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                search();
            }
        });
        myRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                search();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears and notifies before searching so rows from the previous text disappear at
                // once instead of mixing with the new results.
                if (pois.size() > 0) pois.clear();
                if (defaultAdapter != null) defaultAdapter.notifyDataSetChanged();
                if (searchAdapter != null) searchAdapter.notifyDataSetChanged();
                searchName = s.toString();
                // New text starts over at page 1; for example, typing after page 3 has loaded
                // makes the next query ask for page 1.
                pageNum=1;
                search();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 加载默认数据
     *
     */
    private void loadDefaultData() {
        // The adapter holds the pois list itself, so results appended later only need a notify;
        // the adapter is created and attached once.
        if (defaultAdapter != null) {
            defaultAdapter.notifyDataSetChanged();
        }else {
            defaultAdapter = new EasyRVAdapter(mActivity, pois, R.layout.item_searchcoordinate_layout) {
                @Override
                protected void onBindData(final EasyRVHolder holder, final int position, Object item) {
                    TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                    TextView tv_coordinate = (TextView) holder.getView(R.id.tv_coordinate);

                    PoiItem poiItem = pois.get(position);
                    tv_name.setText(poiItem.getTitle());
                    // Shows city, district and snippet joined by hyphens, such as "A-B-C".
                    tv_coordinate.setText(poiItem.getCityName()+"-"+poiItem.getAdName()+"-"+poiItem.getSnippet());
                }
            };
            defaultAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType, Object data) {
                    PoiItem poiItem = pois.get(viewType);

                    CoordinateBean coordinateBean = new CoordinateBean();
                    coordinateBean.setCoordinateName(poiItem.getTitle());
                    coordinateBean.setmLatLng(poiItem.getLatLonPoint());
                    onFinish(coordinateBean);
                }
            });
            mRecyclerView.setAdapter(defaultAdapter);
        }
    }

    /**
     * 加载查询数据
     *
     */
    private void loadSearchData() {
        if (searchAdapter != null) {
            searchAdapter.notifyDataSetChanged();
        }else {
            // Same layout and binding as the default adapter, but attached to the search-mode
            // RecyclerView.
            searchAdapter = new EasyRVAdapter(mActivity, pois, R.layout.item_searchcoordinate_layout) {
                @Override
                protected void onBindData(final EasyRVHolder holder, final int position, Object item) {
                    TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                    TextView tv_coordinate = (TextView) holder.getView(R.id.tv_coordinate);

                    PoiItem poiItem = pois.get(position);
                    tv_name.setText(poiItem.getTitle());
                    tv_coordinate.setText(poiItem.getCityName()+"-"+poiItem.getAdName()+"-"+poiItem.getSnippet());
                }
            };
            searchAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType, Object data) {
                    PoiItem poiItem = pois.get(viewType);

                    CoordinateBean coordinateBean = new CoordinateBean();
                    coordinateBean.setCoordinateName(poiItem.getTitle());
                    coordinateBean.setmLatLng(poiItem.getLatLonPoint());
                    onFinish(coordinateBean);
                }
            });
            myRecyclerView.setAdapter(searchAdapter);
        }
    }

    private void onFinish(CoordinateBean coordinateBean){
        Intent intent = new Intent();
        intent.putExtra("CoordinateBean", coordinateBean);
        // A caller started through startForResult receives RESULT_OK and this bean under the key
        // "CoordinateBean" in onActivityResult.
        mActivity.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchcoordinate_layout);
        ButterKnife.bind(this);
        mActivity = this;

        initView();

        // The first query runs with empty searchName and page 1, which fills the default nearby
        // list.
        search();
    }

    /**
     * Builds and sends one asynchronous POI query from searchName and pageNum; the reply arrives
     * in onPoiSearched on this activity.
     */
    private void search() {
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        PoiSearch.Query query = new PoiSearch.Query(searchName, "010000|020000|030000|040000|050000|060000|070000|080000|080000|090000|100000|110000|120000|130000|140000|150000|160000|170000|180000|190000|200000|220000|970000|990000|991000|991001|991400|991401", "");
        // 设置每页最多返回多少条poiItem
        query.setPageSize(30);
        // 设置查询页码
        query.setPageNum(pageNum);
        query.setExtensions("all");
        PoiSearch poiSearch = new PoiSearch(mActivity,query);
        // The progress dialog is shown only for the default, empty-text query, not for queries
        // fired while typing.
        if(StringUtil.isEmpty(searchName)) showProgress(true);
        //查询附近1000米
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(Constants.CURRENT_LATITUDE, Constants.CURRENT_LONGITUDE), 1000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * POI搜索回调方法
     * @param poiResult 返回的poi的结果
     * @param rCode 错误码，1000为正确
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Loading indicators are stopped on every callback, whether it succeeds or fails, so
        // load-more does not stay spinning.
        dismissProgress();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        if (myRefreshLayout != null) {
            myRefreshLayout.finishRefresh();
            myRefreshLayout.finishLoadMore();
        }
        // Only code 1000 counts as success; any other code leaves pois and both lists unchanged.
        if (rCode == 1000) {
            // Discards replies to stale queries. Since every keystroke fires a search, a slow
            // reply for "ab" that arrives after the text became "abc" fails the query-string
            // check, and a reply for a page other than pageNum fails the page check.
            if (poiResult != null && poiResult.getPois() != null && poiResult.getQuery() != null
                    && searchName.equals(poiResult.getQuery().getQueryString())
                    && poiResult.getQuery().getPageNum() == pageNum) {
                //获取附近地址
                pois.addAll(poiResult.getPois());
                //加载数据
                if(StringUtil.isEmpty(searchName)) {
                    // Empty text fills the default list and any other text fills the search list;
                    // both draw from the same pois.
                    loadDefaultData();
                }else {
                    loadSearchData();
                }
            }
        }
    }
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @OnClick({R.id.toolbar_tv_back, R.id.toolbar_img_right,R.id.tv_finish})
    public void onViewClicked(View view) {
        // A click within 500 ms of a previous one is ignored, as decided by NoDoubleClickUtils.
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (view.getId()) {
                case R.id.toolbar_tv_back:
                    finish();
                    break;
                case R.id.toolbar_img_right:
                    // Entering search mode empties pois and swaps the visible panel from default
                    // to search.
                    pois.clear();
                    llSearch.setVisibility(View.VISIBLE);
                    llDefault.setVisibility(View.GONE);
                    break;
                case R.id.tv_finish:
                    // Leaving search mode empties pois and shows the default panel again;
                    // searchName and pageNum keep their values.
                    pois.clear();
                    llDefault.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * The chosen place comes back to the calling activity's onActivityResult under the given
     * request code.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SearchCoordinateActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }
}
