package cn.melbelia.znpd.utils;

import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.ble.ble.BleService;

/**
 * Keeps the bound BleService across screens (LocalControlActivity hands it over, BlueToothControlActivity
 * uses it) and turns the service's events into local broadcasts with the actions and extras below.
 */
public class LeProxy {
    public static final String ACTION_GATT_CONNECTED = ".LeProxy.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = ".LeProxy.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_CONNECT_ERROR = ".LeProxy.ACTION_CONNECT_ERROR";
    public static final String ACTION_CONNECT_TIMEOUT = ".LeProxy.ACTION_CONNECT_TIMEOUT";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = ".LeProxy.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = ".LeProxy.ACTION_DATA_AVAILABLE";

    public static final String EXTRA_ADDRESS = ".LeProxy.EXTRA_ADDRESS";
    public static final String EXTRA_UUID = ".LeProxy.EXTRA_UUID";
    public static final String EXTRA_DATA = ".LeProxy.EXTRA_DATA";

    private static LeProxy sInstance;
    private BleService mBleService;

    public static LeProxy getInstance() {
        if (sInstance == null) {
            sInstance = new LeProxy();
        }
        return sInstance;
    }

    /**
     * binder: the one BleService's onBind returns (BleService.LocalBinder).
     */
    public void setBleService(IBinder binder) {
        mBleService = ((BleService.LocalBinder) binder).getService();
        mBleService.setOnLeListener(mLeListener);
    }

    /**
     * The outcome arrives as a broadcast: ACTION_GATT_CONNECTED and ACTION_GATT_SERVICES_DISCOVERED,
     * or ACTION_CONNECT_ERROR / ACTION_CONNECT_TIMEOUT. False without a service.
     */
    public boolean connect(String address, boolean autoConnect) {
        return mBleService != null && mBleService.connect(address, autoConnect);
    }

    /**
     * Writes data to the connected device; a reply arrives as ACTION_DATA_AVAILABLE. False without a
     * service or when that device is not connected.
     */
    public boolean send(String address, byte[] data, boolean encode) {
        return mBleService != null && mBleService.send(address, data, encode);
    }

    private void broadcast(String action, String address) {
        broadcast(new Intent(action).putExtra(EXTRA_ADDRESS, address));
    }

    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(mBleService).sendBroadcast(intent);
    }

    private final BleService.OnLeListener mLeListener = new BleService.OnLeListener() {
        @Override
        public void onConnected(String address) {
            broadcast(ACTION_GATT_CONNECTED, address);
        }

        @Override
        public void onConnectError(String address) {
            broadcast(ACTION_CONNECT_ERROR, address);
        }

        @Override
        public void onConnectTimeout(String address) {
            broadcast(ACTION_CONNECT_TIMEOUT, address);
        }

        @Override
        public void onServicesDiscovered(String address) {
            broadcast(ACTION_GATT_SERVICES_DISCOVERED, address);
        }

        @Override
        public void onDisconnected(String address) {
            broadcast(ACTION_GATT_DISCONNECTED, address);
        }

        @Override
        public void onDataAvailable(String address, String uuid, byte[] data) {
            broadcast(new Intent(ACTION_DATA_AVAILABLE)
                    .putExtra(EXTRA_ADDRESS, address)
                    .putExtra(EXTRA_UUID, uuid)
                    .putExtra(EXTRA_DATA, data));
        }
    };
}
