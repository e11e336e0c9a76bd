/*
 * Shows a list of detail beans in a RecyclerView, picking each row's layout from the bean's own
 * view type. Rows whose type equals Constant.ITEMTYPE_LIST are inflated from item_four_detail and
 * filled by ItemDetailVH.bindData. Every other type gets a bare holder over item_empty that is
 * never bound.
 */
package com.dralenix.zxg.xhsy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.adapter.holder.ItemDetailVH;
import com.dralenix.zxg.xhsy.constant.Constant;
import com.dralenix.zxg.xhsy.entity.PageItemDetailDataBean;

import java.util.List;

public class FourDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<PageItemDetailDataBean> list;
    private Context context;


    public FourDetailAdapter(Context context, List<PageItemDetailDataBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Constant.ITEMTYPE_LIST) {
            return new ItemDetailVH(inflater.inflate(R.layout.item_four_detail, parent, false));
        } else {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_empty, parent, false)) {
            };
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because getItemViewType reads the same getViewType value that made
        // onCreateViewHolder build an ItemDetailVH. Rows of any other type are left as inflated.
        if (list.get(position).getViewType() == Constant.ITEMTYPE_LIST) {
            ((ItemDetailVH) holder).bindData(list.get(position));
        }

    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
