/*
 * Lists all devices from the server and returns the one the user taps to the caller. init wires an
 * empty list into the adapter and starts the fetch; the fetch callback fills that same list, and a
 * tap puts the device's name and serial number into the result intent.
 */
package cn.melbelia.znpd.ui.main.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.DeviceDto;
import cn.melbelia.znpd.ui.main.workorder.adapter.ChooseDeviceAdapter;

import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.http.CallBack;
import com.library.http.Http;

import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * This is the same list instance the adapter shows, so it must be changed in place, not
     * replaced.
     */
    private List<DeviceDto> mData;
    private ChooseDeviceAdapter mAdapter;

    @Override
    protected int getViewId() {
        return R.layout.activity_device_list;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init(Bundle bundle) {
        setTitle("选择设备");
        mData = new ArrayList<>();
        mAdapter = new ChooseDeviceAdapter(mData);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mAdapter);
        // The fetch starts before the click listener is set, but the list stays empty until the
        // response arrives, so no item can be tapped before then.
        initData();
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                Intent target = new Intent();
                // The name and sn keys match what CreateNewOrderActivity reads back for
                // RC_CHOOSE_DEVICE.
                target.putExtra("name", mData.get(position).getName());
                target.putExtra("sn", mData.get(position).getSn());
                finishResult(target);
            }
        });
    }

    private void initData() {
        showLoading();
        Api.DEVICE_API.get_all_dev(Http.sessionId).enqueue(new CallBack<List<DeviceDto>>() {
            @Override
            public void success(List<DeviceDto> response) {
                dismissLoading();
                // Clearing first makes a repeated load replace the shown devices instead of
                // appending to them.
                mData.clear();
                mData.addAll(response);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String code, String msg) {
                dismissLoading();
                showErrorMsg(code, msg);
            }
        });
    }
}
