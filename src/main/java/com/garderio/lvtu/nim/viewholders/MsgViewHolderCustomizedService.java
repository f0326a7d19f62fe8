/*
 * Shows a customized-service purchase message: contact name and phone, day and people counts, the
 * trip date, and a nested list with the title of each purchased service. Every bind builds a new
 * EasyRVAdapter whose onBindData indexes the serviceList field by position, so that field must
 * remain the list the adapter was built with. Tapping the item does nothing, and the background
 * hooks return 0 because the bubble drawable goes on llBg.
 */
package com.garderio.lvtu.nim.viewholders;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.garderio.lvtu.R;
import com.garderio.lvtu.nim.attachment.CustomizedServiceAttachment;
import com.garderio.lvtu.utils.TimeUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

public class MsgViewHolderCustomizedService extends MsgViewHolderBase {
    private LinearLayout llBg;
    private TextView tvName,tvServiceNum,tvDayNum,tvPeopleNum;
    private TextView tvTripTime;
    private RecyclerView mRecyclerView;
    /**
     * Kept as a field because the anonymous adapter reads it by position; it is replaced on every
     * bind.
     */
    private List<CustomizedServiceAttachment.ServiceBean> serviceList;

    public MsgViewHolderCustomizedService(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_customized_service;
    }

    @Override
    public void inflateContentView() {
        // 获得View引用
        llBg = findViewById(R.id.llBg);
        tvName = findViewById(R.id.tv_Name);
        tvServiceNum = findViewById(R.id.tv_ServiceNum);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        tvDayNum = findViewById(R.id.tv_dayNum);
        tvTripTime = findViewById(R.id.tv_tripTime);
        tvPeopleNum = findViewById(R.id.tv_peopleNum);
        // The layout manager is set once at inflate, while the adapter is replaced on each bind.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    public void bindContentView() {
        CustomizedServiceAttachment attachment = (CustomizedServiceAttachment)message.getAttachment();
        if (attachment == null) {
            return;
        }
        // 消息气泡背景
        if (isReceivedMessage()) {
            llBg.setBackgroundResource(R.drawable.nim_message_left_white_bg);
        } else {
            llBg.setBackgroundResource(R.drawable.nim_message_right_white_bg);
        }

        // Name and phone share one line, with two spaces between them.
        tvName.setText(attachment.getName()+ "  " + attachment.getTel());
        tvDayNum.setText(attachment.getDayNum()+"天");
        tvPeopleNum.setText(attachment.getPeopleNum()+"人");
        // The date string holds seconds and is multiplied by 1000 to give milliseconds, e.g.
        // "86400" becomes 86400000 before formatting as yyyy.MM.dd. A null or non-numeric string
        // makes Long.parseLong throw NumberFormatException, which this method does not catch.
        tvTripTime.setText(TimeUtils.getDateToString(Long.parseLong(attachment.getDate()) * 1000, "yyyy.MM.dd"));
        // A null list becomes an empty one, so the header reads "(0)" and the nested list has no
        // rows.
        serviceList = attachment.getServiceList() == null ? new ArrayList<CustomizedServiceAttachment.ServiceBean>() : attachment.getServiceList();
        // The count in the header is the size of the same list the adapter shows.
        tvServiceNum.setText("已购服务-定制服务("+serviceList.size()+")：");
        EasyRVAdapter adapter = new EasyRVAdapter(context, serviceList, R.layout.item_nim_message_item_customized_service) {
            @Override
            protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                TextView tvTitle = viewHolder.getView(R.id.tv_Title);
                // Reads from the serviceList field rather than the item parameter; this local
                // attachment hides the outer one of the same name.
                CustomizedServiceAttachment.ServiceBean attachment = serviceList.get(position);
                tvTitle.setText(attachment.getTitle());
            }
        };
        // Setting a fresh adapter rebinds all rows for this message.
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected boolean onItemLongClick() {
        return true;
    }

    @Override
    public void onItemClick() {
    }
}
