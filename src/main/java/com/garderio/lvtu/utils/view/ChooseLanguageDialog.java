/*
 * Bottom sheet for choosing one or more spoken languages from a fixed list of eleven. returnList
 * starts as a copy of the caller's selections. Each row tap toggles that language in returnList
 * and redraws only that row, whose check mark shows whether the language is selected. Complete
 * hands returnList to the listener and closes, but only when at least one language is selected.
 * Cancel closes without reporting.
 */
package com.garderio.lvtu.utils.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.ToastUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择语言
 */
public class ChooseLanguageDialog extends BottomPopupView implements View.OnClickListener {

    private Activity mActivity;
    private TextView tv_cancel;
    private TextView tv_complete;
    private RecyclerView mRecyclerView;

    private OnListener listener;
    private List<String> list;
    /**
     * Row labels. A row counts as selected exactly when its string is in returnList, so selections
     * are matched by these exact texts.
     */
    private String[] dataArray = new String[]{"普通话", "英语", "德语", "法语", "西班牙语", "葡萄牙语", "日语", "韩语","粤语","意大利语","泰语"};
    private EasyRVAdapter adapter;
    /**
     * Working selection, kept separate from the caller's list, so toggles made before cancel never
     * reach the caller. On complete, the listener receives this same list object.
     */
    private List<String> returnList = new ArrayList<>();

    public interface OnListener{
        void onListener(List<String> clockOutPlaceId);
    }

    public ChooseLanguageDialog(@NonNull Activity mActivity, List<String> list, OnListener listener) {
        super(mActivity);
        this.mActivity = mActivity;
        // list must not be null, because addAll on null throws. Entries that are not in dataArray
        // stay in returnList and are returned on complete, but no row shows them.
        this.returnList.addAll(list);
        this.listener = listener;
    }

    private void initData() {

        list = new ArrayList<>();
        list.addAll(Arrays.asList(dataArray));
        adapter = new EasyRVAdapter(mActivity, list, R.layout.item_chooselanguage_layout) {
            @Override
            protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                TextView tvValue = viewHolder.getView(R.id.tv_value);
                ImageView mImgCheck = viewHolder.getView(R.id.img_check);

                tvValue.setText(list.get(position));

                if (returnList.contains(list.get(position))){
                    mImgCheck.setVisibility(View.VISIBLE);
                }else {
                    mImgCheck.setVisibility(View.GONE);
                }
            }
        };

        // initView must run first, or mRecyclerView is still null here.
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object item) {

                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                // Toggle example: with returnList [英语], tapping 英语 removes it and leaves the list
                // empty. Complete would then show the toast instead of returning.
                if (returnList.contains(list.get(position))){
                    returnList.remove(list.get(position));
                }else {
                    returnList.add(list.get(position));
                }
                // Redraws only the tapped row so its check mark matches returnList.
                adapter.notifyItemChanged(position);
            }
        });
    }

    private void initView() {

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_complete = findViewById(R.id.tv_complete);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        tv_cancel.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_chooselanguage_layout;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
        initData();
    }

    @Override
    public void onClick(View view) {
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_complete:

                // The toast asks the user to pick at least one language, and the dialog stays
                // open.
                if (returnList == null || returnList.size() <= 0){
                    ToastUtils.show(mActivity , "请至少选择一种语言");
                    return;
                }
                listener.onListener(returnList);
                dismiss();

                break;


        }
    }
}
