package com.library.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import java.util.List;

/**
 * <b>功   能：</b>RecyclerView 通用 ViewHolder，创建时绑定 ButterKnife<br>
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context mContext;
    //适配器的列表（同一个对象），由 RecyclerAdapter 设置
    protected List<T> mData;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    //每次绑定数据时调用
    public abstract void build(T item, int position);
}
