package cn.melbelia.znpd.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.melbelia.znpd.R;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

/**
 * One text per row. A custom row layout must hold a TextView with the id tv_text.
 */
public class StringAdapter extends RecyclerAdapter<String> {

    public StringAdapter(List<String> data) {
        this(data, R.layout.item_string);
    }

    public StringAdapter(List<String> data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    public BaseViewHolder holder(View v, int type) {
        return new ViewHolder(v);
    }

    public static class ViewHolder extends BaseViewHolder<String> {

        @BindView(R.id.tv_text)
        TextView mTvText;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(String data, int pos) {
            mTvText.setText(data);
        }
    }
}
