/*
 * Lists nearby Bluetooth LE devices and connects to the one the user taps. init sets up the list,
 * binds BleService so onServiceConnected can hand the binder to LeProxy, registers a local
 * receiver for connection results and asks for location permission; permissionsGranted then starts
 * a scan that mStopScan ends after SCAN_PERIOD unless stopScan runs first. Scan results are posted
 * to the UI thread before they touch mDevices, and the receiver either opens
 * BlueToothControlActivity with the tapped address, shows a toast, or finishes on close_activity.
 */
package cn.melbelia.znpd.ui.main.localcontrol;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.localcontrol.adapter.DeviceAdapter;
import cn.melbelia.znpd.utils.LeProxy;

import com.ble.ble.BleService;
import com.library.activity.BasePermissionActivity;
import com.library.adapter.recyclerview.OnItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans for Bluetooth LE devices and lists them; a tapped device is connected through LeProxy and,
 * once its services are found, opened in BlueToothControlActivity (which then closes this screen).
 */
public class LocalControlActivity extends BasePermissionActivity {
    /**
     * In milliseconds: a scan left alone ends 10 seconds after it starts.
     */
    private static final long SCAN_PERIOD = 10000;

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_scan)
    TextView mTvScan;

    /**
     * Filled by addDevice and emptied by startScan; the click listener reads the device at the
     * clicked position from it.
     */
    private List<BluetoothDevice> mDevices;
    private DeviceAdapter mAdapter;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * True only between a successful startLeScan and stopScan; it makes stopScan do nothing when
     * idle and makes scan taps wait.
     */
    private boolean mScanning;
    /**
     * Address of the last tapped device, kept until services are discovered so it can be passed
     * on.
     */
    private String mAddress;
    private Handler mHandler = new Handler();

    private final Runnable mStopScan = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    private final BluetoothAdapter.LeScanCallback mScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // addDevice changes mDevices and notifies the adapter, so it is run on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addDevice(device);
                }
            });
        }
    };

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //BlueToothControlActivity uses the service through the same LeProxy
            LeProxy.getInstance().setBleService(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private final BroadcastReceiver mLocalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case LeProxy.ACTION_GATT_SERVICES_DISCOVERED:
                    dismissLoading();
                    Bundle bundle = new Bundle();
                    bundle.putString("mac", mAddress);
                    bundle.putInt("type", 0);
                    startActivity(bundle, BlueToothControlActivity.class);
                    break;
                case LeProxy.ACTION_CONNECT_ERROR:
                    dismissLoading();
                    showToast("连接失败");
                    break;
                case LeProxy.ACTION_CONNECT_TIMEOUT:
                    dismissLoading();
                    showToast("连接超时");
                    break;
                case "close_activity":
                    //sent by BlueToothControlActivity once it is bound
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_local_control;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.local_control);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mDevices = new ArrayList<>();
        mAdapter = new DeviceAdapter(mDevices);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {
                // Scanning stops before connecting; stopScan does nothing if the scan already
                // ended.
                stopScan();
                mAddress = mDevices.get(position).getAddress();
                showLoading();
                // The outcome comes back later as a LeProxy broadcast handled by mLocalReceiver,
                // which dismisses the loading shown here.
                LeProxy.getInstance().connect(mAddress, false);
            }
        });

        // Binding completes asynchronously, so LeProxy only gets the service later in
        // onServiceConnected; onDestroy undoes it.
        bindService(new Intent(this, BleService.class), mConnection, BIND_AUTO_CREATE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(LeProxy.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(LeProxy.ACTION_CONNECT_ERROR);
        filter.addAction(LeProxy.ACTION_CONNECT_TIMEOUT);
        filter.addAction("close_activity");
        // Stays registered for the activity's lifetime and is removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalReceiver, filter);

        // The scan itself starts only when permissionsGranted is called back.
        requestScan();
    }

    //scanning for LE devices needs the location permission
    private void requestScan() {
        requiresPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, "扫描蓝牙设备需要定位权限");
    }

    @Override
    protected void permissionsGranted(String[] getPerms) {
        startScan();
    }

    private void startScan() {
        // Earlier results are dropped so each scan lists only devices seen during it.
        mDevices.clear();
        mAdapter.notifyDataSetChanged();
        // When startLeScan returns false, mScanning stays false and no timer is posted, so tapping
        // tv_scan tries again.
        if (!mBluetoothAdapter.startLeScan(mScanCallback)) {
            showToast("请先打开蓝牙");
            return;
        }
        mScanning = true;
        mTvScan.setText("扫描中…");
        mHandler.postDelayed(mStopScan, SCAN_PERIOD);
    }

    private void stopScan() {
        // Makes a second stop harmless, for example the timer firing after a tap already stopped
        // the scan; removeCallbacks also cancels a pending timer.
        if (!mScanning) return;
        mScanning = false;
        mHandler.removeCallbacks(mStopScan);
        mBluetoothAdapter.stopLeScan(mScanCallback);
        mTvScan.setText("重新扫描");
    }

    //a device is listed once, however often it advertises
    private void addDevice(BluetoothDevice device) {
        // Compares address strings, so a second report for the same address adds nothing; each
        // check walks the whole list.
        for (BluetoothDevice d : mDevices) {
            if (d.getAddress().equals(device.getAddress())) return;
        }
        mDevices.add(device);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_scan)
    public void onViewClicked(View view) {
        // Taps during a scan are ignored; otherwise the permission check runs again and leads to a
        // fresh scan.
        if (!mScanning) {
            requestScan();
        }
    }

    @Override
    public void onDestroy() {
        // Stopping first ends scan callbacks before the receiver and service are released.
        stopScan();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
        unbindService(mConnection);
        super.onDestroy();
    }
}
