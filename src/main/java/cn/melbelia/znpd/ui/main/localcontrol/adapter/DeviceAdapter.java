/*
 * Shows a list of Bluetooth devices, one row per device, with each row inflated from item_device.
 * The adapter base calls holder to wrap each row view in a ViewHolder, and the holder's build
 * fills that row's name label from the device at its position.
 */
package cn.melbelia.znpd.ui.main.localcontrol.adapter;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.melbelia.znpd.R;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

public class DeviceAdapter extends RecyclerAdapter<BluetoothDevice> {

    public DeviceAdapter(List<BluetoothDevice> list) {
        super(list, R.layout.item_device);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends BaseViewHolder<BluetoothDevice> {
        @BindView(R.id.tv_name)
        TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(BluetoothDevice item, int position) {
            // getName may return null for a device that reported no name; TextView shows null as
            // empty text.
            mTvName.setText(item.getName());
        }
    }
}
