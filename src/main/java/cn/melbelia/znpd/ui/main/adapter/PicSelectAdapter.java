/*
 * Shows a list of picture paths through MBaseAdapter's convertView pattern. newView attaches a
 * holder, bound with ButterKnife, to the view as its tag. holderView reads the holder back and
 * loads the path with a placeholder icon. Unless the adapter is display-only, it also wires a
 * delete button that removes the entry from mData and from Constant.imageList.
 */
package cn.melbelia.znpd.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melbelia.znpd.R;

import com.library.adapter.MBaseAdapter;
import com.library.utils.glide.GlideUtil;
import com.yuyh.library.imgsel.common.Constant;

import java.util.List;

public class PicSelectAdapter extends MBaseAdapter<String> {

    /**
     * When true, every row hides its delete button and no click listener is attached.
     */
    private boolean mOnlyShow;

    /**
     * Delegates with onlyShow set to false, so rows get delete buttons.
     */
    public PicSelectAdapter(Context context, List<String> data) {
        this(context, data, false);
    }

    public PicSelectAdapter(Context context, List<String> data, boolean onlyShow) {
        super(context, data, R.layout.item_select_pic);
        mOnlyShow = onlyShow;
    }

    @Override
    protected void newView(View convertView, int position) {
        // holderView reads this tag back and casts it to ViewHolder.
        convertView.setTag(new ViewHolder(convertView));
    }

    @Override
    protected void holderView(View convertView, String path, final int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        GlideUtil.loadPicture(path, holder.mIvPic, R.mipmap.ic_photo_add);
        if (mOnlyShow) {
            holder.mIvDelete.setVisibility(View.INVISIBLE);
        } else {
            // In edit mode the last position never shows a delete button. With three entries,
            // positions 0 and 1 show it and position 2 hides it.
            if (position == mData.size() - 1) {
                holder.mIvDelete.setVisibility(View.INVISIBLE);
            } else {
                holder.mIvDelete.setVisibility(View.VISIBLE);
            }
            holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //noinspection SuspiciousMethodCalls
                    Constant.imageList.remove(mData.remove(position));
                    notifyDataSetChanged();
                }
            });
        }
    }

    static class ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
