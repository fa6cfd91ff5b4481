/*
 * Shows a tree as a flat RecyclerView list of TreeNode rows, each indented by its depth.
 * ViewHolder draws a node and, on click, first reports it to the optional item-click listener. A
 * leaf is then passed to the base adapter's item listener. A node with children is expanded or
 * collapsed by editing mData in place and redrawing the whole adapter. Both steps use each node's
 * depth to decide which rows to drop.
 */
package cn.melbelia.znpd.widget.tree;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melbelia.znpd.R;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.CheckUtil;
import com.library.utils.Dp2PxUtil;

import java.util.Iterator;
import java.util.List;

public class TreeAdapter extends RecyclerAdapter<TreeNode> {
    /**
     * Optional; it is checked for null on every click before use.
     */
    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public TreeAdapter(List<TreeNode> datas) {
        super(datas, R.layout.item_tree_node);
    }

    public interface OnItemClickListener {
        void onItemClick(TreeNode treeNode, int position);
    }

    @Override
    public BaseViewHolder holder(final View view, final int type) {
        // Every row uses the same layout, so type is ignored; each holder gets this adapter so it
        // can reach its listeners.
        return new ViewHolder(view, this);
    }

    public static class ViewHolder extends BaseViewHolder<TreeNode> {

        @BindView(R.id.iv_arrow)
        ImageView mIvArrow;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_text)
        TextView mTvText;
        @BindView(R.id.tv_value)
        TextView mTvValue;
        @BindView(R.id.ll_root)
        LinearLayout mLlRoot;
        private TreeAdapter mAdapter;

        public ViewHolder(View itemView, TreeAdapter adapter) {
            super(itemView);
            mAdapter = adapter;
        }

        @Override
        public void build(final TreeNode object, final int position) {
            // Left padding grows with depth: 12dp plus 27dp per level, so depth 2 gives 12 + 54 =
            // 66dp before conversion to pixels.
            mLlRoot.setPadding(Dp2PxUtil.dip2px(mContext, 12f) + Dp2PxUtil.dip2px(mContext, 27f) * (object.depth),
                    mLlRoot.getPaddingTop(),
                    mLlRoot.getPaddingRight(),
                    mLlRoot.getPaddingBottom());
            // Holders are recycled, so bold is set in both branches rather than only for roots.
            if (object.depth == 0) {
                mTvText.getPaint().setFakeBoldText(true);
            } else {
                mTvText.getPaint().setFakeBoldText(false);
            }

            mTvText.setText(object.text);

            if (object.icon != 0) {
                mIvIcon.setVisibility(View.VISIBLE);
                mIvIcon.setImageResource(object.icon);
            } else mIvIcon.setVisibility(View.GONE);

            // Expanded rows get a light grey background and an up arrow; collapsed rows get white
            // and a down arrow.
            if (object.isExpand) {
                mLlRoot.setBackgroundColor(0xfffafafa);
                mIvArrow.setImageResource(R.mipmap.ic_arrow_up);
            } else {
                mLlRoot.setBackgroundColor(0xffffffff);
                mIvArrow.setImageResource(R.mipmap.ic_arrow_down);

            }
            // Clears any rotation left by a previous 'more' row in this recycled holder.
            mIvArrow.setRotation(0);
            if (object.folder) {
                mIvArrow.setVisibility(View.VISIBLE);
            } else {
                mIvArrow.setVisibility(View.INVISIBLE);
                // A non-folder row that can load more shows the up arrow turned 90 degrees;
                // otherwise the arrow stays invisible but keeps its space.
                if (object.more) {
                    mIvArrow.setVisibility(View.VISIBLE);
                    mIvArrow.setImageResource(R.mipmap.ic_arrow_up);
                    mIvArrow.setRotation(90);

                } else mIvArrow.setVisibility(View.INVISIBLE);
            }
            mTvValue.setText(object.value);
            if (CheckUtil.isNull(object.value)) mTvValue.setVisibility(View.GONE);
            else mTvValue.setVisibility(View.VISIBLE);


            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter.mItemClickListener != null) {
                        mAdapter.mItemClickListener.onItemClick(object, position);
                    }
                    // A node without children is a leaf: it only goes to the adapter's item
                    // listener, and the list is left unchanged.
                    if (object.childs.size() < 1) {
                        if (mAdapter.mItemListener != null)
                            mAdapter.mItemListener.onItem(v, position);
                        return;
                    }
                    // Expanding removes every node deeper than the clicked one, anywhere in the
                    // list, and closes all nodes at its depth, so only one branch per level stays
                    // open.
                    if (!object.isExpand) {
                        // Falls back to the bind-time position if the clicked id is never matched.
                        int insertIndex = position;
                        Iterator<TreeNode> iterator = mData.iterator();
                        // count of kept nodes so far; the children go right after the clicked node
                        int kept = 0;

                        while (iterator.hasNext()) {
                            TreeNode node = iterator.next();
                            if (node.depth > object.depth) {
                                iterator.remove();
                            } else if (node.depth == object.depth) {
                                node.isExpand = false;
                                kept++;
                            } else {
                                kept++;
                            }
                            // kept already counts the clicked node, so insertIndex points just
                            // past it. For [A(0), A1(1), B(0)] with B clicked, A1 is removed, kept
                            // reaches 2 at B, and B's children go in at index 2.
                            if (CheckUtil.checkEqual(node.id, object.id)) {
                                insertIndex = kept;
                            }
                        }
                        object.isExpand = true;
                        mData.addAll(insertIndex, object.childs);
                        // Inserted children start collapsed, whatever state they were left in.
                        for (TreeNode node : object.childs) {
                            node.isExpand = false;
                        }
                    } else {
                        // Collapsing drops every node deeper than the clicked depth and clears
                        // isExpand at that depth, including on the clicked node.
                        Iterator<TreeNode> iterator = mData.iterator();
                        while (iterator.hasNext()) {
                            TreeNode node = iterator.next();
                            if (node.depth > object.depth) iterator.remove();
                            else if (node.depth == object.depth) {
                                node.isExpand = false;
                            }
                        }

                    }
                    // Rows shift by any number, so the whole list is redrawn, which also rebinds
                    // each click listener with fresh positions.
                    mAdapter.notifyDataSetChanged();

                }
            };

            mLlRoot.setOnClickListener(onClickListener);

        }
    }
}
