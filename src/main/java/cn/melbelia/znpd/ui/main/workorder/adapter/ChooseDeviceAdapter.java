/*
 * Lists DeviceDto items in a RecyclerView, with each row inflated from the item_device layout. The
 * base adapter calls holder to create a ViewHolder for a row, then build to show that row's device
 * name.
 */
package cn.melbelia.znpd.ui.main.workorder.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.dto.DeviceDto;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

public class ChooseDeviceAdapter extends RecyclerAdapter<DeviceDto> {
    /**
     * The list passed in is the adapter's data, and rows follow its order.
     */
    public ChooseDeviceAdapter(List<DeviceDto> data) {
        super(data, R.layout.item_device);
    }

    @Override
    public BaseViewHolder<DeviceDto> holder(View v, int viewType) {
        return new ViewHolder(v);
    }

    public static class ViewHolder extends BaseViewHolder<DeviceDto> {

        @BindView(R.id.tv_name)
        TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(DeviceDto data, int position) {
            // The name is shown as is; a null name leaves the TextView empty.
            mTvName.setText(data.getName());
        }
    }
}
