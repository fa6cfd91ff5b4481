/*
 * Checks the big-endian conversion of register bytes into unsigned numbers.
 */
package cn.melbelia.znpd.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Register bytes of the Bluetooth replies (J22), read unsigned and big-endian. */
public class ByteUtilTest {

    @Test
    public void twoByteRegistersAreUnsignedBigEndian() {
        assertEquals(220, ByteUtil.byteArrayToInt_Big(new byte[]{0x00, (byte) 0xDC}));
        assertEquals(500, ByteUtil.byteArrayToInt_Big(new byte[]{0x01, (byte) 0xF4}));
        // 0x80 0x00 is 128 × 256 = 32768; read as signed it would be negative, so this pins the
        // unsigned reading.
        assertEquals(32768, ByteUtil.byteArrayToInt_Big(new byte[]{(byte) 0x80, 0x00}));
        assertEquals(65535, ByteUtil.byteArrayToInt_Big(new byte[]{(byte) 0xFF, (byte) 0xFF}));
    }

    @Test
    public void fourByteCountersAreUnsignedBigEndian() {
        assertEquals(100000L, ByteUtil.byteArrayToLong_Big(new byte[]{0x00, 0x01, (byte) 0x86, (byte) 0xA0}));
        assertEquals(305419896L, ByteUtil.byteArrayToLong_Big(new byte[]{0x12, 0x34, 0x56, 0x78}));
        // 0xFFFFFFFF is 4294967295, above Integer.MAX_VALUE, which is why four-byte values are
        // read into a long.
        assertEquals(4294967295L, ByteUtil.byteArrayToLong_Big(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF}));
    }
}
