package cn.melbelia.znpd.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.dto.ClassDto;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

/**
 * User groups from get_class_list, one name per row.
 */
public class ClassAdapter extends RecyclerAdapter<ClassDto> {

    public ClassAdapter(List<ClassDto> data) {
        super(data, R.layout.item_class);
    }

    @Override
    public BaseViewHolder holder(View v, int type) {
        return new ViewHolder(v);
    }

    public static class ViewHolder extends BaseViewHolder<ClassDto> {

        @BindView(R.id.tv_name)
        TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(ClassDto data, int pos) {
            mTvName.setText(data.getName());
        }
    }
}
