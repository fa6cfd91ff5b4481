// Stand-in for the vendor BLE library's DataUtil (com.ble, not served): byte formatting helpers.
// Written from the calls in BlueToothControlActivity (hex text for its log, one byte as bits).
package com.ble.api;

public class DataUtil {

    // {0x01, 0x03, 0x04} -> "01 03 04"
    public static String byteArrayToHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    // 8 characters, most significant bit first: (byte) 0x80 -> "10000000", 0x01 -> "00000001"
    public static String byteToBinaryString(byte b) {
        StringBuilder sb = new StringBuilder(8);
        for (int bit = 7; bit >= 0; bit--) {
            sb.append((b >> bit & 1) == 1 ? '1' : '0');
        }
        return sb.toString();
    }
}
