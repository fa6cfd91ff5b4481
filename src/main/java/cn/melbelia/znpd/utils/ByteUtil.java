package cn.melbelia.znpd.utils;

/**
 * Bytes read as an unsigned big-endian number (first byte most significant).
 */
public class ByteUtil {

    /**
     * For up to 3 bytes the result is never negative: {0x01, (byte) 0xF4} gives 500,
     * {(byte) 0xFF, (byte) 0xFF} gives 65535.
     */
    public static int byteArrayToInt_Big(byte[] bytes) {
        return (int) byteArrayToLong_Big(bytes);
    }

    /**
     * For up to 7 bytes the result is never negative: four 0xFF bytes give 4294967295.
     */
    public static long byteArrayToLong_Big(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }
}
