/*
 * Renders project entities as rows showing an image, a start-time line, the project name and its
 * address. The adapter only creates holders over its single row layout. Each holder's build copies
 * one entity's fields into the bound views.
 */
package cn.melbelia.znpd.ui.main.devicemanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.dto.ProjectListDto;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * Describe:项目位置列表适配器
 */

public class ProjectLocationListAdapter extends RecyclerAdapter<ProjectListDto.ProjectListEntity> {

    public ProjectLocationListAdapter(List<ProjectListDto.ProjectListEntity> data) {
        super(data, R.layout.item_project_location);
    }

    @Override
    public BaseViewHolder holder(View v, int viewType) {
        return new ViewHolder(v);
    }

    public static class ViewHolder extends BaseViewHolder<ProjectListDto.ProjectListEntity> {

        @BindView(R.id.iv_img)
        ImageView mIvImg;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_add_1)
        TextView mTvAdd1;
        @BindView(R.id.tv_add_2)
        TextView mTvAdd2;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(ProjectListDto.ProjectListEntity data, int position) {
            GlideUtil.loadPicture(data.getImg_url(), mIvImg,R.drawable.default_image);
            // The resource label, a full-width colon and the raw start time are joined as given,
            // so a null start time prints as "null".
            mTvTime.setText(mContext.getString(R.string.put_use_time) + "：" + data.getStart_time());
            mTvAdd1.setText(data.getProject_name());
            mTvAdd2.setText(data.getAddress());
        }
    }

}
