// Stand-in for the NetEase NIM UI kit (not served by any registry here; it sits on the NIM SDK stand-in):
// the chat list adapter: each message is shown by the view holder registered for its attachment
// class (NimUIKit.registerMsgItemViewHolder), else by MsgViewHolderText.
package com.netease.nim.uikit.business.session.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter {

    private static class Holder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase base;

        Holder(View itemView, MsgViewHolderBase base) {
            super(itemView);
            this.base = base;
        }
    }

    private final List<IMMessage> messages;
    private final List<Class<? extends MsgViewHolderBase>> types = new ArrayList<>();

    public MsgAdapter(List<IMMessage> messages) {
        this.messages = messages;
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> type = NimUIKit.getMsgItemViewHolder(messages.get(position).getAttachment());
        if (type == null) {
            type = MsgViewHolderText.class;
        }
        if (!types.contains(type)) {
            types.add(type);
        }
        return types.indexOf(type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MsgViewHolderBase base;
        try {
            base = types.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return new Holder(base.create(parent), base);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Holder) holder).base.bind(messages.get(position));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
