// Stand-in for the NetEase NIM UI kit (not served by any registry here; it sits on the NIM SDK stand-in):
// the base of the message list adapter, which hands itself to the message view holders.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
