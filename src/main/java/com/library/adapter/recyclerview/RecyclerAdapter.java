package com.library.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * <b>功   能：</b>RecyclerView 通用适配器，直接使用调用者的列表（修改后调用 notifyDataSetChanged）<br>
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> mData;
    protected OnItemListener mItemListener;
    private int mItemLayoutId;

    public RecyclerAdapter(List<T> data, int itemLayoutId) {
        mData = data;
        mItemLayoutId = itemLayoutId;
    }

    public abstract BaseViewHolder holder(View view, int viewType);

    public void setOnItemClickListener(OnItemListener listener) {
        mItemListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mItemLayoutId, parent, false);
        return holder(view, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.mData = mData;
        //先设置整项点击，build 中可以替换
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.onItem(v, position);
                }
            }
        });
        holder.build(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
