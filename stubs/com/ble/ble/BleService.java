// Stand-in for the vendor BLE library's BleService (com.ble, not served): the bound service that
// connects to a Bluetooth LE device and exchanges bytes with it. Written from what the project's
// LeProxy calls. There is no radio here: the "device" is a Modbus RTU slave held in memory, whose
// holding registers a run or a test sets in `registers`. Events come back on the main thread
// through the one OnLeListener that LeProxy registers.
package com.ble.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class BleService extends Service {

    // the characteristic that notifications of the stand-in device come from
    public static final String NOTIFY_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";
    // how long a connection attempt to a device out of range waits before giving up
    public static final long CONNECT_TIMEOUT_MS = 10000;

    // holding registers of the device: register address -> 16-bit value
    public static final Map<Integer, Integer> registers = new HashMap<>();
    // false: no device answers a connection attempt (it ends in a timeout)
    public static boolean inRange = true;

    public interface OnLeListener {
        void onConnected(String address);

        void onConnectError(String address);

        void onConnectTimeout(String address);

        void onServicesDiscovered(String address);

        void onDisconnected(String address);

        void onDataAvailable(String address, String uuid, byte[] data);
    }

    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnLeListener mListener;
    private String mConnectedAddress;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void setOnLeListener(OnLeListener listener) {
        mListener = listener;
    }

    // autoConnect is accepted as the real service takes it; the stand-in connects at once either way
    public boolean connect(final String address, boolean autoConnect) {
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onConnectError(address);
                }
            });
            return false;
        }
        if (!inRange) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListener.onConnectTimeout(address);
                }
            }, CONNECT_TIMEOUT_MS);
            return true;
        }
        mConnectedAddress = address;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onConnected(address);
                mListener.onServicesDiscovered(address);
            }
        });
        return true;
    }

    // The device going away (a run or a test calls it): reports disconnected.
    public void disconnect(final String address) {
        if (!address.equals(mConnectedAddress)) {
            return;
        }
        mConnectedAddress = null;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onDisconnected(address);
            }
        });
    }

    // Writes a frame to the connected device; false if that device is not connected. A valid
    // Modbus read (function 0x03) is answered with a notification; other frames get no reply.
    // encode is accepted as the real service takes it; the stand-in sends the bytes as they are.
    public boolean send(final String address, byte[] data, boolean encode) {
        if (!address.equals(mConnectedAddress)) {
            return false;
        }
        final byte[] reply = answer(data);
        if (reply != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onDataAvailable(address, NOTIFY_UUID, reply);
                }
            });
        }
        return true;
    }

    // Request: address, 0x03, start hi, start lo, count hi, count lo, CRC lo, CRC hi.
    // Reply: address, 0x03, byte count, the registers big-endian, CRC lo, CRC hi; a register that
    // is not in the table gives the Modbus exception reply "illegal data address":
    // address, 0x83, 0x02, CRC lo, CRC hi.
    private static byte[] answer(byte[] frame) {
        if (frame.length != 8 || frame[1] != 0x03 || crc16(frame, 6) != toInt(frame[7], frame[6])) {
            return null;
        }
        int start = toInt(frame[2], frame[3]);
        int count = toInt(frame[4], frame[5]);
        if (count < 1 || count > 125) {
            return null;
        }
        for (int i = 0; i < count; i++) {
            if (!registers.containsKey(start + i)) {
                return withCrc(new byte[]{frame[0], (byte) 0x83, 0x02, 0, 0});
            }
        }
        byte[] reply = new byte[3 + count * 2 + 2];
        reply[0] = frame[0];
        reply[1] = 0x03;
        reply[2] = (byte) (count * 2);
        for (int i = 0; i < count; i++) {
            int value = registers.get(start + i);
            reply[3 + i * 2] = (byte) (value >> 8);
            reply[4 + i * 2] = (byte) value;
        }
        return withCrc(reply);
    }

    // fills the last two bytes of the frame with the CRC of the bytes before them
    private static byte[] withCrc(byte[] frame) {
        int crc = crc16(frame, frame.length - 2);
        frame[frame.length - 2] = (byte) crc;
        frame[frame.length - 1] = (byte) (crc >> 8);
        return frame;
    }

    // Modbus CRC-16: start 0xFFFF, reflected polynomial 0xA001
    private static int crc16(byte[] data, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc;
    }

    private static int toInt(byte hi, byte lo) {
        return (hi & 0xFF) << 8 | lo & 0xFF;
    }
}
